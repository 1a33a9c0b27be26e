package com.cv.impl.widget

import rdc.live.common.util.ColorUtil
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.youth.banner.indicator.CircleIndicator

/**
 * 轮播图的圆点指示器: 白色选中点, 半透明白色普通点。
 */
class MyCircleIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CircleIndicator(context, attrs, defStyleAttr) {

    init {
        val density = resources.displayMetrics.density
        indicatorConfig.setNormalColor(ColorUtil.parseColor("#80FFFFFF"))
            .setSelectedColor(Color.WHITE)
            .setNormalWidth((6 * density).toInt())
            .setSelectedWidth((6 * density).toInt())
            .setIndicatorSpace((5 * density).toInt())
    }
}
