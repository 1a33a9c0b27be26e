package com.alnonia.module_member.heartwater.beans

import rdc.live.common.util.ColorUtil
import android.graphics.Color

/** A colour offered for a post's text or background: web colour [color], its frame and tick drawables. */
data class ColorBeans(
    var isSel: Boolean = false,
    var color: String = "",
    var strokeDrawableResId: Int = 0,
    var iconDrawableResId: Int = 0
) {
    /** Opacity of [color] (255 when it can't be read). */
    val alpha: Int
        get() = runCatching { Color.alpha(ColorUtil.parseColor(color)) }.getOrDefault(255)
}
