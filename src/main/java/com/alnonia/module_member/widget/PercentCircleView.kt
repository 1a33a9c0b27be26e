/*
 * Draws a ring that is split into green, yellow and orange arcs from two fractions passed to
 * setPercentData. When either fraction is negative it draws a single-color ring instead, which is
 * the case until data arrives. onSizeChanged builds the drawing bounds, and onDraw returns without
 * drawing until that has happened. Both states are drawn as filled pie slices and then covered by
 * a white center disc, leaving a band circleWidth thick.
 */
package com.alnonia.module_member.widget

import rdc.live.common.util.ColorUtil
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.cv.impl.config.AppConfig
import obfuse.NPStringFog
import rdc.live.common.ext.dp2px

class PercentCircleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    private val colorOrange = ColorUtil.parseColor(NPStringFog.decode(""))
    private val colorYellow = ColorUtil.parseColor(NPStringFog.decode(""))
    private val colorGreen = ColorUtil.parseColor(NPStringFog.decode(""))

    /**
     * Ring thickness, 7 dp converted to pixels as a float; it is subtracted from the radius of the
     * white center disc.
     */
    private var circleWidth = 7.dp2px() * 1.0f

    private var mRectF: RectF? = null

    private var mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        strokeWidth = 0f
        strokeCap = Paint.Cap.SQUARE
    }

    /**
     * -999 marks "no data"; any negative value selects the single-color ring.
     */
    private var mPercentOrange = -999f
    private var mPercentGreen = -999f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mRectF == null || canvas == null) {
            return
        }
        if (mPercentGreen >= 0 && mPercentOrange >= 0) {
            // Angles are truncated to whole degrees: green 0.25 and orange 0.1 give 90 and 36,
            // which leaves 234 for the remainder.
            val greenAngle = (360 * mPercentGreen).toInt() * 1f
            val yellowAngle = (360 * mPercentOrange).toInt() * 1f
            val orangeAngle = 360 - greenAngle - yellowAngle
            mPaint.color = colorGreen
            // Starts at 270 degrees, the top, and runs clockwise. Each non-empty slice gets one
            // extra degree so it overlaps the next slice and no gap shows at the seams.
            canvas.drawArc(mRectF!!, 270f, greenAngle + if (greenAngle > 0) 1 else 0, true, mPaint)

            mPaint.color = colorYellow
            // Yellow paint covers the remainder angle, and orange paint covers the mPercentOrange
            // share after it. In the example above, green sweeps 91 degrees from 270, yellow
            // starts at 360 for 235, and orange starts at 594 for 37.
            val yellowStart = greenAngle + 270f
            canvas.drawArc(
                mRectF!!, yellowStart, orangeAngle + if (orangeAngle > 0) 1 else 0, true, mPaint
            )
            mPaint.color = colorOrange

            val orangeStart = yellowStart + orangeAngle
            canvas.drawArc(
                mRectF!!, orangeStart, yellowAngle + if (yellowAngle > 0) 1 else 0, true, mPaint
            )


            mPaint.color = Color.WHITE
            canvas.drawCircle(
                width / 2f, height / 2f, width / 2f - circleWidth, mPaint
            )
            return
        }else{
            mPaint.color = ColorUtil.parseColor(NPStringFog.decode(""))
            canvas.drawArc(mRectF!!, 270f, 361f, true, mPaint)
            mPaint.color = Color.WHITE
            canvas.drawCircle(
                width / 2f, height / 2f, width / 2f - circleWidth, mPaint
            )
        }

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Debug builds with no data yet get random fractions below 0.4 each, so their sum stays
        // under 0.8 and the remainder arc is never empty.
        if (AppConfig.isDebug){
            if (mPercentOrange == -999f && mPercentGreen == -999f) {
                mPercentOrange = (Math.random() * 0.4).toFloat()
                mPercentGreen = (Math.random() * 0.4).toFloat()
            }
        }
        mRectF = RectF(0f, 0f, 1f * w, 1f * h)
    }

    fun setPercentData(percentOrange: Float, percentGreen: Float) {
        mPercentOrange = percentOrange
        mPercentGreen = percentGreen
        // postInvalidate lets this be called from any thread; the new values appear on the next
        // draw.
        postInvalidate()
    }

}
