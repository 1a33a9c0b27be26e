package com.cv.impl.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * 圆角背景的文字标签: 文字四周留出 padding, 背景圆角半径 [fixBgWidth], 文字大小 [textSizePx] (0 时沿用原大小)。
 */
class RadiusBackgroundSpan(
    private val bgColor: Int,
    private val textColor: Int,
    private val surroundingPadding: Int = 0,
    private val surroundingVerticalPadding: Int = 0,
    private val surroundingRightPadding: Int = 0,
    private val fixBgWidth: Int = 0,
    private val textSizePx: Int = 0
) : ReplacementSpan() {

    private fun textPaint(paint: Paint): Paint = Paint(paint).apply {
        if (textSizePx > 0) textSize = textSizePx.toFloat()
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val p = textPaint(paint)
        if (fm != null) {
            val pfm = p.fontMetricsInt
            fm.ascent = pfm.ascent - surroundingVerticalPadding
            fm.top = pfm.top - surroundingVerticalPadding
            fm.descent = pfm.descent + surroundingVerticalPadding
            fm.bottom = pfm.bottom + surroundingVerticalPadding
        }
        return (p.measureText(text, start, end) + surroundingPadding * 2 + surroundingRightPadding).toInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val p = textPaint(paint)
        val textWidth = p.measureText(text, start, end)
        val fm = p.fontMetrics
        val bgTop = y + fm.ascent - surroundingVerticalPadding
        val bgBottom = y + fm.descent + surroundingVerticalPadding
        val rect = RectF(x, bgTop, x + textWidth + surroundingPadding * 2, bgBottom)
        val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = bgColor }
        canvas.drawRoundRect(rect, fixBgWidth.toFloat(), fixBgWidth.toFloat(), bgPaint)
        p.color = textColor
        canvas.drawText(text, start, end, x + surroundingPadding, y.toFloat(), p)
    }
}
