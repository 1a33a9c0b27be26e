package com.cv.impl.sticky

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 纵向列表: 当前所在分组的标题 ([StickyAnyAdapter.isStickyHeader]) 停在顶部, 下一个标题上来时把它推上去。
 */
class StickyHeaderLinearLayoutManager<T>(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

    private val decoration = object : RecyclerView.ItemDecoration() {
        private var holder: RecyclerView.ViewHolder? = null

        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val adapter = parent.adapter as? StickyAnyAdapter ?: return
            val first = findFirstVisibleItemPosition()
            if (first == RecyclerView.NO_POSITION) return
            val headerPos = (first downTo 0).firstOrNull { adapter.isStickyHeader(it) } ?: return
            val header = headerView(adapter, parent, headerPos)
            var offset = 0
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val pos = parent.getChildAdapterPosition(child)
                if (pos > headerPos && adapter.isStickyHeader(pos) && child.top < header.height) {
                    offset = child.top - header.height
                    break
                }
            }
            c.save()
            c.translate(header.left.toFloat(), offset.toFloat())
            header.draw(c)
            c.restore()
        }

        private fun headerView(adapter: StickyAnyAdapter, parent: RecyclerView, position: Int): View {
            val type = adapter.getItemViewType(position)
            var vh = holder
            if (vh == null || vh.itemViewType != type) {
                vh = adapter.createViewHolder(parent, type)
                holder = vh
            }
            adapter.bindViewHolder(vh, position)
            val view = vh.itemView
            val lp = view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width - parent.paddingLeft - parent.paddingRight, View.MeasureSpec.EXACTLY)
            val heightSpec = if (lp.height > 0) View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
            else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(widthSpec, heightSpec)
            view.layout(parent.paddingLeft, 0, parent.paddingLeft + view.measuredWidth, view.measuredHeight)
            return view
        }
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        view.removeItemDecoration(decoration)
        view.addItemDecoration(decoration)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        view.removeItemDecoration(decoration)
        super.onDetachedFromWindow(view, recycler)
    }
}
