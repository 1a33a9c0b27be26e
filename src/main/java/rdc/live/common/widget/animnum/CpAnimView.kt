/*
 * Draws a vertical strip of number labels, one per view height, each over a bitmap background, and
 * scrolls it by a pixel offset so that one row shows at a time. initByType must run first: it
 * builds the labels from numStar to numEnd and loads the backgrounds. Animator 1 sweeps the whole
 * strip back and forth without end while no result is known. Animator 2 then decelerates onto the
 * row whose label equals mResultNum, overshooting first. mRunable1 and mRunable2 are posted and
 * removed to order the two, so that animator 2 does not start until at least 2000 ms after
 * animator 1 started.
 */
package rdc.live.common.widget.animnum

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.core.graphics.drawable.toBitmap

import com.blankj.utilcode.util.ResourceUtils

import rdc.live.common.ext.dp2px
import rdc.live.common.ext.to2Num
import rdc.live.common.util.cp.CpAnimInfo
import rdc.live.common.util.cp.H6Utils

import lib3.common.R

/**
 * 号码滚动动画View
 */
class CpAnimView @JvmOverloads constructor(
    context: Context,
    attrs:AttributeSet?= null,
    defAttr:Int=0,
    defRes:Int=0) : View(context,attrs,defAttr,defRes) {

    /**
     * Measures and draws the label text; initByType replaces the size and color set in init.
     */
    private var mPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Default length of animator 2; only when initAnim2AndStart receives exactly this value is up
     * to 1000 ms of random time added.
     */
    private var mNormalAnimDuration = 0L//常规动画时长-毫秒

    /**
     * With mTypeAnimDurationMax, the bounds that setNumIndex feeds into the random mDuration.
     */
    private var mTypeAnimDurationMin = 0L //动画最小时长-毫秒


    private var mTypeAnimDurationMax = 0L //动画最大时长-毫秒


    /**
     * Length of one sweep of animator 1, recomputed on every setNumIndex.
     */
    private var mDuration: Long = 0 //动画1时长-毫秒

    /**
     * Animator 1 ping-pongs over the strip forever; animator 2 is a one-shot run onto the target
     * row.
     */
    private var mValueAnimator1: ValueAnimator? = null//动画1
    private var mValueAnimator2: ValueAnimator? = null//动画2

    /**
     * Wall-clock time of the last animator 1 start; setResultNum measures the 2000 ms wait from
     * it.
     */
    private var mAnim1StartTime: Long = 0 //动画1开始的时间

    /**
     * Its parity picks where animator 1 starts: even starts at offset 0 and first scrolls down,
     * odd starts at the bottom row and first scrolls up.
     */
    private var mIndexOfAll = 0  //全局索引

    /**
     * Row count, numEnd - numStar + 1; the strip scrolls from 0 to (mTotalNumSize - 1) * height.
     */
    private var mTotalNumSize = 0   //数字总长度

    /**
     * Row i is drawn at i * height - mOffsetY.
     */
    private val mNums = mutableListOf<String>() //数字列表

    /**
     * Blank means no result yet; initAnim2AndStart finds it with indexOf in mNums, so it must
     * match the to2Num formatting exactly.
     */
    private var mResultNum: String = "" //最终结果

    /**
     * Square bitmaps of viewSizePx; the first one sets the layout of every row and is the default
     * background.
     */
    private var mNumBg = mutableListOf<Bitmap>() //数字背景

    /**
     * Filled only for the 六合 types, in red, green, blue order, so mNumBg indexes 0, 1 and 2 follow
     * that order.
     */
    private var mNumBgIds = mutableListOf<Int>() //id数字背景

    /**
     * Full text height (bottom - top) and the baseline distance from the top; onDraw uses both to
     * centre the text vertically.
     */
    private var mTextHeight = 0f

    private var mTextOffset = 0f

    /**
     * Current scroll in pixels: row k is fully visible when mOffsetY equals k * height.
     */
    private var mOffsetY = 0f//偏移量计算

    /**
     * Copy of mOffsetY taken once per onDraw, so every row in a frame uses the same offset.
     */
    private var mTempOffsetY = 0f

    private var mCpAnimInfo: CpAnimInfo? = null

    /**
     * Direction of the latest movement, true while the offset grows; initAnim2AndStart uses it to
     * keep moving the same way before turning to the target.
     */
    private var isMoveDown = false //正向动画还是逆向动画标志

    /**
     * Receives 0 when an animator starts and 1 when it ends. Animator 1 never ends by itself, and
     * cancel() on a running animator also reports an end.
     */
    var mAnimatorListener: ((type: Int) -> Unit)? = null//动画开始，结束回调


    init {
        mPaint.color = Color.BLACK
        // Default text is 11dp, black and bold until initByType sets its own size and color.
        mPaint.textSize = 11.dp2px() * 1f
        mPaint.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        mTextHeight = mPaint.fontMetrics.bottom - mPaint.fontMetrics.top
        mTextOffset = mPaint.baselineShift - mPaint.fontMetrics.top
        // Starts as true because animator 1 from offset 0 first moves the offset upward in value.
        isMoveDown = true
    }


    /**操作动画回调*/
    private val mAnimatorUpdateListener: ValueAnimator.AnimatorUpdateListener = ValueAnimator.AnimatorUpdateListener { animator: ValueAnimator ->
        val value = animator.animatedValue as Float
        // Ignores repeated values, so no redraw happens when the offset has not changed.
        if (mOffsetY != value) {
            // Direction is false at the bottom end, or when a nonzero value does not exceed the
            // previous one; reaching 0 counts as moving down because the sweep turns there. With
            // height 100 and 10 rows (end 900): 400 then 450 is true, 900 is false, 0 is true.
            isMoveDown = !(value == (mTotalNumSize - 1f) * height || (value != 0f && !(value > mOffsetY)))
            mOffsetY = value
            invalidate()
        }
    }

    //动画开始展示回调
    private val animationListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
        // Reports 0 to the outer listener each time an animator starts.
        override fun onAnimationStart(animation: Animator) {
            mAnimatorListener?.invoke(0)
        }

        // Reports 1 to the outer listener, including after cancel().
        override fun onAnimationEnd(animation: Animator) {
            mAnimatorListener?.invoke(1)
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    /**
     * Rebuilds animator 1 across the full strip in the direction set by the parity of mIndexOfAll,
     * then starts it. When height is still 0, both ends of the range are 0.
     */
    private fun initAnim1AndStart(isStartAnim2AfterAnim1End: Boolean) {
        //构建动画1
        mValueAnimator1 = if (mIndexOfAll % 2 == 0) {
            ValueAnimator.ofFloat(0f, (mTotalNumSize - 1f) * height)
        } else {
            ValueAnimator.ofFloat((mTotalNumSize - 1f) * height, 0f)
        }
        // Moves the offset to the start row only once layout has given a height.
        if (height > 0) {
            mOffsetY = if (mIndexOfAll % 2 == 0) {
                0f
            } else {
                (mTotalNumSize - 1f) * height
            }
        }
        invalidate()

        mValueAnimator1?.interpolator = AccelerateDecelerateInterpolator()
        mValueAnimator1?.duration = mDuration

        //监听器
        mValueAnimator1?.addUpdateListener(mAnimatorUpdateListener)
        mValueAnimator1?.addListener(animationListener)
        // REVERSE together with INFINITE makes the sweep run back and forth until it is cancelled.
        mValueAnimator1?.repeatMode = ValueAnimator.REVERSE
        mValueAnimator1?.repeatCount = ValueAnimator.INFINITE

        //开始动画1
        startAnim1(isStartAnim2AfterAnim1End)


    }

    /**
     * Builds animator 2 from the current offset to the result row by way of keyframes. Each path
     * goes past the target by part of a budget (maxPosition) and then comes back, and it turns at
     * 0 or at endValue so that it stays inside the strip. Cancels any earlier animator 2 and
     * starts the new one.
     */
    private fun initAnim2AndStart(duration: Long = mNormalAnimDuration) {
        val endValue = (mTotalNumSize - 1f) * height
        // Yields -1 when the result is not in the list; the target is then the parity start row.
        val targetIndex = mNums.indexOf(mResultNum)
        //最终偏移量目标值，以及可移动的最大距离
        val targetOffsetY = if (targetIndex < 0) {
            if (mIndexOfAll % 2 == 0) 0f else endValue
        } else {
            targetIndex * 1f * height
        }
        // Overshoot budget: at most 10 rows of travel, minus the distance still to go. Example: 49
        // rows, height 100, offset 1000, target 1500 gives 1000 - 500 = 500.
        val maxPosition = (if (mTotalNumSize <= 10) mTotalNumSize - 1 else 10) * height - Math.abs(targetOffsetY - mOffsetY)
        //构建动画2
        val animator = if (targetOffsetY >= mOffsetY) {
            if (isMoveDown) {
                when {
                    //可移动最大位置小于等于0，直接正向移动到目标值
                    maxPosition <= 0 -> {
                        // No budget is left, so it goes straight to the target; the midpoint
                        // keyframe keeps the keyframe count at three.
                        ValueAnimator.ofFloat(mOffsetY, mOffsetY + (targetOffsetY - mOffsetY) / 2f, targetOffsetY)
                    }
                    //可移动最大位置除以2  小于等于（整个滚动长度 - 最终位置的偏移值）, 则直接正向移动
                    (endValue - targetOffsetY) >= (maxPosition / 2f) -> {
                        // There is room past the target, so it overshoots by half the budget and
                        // settles back. With the example above and endValue 4800, the path is
                        // 1000, 1750, 1500.
                        ValueAnimator.ofFloat(mOffsetY, targetOffsetY + maxPosition / 2f, targetOffsetY)
                    }
                    //如果不大于，则需要先反向移动过后针像移动
                    else -> {
                        // There is not enough room below the target, so it runs to the bottom,
                        // comes back past the target by the remaining budget, then settles on the
                        // target.
                        ValueAnimator.ofFloat(
                            mOffsetY,
                            endValue,
                            targetOffsetY - (maxPosition - 2 * (endValue - targetOffsetY)) / 2f,
                            targetOffsetY
                        )
                    }
                }
            } else {
                //-----------------反向 滚动--------------------
                when {
                    //可移动最大位置小于等于0，先反向移动再正向移动
                    maxPosition <= 0 -> {
                        // Moving up with the target below: continue up one row, or to 0 when
                        // closer than one row, then turn down to the target.
                        if (mOffsetY <= height) {
                            ValueAnimator.ofFloat(mOffsetY, 0f, targetOffsetY)
                        }else{
                            ValueAnimator.ofFloat(mOffsetY, mOffsetY -height, targetOffsetY)
                        }
                    }
                    // 如果初始值 >= （maxPosition / 2），则先直接逆向滚动再正向滚动
                    else -> {
                        // Goes up by half the budget, then turns down to the target.
                        if (mOffsetY >= (maxPosition / 2f)) {
                            ValueAnimator.ofFloat(mOffsetY, mOffsetY - (maxPosition / 2f), targetOffsetY)
                        } else {
                            // Too close to the top: goes to 0, then down past the target by the
                            // remaining budget, then back.
                            ValueAnimator.ofFloat(
                                mOffsetY,
                                0f,
                                targetOffsetY + (maxPosition - 2 * mOffsetY) / 2f,
                                targetOffsetY
                            )
                        }
                    }
                }
            }
        } else {
            // The target lies above the current offset while the offset is growing: keep growing
            // first, then turn back.
            if (isMoveDown) {
                when {
                    maxPosition <= 0 -> {
                        // Within one row of the bottom, so the turn is at endValue rather than one
                        // row further on.
                        if (mOffsetY >= endValue - height){
                            ValueAnimator.ofFloat(mOffsetY,endValue,targetOffsetY)
                        }else{
                            ValueAnimator.ofFloat(mOffsetY, mOffsetY+height, targetOffsetY)
                        }
                    }
                    //如果（滚动长度 - 初始值）>= maxPosition / 2，则直接先正向滚动再逆向滚动
                    (endValue - mOffsetY) >= (maxPosition / 2f) -> {
                        // Continues down by half the budget, then returns up to the target.
                        ValueAnimator.ofFloat(mOffsetY, mOffsetY + maxPosition / 2f, targetOffsetY)
                    }
                    else -> {
                        // There is not enough room to the bottom: hit endValue, go past the target
                        // upward by what remains of the budget, then settle.
                        ValueAnimator.ofFloat(
                            mOffsetY,
                            endValue,
                            targetOffsetY - (maxPosition - 2 * (endValue - mOffsetY)) / 2f,
                            targetOffsetY
                        )
                    }
                }
            } else {
                when {
                    maxPosition <= 0 -> {
                        // Moving up toward a target above: direct path with a midpoint keyframe.
                        ValueAnimator.ofFloat(mOffsetY, mOffsetY - (mOffsetY - targetOffsetY) / 2f, targetOffsetY)
                    }
                    //目标值不小于最大值的一半，则先越过目标值再回到目标值
                    targetOffsetY >= (maxPosition / 2f) -> {
                        // Overshoots above the target by half the budget, then comes back down.
                        ValueAnimator.ofFloat(mOffsetY, targetOffsetY - maxPosition / 2f, targetOffsetY)
                    }
                    //先反向滚动
                    else -> {
                        // The target is too near the top to overshoot upward by half the budget,
                        // so it goes to 0 first and then swings down past the target before
                        // settling.
                        ValueAnimator.ofFloat(
                            mOffsetY,
                            0f,
                            targetOffsetY + (maxPosition - 2 * targetOffsetY) / 2f,
                            targetOffsetY
                        )
                    }
                }
            }
        }
        animator.interpolator = DecelerateInterpolator()
        // Any value other than mNormalAnimDuration, such as the 500 ms passed by
        // onAttachedToWindow, is used as is. The default gets a random extra of 0 to 999 ms.
        animator.duration = if (duration == mNormalAnimDuration) duration + (Math.random() * 1000).toLong() else duration


        //监听器
        animator.addUpdateListener(mAnimatorUpdateListener)
        animator.addListener(animationListener)

        //停止旧的动画2
        mValueAnimator2?.removeAllUpdateListeners()
        mValueAnimator2?.pause()
        mValueAnimator2?.cancel()
        mValueAnimator2 = animator

        //开始动画2
        startAnim2()
    }

    /**
     * Resets the offset to the parity start row, clears pending work and starts animator 1 afresh.
     */
    private fun startAnim1(isStartAnim2AfterAnim1End: Boolean) {
        mOffsetY = if (mIndexOfAll % 2 == 0) 0f else (mTotalNumSize - 1f) * height
        invalidate()

        removeCallbacks(mRunable1)//如果有传入停止拨号数字，动画1结束前不响应拨号停止事件。
        // A pending mRunable2 is kept when a result exists, so a scheduled stop survives this
        // restart.
        if (!isStartAnim2AfterAnim1End) { //此处入参为是否有拨号完成数字
            removeCallbacks(mRunable2) //如果没有數字，动画2等待动画1结束后开始
        }

        //停止动画1，2(无论干什么都是先停着先)
        mValueAnimator1?.pause()
        mValueAnimator1?.cancel()
        mValueAnimator2?.removeAllUpdateListeners()
        mValueAnimator2?.pause()
        mValueAnimator2?.cancel()

        //开始动画1
        mAnim1StartTime = System.currentTimeMillis()
        mValueAnimator1?.start()
    }

    /**
     * Hands control to the already built animator 2. Animator 1 loses its update listeners, so it
     * can drive the view again only after initAnim1AndStart rebuilds it.
     */
    private fun startAnim2() {
        removeCallbacks(mRunable1) //等待拨号完成，动画2延迟启动，如果有数字则先停止动画1的执行
        removeCallbacks(mRunable2)

        //停止动画1，2(无论干什么都是先停着先)
        mValueAnimator1?.removeAllUpdateListeners()
        mValueAnimator1?.pause()
        mValueAnimator1?.cancel()
        mValueAnimator2?.pause()
        mValueAnimator2?.cancel()

        //开始动画2
        mValueAnimator2?.start()
    }


    //动画1runnable，方便移除等其他操作
    private val mRunable1 = Runnable {
        // Posted when height is not yet known, so the range is built after layout.
        initAnim1AndStart(mResultNum.isNotBlank())
    }

    private val mRunable2 = Runnable {
        // Runs with the default duration, which receives the random extra time.
        initAnim2AndStart()
    }




    /**设置类型*/
    fun initByType(cpAnimInfo: CpAnimInfo) {
        // Must be called before any number is set, since row count, labels and backgrounds all
        // come from it.
        mCpAnimInfo = cpAnimInfo
        mTotalNumSize = (cpAnimInfo.numEnd - cpAnimInfo.numStar + 1)
        //设置动画时长
        mNormalAnimDuration = cpAnimInfo.normalAnimDuration
        mTypeAnimDurationMax = cpAnimInfo.maxAnimDuration
        mTypeAnimDurationMin = cpAnimInfo.minAnimDuration
        //设置文本属性/颜色
        mPaint.textSize = cpAnimInfo.textSizePX * 1f
        mPaint.color = cpAnimInfo.textColor //文字颜色
        mTextHeight = mPaint.fontMetrics.bottom - mPaint.fontMetrics.top
        mTextOffset = mPaint.baselineShift - mPaint.fontMetrics.top
        //构建数字
        mNums.clear()
        var index = cpAnimInfo.numStar
        while (index <= cpAnimInfo.numEnd) {
            // Labels are formatted by to2Num; setResultNum input must use the same form for
            // indexOf to match.
            mNums.add("${(index++).to2Num()}")
            if (index > cpAnimInfo.numEnd) break
        }
        //构建数字背景
        mNumBgIds.clear()
        mNumBg.clear()

        val viewSize = cpAnimInfo.viewSizePx //View尺寸px

        // The type decides how many backgrounds load: 3 colored, 6 or 10 per-row images, or one
        // shared ball. Other types leave mNumBg empty, and onDraw then draws nothing.
        when (cpAnimInfo) {
            CpAnimInfo._六合,
            CpAnimInfo._六合1 -> {
                mNumBgIds.add(R.drawable.icon_6h_red)
                mNumBgIds.add(R.drawable.icon_6h_green)
                mNumBgIds.add(R.drawable.icon_6h_blue)
                // A drawable that fails to load is skipped; onDraw checks the list size before it
                // reads index 1 or 2.
                mNumBgIds.forEach { resId->
                    ResourceUtils.getDrawable(resId)?.toBitmap(viewSize, viewSize)?.let {
                        mNumBg.add(it)
                    }
                }
            }
            // One grey bitmap is shared by every row of these types.
            CpAnimInfo._乐透, CpAnimInfo._宾果, CpAnimInfo._排列3Or5, CpAnimInfo._欧洲百万, CpAnimInfo._海南七星彩, CpAnimInfo._强力球, CpAnimInfo._超级百万 -> //数字彩普通彩
            {
                val numballGrey = ResourceUtils.getDrawable(com.cv.impl.R.drawable.icon_ball_gray)?.toBitmap(viewSize, viewSize)
                if (null != numballGrey) {
                    mNumBg.add(numballGrey)
                }
            }
            CpAnimInfo._福彩3D -> {
                val numballGrey = ResourceUtils.getDrawable(com.cv.impl.R.drawable.icon_ball_gray)?.toBitmap(viewSize, viewSize)
                if (null != numballGrey) {
                    mNumBg.add(numballGrey)
                }
            }
            CpAnimInfo._数字, CpAnimInfo._数字_和, CpAnimInfo._时时 -> { //数字彩 数字彩个、十、百

                val numballGrey = ResourceUtils.getDrawable(com.cv.impl.R.drawable.icon_ball_pattern)?.toBitmap(viewSize, viewSize)
                if (null != numballGrey) {
                    mNumBg.add(numballGrey)
                }

            }
            CpAnimInfo._越南 -> { //越南彩个、十、百

                val numballGrey = ResourceUtils.getDrawable(com.cv.impl.R.drawable.icon_ball_pattern)?.toBitmap(viewSize, viewSize)
                if (null != numballGrey) {
                    mNumBg.add(numballGrey)
                }

            }
            // Six bitmaps, one per row; onDraw draws mNumBg[index] and draws no text over them.
            CpAnimInfo._快三 -> { //快三同步彩（快三）

                ResourceUtils.getDrawable(R.drawable.icon_k3_num1)?.toBitmap(viewSize, viewSize)?.let{
                    mNumBg.add(it)
                }

                ResourceUtils.getDrawable(R.drawable.icon_k3_num2)?.toBitmap(viewSize, viewSize)?.let{
                    mNumBg.add(it)
                }

                ResourceUtils.getDrawable(R.drawable.icon_k3_num3)?.toBitmap(viewSize, viewSize)?.let{
                    mNumBg.add(it)
                }

                ResourceUtils.getDrawable(R.drawable.icon_k3_num4)?.toBitmap(viewSize, viewSize)?.let{
                    mNumBg.add(it)
                }

                ResourceUtils.getDrawable(R.drawable.icon_k3_num5)?.toBitmap(viewSize, viewSize)?.let{
                    mNumBg.add(it)
                }

                ResourceUtils.getDrawable(R.drawable.icon_k3_num6)?.toBitmap(viewSize, viewSize)?.let{
                    mNumBg.add(it)
                }
            }
            // Ten per-row bitmaps; unlike the 快三 type, the label text is still drawn on top.
            CpAnimInfo._PK10 -> { //PK10同步彩（北京赛车）

                ResourceUtils.getDrawable(R.drawable.icon_pk10_num1)?.toBitmap(viewSize, viewSize)?.let{
                    mNumBg.add(it)
                }

                ResourceUtils.getDrawable(R.drawable.icon_pk10_num2)?.toBitmap(viewSize, viewSize)?.let{
                    mNumBg.add(it)
                }

                ResourceUtils.getDrawable(R.drawable.icon_pk10_num3)?.toBitmap(viewSize, viewSize)?.let{
                    mNumBg.add(it)
                }

                ResourceUtils.getDrawable(R.drawable.icon_pk10_num4)?.toBitmap(viewSize, viewSize)?.let{
                    mNumBg.add(it)
                }

                ResourceUtils.getDrawable(R.drawable.icon_pk10_num5)?.toBitmap(viewSize, viewSize)?.let{
                    mNumBg.add(it)
                }

                ResourceUtils.getDrawable(R.drawable.icon_pk10_num6)?.toBitmap(viewSize, viewSize)?.let{
                    mNumBg.add(it)
                }

                ResourceUtils.getDrawable(R.drawable.icon_pk10_num7)?.toBitmap(viewSize, viewSize)?.let{
                    mNumBg.add(it)
                }
                ResourceUtils.getDrawable(R.drawable.icon_pk10_num8)?.toBitmap(viewSize, viewSize)?.let{
                    mNumBg.add(it)
                }
                ResourceUtils.getDrawable(R.drawable.icon_pk10_num9)?.toBitmap(viewSize, viewSize)?.let{
                    mNumBg.add(it)
                }
                ResourceUtils.getDrawable(R.drawable.icon_pk10_num10)?.toBitmap(viewSize, viewSize)?.let{
                    mNumBg.add(it)
                }

            }
            // One yellow bitmap for every row of these types.
            CpAnimInfo._乐透_特, CpAnimInfo._欧洲百万_特 -> { //欧洲百万彩、乐透彩最后一个号码

                val numballGrey = ResourceUtils.getDrawable(com.cv.impl.R.drawable.icon_ball_yellow)?.toBitmap(viewSize, viewSize)
                if (null != numballGrey) {
                    mNumBg.add(numballGrey)
                }

            }
            // One red bitmap for every row of these types.
            CpAnimInfo._超级百万_特, CpAnimInfo._强力球_特 -> { //超级百万彩、强力球彩最后一个号码

                val numballGrey = ResourceUtils.getDrawable(com.cv.impl.R.drawable.icon_ball_red)?.toBitmap(viewSize, viewSize)
                if (null != numballGrey) {
                    mNumBg.add(numballGrey)
                }

            }
            else -> {
            }
        }

    }

    /**是否正在执行动画1*/
    fun isAnim1(): Boolean = mValueAnimator1?.isRunning == true

    /**
     * Resumes after attach. With no result it restarts animator 1, and with a result it rolls to
     * it in 500 ms. When height is 0, post waits until layout has run.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        //特殊处理：若进来时 结果数字不为空，则不需要走后续的动画流程
        if (height > 0) {
            if (mResultNum.isBlank()) {
                // When animator 1 is already running for the same index with no result,
                // setNumIndex returns early and the sweep continues.
                setNumIndex(mIndexOfAll, mResultNum)
            } else {
                initAnim2AndStart(500L)
            }
        } else {
            post {
                if (mResultNum.isBlank()) {
                    setNumIndex(mIndexOfAll, mResultNum)
                } else {

                    initAnim2AndStart(500L)
                }
            }
        }
    }

    /**
     * Stops everything and drops both animators; onAttachedToWindow rebuilds them on the next
     * attach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(mRunable1)
        removeCallbacks(mRunable2)
        mOffsetY = 0f
        mValueAnimator1?.pause()
        mValueAnimator1?.cancel()
        mValueAnimator2?.pause()
        mValueAnimator2?.cancel()
        mValueAnimator1 = null
        mValueAnimator2 = null
    }


    /**
     * Draws only the rows that overlap the view, each centred horizontally, with its label centred
     * over its background.
     */
    override fun onDraw(canvas: Canvas) {
        val height = height
        val width = width

        if (height > 0 && width > 0 && canvas != null) {
            mNumBg.firstOrNull()?.let { numBackgroundBitamp ->
                mTempOffsetY = mOffsetY
                mNums.forEachIndexed { index, number ->
                    var bitmapLeft =  (width - numBackgroundBitamp.width)/2f
                    // Example: height 100, bitmap height 80, row 3, offset 250 gives 10 + 300 -
                    // 250 = 60.
                    var bitmapTop =   (height - numBackgroundBitamp.height)/2f + index * height-mTempOffsetY

                    // Rows more than one view height away are skipped.
                    if (bitmapTop > -1*height && bitmapTop<height){
                        when(mCpAnimInfo){
                            CpAnimInfo._快三,CpAnimInfo._PK10 ->{
                                if (mNumBg.size > index){
                                    canvas.drawBitmap(mNumBg[index], bitmapLeft, bitmapTop, null)
                                }
                            }
                            CpAnimInfo._六合,CpAnimInfo._六合1 -> {
                                //动画完美契合的前提是第一个球的颜色和数字一致
                                val canvasResourceId:Int = H6Utils.getBgResByNumber(number.trim().toInt())
                                if (canvasResourceId == R.drawable.icon_6h_red){
                                    canvas.drawBitmap(numBackgroundBitamp, bitmapLeft, bitmapTop, null)
                                }else if(canvasResourceId == R.drawable.icon_6h_green){
                                    if (mNumBg.size > 1){
                                        canvas.drawBitmap(mNumBg[1], bitmapLeft, bitmapTop, null)
                                    }
                                }else if(canvasResourceId == R.drawable.icon_6h_blue){
                                    if (mNumBg.size > 2){
                                        canvas.drawBitmap(mNumBg[2], bitmapLeft, bitmapTop, null)
                                    }
                                }
                            }
                            else -> {
                                canvas.drawBitmap(numBackgroundBitamp, bitmapLeft, bitmapTop, null)
                            }
                        }
                       //快三的数字在图片上 不需要额外绘制
                        if (mCpAnimInfo != CpAnimInfo._快三 ){
                            val textContentSize = mPaint.measureText(number)
                            // x centres the measured text width on the bitmap; y puts the baseline
                            // at the bitmap centre minus half the text height plus the ascent
                            // offset.
                            canvas.drawText(
                                number,
                                bitmapLeft + numBackgroundBitamp.width / 2f - textContentSize / 2f,
                                bitmapTop + numBackgroundBitamp.height / 2f - mTextHeight / 2f + mTextOffset,
                                mPaint
                            )
                        }
                    }
                }
            }
        }
        super.onDraw(canvas)
    }

    /**
     * @param index 索引号
     * @param resultNum 外部调用时不应该传资源值(不需要第二个参数调用)
     */
    fun setNumIndex(index: Int, resultNum: String = "") {
        // With the same index, no result and animator 1 already running, the call does nothing, so
        // repeated calls do not restart the sweep.
        if (mIndexOfAll == index && resultNum.isBlank() && mResultNum.isBlank()) {
            if (mValueAnimator1?.isRunning == true) return
        }

        mIndexOfAll = index
        mResultNum = resultNum
        //每次重置，时长重新计算
        val rateGeneral = mTotalNumSize * 1.0 / (mTotalNumSize + 1)
        // Duration is min + (max - min) * random * (N + 1) / N. With 10 rows, min 1000, max 3000
        // and random 0.5, that is 1000 + 2000 * 0.55 = 2100 ms.
        mDuration = mTypeAnimDurationMin + ((mTypeAnimDurationMax - mTypeAnimDurationMin) * (Math.random() / rateGeneral)).toLong()
        //先移除所有动画以及任务
        removeCallbacks(mRunable1)
        removeCallbacks(mRunable2)
        mValueAnimator1?.removeAllUpdateListeners()
        mValueAnimator1?.pause()
        mValueAnimator1?.cancel()
        mValueAnimator2?.removeAllUpdateListeners()
        mValueAnimator2?.pause()
        mValueAnimator2?.cancel()

        // Before layout, the start is posted so that the range uses the real height.
        if (height > 0) {
            initAnim1AndStart(mResultNum.isNotBlank())
        } else {
            post(mRunable1)
        }
        //至少2秒过后执行动画2（动画1结束后或者动画2自身也会去延迟，主要为了防止拨号接口卡导致每个数字拨号好像不是同时结束）
        if (resultNum.isNotBlank()) {
            // With a result, animator 2 runs 2000 ms after animator 1 starts.
            postDelayed(mRunable2, 2000) //任务是可叠加或覆盖的
        }

    }

    /**
     * 设置结果
     */
    fun setResultNum(resultNum: String) {
        // Blank restarts animator 1 only when it exists and is stopped; a null animator is left
        // alone.
        mResultNum = resultNum
        if (resultNum.isBlank()) {
            if (mValueAnimator1?.isRunning == false) {
                initAnim1AndStart(false)
            }
            return
        }

        //至少2秒过后执行动画2
        val timeInterval = System.currentTimeMillis() - mAnim1StartTime
        //动画1 是否正在执行
        if (mValueAnimator1?.isRunning == true) {
            // Example: animator 1 started 1200 ms ago, so animator 2 is posted 800 ms later. After
            // 2000 ms or more it starts at once.
            if (timeInterval >= 2000) {
                //直接开动画2
                initAnim2AndStart()
            } else {
                // Posting again adds another run; each run rebuilds animator 2 from the current
                // offset and cancels the one before.
                postDelayed(mRunable2, 2000 - timeInterval) //任务是可叠加或覆盖的
            }
        } else {
            // Animator 1 is stopped or absent, so the sweep restarts and animator 2 follows a full
            // 2000 ms later.
            initAnim1AndStart(mResultNum.isNotBlank())
            postDelayed(mRunable2, 2000) //任务是可叠加或覆盖的
        }

    }

    /**
     * 设置结果无动画
     */
    fun setResultNumNoAnim(index: Int, resultNum: String = "") {
        // Skips the sweep: the offset jumps to the parity start row and a 500 ms animator 2 rolls
        // to the result.
        mIndexOfAll = index
        mResultNum = resultNum
        mOffsetY = if (mIndexOfAll % 2 == 0) 0f else (mTotalNumSize - 1f) * height
        //先移除所有动画以及任务
        removeCallbacks(mRunable1)
        removeCallbacks(mRunable2)
        mValueAnimator1?.pause()
        mValueAnimator1?.cancel()
        mValueAnimator2?.pause()
        mValueAnimator2?.cancel()
        // Both animators are dropped, so isAnim1 reports false from here on.
        mValueAnimator1 = null
        mValueAnimator2 = null
        if (height > 0) {
            initAnim2AndStart(500L)
        } else {
            // Before layout, height is 0, so the build waits for the post.
            post {
                initAnim2AndStart(500L)
            }
        }
    }


}
