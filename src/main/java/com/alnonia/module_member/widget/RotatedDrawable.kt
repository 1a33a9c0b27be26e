package com.alnonia.module_member.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/** Draws [drawable] turned by [rotate] degrees about its centre (e.g. an arrow that flips open). */
class RotatedDrawable(private val drawable: Drawable, var rotate: Float) : Drawable() {
    override fun draw(canvas: Canvas) {
        val b = bounds
        canvas.save()
        canvas.rotate(rotate, b.exactCenterX(), b.exactCenterY())
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun onBoundsChange(bounds: Rect) {
        drawable.bounds = bounds
    }

    override fun setAlpha(alpha: Int) {
        drawable.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
