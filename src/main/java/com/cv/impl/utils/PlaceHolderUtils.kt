package com.cv.impl.utils

import rdc.live.common.util.ColorUtil
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/**
 * 图片加载中的占位图
 */
object PlaceHolderUtils {

    /** 宽 [width], 宽高比 [ratio] 的灰色占位图 */
    fun getLoadingHolder(ratio: Float, width: Int): Drawable = GradientDrawable().apply {
        setColor(ColorUtil.parseColor("#F2F2F2"))
        val height = if (ratio > 0f) (width / ratio).toInt() else width
        setSize(width, height)
    }
}
