/*
 * Shows the extra bet options for one football match and records which ones the user selects.
 * startFragment or newInstance store the match info as JSON in the fragment arguments, and
 * lazyInit parses it into a fresh bean, fills names and rates, and builds four-column grids from
 * the bean's own lists. Every click changes isChecked flags on that one bean object in place.
 * After a fixed-button click, initButtonStatus repaints all nine fixed buttons from those flags.
 * The fixed-button handlers dereference mFootballLotteryChildInfo with !!, so lazyInit must have
 * parsed the info argument before the user can tap them.
 */
package com.alnonia.module_member.main2.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.cv.impl.utils.UserManager
import com.alnonia.module_member.R
import com.alnonia.module_member.bean.net.BetItemDto
import com.alnonia.module_member.bean.net.FootballLotteryChildInfo
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentSportMorePlayBinding
import com.alnonia.module_member.main2.sport.MorePlayAdapter
import com.alnonia.module_member.utils.DateUtil

import obfuse.NPStringFog

import rdc.live.common.ext.click
import rdc.live.common.ext.gone
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.visible
import rdc.live.common.util.UIUtils

/**
 * All selection state lives in the deserialized bean rather than in the views, so the views are
 * only ever a picture of the bean's isChecked and betFlag values.
 */
class SportMorePlayFragment : CommBindFragment<FragmentSportMorePlayBinding>() {

    /**
     * The four on_off flags start true, matching sections that are expanded at first. Each
     * showOrHide method flips its flag and sets the matching visibility in the same branch, so a
     * change to one must keep the other in step.
     */
    private var on_off_let = true
    private var on_off_score = true
    private var on_off_in_ball = true
    private var on_off_half_all = true
    /**
     * Holds the same object whose lists were handed to the grid adapters, so grid toggles and
     * fixed-button toggles write into one bean. It stays null until lazyInit parses the arguments.
     * It is public, so code holding a reference to the fragment can read the selections.
     */
    var mFootballLotteryChildInfo: FootballLotteryChildInfo? = null

    companion object {
        /**
         * Argument key for the bean's JSON; newInstance and startFragment both write it and
         * lazyInit reads it.
         */
        private val INTENT_KEY_INFO = NPStringFog.decode("")
        /**
         * Argument key for toolbar visibility. Only newInstance writes it, so a page opened
         * through startFragment gets lazyInit's default of true.
         */
        private val INTENT_KEY_IS_VISIBLE_TOOLBAR = NPStringFog.decode("")

        /**
         * Kept in the companion object, so the two-second window in startFragment is shared by
         * every call in the process, not tracked per match.
         */
        private var mLastOpenTime = 0L

        /**
         * Builds an instance for embedding in another screen. Unlike startFragment, the toolbar
         * flag defaults to false here, so the top bar starts hidden unless the caller asks for it.
         */
        fun newInstance(
            bean: FootballLotteryChildInfo?,
            isVisibleToolbar: Boolean = false
        ): SportMorePlayFragment {
            val fragment = SportMorePlayFragment()
            val b = Bundle()
            // The bean travels as Gson JSON, so lazyInit works on its own parsed copy and
            // selections made on this page do not change the caller's object.
            b.putString(INTENT_KEY_INFO, GsonUtils.toJson(bean))
            b.putBoolean(INTENT_KEY_IS_VISIBLE_TOOLBAR, isVisibleToolbar)
            fragment.arguments = b
            return fragment
        }

        @Synchronized
        fun startFragment(context: Context, info: FootballLotteryChildInfo) {
            // When the user is not logged in, the login page opens and no timestamp is recorded,
            // so a retry straight after logging in is not held back by the time check.
            if (!UserManager.isLogin()) {
                UIUtils.openLoginActivity()
                return
            }

            //当前页面已在栈顶时不再重复打开
            val topActivity = ActivityUtils.getTopActivity()
            // Only the class name of the hosted fragment is compared, not which match it shows. A
            // request for a different match is therefore also dropped while this page is on top.
            if (topActivity is FragmentParentActivity
                && topActivity.mFragmentName == SportMorePlayFragment::class.java.name
            ) {
                return
            }

            val nowTimeStamp = System.currentTimeMillis()
            // Example: after a successful open at 10,000 ms, a call at 11,500 gives 1,500 < 2000
            // and returns, while a call at 12,000 gives 2000 and proceeds. Rejected calls leave
            // the timestamp alone, so the window always counts from the last open that went
            // through.
            if (nowTimeStamp - mLastOpenTime < 2000) {
                return
            }
            mLastOpenTime = nowTimeStamp

            val bundle = Bundle()
            bundle.putString(INTENT_KEY_INFO, GsonUtils.toJson(info))
            // The bundle holds only the info key, so the hosted fragment shows its toolbar through
            // lazyInit's default.
            FragmentParentActivity.startFragment(context, SportMorePlayFragment::class.java, bundle)
        }
    }

    /**
     * Writes the team names and the handicap text straight from the bean. The two guarded rates
     * below fall back to a decoded placeholder when the list is too short or the rate is blank.
     */
    private fun fillFootballLotteryChildInfo(bean: FootballLotteryChildInfo) {
        viewBinding.homeName.text = bean.homeName
        viewBinding.awayName.text = bean.awayName
        viewBinding.letNumber.text = bean.letBallCount
        // Index 4 exists only when flatScore has at least five entries. With four entries, size 4
        // <= 4 picks the placeholder, and the short-circuit keeps the index from being read.
        viewBinding.flatOtherRate.text =
            if (bean.flatScore.size <= 4 || bean.flatScore[4].betRate.isNullOrBlank()) NPStringFog.decode("") else bean.flatScore[4].betRate
        // Same guard for falilScore index 12, which needs at least 13 entries. For example, a size
        // of 12 falls back to the placeholder.
        viewBinding.winFailRate.text =
            if (bean.falilScore.size <= 12 || bean.falilScore[12].betRate.isNullOrBlank()) NPStringFog.decode("") else bean.falilScore[12].betRate
    }

    /* 初始化投注项的状态 */
    fun initButtonStatus(info: FootballLotteryChildInfo) {
        // Each of the nine fixed buttons has three looks. When checked, it gets the checked
        // background and white text. When unchecked, a betFlag equal to one decoded value gives
        // the flat grey shape, and any other value gives sport_lottery_bg_normal_red. Both the
        // label and the rate text follow isChecked. The method needs listBet and letWff to have at
        // least 3 entries, winScore and falilScore at least 13, and flatScore at least 5.
        viewBinding.layoutWin.setBackgroundResource(
            if (info.listBet[0].isChecked) R.drawable.icon_live_sport_lotter_bg_checked
            else {
                if (info.listBet[0].betFlag == NPStringFog.decode("")) R.drawable.shape_r5_f7f7f7
                else R.drawable.sport_lottery_bg_normal_red
            }
        )
        // Label and rate text of a button always change colour together, so a button never shows
        // white text on an unchecked background.
        viewBinding.textJustWinRate.setTextColor(
            if (info.listBet[0].isChecked) ColorUtils.getColor(R.color.white)
            else ColorUtils.getColor(R.color.color_868D97)
        )
        viewBinding.justWinRate.setTextColor(
            if (info.listBet[0].isChecked) ColorUtils.getColor(R.color.white)
            else ColorUtils.getColor(R.color.color_868D97)
        )

        // Draw button, driven by listBet index 1 with the same three-way choice.
        viewBinding.layoutFlat.setBackgroundResource(
            if (info.listBet[1].isChecked) R.drawable.icon_live_sport_lotter_bg_checked
            else {
                if (info.listBet[1].betFlag == NPStringFog.decode("")) R.drawable.shape_r5_f7f7f7
                else R.drawable.sport_lottery_bg_normal_red
            }
        )
        viewBinding.textJustFlatRate.setTextColor(
            if (info.listBet[1].isChecked) ColorUtils.getColor(R.color.white)
            else ColorUtils.getColor(R.color.color_868D97)
        )
        viewBinding.justFlatRate.setTextColor(
            if (info.listBet[1].isChecked) ColorUtils.getColor(R.color.white)
            else ColorUtils.getColor(R.color.color_868D97)
        )

        // Loss button, driven by listBet index 2.
        viewBinding.layoutFail.setBackgroundResource(
            if (info.listBet[2].isChecked) R.drawable.icon_live_sport_lotter_bg_checked
            else {
                if (info.listBet[2].betFlag == NPStringFog.decode("")) R.drawable.shape_r5_f7f7f7
                else R.drawable.sport_lottery_bg_normal_red
            }
        )
        viewBinding.textJustFailRate.setTextColor(
            if (info.listBet[2].isChecked) ColorUtils.getColor(R.color.white)
            else ColorUtils.getColor(R.color.color_868D97)
        )
        viewBinding.justFailRate.setTextColor(
            if (info.listBet[2].isChecked) ColorUtils.getColor(R.color.white)
            else ColorUtils.getColor(R.color.color_868D97)
        )

        // The handicap row repeats the pattern with letWff indexes 0, 1 and 2 for win, draw and
        // loss.
        viewBinding.layoutLetWin.setBackgroundResource(
            if (info.letWff[0].isChecked) R.drawable.icon_live_sport_lotter_bg_checked
            else {
                if (info.letWff[0].betFlag == NPStringFog.decode("")) R.drawable.shape_r5_f7f7f7
                else R.drawable.sport_lottery_bg_normal_red
            }
        )
        viewBinding.textLetWinRate.setTextColor(
            if (info.letWff[0].isChecked) ColorUtils.getColor(R.color.white)
            else ColorUtils.getColor(R.color.color_868D97)
        )
        viewBinding.letWinRate.setTextColor(
            if (info.letWff[0].isChecked) ColorUtils.getColor(R.color.white)
            else ColorUtils.getColor(R.color.color_868D97)
        )

        // Handicap draw, letWff index 1.
        viewBinding.layoutLetFlat.setBackgroundResource(
            if (info.letWff[1].isChecked) R.drawable.icon_live_sport_lotter_bg_checked
            else {
                if (info.letWff[1].betFlag == NPStringFog.decode("")) R.drawable.shape_r5_f7f7f7
                else R.drawable.sport_lottery_bg_normal_red
            }
        )
        viewBinding.textLetFlatRate.setTextColor(
            if (info.letWff[1].isChecked) ColorUtils.getColor(R.color.white)
            else ColorUtils.getColor(R.color.color_868D97)
        )
        viewBinding.letFlatRate.setTextColor(
            if (info.letWff[1].isChecked) ColorUtils.getColor(R.color.white)
            else ColorUtils.getColor(R.color.color_868D97)
        )

        // Handicap loss, letWff index 2.
        viewBinding.layoutLetFail.setBackgroundResource(
            if (info.letWff[2].isChecked) R.drawable.icon_live_sport_lotter_bg_checked
            else {
                if (info.letWff[2].betFlag == NPStringFog.decode("")) R.drawable.shape_r5_f7f7f7
                else R.drawable.sport_lottery_bg_normal_red
            }
        )
        viewBinding.textLetFailRate.setTextColor(
            if (info.letWff[2].isChecked) ColorUtils.getColor(R.color.white)
            else ColorUtils.getColor(R.color.color_868D97)
        )
        viewBinding.letFailRate.setTextColor(
            if (info.letWff[2].isChecked) ColorUtils.getColor(R.color.white)
            else ColorUtils.getColor(R.color.color_868D97)
        )

        // The win "other" button reads winScore index 12. The win-score grid adapter is given the
        // whole winScore list, index 12 included, so both share that item object.
        viewBinding.layoutWinOther.setBackgroundResource(
            if (info.winScore[12].isChecked) R.drawable.icon_live_sport_lotter_bg_checked
            else {
                if (info.winScore[12].betFlag == NPStringFog.decode("")) R.drawable.shape_r5_f7f7f7
                else R.drawable.sport_lottery_bg_normal_red
            }
        )
        viewBinding.textWinOtherRate.setTextColor(
            if (info.winScore[12].isChecked) ColorUtils.getColor(R.color.white)
            else ColorUtils.getColor(R.color.color_868D97)
        )
        viewBinding.winOtherRate.setTextColor(
            if (info.winScore[12].isChecked) ColorUtils.getColor(R.color.white)
            else ColorUtils.getColor(R.color.color_868D97)
        )

        // The draw "other" button reads flatScore index 4, the same item that
        // fillFootballLotteryChildInfo and rateShow use for flatOtherRate.
        viewBinding.layoutFlatOther.setBackgroundResource(
            if (info.flatScore[4].isChecked) R.drawable.icon_live_sport_lotter_bg_checked
            else {
                if (info.flatScore[4].betFlag == NPStringFog.decode("")) R.drawable.shape_r5_f7f7f7
                else R.drawable.sport_lottery_bg_normal_red
            }
        )
        viewBinding.textFlatOtherRate.setTextColor(
            if (info.flatScore[4].isChecked) ColorUtils.getColor(R.color.white)
            else ColorUtils.getColor(R.color.color_868D97)
        )
        viewBinding.flatOtherRate.setTextColor(
            if (info.flatScore[4].isChecked) ColorUtils.getColor(R.color.white)
            else ColorUtils.getColor(R.color.color_868D97)
        )

        // The loss "other" button reads falilScore index 12, and its texts are textWinFailRate and
        // winFailRate.
        viewBinding.layoutFailOther.setBackgroundResource(
            if (info.falilScore[12].isChecked) R.drawable.icon_live_sport_lotter_bg_checked
            else {
                if (info.falilScore[12].betFlag == NPStringFog.decode("")) R.drawable.shape_r5_f7f7f7
                else R.drawable.sport_lottery_bg_normal_red
            }
        )
        viewBinding.textWinFailRate.setTextColor(
            if (info.falilScore[12].isChecked) ColorUtils.getColor(R.color.white)
            else ColorUtils.getColor(R.color.color_868D97)
        )
        viewBinding.winFailRate.setTextColor(
            if (info.falilScore[12].isChecked) ColorUtils.getColor(R.color.white)
            else ColorUtils.getColor(R.color.color_868D97)
        )
    }

    /* 赔率显示 */
    private fun rateShow(info: FootballLotteryChildInfo) {
        /* 胜平负 */
        //胜
        setCanClick(info.listBet[0], viewBinding.layoutWin, viewBinding.justWinRate)

        //平
        setCanClick(info.listBet[1], viewBinding.layoutFlat, viewBinding.justFlatRate)

        //负
        setCanClick(info.listBet[2], viewBinding.layoutFail, viewBinding.justFailRate)

        /* 其他 */
        //让球 胜
        setCanClick(info.letWff[0], viewBinding.layoutLetWin, viewBinding.letWinRate)

        //让球 平
        setCanClick(info.letWff[1], viewBinding.layoutLetFlat, viewBinding.letFlatRate)

        //让球 负
        setCanClick(info.letWff[2], viewBinding.layoutLetFail, viewBinding.letFailRate)

        //全场胜 其他
        setCanClick(info.winScore[12], viewBinding.layoutWinOther, viewBinding.winOtherRate)

        //全场平 其他
        setCanClick(info.flatScore[4], viewBinding.layoutFlatOther, viewBinding.flatOtherRate)

        //全场负 其他
        setCanClick(info.falilScore[12], viewBinding.layoutFailOther, viewBinding.winFailRate)
    }

    /**
     * A button is enabled, and shows its rate, only when the rate is non-empty and betFlag differs
     * from both decoded values. Otherwise it shows a decoded placeholder and is disabled, so its
     * click handler in lazyInit does not fire. The parameter named layoutFail receives whichever
     * button is being set up, not only the loss one.
     */
    private fun setCanClick(
        item: BetItemDto,
        layoutFail: LinearLayout,
        textView: TextView
    ) {
        // Example: rate "2.10" with a betFlag matching neither value enables the button with text
        // "2.10". A null rate disables it whatever the flag is.
        if (!item.betRate.isNullOrEmpty() && NPStringFog.decode("") != item.betFlag
            && NPStringFog.decode("") != item.betFlag
        ) {
            layoutFail.isEnabled = true
            textView.text = item.betRate
        } else {
            textView.text = NPStringFog.decode("")
            layoutFail.isEnabled = false
        }
    }

    /**
     * Each grid builder follows one pattern. It gives a MorePlayAdapter the bean's own list on
     * four columns. A tap flips isChecked on the item at that position, with no exclusion, so any
     * number of scores can be checked at once.
     */
    private fun setFailScoreList(
        info: FootballLotteryChildInfo,
        list: RecyclerView
    ) {
        val layoutManager = GridLayoutManager(mContext, 4)
        val adapter = MorePlayAdapter(R.layout.sport_more_play_item_score, info.falilScore)
        list.adapter = adapter
        list.layoutManager = layoutManager
        adapter.setOnItemClickListener { _, _, position ->
            info.falilScore[position].isChecked = !info.falilScore[position].isChecked
            // setNewInstance gets a fresh list copy so the adapter redraws. The item objects are
            // still the bean's, so the flip made above is what gets drawn.
            adapter.setNewInstance(info.falilScore.toMutableList())
        }
    }

    /**
     * Draw-score grid, backed by flatScore.
     */
    private fun setFlatScoreList(
        info: FootballLotteryChildInfo,
        list: RecyclerView
    ) {
        val layoutManager = GridLayoutManager(mContext, 4)
        val adapter = MorePlayAdapter(R.layout.sport_more_play_item_score, info.flatScore)
        list.adapter = adapter
        list.layoutManager = layoutManager
        adapter.setOnItemClickListener { _, _, position ->
            info.flatScore[position].isChecked = !info.flatScore[position].isChecked
            adapter.setNewInstance(info.flatScore.toMutableList())
        }
    }

    /**
     * Half/full-time grid, backed by halfAll, using its own item layout.
     */
    private fun setHalfAllList(
        info: FootballLotteryChildInfo,
        list: RecyclerView
    ) {
        val layoutManager = GridLayoutManager(mContext, 4)
        val adapter = MorePlayAdapter(R.layout.sport_more_play_item_halfall, info.halfAll)
        list.adapter = adapter
        list.layoutManager = layoutManager
        adapter.setOnItemClickListener { _, _, position ->
            info.halfAll[position].isChecked =
                !info.halfAll[position].isChecked
            adapter.setNewInstance(info.halfAll.toMutableList())
        }
    }

    /**
     * Goal-count grid, backed by inBallCount, using its own item layout.
     */
    private fun setInBallList(
        info: FootballLotteryChildInfo,
        list: RecyclerView
    ) {
        val layoutManager = GridLayoutManager(mContext, 4)
        val adapter = MorePlayAdapter(R.layout.sport_more_play_item_inball, info.inBallCount)
        list.adapter = adapter
        list.layoutManager = layoutManager
        adapter.setOnItemClickListener { _, _, position ->
            info.inBallCount[position].isChecked =
                !info.inBallCount[position].isChecked
            adapter.setNewInstance(info.inBallCount.toMutableList())
        }
    }

    private fun setWinScoreList(
        info: FootballLotteryChildInfo,
        list: RecyclerView
    ) {
        val layoutManager = GridLayoutManager(mContext, 4)
        // Every position takes one span out of four, so items fill four per row. For example, 13
        // win-score entries make three full rows and a fourth row with one item.
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 1
            }
        })
        val adapter = MorePlayAdapter(R.layout.sport_more_play_item_score, info.winScore)
        list.adapter = adapter
        list.layoutManager = layoutManager
        adapter.setOnItemClickListener { _, _, position ->
            info.winScore[position].isChecked = !info.winScore[position].isChecked
            adapter.setNewInstance(info.winScore.toMutableList())
        }
    }

    /* 半场/全场 */
    fun showOrHideHalf() {
        // Collapsing shows sport_unfold_up and expanding shows sport_unfold_down. The flag records
        // the current state, so each tap reverses it.
        if (on_off_half_all) {
            on_off_half_all = false
            viewBinding.layoutHalfAll.visibility = View.GONE
            viewBinding.imageUnfoldHalfAll.setImageResource(R.drawable.sport_unfold_up)
        } else {
            on_off_half_all = true
            viewBinding.layoutHalfAll.visibility = View.VISIBLE
            viewBinding.imageUnfoldHalfAll.setImageResource(R.drawable.sport_unfold_down)
        }
    }

    /* 入球数 */
    fun showOrHideInball() {
        // Hides or shows both the goal-count title and its grid, so the header row does not stay
        // behind on its own.
        if (on_off_in_ball) {
            on_off_in_ball = false
            viewBinding.layoutTitleInBall.visibility = View.GONE
            viewBinding.listInBall.visibility = View.GONE
            viewBinding.imageUnfoldInBall.setImageResource(R.drawable.sport_unfold_up)
        } else {
            on_off_in_ball = true
            viewBinding.layoutTitleInBall.visibility = View.VISIBLE
            viewBinding.listInBall.visibility = View.VISIBLE
            viewBinding.imageUnfoldInBall.setImageResource(R.drawable.sport_unfold_down)
        }
    }

    /* 比分 */
    fun showOrHideScore() {
        // The score section is nine views: three titles, three grids and three "other" buttons.
        // Both branches list the same nine, so any view added to this section has to go into both
        // branches.
        if (on_off_score) {
            on_off_score = false
            viewBinding.layoutTitleWinScore.visibility = View.GONE
            viewBinding.listFailScore.visibility = View.GONE
            viewBinding.listWinScore.visibility = View.GONE
            viewBinding.listFlatScore.visibility = View.GONE
            viewBinding.layoutWinOther.visibility = View.GONE
            viewBinding.layoutTitleFailScore.visibility = View.GONE
            viewBinding.layoutFailOther.visibility = View.GONE
            viewBinding.layoutTitleFlatScore.visibility = View.GONE
            viewBinding.layoutFlatOther.visibility = View.GONE
            viewBinding.imageUnfoldScore.setImageResource(R.drawable.sport_unfold_up)
        } else {
            on_off_score = true
            viewBinding.layoutTitleWinScore.visibility = View.VISIBLE
            viewBinding.listWinScore.visibility = View.VISIBLE
            viewBinding.listFlatScore.visibility = View.VISIBLE
            viewBinding.listFailScore.visibility = View.VISIBLE
            viewBinding.layoutWinOther.visibility = View.VISIBLE
            viewBinding.layoutTitleFailScore.visibility = View.VISIBLE
            viewBinding.layoutFailOther.visibility = View.VISIBLE
            viewBinding.layoutTitleFlatScore.visibility = View.VISIBLE
            viewBinding.layoutFlatOther.visibility = View.VISIBLE
            viewBinding.imageUnfoldScore.setImageResource(R.drawable.sport_unfold_down)
        }
    }

    /* 让胜负 */
    fun showOrHideWWF() {
        // Collapses or expands only layoutLet and swaps the arrow on imageUnfold.
        if (on_off_let) {
            on_off_let = false
            viewBinding.layoutLet.visibility = View.GONE
            viewBinding.imageUnfold.setImageResource(R.drawable.sport_unfold_up)
        } else {
            on_off_let = true
            viewBinding.layoutLet.visibility = View.VISIBLE
            viewBinding.imageUnfold.setImageResource(R.drawable.sport_unfold_down)
        }
    }


    /**
     * Runs the whole page setup. If the arguments lack the info key, no bean is parsed and
     * mFootballLotteryChildInfo stays null, while the click handlers below are still attached.
     */
    override fun lazyInit() {
        if (arguments != null) {
            val info = arguments!!.getString(INTENT_KEY_INFO)
            if (info != null) {
                val bean = GsonUtils.fromJson(
                    info,
                    FootballLotteryChildInfo::class.java
                )
                // initButtonStatus paints the backgrounds and colours first. Then the names, the
                // grids and finally rateShow run, so the rate texts and enabled states of the
                // fixed buttons come from setCanClick. The bean is stored in the field only after
                // all of these succeed.
                initButtonStatus(bean)
                fillFootballLotteryChildInfo(bean)
                setHalfAllList(bean, viewBinding.listHalfAll)
                setInBallList(bean, viewBinding.listInBall)
                setFailScoreList(bean, viewBinding.listFailScore)
                setFlatScoreList(bean, viewBinding.listFlatScore)
                setWinScoreList(bean, viewBinding.listWinScore)
                rateShow(bean)
                mFootballLotteryChildInfo = bean
            }
        }

        if (arguments != null) {
            // The default is true, so a missing key shows the toolbar. That happens on the
            // startFragment path, while newInstance's default of false hides it.
            val isVisible = arguments!!.getBoolean(INTENT_KEY_IS_VISIBLE_TOOLBAR, true)
            if (isVisible) {
                viewBinding.layoutTop.visible()
            } else {
                viewBinding.layoutTop.gone()
            }
        }

        viewBinding.ivBack.pressEffectAlpha()
        viewBinding.morePlayMakeSure.pressEffectAlpha()

        viewBinding.ivBack.click {
            activity?.finish()
        }

        // The confirm button uses a separate listener object that receives both the button and
        // this fragment.
        viewBinding.morePlayMakeSure.setOnClickListener(SportMorePlayFragmentLazyInitClick2(viewBinding.morePlayMakeSure, this))

        // Win, draw and loss act as a single-choice group that can also be left empty. Tapping an
        // unchecked button clears the other two and checks it, and tapping a checked one unchecks
        // it. Example: with win checked, a tap on draw leaves listBet flags as false, true, false.
        // Each handler then repaints all nine buttons.
        viewBinding.layoutWin.click {
            val selected = mFootballLotteryChildInfo!!.listBet[0].isChecked
            if (!selected) {
                mFootballLotteryChildInfo!!.listBet[1].isChecked = false
                mFootballLotteryChildInfo!!.listBet[2].isChecked = false
                mFootballLotteryChildInfo!!.listBet[0].isChecked = true
            } else {
                mFootballLotteryChildInfo!!.listBet[0].isChecked = false
            }

            initButtonStatus(mFootballLotteryChildInfo!!)
        }

        // Draw keeps the same exclusion, clearing listBet indexes 0 and 2 before checking index 1.
        viewBinding.layoutFlat.click {
            val selected = mFootballLotteryChildInfo!!.listBet[1].isChecked
            if (!selected) {
                mFootballLotteryChildInfo!!.listBet[0].isChecked = false
                mFootballLotteryChildInfo!!.listBet[2].isChecked = false
                mFootballLotteryChildInfo!!.listBet[1].isChecked = true
            } else {
                mFootballLotteryChildInfo!!.listBet[1].isChecked = false
            }

            initButtonStatus(mFootballLotteryChildInfo!!)
        }

        // Loss clears listBet indexes 0 and 1 before checking index 2.
        viewBinding.layoutFail.click {
            val selected = mFootballLotteryChildInfo!!.listBet[2].isChecked
            if (!selected) {
                mFootballLotteryChildInfo!!.listBet[0].isChecked = false
                mFootballLotteryChildInfo!!.listBet[1].isChecked = false
                mFootballLotteryChildInfo!!.listBet[2].isChecked = true
            } else {
                mFootballLotteryChildInfo!!.listBet[2].isChecked = false
            }

            initButtonStatus(mFootballLotteryChildInfo!!)
        }

        // The handicap row is a second single-choice group over letWff, independent of listBet. A
        // handicap pick leaves the plain win/draw/loss choice as it is.
        viewBinding.layoutLetWin.click {
            val selected = mFootballLotteryChildInfo!!.letWff[0].isChecked
            if (!selected) {
                mFootballLotteryChildInfo!!.letWff[1].isChecked = false
                mFootballLotteryChildInfo!!.letWff[2].isChecked = false
                mFootballLotteryChildInfo!!.letWff[0].isChecked = true
            } else {
                mFootballLotteryChildInfo!!.letWff[0].isChecked = false
            }

            initButtonStatus(mFootballLotteryChildInfo!!)
        }

        // Handicap draw clears letWff indexes 0 and 2.
        viewBinding.layoutLetFlat.click {
            val selected = mFootballLotteryChildInfo!!.letWff[1].isChecked
            if (!selected) {
                mFootballLotteryChildInfo!!.letWff[0].isChecked = false
                mFootballLotteryChildInfo!!.letWff[2].isChecked = false
                mFootballLotteryChildInfo!!.letWff[1].isChecked = true
            } else {
                mFootballLotteryChildInfo!!.letWff[1].isChecked = false
            }

            initButtonStatus(mFootballLotteryChildInfo!!)
        }

        // Handicap loss clears letWff indexes 0 and 1.
        viewBinding.layoutLetFail.click {
            val selected = mFootballLotteryChildInfo!!.letWff[2].isChecked
            if (!selected) {
                mFootballLotteryChildInfo!!.letWff[0].isChecked = false
                mFootballLotteryChildInfo!!.letWff[1].isChecked = false
                mFootballLotteryChildInfo!!.letWff[2].isChecked = true
            } else {
                mFootballLotteryChildInfo!!.letWff[2].isChecked = false
            }

            initButtonStatus(mFootballLotteryChildInfo!!)
        }

        // The three "other" buttons only flip their own flag and clear nothing. Together with the
        // grids, several score outcomes can therefore be checked at once.
        viewBinding.layoutWinOther.click {
            val selected = mFootballLotteryChildInfo!!.winScore[12].isChecked
            if (!selected) {
                mFootballLotteryChildInfo!!.winScore[12].isChecked = true
            } else {
                mFootballLotteryChildInfo!!.winScore[12].isChecked = false
            }

            initButtonStatus(mFootballLotteryChildInfo!!)
        }

        // Flips flatScore index 4, the item also held by the draw-score grid's list.
        viewBinding.layoutFlatOther.click {
            val selected = mFootballLotteryChildInfo!!.flatScore[4].isChecked
            if (!selected) {
                mFootballLotteryChildInfo!!.flatScore[4].isChecked = true
            } else {
                mFootballLotteryChildInfo!!.flatScore[4].isChecked = false
            }

            initButtonStatus(mFootballLotteryChildInfo!!)
        }

        // Flips falilScore index 12, the item also held by the loss-score grid's list.
        viewBinding.layoutFailOther.click {
            val selected = mFootballLotteryChildInfo!!.falilScore[12].isChecked
            if (!selected) {
                mFootballLotteryChildInfo!!.falilScore[12].isChecked = true
            } else {
                mFootballLotteryChildInfo!!.falilScore[12].isChecked = false
            }

            initButtonStatus(mFootballLotteryChildInfo!!)
        }

        // Each section header toggles its own section through the matching showOrHide method and
        // its own flag.
        viewBinding.onOffLet.click {
            showOrHideWWF()
        }

        viewBinding.onOffScore.click {
            showOrHideScore()
        }

        viewBinding.onOffInBall.click {
            showOrHideInball()
        }

        viewBinding.onOffHalfAll.click {
            showOrHideHalf()
        }
        // In the zh-CN locale, tvRN1 to tvRN7 are narrowed to one em wide, so their text wraps
        // about one character per line, and hints 1, 3 and 5 are shown. Other locales leave those
        // widths as they are and show hints 2, 4 and 6 instead.
        if (DateUtil.isZH_CN()) {
            viewBinding.tvRN1.setEms(1)
            viewBinding.tvRN2.setEms(1)
            viewBinding.tvRN3.setEms(1)
            viewBinding.tvRN4.setEms(1)
            viewBinding.tvRN5.setEms(1)
            viewBinding.tvRN6.setEms(1)
            viewBinding.tvRN7.setEms(1)
            viewBinding.tvHint1.visible()
            viewBinding.tvHint3.visible()
            viewBinding.tvHint5.visible()
            viewBinding.tvHint2.gone()
            viewBinding.tvHint4.gone()
            viewBinding.tvHint6.gone()
        } else {
            viewBinding.tvHint1.gone()
            viewBinding.tvHint3.gone()
            viewBinding.tvHint5.gone()
            viewBinding.tvHint2.visible()
            viewBinding.tvHint4.visible()
            viewBinding.tvHint6.visible()
        }
    }

}
