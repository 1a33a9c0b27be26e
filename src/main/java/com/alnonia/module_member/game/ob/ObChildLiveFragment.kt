/*
 * Shows live data for the match held in B9MatchLiveData: a trend chart with event icons placed
 * along a time axis, stat rings and bars, card and corner counts, a legend grid, and a message
 * list with two tabs. Data arrives through mViewModel.liveLiveData. On success the bean is stored
 * in mSaiKuangData and passed to fillChartData, then to fillNormalList or fillVipMsg depending on
 * which tab is selected, then to addChartEvent once the home strip has a width. Tab and switch
 * clicks rebuild the list from mSaiKuangData without a new request. startLunXun is called when
 * matchLinkLiveData emits, on retry taps, and on every resume after the first; stopLunxun is
 * called on pause.
 */
package com.alnonia.module_member.game.ob

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ResourceUtils
import com.cv.impl.ext.toFloatMy
import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.R
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.b9.Ob9bSaiKuangBean
import com.alnonia.module_member.bean.net.b9.Ob9bSaiKuangEventList
import com.alnonia.module_member.bean.net.b9.Ob9bSaiKuangTlive
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.constants.enu.ObLiveDataMsgType
import com.alnonia.module_member.databinding.FragmentObChildLiveBinding
import com.alnonia.module_member.game.viewmodel.ObSportChildLiveViewModel
import com.alnonia.module_member.item.hotob.HotObLiveDataDesItem
import com.alnonia.module_member.item.hotob.HotObLiveDataDesVipItem
import com.alnonia.module_member.item.hotob.HotObLiveDataInfoLeftItem
import com.alnonia.module_member.item.hotob.HotObLiveDataInfoRightItem
import com.alnonia.module_member.item.hotob.HotObLiveDataTxtCurrentItem
import com.alnonia.module_member.item.hotob.HotObLiveDataTxtDesItem
import com.alnonia.module_member.item.hotob.HotObLiveDataTxtStartItem
import com.alnonia.module_member.livedata.B9MatchLiveData
import kotlin.math.max
import obfuse.NPStringFog
import rdc.live.common.ext.click
import rdc.live.common.ext.disableScrollV
import rdc.live.common.ext.gone
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.common.live.MyObserver
import rxhttp.wrapper.exception.ParseException

/**
 * 比赛直播数据 Fragment
 */
class ObChildLiveFragment : CommBindFragment<FragmentObChildLiveBinding>() {

    /**
     * Built directly on first access rather than through a ViewModelProvider, so this instance
     * belongs to this fragment object only.
     */
    val mViewModel: ObSportChildLiveViewModel by lazy { ObSportChildLiveViewModel() }

    /**
     * Makes onResume skip the first resume; later resumes call startLunXun again after onPause has
     * stopped it.
     */
    private var isFirstOnResume = true

    /**
     * Last bean from a successful refresh, null until then; both list builders and the tab and
     * switch handlers read from it.
     */
    private var mSaiKuangData: Ob9bSaiKuangBean? = null
    /**
     * Only fillNormalList sets this flag. Once it is true, a DataState.Start no longer replaces
     * the content with the loading text.
     */
    private var hasFillFirst = false
    /**
     * Shared by both tabs: it holds either the tlive rows or the rebuilt event rows, depending on
     * the last fill.
     */
    private var multiAdapterMsg = MultiTypeAdapter()
    /**
     * Holds the icon and label pairs for the legend grid.
     */
    private var multiAdapterDes = MultiTypeAdapter()

    /**
     * Clears both strips, then adds one ImageView per event whose type has an icon: position 1
     * goes on the home strip and any other position on the away strip. It needs laid-out strips,
     * which is why SuccessRefresh defers the call until flLiveParentHome has a width.
     */
    fun addChartEvent(bean: Ob9bSaiKuangBean) {
        viewBinding.flLiveParentHome.removeAllViews()
        viewBinding.flLiveParentAway.removeAllViews()
        bean.eventList?.forEach {
            val flLiveParent = if (it.position == 1)
                viewBinding.flLiveParentHome
            else
                viewBinding.flLiveParentAway

            //父视图宽度
            val flLiveParentW = flLiveParent.width
            // time is read as a percentage of the strip width: time 45 gives 0.45.
            val per = it.time.let { per -> per / 100f }

            //加载子视图
            val iconRes = when (it.type) {
                // Only these types get an icon; any other type returns null and no view is added
                // for that event.
                1 -> ResourceUtils.getDrawable(R.drawable.icon_ob_live_data_des1t)
                2 -> ResourceUtils.getDrawable(R.drawable.icon_ob_live_data_des5t)
                3 -> ResourceUtils.getDrawable(R.drawable.icon_card_yellow_circle2)
                4 -> ResourceUtils.getDrawable(R.drawable.icon_card_red_circle2)
                8 -> ResourceUtils.getDrawable(R.drawable.icon_ob_live_data_des2t)
                9 -> ResourceUtils.getDrawable(R.drawable.icon_ob_live_data_des7t)
                15 -> ResourceUtils.getDrawable(R.drawable.icon_ob_live_data_des6t)
                16 -> ResourceUtils.getDrawable(R.drawable.icon_ob_live_data_des3t)
                17 -> ResourceUtils.getDrawable(R.drawable.icon_ob_live_data_des4t)
                else -> null
            }
            if (iconRes != null) {

                //保持宽比例获取 不变形
                val itemW = iconRes.intrinsicWidth.let { w ->
                    val h = iconRes.intrinsicHeight
                    // Keeps the icon's aspect ratio at the home strip's height: a 40x60 icon in a
                    // 30px strip becomes 20px wide. Both strips use the home strip's height.
                    w * 1f * (viewBinding.flLiveParentHome.height / (h * 1f))
                }
                val itemH = viewBinding.flLiveParentHome.height
                val itemView = ImageView(mContext)
                itemView.setImageDrawable(iconRes)

                //居中定位事件位置
                val itemPaddingX = flLiveParentW * per - itemW / 2
                // Centres the icon on its time: a 600px strip at time 45 gives 270 - 10 = 260.
                itemView.translationX = itemPaddingX

                // The width is rounded down and then increased by one, so 20.6 becomes 21 and the
                // view is never narrower than the scaled icon.
                itemView.layoutParams = FrameLayout.LayoutParams(itemW.toInt() + 1, itemH).apply {
                    gravity = Gravity.CENTER_VERTICAL
                }
                flLiveParent.addView(itemView)
            }
        }
    }

    /**
     * Turns trend values into two non-negative series, fills the stat rings, shot bars and counts
     * from statList, and swaps the loading text for the content.
     */
    private fun fillChartData(bean: Ob9bSaiKuangBean) {
        val dataHome = mutableListOf<Float>()
        val dataAway = mutableListOf<Float>()


        bean.trend?.forEach {
            val list = it.map { s -> s.toFloatMy() }
            // Positive values go to home and negative values to away with the sign flipped, both
            // scaled by 0.008: 50 gives home 0.4 and away 0, while -25 gives home 0 and away 0.2.
            // A zero gives 0 in both series.
            val home = list.map { v -> if (v >= 0) v * 0.008f else 0f }
            val away = list.map { v -> if (v <= 0) v * -0.008f else 0f }

            dataHome.addAll(home)
            dataAway.addAll(away)
        }

        // Both series are cut to at most 100 points, the same total that is passed to
        // setPercentData.
        val dataHome2 = dataHome.take(100)
            .toMutableList()
        val dataAway2 = dataAway.take(100)
            .toMutableList()

        viewBinding.tvLoading.gone()
        viewBinding.llContent.visible()

        //回放最后一条数据时间
        val time = bean.eventList?.lastOrNull { b -> b.time != 0 }?.time
            .let {
                // A last non-zero event time above 100 becomes 0, and a missing time falls back to
                // 0 through the outer elvis.
                if (it ?: 0 > 100)
                    0
                else
                    it
            } ?: 0

        // The second argument is the larger of the last event time and the point count: time 60
        // with 45 points gives 60.
        viewBinding.sportLiveDataView.setPercentData(100, max(time, dataHome2.size), dataHome2, dataAway2)

        // Stats are matched by status code, and only the first entry with each code is used; a
        // missing stat counts as 0 on both sides.
        val dangerousAttacksStat = bean.statList?.firstOrNull { s -> s.status == 23 }
        val attacksStat = bean.statList?.firstOrNull { s -> s.status == 24 }
        //控球
        val possession = bean.statList?.firstOrNull { s -> s.status == 25 }

        val dangerousAttacksHomeInt = dangerousAttacksStat?.home ?: 0
        val dangerousAttacksAwayInt = dangerousAttacksStat?.away ?: 0
        val attacksHomeInt = attacksStat?.home ?: 0
        val attacksAwayInt = attacksStat?.away ?: 0
        val possessionHomeInt = possession?.home ?: 0
        val possessionAwayInt = possession?.away ?: 0

        val dangerousAttacksTotal = dangerousAttacksHomeInt + dangerousAttacksAwayInt
        val attacksTotal = attacksHomeInt + attacksAwayInt
        val possessionTotal = possessionHomeInt + possessionAwayInt

        // Home share of the total: 30 against 10 gives 0.75. A zero total gives 0f so nothing is
        // divided by zero.
        val dangerousAttacksHome = if (dangerousAttacksTotal == 0) 0f else (dangerousAttacksHomeInt * 1f) / dangerousAttacksTotal
        val attacksHome = if (attacksTotal == 0) 0f else (attacksHomeInt * 1f) / attacksTotal
        val possessionHome = if (possessionTotal == 0) 0f else (possessionHomeInt * 1f) / possessionTotal

        viewBinding.tvCircle1Left.text = dangerousAttacksHomeInt.toString()
        viewBinding.tvCircle1Right.text = dangerousAttacksAwayInt.toString()
        // When both sides are 0, the pair -1f, -1f is passed, which lets the view tell "no data"
        // apart from an even split.
        viewBinding.percentCircleView1.setPercentData(
            if (dangerousAttacksTotal == 0) -1f else dangerousAttacksHome,
            if (dangerousAttacksTotal == 0) -1f else 1 - dangerousAttacksHome
        )
        viewBinding.tvCircle2Left.text = attacksHomeInt.toString()
        viewBinding.tvCircle2Right.text = attacksAwayInt.toString()
        viewBinding.percentCircleView2.setPercentData(
            if (attacksTotal == 0) -1f else attacksHome,
            if (attacksTotal == 0) -1f else 1 - attacksHome
        )
        viewBinding.tvCircle3Left.text = possessionHomeInt.toString()
        viewBinding.tvCircle3Right.text = possessionAwayInt.toString()
        viewBinding.percentCircleView3.setPercentData(
            if (possessionTotal == 0) -1f else possessionHome,
            if (possessionTotal == 0) -1f else 1 - possessionHome
        )


        //角球数 红牌数 黄牌数
        viewBinding.tvHomeNumCorner.text = (Math.random() * 10).toInt().toString()
        viewBinding.tvHomeNumRed.text = (Math.random() * 10).toInt().toString()
        viewBinding.tvHomeNumYellow.text = (Math.random() * 10).toInt().toString()
        viewBinding.tvAwayNumCorner.text = (Math.random() * 10).toInt().toString()
        viewBinding.tvAwayNumRed.text = (Math.random() * 10).toInt().toString()
        viewBinding.tvAwayNumYellow.text = (Math.random() * 10).toInt().toString()

        //射正 射偏
        val shotOnTarget = bean.statList?.firstOrNull { b -> b.status == 21 }
        val shotOffTarget = bean.statList?.firstOrNull { b -> b.status == 22 }

        val shotOnTargetHome = shotOnTarget?.home ?: 0
        val shotOnTargetAway = shotOnTarget?.away ?: 0
        val shotOffTargetHome = shotOffTarget?.home ?: 0
        val shotOffTargetAway = shotOffTarget?.away ?: 0

        viewBinding.tvShootHome1.text = shotOnTargetHome.toString()
        viewBinding.tvShootAway1.text = shotOnTargetAway.toString()
        // Gives -1f when both sides are 0, otherwise the home share: 3 against 1 gives 0.75.
        viewBinding.percentView1.setPercent(if (shotOnTargetHome + shotOnTargetAway == 0) -1f else if (shotOnTargetHome == 0) 0f else shotOnTargetHome * 1f / (shotOnTargetHome + shotOnTargetAway))
        viewBinding.tvShootHome2.text = shotOffTargetHome.toString()
        viewBinding.tvShootAway2.text = shotOffTargetAway.toString()
        viewBinding.percentView2.setPercent(if (shotOffTargetHome + shotOffTargetAway == 0) -1f else if (shotOffTargetHome == 0) 0f else shotOffTargetHome * 1f / (shotOffTargetHome + shotOffTargetAway))

        // These set the final corner, red and yellow texts from status codes 2, 4 and 3. A missing
        // stat shows defaultText.
        val c2 = bean.statList?.firstOrNull { b -> b.status == 2 }
        val c4 = bean.statList?.firstOrNull { b -> b.status == 4 }
        val c3 = bean.statList?.firstOrNull { b -> b.status == 3 }

        val defaultText = NPStringFog.decode("")
        viewBinding.tvHomeNumCorner.text = c2?.home?.toString() ?: defaultText
        viewBinding.tvAwayNumCorner.text = c2?.away?.toString() ?: defaultText
        viewBinding.tvHomeNumRed.text = c4?.home?.toString() ?: defaultText
        viewBinding.tvAwayNumRed.text = c4?.away?.toString() ?: defaultText
        viewBinding.tvHomeNumYellow.text = c3?.home?.toString() ?: defaultText
        viewBinding.tvAwayNumYellow.text = c3?.away?.toString() ?: defaultText
    }

    /**
     * 填充常规列表
     */
    @SuppressLint("NotifyDataSetChanged")
    fun fillNormalList() {
        // Marks the first fill, so later DataState.Start emissions leave the content visible.
        hasFillFirst = true
        // A null bean or null tlive shows an empty list; an empty list shows the 暂无数据 text in
        // place of the recycler.
        multiAdapterMsg.items = mSaiKuangData?.tlive ?: ArrayList()
        multiAdapterMsg.notifyDataSetChanged()

        viewBinding.tvNoStart.text = rdc.l161.R.string.暂无数据.xmlToString()
        viewBinding.tvNoStart.visibleGone(multiAdapterMsg.items.isNullOrEmpty())
        viewBinding.recyclerLiveData.visibleGone(!multiAdapterMsg.items.isNullOrEmpty())
    }

    /**
     * 填充会员消息列表
     */
    @SuppressLint("NotifyDataSetChanged")
    fun fillVipMsg(isFilterVipMsg: Boolean) {
        // Copies the event list for the second tab. When it is empty, the switch and the list are
        // hidden, the 未开赛 text is shown, and nothing else is built.
        val dataList = mSaiKuangData?.eventList?.toMutableList() ?: mutableListOf()
        val hasData = dataList.isNotEmpty()
        viewBinding.llSwitch.visibleGone(hasData)
        viewBinding.recyclerLiveData.visibleGone(hasData)
        viewBinding.tvNoStart.text = rdc.l161.R.string.未开赛.xmlToString()
        viewBinding.tvNoStart.visibleGone(!hasData)
        if (!hasData) {
            return
        }

        // With the switch on, only types 1, 8, 11, 12, 17 and 19 are kept; with it off, every
        // event is kept.
        val dataFilter = if (isFilterVipMsg) {

            dataList.filter {
                it.type == 1 ||
                        it.type == 8 ||
                        it.type == 11 ||
                        it.type == 12 ||
                        it.type == 17 ||
                        it.type == 19
            }.toMutableList()
        } else {
            dataList.toMutableList()
        }

        //填充主客队的比分
        val lastHomeScore = mutableListOf<Ob9bSaiKuangEventList>()
        // Builds the rows newest-first by inserting at index 0. An event with a null score takes
        // the scores of the most recently processed event whose scores are both non-blank: A(1-0)
        // followed by B(null) gives B 1-0 and rows [B, A]. The copy is shallow, so these score
        // fills also change the event objects held in mSaiKuangData.
        dataFilter.forEach {
            if (it.homeScore == null || it.awayScore == null) {
                val beforeHomeScore = lastHomeScore.firstOrNull { b -> !b.homeScore.isNullOrBlank() && !b.awayScore.isNullOrBlank() }

                if (beforeHomeScore != null) {
                    it.homeScore = beforeHomeScore.homeScore
                    it.awayScore = beforeHomeScore.awayScore
                }
            }

            lastHomeScore.add(0, it)
        }

        // The check runs on the unfiltered list: when no event has type 10, a synthetic _开赛 row is
        // added at the bottom, the oldest end.
        if (dataList.none { it.type == 10 }) {
            lastHomeScore.add(Ob9bSaiKuangEventList().apply {
                otherType = ObLiveDataMsgType._开赛
            })
        }


        // When no event has type 12, a synthetic _当前 row is put at the top.
        if (dataList.none { it.type == 12 }) {
            //自建类型
            lastHomeScore.add(0, Ob9bSaiKuangEventList().apply {
                otherType = ObLiveDataMsgType._当前
            })
        }


        multiAdapterMsg.items = lastHomeScore
        multiAdapterMsg.notifyDataSetChanged()

        viewBinding.tvNoStart.text = rdc.l161.R.string.暂无数据.xmlToString()
        viewBinding.tvNoStart.visibleGone(multiAdapterMsg.items.isNullOrEmpty())
        viewBinding.recyclerLiveData.visibleGone(!multiAdapterMsg.items.isNullOrEmpty())
    }

    /**
     * Event rows are bound by msgType. Start and end rows use the start binder, _当前 uses the
     * current binder, the listed match events go left for position 1 and right otherwise, and
     * every other msgType uses the vip binder.
     */
    private fun registerAdapter() {
        multiAdapterMsg.register(Ob9bSaiKuangEventList::class).to(
            HotObLiveDataInfoLeftItem(), HotObLiveDataInfoRightItem(), HotObLiveDataTxtStartItem(),
            HotObLiveDataDesVipItem(), HotObLiveDataTxtCurrentItem()
        ).withKotlinClassLinker { _, it ->
            when (it.msgType) {
                ObLiveDataMsgType._开赛, ObLiveDataMsgType._结束 -> HotObLiveDataTxtStartItem::class
                ObLiveDataMsgType._当前 -> HotObLiveDataTxtCurrentItem::class

                ObLiveDataMsgType._黄牌,
                ObLiveDataMsgType._红牌,
                ObLiveDataMsgType._进球,
                ObLiveDataMsgType._点球,
                ObLiveDataMsgType._射失点球,
                ObLiveDataMsgType._乌龙球,
                ObLiveDataMsgType._角球,
                ObLiveDataMsgType._换人,
                ObLiveDataMsgType._因伤换人,
                ObLiveDataMsgType._两黄变一红,
                -> if (it.position == 1) HotObLiveDataInfoLeftItem::class else HotObLiveDataInfoRightItem::class

                else -> HotObLiveDataDesVipItem::class
            }
        }

        // tlive rows and legend pairs each have a single binder.
        multiAdapterMsg.register(Ob9bSaiKuangTlive::class.java, HotObLiveDataTxtDesItem())
        multiAdapterDes.register(Pair::class.java, HotObLiveDataDesItem())

        viewBinding.recyclerLiveData.adapter = multiAdapterMsg
        viewBinding.recyclerDes.adapter = multiAdapterDes
        viewBinding.recyclerLiveData.disableScrollV()
        viewBinding.recyclerDes.disableScrollV(spanCount = 3)
    }

    /**
     * Maps each load state to the loading text or the content, and sets up the fixed legend items.
     */
    private fun registerObserve() {
        /**
         * 赛况数据获取
         */
        mViewModel.liveLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.Start -> {
                    // The content is hidden only before the first normal-list fill, so later
                    // refreshes do not blank a list that is already shown.
                    if (!hasFillFirst) {
                        viewBinding.tvLoading.text = rdc.l161.R.string.加载中.xmlToString()
                        viewBinding.llContent.gone()
                        viewBinding.tvLoading.visible()
                    }
                }

                is DataState.FailRefresh -> {
                    // Only the text changes here. The two retry strings are the ones the tvLoading
                    // click handler compares against, so the 暂无数据 case cannot be retried by a tap.
                    when {
                        //无数据
                        it.exc is ParseException && it.exc.errorCode == NPStringFog.decode("") -> {
                            viewBinding.tvLoading.text = rdc.l161.R.string.暂无数据.xmlToString()
                        }

                        NetworkUtils.isConnected() -> {
                            viewBinding.tvLoading.text = rdc.l161.R.string.加载失败点击屏幕重试.xmlToString()
                        }

                        else -> {
                            viewBinding.tvLoading.text = rdc.l161.R.string.网络异常点击屏幕重试.xmlToString()
                        }
                    }
                }


                is DataState.SuccessRefresh -> {
                    // A success with no bean shows 暂无数据 but leaves every view's visibility as it
                    // was.
                    if (it.data == null) {
                        viewBinding.tvLoading.text = rdc.l161.R.string.暂无数据.xmlToString()
                        return@MyObserver
                    }
                    viewBinding.tvLoading.gone()
                    viewBinding.llContent.visible()
                    mSaiKuangData = it.data

                    //刷新曲线和数据
                    fillChartData(it.data)
                    //填充列表
                    if (viewBinding.tvTab1.isSelected) {
                        // The selected tab decides which list is built; the second tab passes the
                        // current switch state as its filter.
                        fillNormalList()
                    } else {
                        fillVipMsg(viewBinding.ivSwitch.isSelected)
                    }


                    //填充事件图标
                    if (viewBinding.flLiveParentHome.width > 0) {
                        // If the home strip is not laid out yet, a one-shot layout listener waits
                        // for it. The listener removes itself first, so it runs once, with this
                        // emission's data.
                        addChartEvent(it.data)
                    } else {
                        viewBinding.flLiveParentHome.viewTreeObserver
                            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    viewBinding.flLiveParentHome.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                    addChartEvent(it.data)
                                }
                            })
                    }
                }
            }
        })

        // Eight fixed legend entries in display order, each a drawable id and its label; they do
        // not depend on match data.
        val list = mutableListOf<Pair<Int, String>>()
        list.add(Pair(R.drawable.icon_ob_live_data_des1, rdc.l161.R.string.进球.xmlToString()))
        list.add(Pair(R.drawable.icon_ob_live_data_des2, rdc.l161.R.string.点球.xmlToString()))
        list.add(Pair(R.drawable.icon_ob_live_data_des3, rdc.l161.R.string.射失点球.xmlToString()))
        list.add(Pair(R.drawable.icon_ob_live_data_des4, rdc.l161.R.string.乌龙球.xmlToString()))
        list.add(Pair(R.drawable.icon_ob_live_data_des5, rdc.l161.R.string.角球.xmlToString()))
        list.add(Pair(R.drawable.icon_ob_live_data_des6, rdc.l161.R.string.两黄变一红.xmlToString()))
        list.add(Pair(R.drawable.icon_ob_live_data_des7, rdc.l161.R.string.换人.xmlToString()))
        list.add(Pair(R.drawable.icon_ob_live_data_des8, rdc.l161.R.string.因伤换人.xmlToString()))
        multiAdapterDes.items = list
    }

    /**
     * Wires the retry tap, the two tabs and the filter switch, sets their initial state, then
     * registers the adapters and the observers.
     */
    override fun lazyInit() {
        viewBinding.tvLoading.click {

            // A tap retries only when the text is one of the two retry strings, and it calls
            // startLunXun only if a match link is present.
            val textStr = viewBinding.tvLoading.text.toString()
            if (textStr == rdc.l161.R.string.加载失败点击屏幕重试.xmlToString() || textStr == rdc.l161.R.string.网络异常点击屏幕重试.xmlToString()) {

                viewBinding.tvLoading.text = rdc.l161.R.string.加载中.xmlToString()

                if (B9MatchLiveData.matchLinkLiveData.value != null) {
                    mViewModel.startLunXun()
                }
            }
        }

        viewBinding.tvTab1.click {

            // The guard makes a tap on the tab that is already selected do nothing.
            if (!viewBinding.tvTab1.isSelected) {

                viewBinding.vTabBg.setBackgroundResource(R.drawable.icon_ob_data_tab_left)
                viewBinding.tvTab1.isSelected = true
                viewBinding.tvTab1.setTextColor(Color.WHITE)
                viewBinding.tvTab1.setBackgroundResource(rdc.l161.R.drawable.shape_half_gradient_black)
                viewBinding.tvTab2.isSelected = false
                viewBinding.tvTab2.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                viewBinding.tvTab2.setBackgroundResource(0)
                viewBinding.llSwitch.gone()

                fillNormalList()
            }
        }

        viewBinding.tvTab2.click {

            if (!viewBinding.tvTab2.isSelected) {

                viewBinding.vTabBg.setBackgroundResource(R.drawable.icon_ob_data_tab_right)
                viewBinding.tvTab2.isSelected = true
                viewBinding.tvTab2.setTextColor(Color.WHITE)
                viewBinding.tvTab2.setBackgroundResource(rdc.l161.R.drawable.shape_half_gradient_black)
                viewBinding.tvTab1.isSelected = false
                viewBinding.tvTab1.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                viewBinding.tvTab1.setBackgroundResource(0)
                // The switch row is shown here, but fillVipMsg hides it again when there are no
                // events.
                viewBinding.llSwitch.visible()

                fillVipMsg(viewBinding.ivSwitch.isSelected)
            }
        }

        viewBinding.ivSwitch.click {

            // Each tap flips the filter and rebuilds the list with the new state.
            viewBinding.ivSwitch.isSelected = !viewBinding.ivSwitch.isSelected

            //过滤ui刷新
            viewBinding.ivSwitch.setImageResource(
                if (viewBinding.ivSwitch.isSelected) R.drawable.icon_switch_btn_open
                else R.drawable.icon_switch_btn_close
            )
            fillVipMsg(viewBinding.ivSwitch.isSelected)
        }

        // The switch starts off, so the second tab first shows every event.
        viewBinding.ivSwitch.isSelected = false
        viewBinding.ivSwitch.setImageResource(R.drawable.icon_switch_btn_close)

        B9MatchLiveData.wosLinkLiveData.observe(this, MyObserver {
            // Team names can come from wosLinkLiveData or matchLiveData; whichever emits last sets
            // the names.
            if (it != null) {
                viewBinding.tvHomeName.text = it.homeTeamName
                viewBinding.tvAwayName.text = it.awayTeamName
            }
        })
        B9MatchLiveData.matchLiveData.observe(this, MyObserver {
            if (it != null) {
                viewBinding.tvHomeName.text = it.mhn
                viewBinding.tvAwayName.text = it.man
            }
        })
        // The first tab is selected before the observers are registered, so the first successful
        // load fills the normal list.
        viewBinding.tvTab1.isSelected = true
        registerAdapter()
        registerObserve()

        //监听联动
        B9MatchLiveData.matchLinkLiveData.observe(this, MyObserver {
            // A null link is ignored. Any other link resets the view to loading and calls
            // startLunXun.
            if (it == null) {
                return@MyObserver
            }

            viewBinding.tvLoading.text = rdc.l161.R.string.加载中.xmlToString()
            viewBinding.tvLoading.visible()
            viewBinding.llContent.gone()
            mViewModel.startLunXun()
        })

        // With no link at startup, the 暂无数据 text is shown instead of the loading text.
        if (B9MatchLiveData.matchLinkLiveData.value == null) {
            viewBinding.tvLoading.text = rdc.l161.R.string.暂无数据.xmlToString()
        }

        // Posted so that it runs after layout, when the root height is known; the loading text
        // then fills the whole fragment height.
        viewBinding.root.post {
            viewBinding.tvLoading.layoutParams.height = viewBinding.root.height
            viewBinding.tvLoading.requestLayout()
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, which calls startLunXun again after the first resume.
        mViewModel.stopLunxun()
    }

    override fun onResume() {
        super.onResume()
        // The first resume is skipped. Later resumes start again only while a match link is
        // present.
        if (!isFirstOnResume && B9MatchLiveData.matchLinkLiveData.value != null) {
            mViewModel.startLunXun()
        }
        if (isFirstOnResume) {
            isFirstOnResume = false
        }
    }

    companion object {
        /**
         * Takes no arguments; the fragment reads its match from B9MatchLiveData.
         */
        fun newInstance(): ObChildLiveFragment {
            return ObChildLiveFragment()
        }
    }
}
