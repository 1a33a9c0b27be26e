package com.alnonia.module_member.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Gaps of [space] px between grid cells; the flags add the gap on the grid's outer left, top, right and bottom edge too. */
class MyGridItemDecoration(
    private val space: Int,
    private val includeLeft: Boolean,
    private val includeTop: Boolean,
    private val includeRight: Boolean,
    private val includeBottom: Boolean
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val count = parent.adapter?.itemCount ?: 0
        val column = position % spanCount
        val row = position / spanCount
        val lastRow = (count - 1) / spanCount
        outRect.left = if (column == 0) (if (includeLeft) space else 0) else space / 2
        outRect.right = if (column == spanCount - 1) (if (includeRight) space else 0) else space / 2
        outRect.top = if (row == 0) (if (includeTop) space else 0) else space / 2
        outRect.bottom = if (row == lastRow) (if (includeBottom) space else 0) else space / 2
    }
}
