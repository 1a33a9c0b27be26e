/*
 * Shows a two-column year and month picker built from two scrolling lists, each with an optional
 * unit label after it. The allowed range and the starting value come from XML attributes and can
 * later be replaced through setDate. Each date string is split into a year part and a month part.
 * Each list's tag picks its role: tag 0 lists years, and tag 1 lists the months allowed in the
 * chosen year. When a list settles on a year, the month list's range is rebuilt. On every scroll
 * step, the centred value of the moving list is written into result[tag] and sent to listener.
 * onMeasure sets the row height, and onLayout splits the width into thirteen units, giving each
 * list six and a half.
 */
package com.alnonia.module_member.widget.datepicker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.module_member.R
import com.alnonia.module_member.utils.DateUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import obfuse.NPStringFog
import rdc.live.common.ext.dp2px

/**
 * 描述 : 年月选择器
 */
class DatePickerView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {


    /**
     * Used to check that the start date is not after the end date, to compare the dates passed to
     * setDate, and to turn getDateString into a timestamp.
     */
    private val sdf = SimpleDateFormat("", Locale.getDefault())

    /**
     * When true, no separate unit labels are added, the width is split without them, and
     * getCurrentText drops the last character of the centred text.
     */
    private var unitScroll = true

    /**
     * Holds one list's values from fromNum to endNum, with dateShowSize / 2 blank rows before and
     * after them so the first and last values can reach the centre row.
     */
    class DateAdapter(
        var cellHeight: Int,
        val unit: String = NPStringFog.decode(""),
        val dateShowSize: Int,
        val txtsize: Float,
        val textcolor: Int,
        val textselectColor: Int,
        val bgColor: Int,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var fromNum = 0

        private var endNum = -1

        override fun getItemCount(): Int {
            // Adds dateShowSize - 1 padding rows to the value count. For example, dateShowSize 5
            // with values 1..12 gives 5 + 12 - 1 = 16 rows: 2 blank, 12 values, 2 blank.
            return dateShowSize + endNum - fromNum
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).apply {
                // Only rows from half to itemCount - half - 1 get a value, and that value is
                // fromNum + position - half. With half = 2 and fromNum = 1, row 2 shows 1 and row
                // 13 shows 12.
                val text =
                    if ((position < 0 || position >= dateShowSize / 2) && (position >= itemCount || position < itemCount - dateShowSize / 2)) {
                        val index = (fromNum + position - dateShowSize / 2)
                        if (index < 10) {
                            "$index$unit"
                        } else {
                            "$index$unit"
                        }
                    } else {
                        NPStringFog.decode("")
                    }
                this.text = text
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Rows are sized to cellHeight when they are created, so a changed cellHeight only
            // reaches rows created after the change.
            val view = PickerTextView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight)
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_PX, txtsize)
                // The adapter's textcolor is the view's centre colour and textselectColor is its
                // side colour. Here the side colour becomes the starting text colour and
                // pTextColor, and the centre colour becomes pTextSelectColor.
                setTextColor(textselectColor)
                pTextSelectColor = textcolor
                pTextColor = textselectColor
            }
            return object : RecyclerView.ViewHolder(view) {}
        }

        fun setData(from: Int, end: Int): Boolean {
            // Returns false and skips the full refresh when the range has not changed. This lets
            // callers rebuild the month range freely.
            if (from == fromNum && end == endNum) return false
            fromNum = from
            endNum = end
            notifyDataSetChanged()
            return true
        }
    }

    /**
     * Distance by which each divider segment is pulled in from the band's outer edges and from its
     * centre.
     */
    private var mLineOffset: Int = dp2px(8)

    /**
     * Label text is picked by the child's loop index i, not by the list's tag.
     */
    private val units: Array<String> = arrayOf(NPStringFog.decode(""), NPStringFog.decode(""))

    /**
     * Index 0 holds the year and index 1 holds the month. Both are indexed by list tag.
     */
    private val result = IntArray(2)

    private val scroolListener = object : RecyclerView.OnScrollListener() {
        // Shared by both lists, so an idle event is skipped only when the same list settles again
        // on the same value.
        private var lastTag: Any = 0
        private var lastValue: String = NPStringFog.decode("")

        @SuppressLint("SetTextI18n")
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    val curValue = getCurrentText(recyclerView)
                    // Skips repeated idle events for the same list and value, so the month range
                    // is not rebuilt when nothing changed.
                    if (recyclerView.tag == lastTag && lastValue == curValue) return
                    lastTag = recyclerView.tag
                    lastValue = curValue
                    val dayRecycler = findViewWithTag<RecyclerView>(1)
                    when (recyclerView.tag) {
                        0 -> {
                            // A settled year changes which months are allowed. For example, the
                            // start year allows only months from the start month to 12.
                            caculateMonth((dayRecycler.adapter as DateAdapter), curValue)
                        }
                        1 -> {
                        }
                    }
                }
            }

        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Runs on every scroll step, so listener receives the value currently in the centre
            // row while the list is still moving, not only after it stops.
            result[recyclerView.tag as Int] = getCurrentText(recyclerView).toInt()
            listener?.invoke(result)
        }
    }

    var listener: ((IntArray) -> Unit)? = null

    /**
     * Called once before the centre band is painted and once after.
     */
    var drawListener: PickerView.DrawListener? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val rectF = RectF()
    private var padTop = 0f

    /**
     * One thirteenth of the width left for the lists. Each list gets 6.5 units.
     */
    private var oneRecyclerW = 0

    /**
     * Height of one row, set to the view height divided by dateShowSize in onMeasure.
     */
    private var cellHeight: Int = 0

    private var sizeHeight: Int = 0

    private var sizeWidth: Int = 0

    private var textColor: Int = 0

    private var textSideColor: Int = 0

    private var textSize: Float = 0f

    private var dateShowSize: Int = 5

    private var unitMarginStart = 0

    private var lineStrokeWidth = 0f

    private var lineColor = 0

    private var backColor = 0

    private var datePaddingStart = 0

    private var datePaddingEnd = 0

    /**
     * Each list holds a year string at index 0 and a month string at index 1.
     */
    private var starDate: List<String>
    private var positionDate: List<String>
    private var endDate: List<String>

    init {
        setWillNotDraw(false) // 允许绘制
        val a = context.obtainStyledAttributes(attrs, R.styleable.DatePickerView)
        unitScroll = a.getBoolean(R.styleable.DatePickerView_unitScroll, false)
        textColor = a.getColor(R.styleable.DatePickerView_textColorCenter, Color.BLACK)
        textSideColor = a.getColor(R.styleable.DatePickerView_textColorSide, textColor)
        val unitColor = a.getColor(R.styleable.DatePickerView_unitTextColor, textColor)
        textSize = a.getDimension(R.styleable.DatePickerView_textSize, 20 * resources.displayMetrics.density)
        val unitTextSize = a.getDimension(R.styleable.DatePickerView_unitTextSize, 18 * resources.displayMetrics.density)
        val startDate = a.getString(R.styleable.DatePickerView_dateStart) ?: NPStringFog.decode("")
        // With no end date given, today formatted by sdf is used, and a missing default value
        // falls back to the end date.
        val endDate = a.getString(R.styleable.DatePickerView_dateEnd) ?: sdf.format(Date())
        val defindeDate = a.getString(R.styleable.DatePickerView_dateDefaul) ?: endDate
        try {
            // Any parse failure, as well as a start date later than the end date, is rethrown as a
            // single Throwable.
            if (sdf.parse(startDate)!!.time > sdf.parse(endDate)!!.time) throw Throwable(NPStringFog.decode(""))
        } catch (e: Throwable) {
            throw Throwable(NPStringFog.decode(""))
        }

        dateShowSize = a.getInt(R.styleable.DatePickerView_dateShwoSize, 5)
        // An odd count of at least 3 leaves one row exactly in the centre with equal padding above
        // and below it.
        if (dateShowSize % 2 == 0 || dateShowSize < 3) throw Throwable(NPStringFog.decode(""))
        unitMarginStart = a.getDimension(R.styleable.DatePickerView_unitMargin, resources.displayMetrics.density * 2).toInt()
        lineStrokeWidth = a.getDimension(R.styleable.DatePickerView_lineStrokeWidth, resources.displayMetrics.density)
        lineColor = a.getColor(R.styleable.DatePickerView_lineColor, Color.TRANSPARENT)
        backColor = a.getColor(R.styleable.DatePickerView_bgColor, Color.TRANSPARENT)
        datePaddingStart = a.getDimension(R.styleable.DatePickerView_datePaddingStart, 0f).toInt()
        datePaddingEnd = a.getDimension(R.styleable.DatePickerView_datePaddingEnd, 0f).toInt()
        val isEnableAlpha = a.getBoolean(R.styleable.DatePickerView_enableAlpha, true)
        padTop = a.getDimension(R.styleable.DatePickerView_padding_top, 0f)

        a.recycle()
        val separator = NPStringFog.decode("")
        this.starDate = startDate.split(separator)
        this.positionDate = defindeDate.split(separator)
        this.endDate = endDate.split(separator)

        // Expects at most two parts, a year and a month, because result has two slots.
        positionDate.onEachIndexed { index, s -> result[index] = s.toInt() }
        for (i in 0 until 2) {
            val inflater = PickerView(context).apply {
                // The year list has tag 0. Under Chinese locale it is the first child, and
                // otherwise it is the second, so the column order changes while each role stays
                // tied to its tag.
                tag = if (DateUtil.isZH_CN()) i else 1 - i
                addOnScrollListener(scroolListener)
                setEnableAlpha(isEnableAlpha)
            }
            addView(inflater)
            // Without unitScroll, each list is followed by a label, so children alternate: list,
            // label, list, label.
            if (!unitScroll) {
                addView(TextView(context).also {
                    it.text = units[i]
                    it.setTextColor(unitColor)
                    it.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitTextSize)
                })
            }
        }
        //页面生成完成 初始化adapter 添加数据
        post {
            // Runs after the view is attached, by which time onMeasure has usually set cellHeight
            // for the adapters. Each list is then scrolled to the default value.
            children.forEach {
                if (it is RecyclerView) {
                    it.adapter =
                        DateAdapter(cellHeight, NPStringFog.decode(""), dateShowSize, textSize, textColor, textSideColor, if (it.tag as Int == 0) Color.RED else Color.CYAN)
                    scrollToPosition(it)
                }
            }
        }
        listener?.invoke(result)
    }

    /**
     * @return 返回当月最小的日期值
     */
    private fun caculateMonth(adapter: DateAdapter, curYear: String): Int {
        // Returns the lowest month allowed in curYear and sets the month adapter's range. For
        // example, with start 2020-03 and end 2022-08, 2020 gives 3..12 and returns 3, 2022 gives
        // 1..8 and returns 1, and 2021 gives 1..12. When start and end share a year, the range is
        // start month to end month.
        val result = if (starDate[0] == endDate[0]) {
            adapter.setData(starDate[1].toInt(), endDate[1].toInt())
            starDate[1].toInt()
        } else {
            when (curYear) {
                starDate[0] -> {
                    adapter.setData(starDate[1].toInt(), 12)
                    starDate[1].toInt()
                }
                endDate[0] -> {
                    adapter.setData(1, endDate[1].toInt())
                    1
                }
                else -> {
                    adapter.setData(1, 12)
                    1
                }
            }
        }
        return result
    }

    @SuppressLint("SetTextI18n")
    private fun getCurrentText(recyclerView: RecyclerView): String {
        val fallback = NPStringFog.decode("")
        // The first fully visible row plus dateShowSize / 2 is the row in the centre band. If that
        // row's view is not bound, the fallback is used.
        return ((recyclerView.findViewHolderForAdapterPosition((recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() + dateShowSize / 2)?.itemView as? TextView)?.text?.toString()
                ?: fallback).let {
            (if (unitScroll) it.dropLast(1) else it).let { res ->
                when (res.length) {
                    0 -> fallback
                    1 -> "$res"
                    else -> res
                }
            }
        }

    }

    /**
     * Scrolls the list so its centre row shows the default value. Because values begin after half
     * padding rows, putting row n at the top centres value fromNum + n. That means n is the target
     * minus the range's lowest value.
     */
    private fun scrollToPosition(recyclerView: RecyclerView) {
        val adapter = (recyclerView.adapter as DateAdapter)
        val position = when (recyclerView.tag) {
            0 -> {
                adapter.setData(this.starDate[0].toInt(), endDate[0].toInt())
                positionDate[0].toInt() - this.starDate[0].toInt()
            }
            1 -> {
                // caculateMonth both sets the month range for the default year and returns its
                // lowest month. For example, default month 5 with lowest month 3 gives row 2.
                positionDate[1].toInt() - caculateMonth(adapter, positionDate[0])
            }
            else -> 0
        }
        (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
        // Reads the centred value again after half a second, once the scroll has been applied, so
        // result matches what is shown.
        recyclerView.postDelayed({ result[recyclerView.tag as Int] = getCurrentText(recyclerView).toInt() }, 500)
    }

    private var isScrolling: Boolean = false

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (isScrolling) return false
        return when (ev?.actionMasked) {
            // Drops second-finger down events so a second touch is not passed on to the lists.
            MotionEvent.ACTION_POINTER_DOWN -> false
            else -> super.dispatchTouchEvent(ev)
        }
    }

    fun getDateLong(): Long? = sdf.parse(getDateString())?.time

    /**
     * Joins the year and month with a dash, in that order, whatever the column order.
     */
    fun getDateString(): String = "${if (result[0] < 10) "" + result[0] else result[0]}-${if (result[1] < 10) "" + result[1] else result[1]}"

    override fun onDraw(canvas: Canvas) {
        canvas?.translate(0f, padTop)
        drawListener?.drawBelow(canvas, measuredWidth, measuredHeight, cellHeight)
        // The band covering the centre row. For example, a height of 250 and cellHeight 50 give a
        // band from 100 to 150 across the full width.
        rectF.set(0f, (sizeHeight - cellHeight) / 2f, sizeWidth.div(1f), (sizeHeight + cellHeight) / 2f)
        paint.reset()
        paint.strokeWidth = lineStrokeWidth
        paint.color = backColor
        paint.style = Paint.Style.FILL
        canvas?.drawRect(rectF, paint)
        paint.color = lineColor
        paint.style = Paint.Style.STROKE
        // Draws each edge of the band as two half-width segments, each pulled in by mLineOffset at
        // both ends, which leaves a gap of 2 × mLineOffset in the middle.
        rectF.let {
            val quWidth = (it.right - it.left) / 2
            canvas?.drawLine(it.left + mLineOffset, it.top, it.left + quWidth - mLineOffset, it.top, paint)
            canvas?.drawLine(it.right - quWidth + mLineOffset, it.top, it.right - mLineOffset, it.top, paint)
            canvas?.drawLine(it.left + mLineOffset, it.bottom, it.left + quWidth - mLineOffset, it.bottom, paint)
            canvas?.drawLine(it.right - quWidth + mLineOffset, it.bottom, it.right - mLineOffset, it.bottom, paint)
        }
        // The child lists are drawn after onDraw, so the band and lines sit under the list text,
        // while drawOver is still called from within onDraw.
        super.onDraw(canvas)
        drawListener?.drawOver(canvas, measuredWidth, measuredHeight, cellHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var start = datePaddingStart
        // Lays out the children left to right, starting at datePaddingStart.
        children.forEachIndexed { index, view ->
            val builfing = view !is RecyclerView
            // Labels get unitMarginStart before them.
            if (builfing) {
                start += unitMarginStart
            }
            // Lists and the first child take oneRecyclerW × 6.5; labels take their measured width.
            // For example, oneRecyclerW 83 gives a list width of 539.
            val rW = if (index == 0 || !builfing) (oneRecyclerW * 6.5).toInt() else view.measuredWidth
            val vL = start
            val vR = start + rW
            // Lists fill the full height, and labels are centred vertically.
            view.layout(vL, if (builfing) (measuredHeight - view.measuredHeight) / 2 else 0, vR, if (builfing) (measuredHeight + view.measuredHeight) / 2 else measuredHeight)
            start += rW
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        sizeWidth = MeasureSpec.getSize(widthMeasureSpec)
        sizeHeight = MeasureSpec.getSize(heightMeasureSpec)
        // Row height is the view height divided by the row count, rounded down. For example, 253 /
        // 5 = 50.
        val result = sizeHeight / dateShowSize
        // Only new rows pick up a changed height, because adapters read cellHeight when rows are
        // created.
        if (result != cellHeight) children.forEach {
            if (it is RecyclerView) (it.adapter as? DateAdapter)?.cellHeight = result ?: return@forEach
        }
        // Saves the new cellHeight and trims the height to a whole number of rows. For example, 50
        // × 5 = 250 instead of 253.
        sizeHeight = result * dateShowSize.also { cellHeight = result }
        setMeasuredDimension(sizeWidth, sizeHeight)
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        // Thirteen units make room for two lists of 6.5 each. Without unitScroll, the width is
        // first reduced by three times the width of child 1 (a label) plus its margin.
        oneRecyclerW = if (unitScroll) (sizeWidth - datePaddingStart - datePaddingEnd) / 13 else (sizeWidth - (this[1].measuredWidth + unitMarginStart) * 3 - datePaddingStart - datePaddingEnd) / 13
    }

    /** 自定义的调用设置时间需判断页面生成后调用 */
    fun setDate(date: String, min: String, max: String) {
        // Posted so it runs on the UI thread after the lists have their adapters. Otherwise
        // scrollToPosition would read a null adapter.
        post {
            val separator = NPStringFog.decode("")
            val positionDate: List<String>
            val defMin = date.split(separator)
            // Each of the three strings must split into exactly two parts, or a Throwable is
            // thrown.
            if (defMin.size != 2) throw Throwable(NPStringFog.decode(""))
            val minList = min.split(separator)
            if (minList.size != 2) throw Throwable(NPStringFog.decode(""))
            val maxList = max.split(separator)
            if (maxList.size != 2) throw Throwable(NPStringFog.decode(""))
            val minLong = sdf.parse(date)!!.time
            val maxment = sdf.parse(min)!!.time
            val maxLong = sdf.parse(max)!!.time
            // Throws when the second argument's time is earlier than the first argument's time.
            if (maxment < minLong) throw Throwable(NPStringFog.decode(""))
            // In every branch, the first argument becomes the lower bound and the second becomes
            // the upper bound. The value to show is the third argument, clamped: above the upper
            // bound it becomes the upper bound, and below the lower bound it becomes the lower
            // bound.
            positionDate = when {
                maxLong > maxment -> {
                    this.endDate = minList
                    this.starDate = defMin
                    minList
                }
                maxLong < minLong -> {
                    this.endDate = minList
                    this.starDate = defMin

                    defMin
                }
                else -> {
                    this.endDate = minList
                    this.starDate = defMin
                    maxList
                }
            }
            this.positionDate = positionDate
            // Scrolls both lists using the new bounds. The month list's range comes from the new
            // value's year.
            children.filter { it is RecyclerView }.forEach { scrollToPosition(it as RecyclerView) }
            result[0] = positionDate[0].toInt()
            result[1] = positionDate[1].toInt()
            // Sets result directly from the new value and sends it to listener before the delayed
            // read in scrollToPosition runs.
            listener?.invoke(result)
        }
    }

}
