package com.alnonia.module_member.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The attack trend of a match: one bar a minute, the home side's upwards and the away side's downwards
 * (values 0..1 of half the height), over [setPercentData]'s total minutes; the minutes played so far are shaded.
 */
class SportLiveDataView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val colorHome = Color.rgb(255, 152, 0)
    private val colorAway = Color.rgb(76, 175, 80)
    private val colorPlayed = Color.argb(24, 0, 0, 0)
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mMax = 100
    private var mProgress = 0
    private var mHome: List<Float> = emptyList()
    private var mAway: List<Float> = emptyList()

    fun setPercentData(max: Int, progress: Int, home: List<Float>, away: List<Float>) {
        mMax = if (max > 0) max else 100
        mProgress = progress
        mHome = home
        mAway = away
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val step = width * 1f / mMax
        val middle = height / 2f
        mPaint.color = colorPlayed
        canvas.drawRect(0f, 0f, step * mProgress.coerceIn(0, mMax), height * 1f, mPaint)
        mPaint.color = colorHome
        mHome.forEachIndexed { i, v -> canvas.drawRect(i * step, middle - middle * v, (i + 1) * step - 1, middle, mPaint) }
        mPaint.color = colorAway
        mAway.forEachIndexed { i, v -> canvas.drawRect(i * step, middle, (i + 1) * step - 1, middle + middle * v, mPaint) }
    }
}
