package com.alnonia.module_member.widget.datepicker

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * One wheel of the date pickers: a vertical list that settles with a row in its middle; rows fade with their
 * distance from the middle (when alpha is enabled) and a [PickerTextView] row takes its selected colour there.
 */
class PickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    /** Draws under and over the wheels of a picker (the picker's cell height tells where the middle row is). */
    interface DrawListener {
        fun drawBelow(canvas: Canvas?, width: Int, height: Int, cellHeight: Int)
        fun drawOver(canvas: Canvas?, width: Int, height: Int, cellHeight: Int)
    }

    private var enableAlpha = true

    init {
        layoutManager = LinearLayoutManager(context)
        overScrollMode = OVER_SCROLL_NEVER
        LinearSnapHelper().attachToRecyclerView(this)
    }

    fun setEnableAlpha(enable: Boolean) {
        enableAlpha = enable
        updateRows()
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        updateRows()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        updateRows()
    }

    private fun updateRows() {
        val middle = height / 2f
        if (middle <= 0f) return
        children.forEach { row ->
            val distance = abs((row.top + row.bottom) / 2f - middle)
            (row as? PickerTextView)?.setCentered(distance < row.height / 2f)
            row.alpha = if (enableAlpha) (1f - distance / middle).coerceIn(0.2f, 1f) else 1f
        }
    }
}
