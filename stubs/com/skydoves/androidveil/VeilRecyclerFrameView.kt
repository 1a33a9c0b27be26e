// Stand-in for AndroidVeil's com.skydoves.androidveil.VeilRecyclerFrameView (not served): a RecyclerView
// with a second one of placeholder rows shown while the data loads (veil) and hidden after (unVeil).
package com.skydoves.androidveil

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun interface VeiledItemOnClickListener {
    fun onItemClicked(pos: Int)
}

class VeilRecyclerFrameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val userRecyclerView = RecyclerView(context)
    private val veiledRecyclerView = RecyclerView(context)
    private var veilLayout = 0
    private var veiledCount = 0
    private var veilListener: VeiledItemOnClickListener? = null

    var isVeiled = false
        private set

    init {
        addView(userRecyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(veiledRecyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        veiledRecyclerView.layoutManager = LinearLayoutManager(context)
        veiledRecyclerView.adapter = VeilAdapter()
        veiledRecyclerView.visibility = View.GONE
    }

    fun getRecyclerView(): RecyclerView = userRecyclerView
    fun getVeiledRecyclerView(): RecyclerView = veiledRecyclerView

    fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        userRecyclerView.adapter = adapter
    }

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager) {
        userRecyclerView.layoutManager = layoutManager
        veiledRecyclerView.layoutManager = when (layoutManager) {
            is LinearLayoutManager -> LinearLayoutManager(context, layoutManager.orientation, layoutManager.reverseLayout)
            else -> LinearLayoutManager(context)
        }
    }

    @JvmOverloads
    fun setVeilLayout(@LayoutRes layout: Int, onItemClickListener: VeiledItemOnClickListener? = null) {
        veilLayout = layout
        veilListener = onItemClickListener
        veiledRecyclerView.adapter?.notifyDataSetChanged()
    }

    /** Sets the placeholder row layout and how many rows to show; veils at once unless [isPrepared]. */
    fun setVeilLayout(@LayoutRes layout: Int, amount: Int, isPrepared: Boolean, onItemClickListener: VeiledItemOnClickListener?) {
        setVeilLayout(layout, onItemClickListener)
        addVeiledItems(amount)
        if (!isPrepared) veil()
    }

    fun addVeiledItems(size: Int) {
        veiledCount = size
        veiledRecyclerView.adapter?.notifyDataSetChanged()
    }

    fun veil() {
        isVeiled = true
        veiledRecyclerView.visibility = View.VISIBLE
        userRecyclerView.visibility = View.INVISIBLE
    }

    fun unVeil() {
        isVeiled = false
        veiledRecyclerView.visibility = View.GONE
        userRecyclerView.visibility = View.VISIBLE
    }

    private inner class VeilAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = if (veilLayout == 0) 0 else veiledCount
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(veilLayout, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.setOnClickListener { veilListener?.onItemClicked(holder.bindingAdapterPosition) }
        }
    }
}
