package com.alnonia.module_member.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A bar split between the home share ([setPercent], 0..1, left) and the away share; grey when there is no data (< 0). */
class PercentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val colorHome = Color.rgb(255, 152, 0)
    private val colorAway = Color.rgb(76, 175, 80)
    private val colorNone = Color.LTGRAY
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mPercent = -1f

    fun setPercent(percent: Float) {
        mPercent = percent
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mPercent < 0) {
            mPaint.color = colorNone
            canvas.drawRect(0f, 0f, width * 1f, height * 1f, mPaint)
            return
        }
        val split = width * mPercent
        mPaint.color = colorHome
        canvas.drawRect(0f, 0f, split, height * 1f, mPaint)
        mPaint.color = colorAway
        canvas.drawRect(split, 0f, width * 1f, height * 1f, mPaint)
    }
}
