package com.cv.impl.utils

import androidx.recyclerview.widget.RecyclerView

/**
 * 列表项的位置
 */
object PositionUtils {

    fun getLayoutPosition(holder: RecyclerView.ViewHolder): Int = holder.layoutPosition
}
