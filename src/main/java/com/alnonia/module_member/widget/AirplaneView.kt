/*
 * Plots a live multiplier against elapsed time. Callers feed samples through
 * updateCurrentMultiples, which timestamps each one relative to the first sample and tracks a
 * padded maximum. onDraw then draws a time axis along the bottom, a multiplier axis on the right,
 * a fixed-shape curve cut off at the height of the latest multiplier, and that multiplier in large
 * text. While samples exist, onDraw reposts a redraw every 100 ms so the axes keep rescaling, and
 * each feed or countdown call first removes any pending redraw. When showCountdownTime has set
 * non-blank text, only that text is drawn.
 */
package com.alnonia.module_member.widget

import rdc.live.common.util.ColorUtil
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.cv.impl.config.AppConfig
import com.cv.impl.ext.to2pointDown
import obfuse.NPStringFog
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.px2dp
import rdc.live.common.ext.to1pointDown
import kotlin.math.atan2
import kotlin.math.max

/**
 * The layout size is cached in mWidth and mHeight by onSizeChanged, and onDraw returns early while
 * either is zero, so nothing is drawn before the first size arrives.
 */
class AirplaneView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) :
    View(context, attrs, defStyleAttr, defStyleRes) {

    private var mWidth = 0
    private var mHeight = 0
    private var mNewTime = 0L
    /**
     * Pixel gap between the view's bottom edge and the bottom-axis labels; together with the
     * 10-size label line height it fixes where the plot area ends.
     */
    private var mBottomOffSet = 10.px2dp() * 1f
    /**
     * Inset of the right-axis labels from the right edge.
     */
    private var mLeftRightOffSet = 6.px2dp() * 1f
    /**
     * Length of the short tick marks; bottom ticks end exactly at the top of their label line.
     */
    private var mBottomLineHeight = 4.px2dp() * 1f
    /**
     * Gap between the plot area and the bottom labels, and between the right-axis labels and their
     * ticks.
     */
    private var mLineTextOffSet = 2.px2dp() * 1f
    /**
     * One paint is shared by all text and tick drawing, so every helper sets size and color itself
     * and must turn isFakeBoldText back off after use.
     */
    private val mPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Paint for the curve, which drawCenter draws point by point with a 3 px stroke.
     */
    private val mPaintLine = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Samples stored as (multiplier, milliseconds since the first sample). drawCenter reads only
     * the last multiplier, but the list size drives thinning and its emptiness decides what onDraw
     * draws.
     */
    private val mCurrentMultiples = mutableListOf<Pair<Double, Long>>()

    /**
     * Countdown text; when it is non-blank, onDraw shows only this text and skips the chart.
     */
    private var mShowTime = NPStringFog.decode("")

    /**
     * Per text size, line height is bottom minus top, and the offset is the baseline's distance
     * below the top, so y plus offset puts the text's top at y.
     */
    private var mLineHeight7dp = 0f
    private var mTextOffset7dp = 0f
    private var mLineHeight9dp = 0f
    private var mTextOffset9dp = 0f
    private var mLineHeight10dp = 0f
    private var mTextOffset10dp = 0f
    /**
     * Posted from onDraw to keep the chart animating, and removed by both update methods so no
     * more than one redraw stays queued.
     */
    private val mRunnable = Runnable {
        postInvalidate()
    }
    /**
     * Top of the multiplier axis, kept at 1.1 times oldMaxMul, which is the largest multiplier
     * seen with a floor of 2.2.
     */
    private var maxMulTemp = 2.2
    private var oldMaxMul = 2.2
    /**
     * Persisted scale units for the bottom and right axes. Keeping them between frames means a
     * scale only changes by doubling, not on every frame.
     */
    private var mCenterTime = 0.0
    private var mCenterMul = 0.0
    /**
     * Receives the curve tip coordinates and an angle in degrees after each curve draw, and
     * receives (0, 0, 0) on clear.
     */
    var mCallTopPoint : ((x: Float, y: Float, degrees: Float) -> Unit)? = null
    init {
        mPaint.color = Color.WHITE
        mPaint.strokeWidth = 1.dp2px() * 1f
        mPaintLine.color = ColorUtil.parseColor(NPStringFog.decode(""))
        mPaintLine.strokeWidth = 3f
        // Metrics are measured at each size once here, so the draw helpers can position labels
        // without measuring again.
        mPaint.textSize = 7.px2dp() * 1f
        mLineHeight7dp = mPaint.fontMetrics.bottom - mPaint.fontMetrics.top
        mTextOffset7dp = mPaint.baselineShift - mPaint.fontMetrics.top

        mPaint.textSize = 9.px2dp() * 1f
        mLineHeight9dp = mPaint.fontMetrics.bottom - mPaint.fontMetrics.top
        mTextOffset9dp = mPaint.baselineShift - mPaint.fontMetrics.top

        mPaint.textSize = 10.px2dp() * 1f
        mLineHeight10dp = mPaint.fontMetrics.bottom - mPaint.fontMetrics.top
        mTextOffset10dp = mPaint.baselineShift - mPaint.fontMetrics.top
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun clearCountdownTime(){
        mShowTime = NPStringFog.decode("")
    }

    fun clearMaxMul(){
        maxMulTemp = 2.2
        oldMaxMul = 2.2
    }

    fun isShowTime(): Boolean {
        // True when no countdown text is set, meaning onDraw is in chart mode.
        return mShowTime.isBlank()
    }

    @Synchronized
    fun showCountdownTime(reason: String) {
        "$reason".takeIf { it.isNotBlank() }?.let {
            AppConfig.logE(it)
        }
        // Drops the pending animation redraw; postInvalidate below can be called from a background
        // thread.
        removeCallbacks(mRunnable)
        // A blank reason clears the text and returns the view to chart mode; any other reason is
        // wrapped with fixed text before and after it.
        mShowTime = if(!reason.isBlank()) NPStringFog.decode("") + reason + NPStringFog.decode("") else NPStringFog.decode("")
        postInvalidate()
    }

    @Synchronized
    fun updateCurrentMultiples(mul: Double, clear: Boolean = false) {
        "$mul".takeIf { it.isNotBlank() }?.let {
            AppConfig.logE(it)
        }
        removeCallbacks(mRunnable)
        // Clearing resets the clock, samples and axis maximum, so the next sample becomes time
        // zero.
        if (clear) {
            mNewTime = 0
            mCurrentMultiples.clear()
            maxMulTemp = 2.2
            oldMaxMul = 2.2
            // Tells the listener the tip is back at the origin.
            mCallTopPoint?.invoke(0f, 0f, 0f)
        } else {
            // Example: samples 1.5 then 3.0 give oldMaxMul 2.2 and maxMulTemp 2.42, then 3.0 and
            // 3.3. The maximum never falls until cleared.
            oldMaxMul = Math.max(mul, oldMaxMul)
            maxMulTemp = oldMaxMul * 1.1
            val newTime = System.currentTimeMillis()
            // The first sample anchors the clock at offset 0, and later samples store their delay
            // from it.
            if (mNewTime == 0L) {
                mNewTime = newTime
                mCurrentMultiples.add(Pair(mul,0L))
            } else {
                mCurrentMultiples.add(Pair(mul,newTime - mNewTime))
            }
            // Once the sample count exceeds the screen width in pixels, every other sample is
            // dropped. For example, on a 1080 px screen, 1081 samples become 541.
            if (mCurrentMultiples.size > ScreenUtils.getScreenWidth()) {
                mCurrentMultiples.filterIndexed { index, pair ->
                    index % 2 == 0
                }.let {
                    mCurrentMultiples.clear()
                    mCurrentMultiples.addAll(it)
                }
            }
        }
        postInvalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only the first size change resets the chart; later resizes just update the cached size.
        if (mWidth == 0) {
            mWidth = w
            mHeight = h
            updateCurrentMultiples(0.0,true)
        } else {
            mWidth = w
            mHeight = h
        }
    }
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mWidth <= 0 || mHeight <= 0 || canvas == null) {
            return
        }
        // Elapsed time since the first sample, or 0 with no samples. The axis spans 1.2 times that
        // value, so 10 s elapsed gives a 12 s axis.
        val currentTime = if (mNewTime == 0L) 0L else System.currentTimeMillis() - mNewTime
        val drawTime = currentTime * 1.2
        val maxMulDraw = maxMulTemp
        val currentHeight = mHeight
        if(mShowTime.isBlank()){
            // The bottom axis keeps placeholder ticks until the scaled time reaches 12 s, which is
            // 10 s of real time.
            if (mCurrentMultiples.isEmpty() || drawTime < 12_000.0) {
                drawBottomEmpty(canvas, currentHeight)
            }else{
                drawBottom(canvas, drawTime, currentHeight)
            }
            // After any sample, maxMulTemp is at least 2.42, so the placeholder right axis appears
            // only when the chart is empty or freshly cleared.
            if (mCurrentMultiples.isEmpty() || maxMulDraw <= 2.2) {
                drawRightEmpty(canvas, currentHeight)
            }else{
                drawRight(canvas, maxMulDraw, currentHeight)
            }
            if (mCurrentMultiples.isNotEmpty()) {
                // Passes a snapshot of the samples, with the time floored at 12 s and the
                // multiplier top floored at 2.2.
                drawCenter(
                    canvas, mCurrentMultiples.toList(), Math.max(drawTime, 12_000.0),
                    Math.max(maxMulTemp, 2.2),
                    currentHeight
                )
                // Schedules the next frame 100 ms later, for as long as samples exist.
                postDelayed(mRunnable, 100)
            }
        }else{
            drawCountdownTime(canvas, mShowTime,currentHeight)
        }
    }

    /**
     * Draws the bottom time axis with tick positions at tick / drawTime × width, so ticks drift
     * left as time grows.
     */
    private fun drawBottom(canvas: Canvas, drawTime: Double, currentHeight: Int) {
        mPaint.textSize = 10.dp2px() * 1f
        // Below 20 s, ticks fall every 2 s, and mCenterTime is reset so the doubling scale
        // restarts later.
        if (drawTime < 20_000) {
            mCenterTime = 0.0
            //2s 两倍公差
            mutableListOf<Double>().apply {
                // Ticks stop at the first one reaching drawTime. For example, drawTime 15000 gives
                // 2 s to 16 s, and the last tick is never drawn, so labels 2 to 14 appear; 2 s
                // sits at 2000/15000 = 0.13 of the width.
                for (index in 1..10) {
                    val item = index * 2 * 1000.0
                    add(item)
                    if (item >= drawTime) {
                        break
                    }
                }
            }.map {
                "${(it / 1000.0).to1pointDown()}"
            }.let { labels ->
                labels.forEachIndexed { index, item ->
                    if (index < labels.size - 1) {
                        val measureText = mPaint.measureText(item)
                        // Rebuilds the same tick list to find this label's time value.
                        val xShowTime = mutableListOf<Double>().apply {
                            for (index in 1..10) {
                                val item = index * 2 * 1000.0
                                add(item)
                                if (item >= drawTime) {
                                    break
                                }
                            }
                        }.run {
                            get(index) / drawTime * mWidth
                        }
                        mPaint.color = Color.WHITE
                        canvas.drawText(
                            item,
                            xShowTime.toFloat() - measureText / 2f,
                            currentHeight - mBottomOffSet - mLineHeight10dp + mTextOffset10dp,
                            mPaint
                        )
                        mPaint.color = ColorUtil.parseColor(NPStringFog.decode(""))
                        canvas.drawLine(
                            xShowTime.toFloat(), currentHeight - mBottomOffSet - mLineHeight10dp - mBottomLineHeight, xShowTime.toFloat(),
                            currentHeight - mBottomOffSet - mLineHeight10dp - mBottomLineHeight + mBottomLineHeight,
                            mPaint
                        )
                    }
                }
            }
        } else {
            // The unit is picked once, at a quarter to half of drawTime. For example, 25000 falls
            // in the 40000 bucket and gives 10000.
            if (mCenterTime == 0.0) {
                mCenterTime = when {
                    drawTime <= 40_000 -> {
                        10_000.0
                    }
                    drawTime <= 80_000 -> {
                        20_000.0
                    }
                    drawTime <= 160_000 -> {
                        40_000.0
                    }
                    drawTime <= 320_000 -> {
                        80_000.0
                    }
                    drawTime <= 640_000 -> {
                        160_000.0
                    }
                    drawTime <= 1_280_000 -> {
                        320_000.0
                    }
                    drawTime <= 2_560_000 -> {
                        640_000.0
                    }
                    drawTime <= 5_120_000 -> {
                        1_280_000.0
                    }
                    drawTime <= 10_240_000 -> {
                        2_560_000.0
                    }
                    else -> {
                        drawTime / 2
                    }
                }
            }
            // Doubles the unit once drawTime reaches four units, so 40000 with unit 10000 becomes
            // 20000; it doubles at most once per frame.
            if(drawTime < mCenterTime * 4){
                //只绘制
            }else{
                mCenterTime *= 2
            }
            // Seven ticks at 0.5 to 3.5 units. Ticks beyond drawTime land past the right edge; for
            // example, with unit 10000 and drawTime 25000, only 5 s to 25 s are visible.
            val mutableListOf = mutableListOf(mCenterTime * 0.5, mCenterTime * 1, mCenterTime * 1.5, mCenterTime * 2,
                mCenterTime * 2.5, mCenterTime * 3, mCenterTime * 3.5)
            mutableListOf.map {
                // Labels switch to hours above one hour and to minutes above one minute, otherwise
                // showing seconds; no unit suffix is added.
                when{
                    it > 1_000 * 60 * 60 -> {
                        "${(it / (1_000 * 60 * 60)).to1pointDown()}"
                    }
                    it >  1_000 * 60 -> {
                        "${(it / (1_000 * 60)).to1pointDown()}"
                    }
                    else->{
                        "${(it / 1_000).to1pointDown()}"
                    }
                }
            }.forEachIndexed { index, item ->
                    val measureText = mPaint.measureText(item)
                    // Same tick values as above, positioned at value / drawTime × width.
                    val xShowTime = mutableListOf(mCenterTime * 0.5, mCenterTime * 1, mCenterTime * 1.5, mCenterTime * 2,
                        mCenterTime * 2.5, mCenterTime * 3, mCenterTime * 3.5).run {
                        get(index) / drawTime * mWidth
                    }
                    mPaint.color = Color.WHITE
                    canvas.drawText(item, xShowTime.toFloat() - measureText / 2f,
                        currentHeight - mBottomOffSet - mLineHeight10dp + mTextOffset10dp, mPaint)
                    mPaint.color = ColorUtil.parseColor(NPStringFog.decode(""))
                    canvas.drawLine(xShowTime.toFloat(), currentHeight - mBottomOffSet - mLineHeight10dp - mBottomLineHeight,
                        xShowTime.toFloat(), currentHeight - mBottomOffSet - mLineHeight10dp - mBottomLineHeight + mBottomLineHeight,
                        mPaint)
                }
        }
    }

    /**
     * 贝塞尔曲线 起点(0,y) 控制点A(w/2,y) 终点B(w,y - A2.y/1.1/A2.y * y)
     */
    private fun drawCenter(canvas: Canvas, first: List<Pair<Double, Long>>, drawTime: Double, hightTempMul: Double, currentHeight: Int) {
        // The curve is a quadratic Bezier from (0, showHeight) with control point (showWidth/2,
        // showHeight) to (showWidth, showHeight/11). Its x works out to T × showWidth and its y to
        // showHeight − T² × (showHeight − P2.y).
        val showHeight = (currentHeight - mBottomOffSet - mLineHeight10dp - mLineTextOffSet).toFloat()
        val showWidth = mWidth / 1.2f
        val pointP0 = PointF(0f, showHeight)
        val pointA = PointF(showWidth / 2f, showHeight.toFloat())
        // hightTempMul / 1.1 / hightTempMul is always 1/1.1, so the curve shape does not depend on
        // the multiplier; only the cut-off point moves.
        val pointP2 = PointF(
            showWidth.toFloat(), (showHeight - hightTempMul / 1.1f / hightTempMul * showHeight).toFloat()
        )
        var currentX = pointP0.x
        var currentY = pointP0.y
        // Height of the latest multiplier on the right-axis scale. For example, with showHeight
        // 300, top 2.42 and latest 1.6, it is 300 − 0.6/1.42 × 300 ≈ 173.
        val hightPoint2Y = showHeight - (first.last().first - 1.0) / (hightTempMul - 1.0) * showHeight
        var T = 0f
        // Steps T by 0.001 until the curve rises above that height or T reaches 1. In the example,
        // T ≈ 0.68, so the tip lands near 0.68 × showWidth.
        while (T < 1f && currentY >= hightPoint2Y) {
            canvas.drawPoint(currentX, currentY, mPaintLine)
            currentX = ((1 - T) * (1 - T) * pointP0.x +
                    2 * T * (1 - T) * pointA.x +
                    T * T * pointP2.x)
            currentY = ((1 - T) * (1 - T) * pointP0.y +
                    2 * T * (1 - T) * pointA.y +
                    T * T * pointP2.y)
            T += 0.001f
        }
        mPaint.color = Color.WHITE
        // These locals shadow the 10-size fields and hold metrics for the 60 dp bold multiplier
        // text.
        mPaint.textSize = 60.dp2px() * 1f
        mPaint.isFakeBoldText = true
        val mLineHeight10dp = mPaint.fontMetrics.bottom - mPaint.fontMetrics.top
        val mTextOffset10dp = mPaint.baselineShift - mPaint.fontMetrics.top
        val item = "${first.last().first.to2pointDown()}"
        val measureText = mPaint.measureText(item)
        // Centers the latest multiplier horizontally, with x clamped at 0 for wide text, and
        // vertically in the view.
        canvas.drawText(
            item,
            max(0f, mWidth / 2f - measureText / 2f),
            currentHeight / 2f - mLineHeight10dp / 2 + mTextOffset10dp, mPaint
        )
        mPaint.isFakeBoldText = false
        // The angle is atan2 of half the tip x over the tip's rise above the baseline, converted
        // to degrees, and is reported with the tip point.
        val arctan = atan2(currentX / 2.0, (showHeight - currentY).toDouble())
        val degrees = 180 * arctan / Math.PI
        mCallTopPoint?.invoke(currentX,currentY,degrees.toFloat())
    }

    /**
     * Draws the placeholder bottom axis: six labels spaced at width/6, with the last skipped,
     * leaving five ticks at 1/6 to 5/6 of the width.
     */
    private fun drawBottomEmpty(canvas: Canvas, currentHeight: Int) {
        val bottomShowEmpty = mutableListOf(NPStringFog.decode(""), "", NPStringFog.decode(""), "", NPStringFog.decode(""), "")
        mPaint.textSize = 10.dp2px() * 1f
        val lastWidth = mWidth * 1f / bottomShowEmpty.size
        val lastHeight = (currentHeight - mBottomOffSet - mLineHeight10dp - mBottomLineHeight).toFloat()
        bottomShowEmpty.forEachIndexed { index, item ->
            if (index < bottomShowEmpty.size - 1) {
                val measureText = mPaint.measureText(item)
                mPaint.color = Color.WHITE
                canvas.drawText(
                    item,
                    (index + 1).toFloat() * lastWidth - measureText / 2f,
                    currentHeight - mBottomOffSet - mLineHeight10dp + mTextOffset10dp,
                    mPaint
                )
                mPaint.color = ColorUtil.parseColor(NPStringFog.decode(""))
                canvas.drawLine(
                    (index + 1) * lastWidth, lastHeight, (index + 1) * lastWidth,
                    lastHeight + mBottomLineHeight,
                    mPaint
                )
            }
        }
    }

    /**
     * Here drawTime carries the multiplier axis top (maxMulDraw), and each tick value v sits at
     * maxHeight − (v − 1)/(top − 1) × maxHeight.
     */
    private fun drawRight(canvas: Canvas, drawTime: Double, currentHeight: Int) {
        mPaint.textSize = 10.px2dp() * 1f
        val maxHeight = currentHeight - mBottomOffSet - mLineHeight10dp - mLineTextOffSet
        // Below a top of 4, ticks step by 0.2 from 1.2 up to the first one reaching the top; more
        // than eight ticks are halved by keeping every other one.
        if(drawTime < 4){
            mCenterMul = 0.0
            //0.2 两倍公差
            mutableListOf<Double>().apply {
                // Example: top 2.42 gives the eight ticks 1.2 to 2.6, kept as is. The last is
                // skipped, so labels 1.2 to 2.4 appear; 2.0 sits at 0.30 of maxHeight from the
                // top.
                for (index in 1..15) {
                    val item = 1 + index * 0.2
                    add(item)
                    if (item >= drawTime) {
                        break
                    }
                }
            }.map {
                "${(it).to2pointDown()}"
            }.let {
                if(it.size > 8){
                    it.filterIndexed { index, item ->
                        index % 2 == 0
                    }
                }else{
                    it
                }
            }.let { labels ->
                labels.forEachIndexed { index, item ->
                    if (index < labels.size - 1) {
                        val measureText = mPaint.measureText(item)
                        // Rebuilds the same filtered tick list to find this label's value.
                        val xShowTime = mutableListOf<Double>().apply {
                            for (index in 1..15) {
                                val item = 1 + index * 0.2
                                add(item)
                                if (item >= drawTime) {
                                    break
                                }
                            }
                        }.let {
                            if(it.size > 8){
                                it.filterIndexed { index, item ->
                                    index % 2 == 0
                                }
                            }else{
                                it
                            }
                        }
                        val item1 = xShowTime[index]
                        val x = maxHeight - (item1 - 1.0) / (drawTime - 1.0) * maxHeight
                        mPaint.color = Color.WHITE
                        canvas.drawText(
                            item,
                            mWidth - measureText - mLeftRightOffSet,
                            x.toFloat() - mLineHeight10dp / 2 + mTextOffset10dp,
                            mPaint
                        )
                        mPaint.color = ColorUtil.parseColor(NPStringFog.decode(""))
                        canvas.drawLine(
                            mWidth - mLeftRightOffSet - measureText - mLineTextOffSet - mBottomLineHeight, x.toFloat() + 1,
                            mWidth - mLeftRightOffSet - measureText - mLineTextOffSet, x.toFloat() + 1,
                            mPaint
                        )
                    }
                }
            }
        }else{
            // The unit is picked once, at a quarter to half of the top. For example, a top of 5.5
            // gives 2.0.
            if (mCenterMul == 0.0) {
                mCenterMul = when {
                    drawTime <= 8 -> {
                        2.0
                    }
                    drawTime <= 16 -> {
                        4.0
                    }
                    drawTime <= 32 -> {
                        8.0
                    }
                    drawTime <= 64 -> {
                        16.0
                    }
                    drawTime <= 128 -> {
                        32.0
                    }
                    drawTime <= 256 -> {
                        64.0
                    }
                    drawTime <= 512 -> {
                        128.0
                    }
                    drawTime <= 1_024 -> {
                        256.0
                    }
                    else -> {
                        drawTime / 2
                    }
                }
            }
            // Doubles the unit once the top reaches four units, at most once per frame.
            if(drawTime < mCenterMul * 4){
                //只绘制
            }else{
                mCenterMul *= 2
            }
            // When the unit is 2.0, the first tick uses 1.2, because half a unit would be 1.0,
            // which maps onto the bottom of the plot. Ticks above the top land above the view.
            listOf(if(mCenterMul == 2.0) 1.2 else mCenterMul * 0.5, mCenterMul * 1, mCenterMul * 1.5, mCenterMul * 2,
                mCenterMul * 2.5, mCenterMul * 3, mCenterMul * 3.5).map {
                "${(it).to2pointDown()}"
            }.forEachIndexed { index, item ->
                val measureText = mPaint.measureText(item)
                val x = maxHeight - (listOf(if(mCenterMul == 2.0) 1.2 else mCenterMul * 0.5, mCenterMul * 1,
                    mCenterMul * 1.5, mCenterMul * 2, mCenterMul * 2.5, mCenterMul * 3, mCenterMul * 3.5).run {
                    (get(index) - 1.0) / (drawTime - 1.0) * maxHeight
                })
                mPaint.color = Color.WHITE
                canvas.drawText(
                    item,
                    mWidth - measureText - mLeftRightOffSet,
                    x.toFloat() - mLineHeight10dp / 2 + mTextOffset10dp,
                    mPaint
                )
                mPaint.color = ColorUtil.parseColor(NPStringFog.decode(""))
                canvas.drawLine(
                    mWidth - mLeftRightOffSet - measureText - mLineTextOffSet - mBottomLineHeight, x.toFloat() + 1,
                    mWidth - mLeftRightOffSet - measureText - mLineTextOffSet, x.toFloat() + 1,
                    mPaint
                )
            }
        }
    }

    /**
     * Draws the placeholder right axis: five labels at equal steps of maxHeight/6, measured up
     * from the plot bottom.
     */
    private fun drawRightEmpty(canvas: Canvas, currentHeight: Int) {
        val rightShowEmpty = mutableListOf(NPStringFog.decode(""), "", NPStringFog.decode(""), "", NPStringFog.decode(""), "")
        mPaint.textSize = 10.px2dp() * 1f
        val maxHeight = currentHeight - mBottomOffSet - mLineHeight10dp - mLineTextOffSet
        val lastHeight = 1f * maxHeight / rightShowEmpty.size
        rightShowEmpty.forEachIndexed { index, item ->
            if (index < rightShowEmpty.size - 1) {
                val measureText = mPaint.measureText(item)
                val x = maxHeight - (index + 1) * lastHeight
                mPaint.color = Color.WHITE
                canvas.drawText(
                    item,
                    mWidth - measureText - mLeftRightOffSet,
                    x - mLineHeight10dp / 2 + mTextOffset10dp,
                    mPaint
                )
                mPaint.color = ColorUtil.parseColor(NPStringFog.decode(""))
                canvas.drawLine(
                    mWidth - mLeftRightOffSet - measureText - mLineTextOffSet - mBottomLineHeight, x + 1,
                    mWidth - mLeftRightOffSet - measureText - mLineTextOffSet, x + 1,
                    mPaint
                )
            }
        }
    }

    /**
     * Draws the countdown text at 22 dp bold, centered both ways, with x clamped at 0, then resets
     * bold for the shared paint.
     */
    private fun drawCountdownTime(canvas: Canvas, mShowTime: String, currentHeight: Int) {
        mPaint.color = Color.WHITE
        mPaint.textSize = 22.dp2px() * 1f
        mPaint.isFakeBoldText = true
        val mLineHeight10dp = mPaint.fontMetrics.bottom - mPaint.fontMetrics.top
        val mTextOffset10dp = mPaint.baselineShift - mPaint.fontMetrics.top
        val measureText = mPaint.measureText(mShowTime)
        canvas.drawText(
            mShowTime,
            max(0f, mWidth / 2f - measureText / 2f),
            currentHeight / 2f - mLineHeight10dp / 2 + mTextOffset10dp, mPaint
        )
        mPaint.isFakeBoldText = false
    }
}
