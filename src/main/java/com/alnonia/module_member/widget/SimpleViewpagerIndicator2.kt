/*
 * Provides a horizontally scrolling tab strip bound to a ViewPager: one TextView per adapter page
 * sits in a single LinearLayout, and onDraw paints a rounded indicator bar beneath the tabs.
 * Setters store values fluently, but size values are taken as dp and only become pixels when
 * setViewPager runs init(), so they need to be called before setViewPager. setViewPager then
 * builds the tabs in initView() and registers the inner PageListener. During a swipe that listener
 * records the position and offset, blends the text colour and size of the tab being approached,
 * scrolls the strip and invalidates so onDraw can move the bar between two tabs. One chosen
 * position can be made unselectable: tapping it or paging onto it runs a callback instead, and
 * page events are passed on to an optional user listener.
 */
package com.alnonia.module_member.widget

import rdc.live.common.util.ColorUtil
import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import obfuse.NPStringFog

class SimpleViewpagerIndicator2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) :
    HorizontalScrollView(context, attrs, defStyle) {
    /**
     * Painted for all three indicator modes in onDraw.
     */
    private var indicatorColor = 0
    /**
     * Default of 2 is in dp and becomes pixels in init(). The bar grows upward from the bottom
     * edge by this much.
     */
    private var indicatorHeight = 0



    /**
     * Used only when tabWidth is 0. When true the bar spans the title text, and when false it
     * spans the whole tab.
     */
    private var indicatorWrapText = false
    /**
     * Set through setShowUnderline in dp and converted in init().
     */
    private var underlineHeight = 0f

    /**
     * Applied to both sides of tabsContainer. scrollToChild subtracts it so that scrolling to the
     * first tab lands at 0.
     */
    private var parentPadding = 0
    /**
     * Holds dp until init(), then pixels. Every later setTextSize call uses COMPLEX_UNIT_PX to
     * match.
     */
    private var tabTextSize = 0
    private var tabTextColor = 0
    private var tabPadding = 0
    private var tabTypeface: Typeface? = null
    private var tabTypefaceStyle = 0

    private var selectedTabTextSize = 0
    private var selectedTabTextColor = 0
    private var selectedTabTypeface: Typeface? = null
    private var selectedTabTypefaceStyle = 0
    /**
     * Distance in pixels, after init(), that scrollToChild keeps a target tab away from the left
     * edge.
     */
    private var scrollOffset = 0
    private var dividerWidth = 0
    private var dividerPadding = 0
    private var tabBackgroundResId = 0
    /**
     * Width 0 with weight 1, so in expand mode all tabs share the container width equally.
     */
    private var expandTabLayoutParams: LinearLayout.LayoutParams? = null
    private var wrapTabLayoutParams: LinearLayout.LayoutParams? = null
    /**
     * Sized to the selected text size, so getTextLocation measures titles as they look when
     * selected.
     */
    private lateinit var measureTextPaint: Paint
    private lateinit var viewPager: ViewPager

    private var expand = false
    /**
     * A single instance is created, and setViewPager registers it on the pager.
     */
    private val pageListener: PageListener = PageListener()
    private var userPageListener: ViewPager.OnPageChangeListener? = null

    /**
     * -1 matches no tab index, so by default every position can be selected.
     */
    private var mNoClickPosition = -1
    private var mNoClickCall: (() -> Unit)? = null

    /**
     * 指示器宽度
     */
    private var tabWidth: Int = 0

    /**
     * 指示器所在位置(单位dp)
     */
    private var tabTransY = 0f


    /**
     * 字体所在位置(单位dp)
     */
    private var textTransY = 0f

    /**
     * 指示器圆角幅度
     */
    private var tabRound: Int = 0


    /**
     * Sizes set here are dp values that init() converts later. The fill viewport lets expanded
     * tabs stretch to the view's width, and setWillNotDraw(false) is needed for onDraw to run on a
     * ViewGroup.
     */
    init {
        setFillViewport(true)
        setWillNotDraw(false)
        indicatorWrapText = true
        indicatorColor = ColorUtil.parseColor(NPStringFog.decode(""))
        indicatorHeight = 2
        tabTextSize = 16
        tabTextColor = ColorUtil.parseColor(NPStringFog.decode(""))
        tabPadding = 24
        selectedTabTextSize = 16
        selectedTabTextColor = ColorUtil.parseColor(NPStringFog.decode(""))
        selectedTabTypefaceStyle = Typeface.BOLD
        scrollOffset = 100
    }

    /**
     * Creates the tab for one page. In expand mode it pads the text and uses the shared weighted
     * params. Otherwise it fixes the width to the text plus padding on both sides, e.g. 50.4px
     * text and 24px padding gives (50.4+48).toInt()+1 = 99.
     */
    private fun addTab(position: Int, title: String) {
        val tab = TextView(getContext())
        tab.gravity = Gravity.CENTER
        tab.setSingleLine()
        tab.text = title
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize.toFloat())
        // Measured at the unselected size, because the text size was set on the line above.
        var textWidth = tab.paint.measureText(title)

        if (tabBackgroundResId != 0) {
            tab.setBackgroundResource(tabBackgroundResId)
        }
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        if (expand) {
            tab.setPadding(tabPadding, 0, tabPadding, 0)
        } else {
            layoutParams.width = (textWidth + tabPadding * 2).toInt() + 1
        }
        // The tapped position is captured per tab. The no-click position runs its callback and
        // leaves the current page unchanged.
        tab.setOnClickListener {
            if (position == mNoClickPosition) {
                mNoClickCall?.invoke()
            } else {
                viewPager.currentItem = position
            }
        }
        // textTransY is already in pixels here, because initView runs after init().
        tab.translationY = textTransY
        // Inserting at the page index keeps tab order equal to adapter order.
        tabsContainer.addView(tab, position, if (expand) expandTabLayoutParams else layoutParams)
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel, e.g. 2dp at density 2.75 gives
     * 5.5+0.5 = 6.
     */
    private fun dp2px(dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * One reused holder that keeps onDraw from allocating. Each getTextLocation call overwrites
     * it, so callers must copy the values before the next call.
     */
    private val textLocation =LeftRight()

    inner class LeftRight {
        var left = 0
        var right = 0
    }

    /**
     * Centres the measured title width within the tab's bounds. For example, a tab from 100 to 300
     * with an 80px title gives left 160 and right 240.
     */
    private fun getTextLocation(position: Int) {
        val tab = tabsContainer.getChildAt(position)
        val title =
            viewPager.adapter?.getPageTitle(position)?.toString() ?: NPStringFog.decode("")
        val textWidth = measureTextPaint.measureText(title)
        val tabWidth = tab.width
        textLocation.left = tab.left + ((tabWidth - textWidth) / 2).toInt()
        textLocation.right = tab.right - ((tabWidth - textWidth) / 2).toInt()
    }

    /**
     * Converts every dp-valued field to pixels once, then creates the tab container and paints.
     * Calling it again would convert values that are already pixels.
     */
    private fun init() {
        val dm = context.resources.displayMetrics.density
        indicatorHeight = dp2px(indicatorHeight.toFloat())

        underlineHeight = dp2px(underlineHeight).toFloat()
        dividerPadding = dp2px(dividerPadding.toFloat())
        dividerWidth = dp2px(dividerWidth.toFloat())
        tabTextSize = dp2px(tabTextSize.toFloat())
        tabPadding = dp2px(tabPadding.toFloat())
        parentPadding = dp2px(parentPadding.toFloat())
        selectedTabTextSize = dp2px(selectedTabTextSize.toFloat())
        scrollOffset = dp2px(scrollOffset.toFloat())
        // tabWidth and tabRound come from setTabWidth in dp.
        tabWidth = dp2px(tabWidth.toFloat())
        tabRound = dp2px(tabRound.toFloat())


        tabTransY = dp2px(tabTransY).toFloat()
        textTransY = dp2px(textTransY).toFloat()


        tabsContainer = LinearLayout(context)
        tabsContainer.orientation = LinearLayout.HORIZONTAL
        tabsContainer.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        )
        tabsContainer.setPadding(parentPadding, 0, parentPadding, 0)
        // A HorizontalScrollView holds one direct child, and this container is that child.
        addView(tabsContainer)


        rectPaint = Paint()
        rectPaint.isAntiAlias = true
        rectPaint.style = Paint.Style.FILL

        dividerPaint = Paint()
        dividerPaint.isAntiAlias = true
        dividerPaint.strokeWidth = dividerWidth.toFloat()

        measureTextPaint = Paint()
        measureTextPaint.textSize = selectedTabTextSize.toFloat()
        wrapTabLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        expandTabLayoutParams = LinearLayout.LayoutParams(
            0, ViewGroup.LayoutParams.MATCH_PARENT, 1f
        )
    }

    /**
     * Rebuilds all tabs from the adapter and styles the current one as selected. Tab lefts are
     * still 0 before layout, so the initial scroll waits for the next global layout. The listener
     * then removes itself so that it runs only once.
     */
    private fun initView() {
        currentPosition = viewPager.currentItem
        selectedPosition = viewPager.currentItem
        tabsContainer.removeAllViews()
        // A missing adapter gives zero tabs, and onDraw and scrollToChild then return early.
        tabCount = if (viewPager.adapter != null) viewPager.adapter!!.count else 0
        for (i in 0 until tabCount) {
            val title =
                viewPager.adapter?.getPageTitle(i)?.toString() ?: NPStringFog.decode("")
            addTab(i, title)
        }
        updateTextStyle()
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                scrollToChild(currentPosition, 0)
            }
        })
    }

    /**
     * The left-hand page of an ongoing swipe, as reported by onPageScrolled. onDraw reads it
     * together with currentPositionOffset.
     */
    private var currentPosition = 0
    private var currentPositionOffset = 0f
    private lateinit var rectPaint: Paint
    private lateinit var dividerPaint: Paint
    /**
     * Index of the tab currently styled as selected. It is used by updateTextStyle and to judge
     * direction in onPageSelected.
     */
    private var selectedPosition = 0
    private var tabCount = 0

    /**
     * Scrolls so the tab, plus a swipe offset, sits scrollOffset in from the left. For example,
     * with left 400, padding 10 and scrollOffset 100 the result is 290. The first tab at rest is
     * not shifted, so the strip stays at its start.
     */
    private fun scrollToChild(position: Int, offset: Int) {
        if (tabCount == 0) {
            return
        }
        var newScrollX = tabsContainer.getChildAt(position).left + offset - parentPadding
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset
        }
        // Skips redundant scrollTo calls, because onPageScrolled calls this on every frame.
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX
            scrollTo(newScrollX, 0)
        }
    }

    /**
     * Snaps every tab to either the selected or the unselected style with no blending. It runs
     * after initView and whenever a swipe goes idle.
     */
    private fun updateTextStyle() {
        for (i in 0 until tabCount) {
            val v = tabsContainer.getChildAt(i) as TextView
            if (i == selectedPosition) {
                v.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTabTextSize.toFloat())
                v.setTypeface(selectedTabTypeface, selectedTabTypefaceStyle)
                v.setTextColor(selectedTabTextColor)
            } else {
                v.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize.toFloat())
                v.setTypeface(tabTypeface, tabTypefaceStyle)
                v.setTextColor(tabTextColor)
            }
        }
    }

    /**
     * Draws in this order: the optional full-width underline, then the indicator bar in one of
     * three modes, then the optional dividers.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // In a layout preview, or with no tabs, there is no pager or children to measure.
        if (isInEditMode || tabCount == 0) {
            return
        }
        val height = height

        // draw underline
        if (showUnderline) {
            rectPaint.color = underlineColor
            canvas.drawRect(
                0f,
                (height - underlineHeight).toFloat(),
                tabsContainer.width.toFloat(),
                height.toFloat(),
                rectPaint
            )
        }

        // draw indicator line
        if (tabWidth != 0) {
            // Fixed-width mode keeps a bar of tabWidth centred on a blended tab centre. For
            // example, centres 150 and 350 at offset 0.25 give 200, and a width of 20 then spans
            // 190 to 210.
            rectPaint.color = indicatorColor
            var lineLeft = 0f
            var lineRight = 0f
            var lineTop = 0f
            var lineBottom = 0f
            val currentTab = tabsContainer.getChildAt(currentPosition)
            var lineCenterX = currentTab.left + (currentTab.right - currentTab.left) / 2f
            // A positive offset means the pager is between currentPosition and the next page. The
            // last tab has no next tab to blend toward.
            if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
                val nextTab = tabsContainer.getChildAt(currentPosition + 1)
                val nextTabCenterModify = nextTab.left + (nextTab.right - nextTab.left) / 2f
                val offset = currentPositionOffset
                lineCenterX += (nextTabCenterModify - lineCenterX) * offset
            }
            lineLeft = lineCenterX - tabWidth / 2f
            // tabTransY moves the bar down, or up if negative, from the bottom edge.
            lineTop = (height - indicatorHeight) + tabTransY
            lineRight = lineCenterX + tabWidth / 2f
            lineBottom = tabTransY + height
            canvas.drawRoundRect(
                lineLeft,
                lineTop,
                lineRight,
                lineBottom,
                tabRound.toFloat(),
                tabRound.toFloat(),
                rectPaint
            )
        } else if (indicatorWrapText) {
            // Text-wrap mode blends each edge separately, so the bar's width changes smoothly
            // between titles of different lengths.
            rectPaint.color = indicatorColor
            var lineLeft = 0f
            var lineRight = 0f
            var lineTop = 0f
            var lineBottom = 0f
            // The edges are copied into local values before the second getTextLocation call
            // overwrites textLocation.
            getTextLocation(currentPosition)
            var leftModify = textLocation.left.toFloat()
            var rightModify = textLocation.right.toFloat()
            if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
                getTextLocation(currentPosition + 1)
                val left = leftModify + (textLocation.left - leftModify) * currentPositionOffset
                val right = rightModify + (textLocation.right - rightModify) * currentPositionOffset
                leftModify = left
                rightModify = right
            }
            lineLeft = leftModify
            lineRight = rightModify
            lineTop = (height - indicatorHeight) + tabTransY
            lineBottom = height + tabTransY
            canvas.drawRoundRect(
                lineLeft,
                lineTop,
                lineRight,
                lineBottom,
                tabRound.toFloat(),
                tabRound.toFloat(),
                rectPaint
            )
        } else {
            // Tab-bounds mode blends the full left and right edges of the current and next tabs.
            rectPaint.color = indicatorColor
            var lineLeft = 0f
            var lineRight = 0f
            var lineTop = 0f
            var lineBottom = 0f
            var currentTab = tabsContainer.getChildAt(currentPosition)
            var leftModify = currentTab.left.toFloat()
            var rightModify = currentTab.right.toFloat()
            if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
                val nextTab = tabsContainer.getChildAt(currentPosition + 1)
                val left = leftModify + (nextTab.left - leftModify) * currentPositionOffset
                val right = rightModify + (nextTab.right - rightModify) * currentPositionOffset
                leftModify = left
                rightModify = right
            }
            lineLeft = leftModify
            lineRight = rightModify
            lineTop = (height - indicatorHeight) + tabTransY
            lineBottom = height + tabTransY
            canvas.drawRoundRect(
                lineLeft,
                lineTop,
                lineRight,
                lineBottom,
                tabRound.toFloat(),
                tabRound.toFloat(),
                rectPaint
            )
        }

        // draw divider
        if (showDivider) {
            // Draws one line at each tab's right edge except the last, inset vertically by
            // dividerPadding, so tabCount-1 dividers in total.
            dividerPaint.color = dividerColor
            for (i in 0 until tabCount - 1) {
                val tab = tabsContainer.getChildAt(i)
                canvas.drawLine(
                    (tab.right).toFloat(),
                    dividerPadding.toFloat(),
                    (tab.right).toFloat(),
                    (height - dividerPadding).toFloat(),
                    dividerPaint
                )
            }
        }
    }

    /**
     * Last value passed to scrollTo, compared in scrollToChild.
     */
    private var lastScrollX = 0

    /**
     * Decides between weighted equal-width tabs and text-width tabs. addTab reads it, so it has to
     * be set before setViewPager.
     */
    fun setExpand(expand: Boolean): SimpleViewpagerIndicator2 {
        this.expand = expand
        return this
    }

    fun setIndicatorColor(indicatorColor: Int): SimpleViewpagerIndicator2 {
        this.indicatorColor = indicatorColor
        return this
    }

    /**
     * Value in dp, converted in init().
     */
    fun setIndicatorHeight(indicatorHeight: Int): SimpleViewpagerIndicator2 {
        this.indicatorHeight = indicatorHeight
        return this
    }

    fun setIndicatorWrapText(indicatorWrapText: Boolean): SimpleViewpagerIndicator2 {
        this.indicatorWrapText = indicatorWrapText
        return this
    }

    /**
     * Tapping this position or paging onto it runs the callback instead of selecting it.
     * onPageSelected then moves the pager past it.
     */
    fun setNoClickPosition(
        mNoClickPosition: Int, mNoClickCall: (() -> Unit)? = null
    ): SimpleViewpagerIndicator2 {
        this.mNoClickPosition = mNoClickPosition
        this.mNoClickCall = mNoClickCall
        return this
    }

    fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener?): SimpleViewpagerIndicator2 {
        userPageListener = listener
        return this
    }

    /**
     * Value in dp, applied as left and right padding of the tab container.
     */
    fun setParentPadding(tabPadding: Int): SimpleViewpagerIndicator2 {
        parentPadding = tabPadding
        return this
    }

    fun setScrollOffset(scrollOffset: Int): SimpleViewpagerIndicator2 {
        this.scrollOffset = scrollOffset
        return this
    }

    fun setSelectedTabTextColor(selectedTabTextColor: Int): SimpleViewpagerIndicator2 {
        this.selectedTabTextColor = selectedTabTextColor
        return this
    }

    fun setSelectedTabTextSize(selectedTabTextSize: Int): SimpleViewpagerIndicator2 {
        this.selectedTabTextSize = selectedTabTextSize
        return this
    }

    fun setSelectedTabTypeface(selectedTabTypeface: Typeface?): SimpleViewpagerIndicator2 {
        this.selectedTabTypeface = selectedTabTypeface
        return this
    }

    fun setSelectedTabTypefaceStyle(selectedTabTypefaceStyle: Int): SimpleViewpagerIndicator2 {
        this.selectedTabTypefaceStyle = selectedTabTypefaceStyle
        return this
    }

    /**
     * Padding and width are in dp and converted in init(). The divider colour is applied on each
     * draw.
     */
    fun setShowDivider(
        showDivider: Boolean, dividerColor: Int, dividerPadding: Int, dividerWidth: Int
    ): SimpleViewpagerIndicator2 {
        this.showDivider = showDivider
        this.dividerColor = dividerColor
        this.dividerPadding = dividerPadding
        this.dividerWidth = dividerWidth
        return this
    }

    /**
     * Height is in dp and converted in init().
     */
    fun setShowUnderline(
        showUnderline: Boolean, underlineColor: Int, underlineHeight: Float
    ): SimpleViewpagerIndicator2 {
        this.showUnderline = showUnderline
        this.underlineColor = underlineColor
        this.underlineHeight = underlineHeight
        return this
    }

    /**
     * Make it possible to set the background for tabs.
     */
    fun setTabBackgroundResId(tabBackgroundResId: Int): SimpleViewpagerIndicator2 {
        this.tabBackgroundResId = tabBackgroundResId
        return this
    }

    fun setTabPadding(tabPadding: Int): SimpleViewpagerIndicator2 {
        this.tabPadding = tabPadding
        return this
    }

    fun setTabTextColor(tabTextColor: Int): SimpleViewpagerIndicator2 {
        this.tabTextColor = tabTextColor
        return this
    }

    fun setTabTextSize(tabTextSize: Int): SimpleViewpagerIndicator2 {
        this.tabTextSize = tabTextSize
        return this
    }

    /**
     * @param tansYdp 单位dp
     */
    fun setTabTransY(tansYdp: Float): SimpleViewpagerIndicator2 {
        // Stored in dp and converted to pixels in init().
        tabTransY = tansYdp
        return this
    }

    fun setTabTypeface(tabTypeface: Typeface?): SimpleViewpagerIndicator2 {
        this.tabTypeface = tabTypeface
        return this
    }

    fun setTabTypefaceStyle(tabTypefaceStyle: Int): SimpleViewpagerIndicator2 {
        this.tabTypefaceStyle = tabTypefaceStyle
        return this
    }

    /**
     * 设置标签指示器宽度
     */
    fun setTabWidth(
        tabWidth: Int, tabRound: Int
    ): SimpleViewpagerIndicator2 {
        // A non-zero width selects the fixed-width bar mode. Both values are in dp.
        this.tabWidth = tabWidth
        this.tabRound = tabRound
        return this
    }

    /**
     * Stored in dp and converted in init(), then applied as each tab's translationY.
     */
    fun setTextTransY(tansYdp: Float): SimpleViewpagerIndicator2 {
        textTransY = tansYdp
        return this
    }

    /**
     * Set the [ViewPager]. It's necessary.
     */
    fun setViewPager(viewPager: ViewPager): SimpleViewpagerIndicator2 {
        // The pager is assigned before the check, and a pager without an adapter throws
        // IllegalStateException. Otherwise the listener is registered, sizes are converted and the
        // tabs are built, in that order.
        this.viewPager = viewPager
        if (viewPager.adapter == null) {
            throw IllegalStateException(NPStringFog.decode(""))
        }
        viewPager.addOnPageChangeListener(pageListener)
        init()
        initView()
        return this
    }

    private var underlineColor = 0
    private var dividerColor = 0
    private var showUnderline = false
    private var showDivider = false
    private lateinit var tabsContainer: LinearLayout

    /**
     * Blends colours as packed ARGB ints. The result is cast back to Int.
     */
    private val mEvaluator = ArgbEvaluator()


    /**
     * Drives the text blending, scrolling and redraws from pager events. It forwards each event to
     * userPageListener when one is set, except selections of the no-click position.
     */
    inner class PageListener : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
            // At rest, the strip snaps to the final page and the tabs snap to plain styles, which
            // clears any partial blending.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(
                    viewPager.currentItem, 0
                )
                updateTextStyle()
            }
            if (userPageListener != null) {
                userPageListener?.onPageScrollStateChanged(state)
            }
        }

        // The tab nearer the visible centre is treated as selected, and floatValue is 0 at rest
        // and 1 at halfway. For example, offset 0.3 gives the same tab with 0.6, and offset 0.8
        // gives the next tab with 0.4.
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            currentPosition = position
            currentPositionOffset = positionOffset
            val tabCount = tabsContainer.childCount
            val selectedPosition = position + (if (positionOffset > .5) 1 else 0)
            var tabIndex = 0
            while (tabIndex < tabCount) {
                val tabView = tabsContainer.getChildAt(tabIndex) as TextView
                if (tabIndex == selectedPosition) {
                    var floatValue = if (positionOffset > .5) {
                        2 - 2 * positionOffset
                    } else {
                        2 * positionOffset
                    }
                    // The start value is the selected colour, so a fraction of 0 gives exactly the
                    // selected colour and 1 gives the normal colour.
                    var color = mEvaluator.evaluate(
                        floatValue, selectedTabTextColor, tabTextColor
                    ) as Int
                    tabView.setTextColor(color)
                    tabView.setTypeface(selectedTabTypeface, selectedTabTypefaceStyle)
                    val textSize = selectedTabTextSize.toFloat()
                    // For example, with sizes of 48 and 40 pixels and a floatValue of 0.5, this
                    // gives 48-8×0.5 = 44px.
                    tabView.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        textSize - Math.abs(textSize - tabTextSize) * floatValue
                    )
                    // floatValue reaches 0 only when the offset is 0, so the selected position is
                    // committed only once the page is at rest.
                    if (floatValue == 0f) {
                        this@SimpleViewpagerIndicator2.selectedPosition = selectedPosition
                    }
                } else {
                    tabView.setTextColor(tabTextColor)
                    tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize.toFloat())
                    tabView.setTypeface(tabTypeface, tabTypefaceStyle)
                }
                tabIndex++
            }
            // The scroll advances by the same fraction of the current tab's width that the pager
            // has moved.
            scrollToChild(position, (tabsContainer.getChildAt(position).width * positionOffset).toInt())
            invalidate()
            if (userPageListener != null) {
                userPageListener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
        }

        // On landing on the no-click page, the callback runs and the pager moves one more page in
        // the direction of travel, judged against selectedPosition. From the right at page 0, it
        // jumps to page 1. In this case neither selectedPosition nor the user listener is updated.
        override fun onPageSelected(position: Int) {
            if (position == mNoClickPosition) {
                mNoClickCall?.invoke()
                if (position > selectedPosition) {
                    val tabCount =
                        viewPager.adapter?.count ?: 0
                    // The move happens only if a page exists beyond the no-click page. Otherwise
                    // the pager stays on it.
                    if (position + 1 < tabCount) {
                        this@SimpleViewpagerIndicator2.viewPager.setCurrentItem(position + 1)
                    }
                } else if (position < selectedPosition) {
                    if (position > 0) {
                        this@SimpleViewpagerIndicator2.viewPager.setCurrentItem(position - 1)
                    } else {
                        this@SimpleViewpagerIndicator2.viewPager.setCurrentItem(1)
                    }
                }
            } else {
                selectedPosition = position
                if (userPageListener != null) {
                    userPageListener?.onPageSelected(position)
                }
            }

        }

    }
}
