package rdc.live.common.ui

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical list layout for messages: with [stackFromEnd] new items sit at the bottom. It survives the adapter
 * changing between layout passes (frequent in chat lists) instead of crashing.
 */
class CustomLinearManager(context: Context, stackFromEnd: Boolean) :
    LinearLayoutManager(context, RecyclerView.VERTICAL, false) {

    init {
        this.stackFromEnd = stackFromEnd
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // the data changed during layout; the next pass lays out the new data
        }
    }

    override fun supportsPredictiveItemAnimations(): Boolean = false
}
