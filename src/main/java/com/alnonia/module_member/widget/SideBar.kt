package com.alnonia.module_member.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

/**
 * A column of the letters A-Z and #, for jumping through a list grouped by initial: touching a letter hands it
 * to [setOnLetterSelected]'s block; [setCurrentLetter] marks the group shown.
 */
class SideBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val letters = ('A'..'Z').map { it.toString() } + "#"
    private var current = ""
    private var onLetterSelected: ((String) -> Unit)? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, resources.displayMetrics)
    }

    fun setOnLetterSelected(block: (String) -> Unit) {
        onLetterSelected = block
    }

    fun setCurrentLetter(letter: String) {
        if (current != letter) {
            current = letter
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cell = height.toFloat() / letters.size
        letters.forEachIndexed { i, letter ->
            paint.color = if (letter == current) Color.RED else Color.DKGRAY
            canvas.drawText(letter, width / 2f, cell * i + (cell - paint.ascent() - paint.descent()) / 2f, paint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val index = (event.y / height * letters.size).toInt()
                val letter = letters.getOrNull(index) ?: return true
                if (letter != current) {
                    setCurrentLetter(letter)
                    onLetterSelected?.invoke(letter)
                }
            }
        }
        return true
    }
}
