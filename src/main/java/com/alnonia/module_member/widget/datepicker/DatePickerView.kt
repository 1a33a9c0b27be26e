package com.alnonia.module_member.widget.datepicker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.module_member.R
import java.util.Calendar

/**
 * Date picker: one [PickerView] wheel for each field of the dates it is given (year and month, or year, month
 * and day), from a start date to an end date. [setListener] hears the picked fields whenever a wheel settles.
 * Dates are digits split by any separator; the wheels keep the months and days that lie between start and end.
 */
class DatePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val textColor: Int
    private val textSideColor: Int
    private val textSize: Float
    private val dateShowSize: Int
    private val enableAlpha: Boolean

    private var listener: ((IntArray) -> Unit)? = null
    private var start = IntArray(0)
    private var end = IntArray(0)
    private var result = IntArray(0)
    private var cellHeight = 0

    init {
        orientation = HORIZONTAL
        val a = context.obtainStyledAttributes(attrs, R.styleable.DatePickerView)
        textColor = a.getColor(R.styleable.DatePickerView_textColorCenter, Color.BLACK)
        textSideColor = a.getColor(R.styleable.DatePickerView_textColorSide, textColor)
        textSize = a.getDimension(R.styleable.DatePickerView_textSize, 18 * resources.displayMetrics.density)
        dateShowSize = a.getInt(R.styleable.DatePickerView_dateShwoSize, 5).let { if (it % 2 == 0 || it < 3) 5 else it }
        enableAlpha = a.getBoolean(R.styleable.DatePickerView_enableAlpha, true)
        val startDate = a.getString(R.styleable.DatePickerView_dateStart)
        val endDate = a.getString(R.styleable.DatePickerView_dateEnd)
        val defaultDate = a.getString(R.styleable.DatePickerView_dateDefaul)
        a.recycle()
        if (startDate != null && endDate != null) setDate(startDate, endDate, defaultDate ?: endDate)
    }

    fun setListener(listener: (IntArray) -> Unit) {
        this.listener = listener
    }

    /** The wheels run from [start] to [end] and show [date] (clamped into that span). */
    fun setDate(start: String, end: String, date: String) {
        val s = fields(start)
        val e = fields(end)
        val d = fields(date)
        val count = minOf(s.size, e.size, 3)
        removeAllViews()
        if (count == 0) return
        this.start = s.copyOf(count)
        this.end = e.copyOf(count)
        result = IntArray(count) { if (it < d.size) d[it] else this.start[it] }
        for (i in 0 until count) {
            addView(PickerView(context).apply {
                tag = i
                setEnableAlpha(enableAlpha)
                adapter = ColumnAdapter()
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) onSettled(i)
                    }
                })
            }, LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        }
        refreshColumns(0)
        listener?.invoke(result.copyOf())
    }

    private fun fields(date: String): IntArray =
        date.split(Regex("\\D+")).filter { it.isNotEmpty() }.map { it.toInt() }.toIntArray()

    private fun column(i: Int): PickerView = getChildAt(i) as PickerView

    /** The values wheel [i] offers, given the fields picked before it. */
    private fun range(i: Int): IntRange {
        val atStart = (0 until i).all { result[it] == start[it] }
        val atEnd = (0 until i).all { result[it] == end[it] }
        val min = if (i == 0 || atStart) start[i] else 1
        val max = when {
            i == 0 || atEnd -> end[i]
            i == 1 -> 12
            else -> Calendar.getInstance().run {
                clear()
                set(result[0], result[1] - 1, 1)
                getActualMaximum(Calendar.DAY_OF_MONTH)
            }
        }
        return min..maxOf(min, max)
    }

    /** Sets the values of wheel [from] and those after it, keeping each picked field within its new range. */
    private fun refreshColumns(from: Int) {
        for (i in from until childCount) {
            val range = range(i)
            result[i] = result[i].coerceIn(range)
            val column = column(i)
            (column.adapter as ColumnAdapter).setValues(range)
            (column.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(result[i] - range.first, 0)
        }
    }

    private fun onSettled(i: Int) {
        val column = column(i)
        val first = (column.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        if (first < 0) return
        val range = range(i)
        val value = (range.first + first).coerceIn(range)
        if (value == result[i]) return
        result[i] = value
        refreshColumns(i + 1)
        listener?.invoke(result.copyOf())
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        cellHeight = h / dateShowSize
        post {
            for (i in 0 until childCount) column(i).adapter?.notifyDataSetChanged()
            if (childCount > 0) refreshColumns(0)
        }
    }

    /** A wheel's rows: its values, with empty rows above and below so that the first and last can sit in the middle. */
    private inner class ColumnAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var values = IntRange.EMPTY
        private val padding get() = dateShowSize / 2

        @SuppressLint("NotifyDataSetChanged")
        fun setValues(range: IntRange) {
            if (range == values) return
            values = range
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = values.count() + 2 * padding

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(PickerTextView(parent.context).apply {
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                pTextSelectColor = textColor
                pTextColor = textSideColor
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = holder.itemView as PickerTextView
            row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight)
            val index = position - padding
            row.text = if (index in 0 until values.count()) (values.first + index).toString().padStart(2, '0') else ""
        }
    }
}
