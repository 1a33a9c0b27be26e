package com.alnonia.module_member.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Base64
import android.view.MotionEvent
import android.view.View

/**
 * Slider check: the server's background picture with a gap, and the missing piece drawn at [mTop] that the member
 * drags along the slider at the bottom; on release [setMCallBack]'s block gets how far (in the picture's pixels)
 * the piece was moved.
 */
class VerificationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var mCallBack: ((Int) -> Unit)? = null
    private var mBg: Bitmap? = null
    private var mFrame: Bitmap? = null
    private var mTop = 0
    private var mOffset = 0f
    private var mLanguageContext: Context = context
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val sliderHeight = 40 * resources.displayMetrics.density

    fun setMCallBack(callBack: (Int) -> Unit) {
        mCallBack = callBack
    }

    /** Texts drawn by the view follow the language of [context]. */
    fun changeLanguageContext(context: Context) {
        mLanguageContext = context
        invalidate()
    }

    /** Shows a new check: background [bg64] and piece [frame64] (Base64 images), the piece [top] pixels from the top. */
    fun setData(bg64: String, frame64: String, top: Int) {
        mBg = decode(bg64)
        mFrame = decode(frame64)
        mTop = top
        mOffset = 0f
        requestLayout()
        invalidate()
    }

    private fun decode(base64: String): Bitmap? = runCatching {
        val bytes = Base64.decode(base64.substringAfter("base64,"), Base64.DEFAULT)
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }.getOrNull()

    private fun scale(): Float = mBg?.let { if (it.width > 0) width.toFloat() / it.width else 1f } ?: 1f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val bg = mBg
        val picture = if (bg != null && bg.width > 0) w * bg.height / bg.width else 0
        setMeasuredDimension(w, picture + sliderHeight.toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val s = scale()
        val pictureHeight = height - sliderHeight
        mBg?.let { canvas.drawBitmap(it, null, android.graphics.RectF(0f, 0f, width.toFloat(), pictureHeight), paint) }
        mFrame?.let {
            val left = mOffset
            val top = mTop * s
            canvas.drawBitmap(it, null, android.graphics.RectF(left, top, left + it.width * s, top + it.height * s), paint)
        }
        paint.color = Color.LTGRAY
        canvas.drawRect(0f, pictureHeight, width.toFloat(), height.toFloat(), paint)
        paint.color = Color.DKGRAY
        canvas.drawRect(mOffset, pictureHeight, mOffset + sliderHeight, height.toFloat(), paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> return event.y >= height - sliderHeight
            MotionEvent.ACTION_MOVE -> {
                mOffset = (event.x - sliderHeight / 2).coerceIn(0f, (width - sliderHeight).coerceAtLeast(0f))
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mCallBack?.invoke((mOffset / scale()).toInt())
                performClick()
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
