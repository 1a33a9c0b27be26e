package rdc.live.common.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing around list items, in px: [setSpaceSize] puts the same space on each side of every item,
 * [setHorizontalSpace] a gap between items side by side, [setVerticalSpace] space above and below each item.
 */
class CommonSpaceDecoration : RecyclerView.ItemDecoration() {

    private val space = Rect()
    private var horizontalSpace = 0
    private var topSpace = 0
    private var bottomSpace = 0

    fun setSpaceSize(left: Int, top: Int, right: Int, bottom: Int) {
        space.set(left, top, right, bottom)
    }

    fun setHorizontalSpace(gap: Int) {
        horizontalSpace = gap
    }

    fun setVerticalSpace(top: Int, bottom: Int) {
        topSpace = top
        bottomSpace = bottom
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        outRect.set(space.left, space.top + topSpace, space.right, space.bottom + bottomSpace)
        if (horizontalSpace > 0 && position in 0 until count - 1) {
            outRect.right += horizontalSpace
        }
    }
}
