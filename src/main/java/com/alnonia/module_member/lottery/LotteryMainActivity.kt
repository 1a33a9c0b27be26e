package com.alnonia.module_member.lottery

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alnonia.module_member.R
import com.alnonia.module_member.base.BaseBindFragment
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.buycp.CPBaseFragment
import com.alnonia.module_member.buycp.history.detail.HistoryDetail6hFragment
import com.alnonia.module_member.buycp.history.detail.HistoryDetailAnimalFragment
import com.alnonia.module_member.buycp.history.detail.HistoryDetailDigitalFragment
import com.alnonia.module_member.buycp.history.detail.HistoryDetailPK10Fragment
import com.alnonia.module_member.buycp.history.detail.HistoryDetailSSCFragment
import com.alnonia.module_member.buycp.history.detail.HistoryDetailVNFragment
import com.cv.impl.utils.CPUtils2
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.lottery.fragment.LotteryHistoryFragment
import com.alnonia.module_member.lottery.fragment.LotteryMineFragment
import com.alnonia.module_member.lottery.viewmodel.LotteryOpenViewModel
import com.alnonia.module_member.main3.SeriesGamesActivity
import com.cv.impl.bean.FullDataLottery
import com.blankj.utilcode.util.SizeUtils
import com.cv.impl.ext.toIntMy
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.tabs.TabLayout
import rdc.live.coremodel.datamodel.http.entities.member.game.Item

/**
 * The lottery hall, with tabs: the lotteries (series below 100, or those of series [KEY_SERIES]; a lottery opens
 * its betting screen), the latest draw of each lottery ([LotteryOpenViewModel]; a draw opens its lottery's result history), my bets
 * ([LotteryHistoryFragment]) and mine ([LotteryMineFragment]). [KEY_TAB] picks the tab shown first: 0 (hot) and 1 the
 * lotteries, 2 the draws, 3 my bets, 4 mine.
 */
class LotteryMainActivity : SeriesGamesActivity() {
    private val content by lazy { FrameLayout(this).apply { id = android.R.id.tabcontent } }
    private val tabLayout by lazy { TabLayout(this) }
    private var current: Fragment? = null
    private val openViewModel by lazy { LotteryOpenViewModel() }
    private val resultsAdapter = MultiTypeAdapter()
    private val resultsList by lazy {
        RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = resultsAdapter
        }
    }

    override fun seriesTags(): (String?) -> Boolean {
        val series = intent.getStringExtra(KEY_SERIES).orEmpty()
        return { if (series.isBlank()) it.toIntMy() < 100 else it == series }
    }

    override fun onGame(lottery: FullDataLottery) {
        CPBaseFragment.startFragment(this, lottery.lotteryId.orEmpty(), lottery.seriesTag.orEmpty())
    }

    override fun createViewBinding(): ViewBinding {
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        content.addView(gamesGrid, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        content.addView(resultsList, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        root.addView(content, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        root.addView(tabLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        return ViewBinding { root }
    }

    override fun initView() {
        super.initView()
        resultsAdapter.register(Item::class.java, DrawRow { openResults(it) })
        openViewModel.openListLiveData.observe(this) {
            if (it is DataState.SuccessRefresh) {
                resultsAdapter.items = it.data.orEmpty()
                resultsAdapter.notifyDataSetChanged()
            }
        }
        listOf(getString(R.string.彩票), getString(R.string.开奖历史), getString(R.string.投注记录), "Me").forEach { tabLayout.addTab(tabLayout.newTab().setText(it)) }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showPage(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        selectPage((intent.getIntExtra(KEY_TAB, 0) - 1).coerceIn(0, tabLayout.tabCount - 1))
    }

    /** A draw's lottery: its family's result history, as CPBaseFragment tells the families apart; else its betting screen. */
    private fun openResults(item: Item) {
        val series = item.seriesTag.orEmpty()
        val id = item.lotteryId.orEmpty()
        val name = item.lotteryName.orEmpty()
        when {
            CPUtils2.是否是动物会(series, id) -> HistoryDetailAnimalFragment.startFragment(this, series, id, name)
            CPUtils2.是否是PK10(series, id) -> HistoryDetailPK10Fragment.startFragment(this, id, series, name)
            CPUtils2.是否是时时彩(series, id) -> HistoryDetailSSCFragment.startFragment(this, id, series, name)
            CPUtils2.是否是六合彩(series, id) -> HistoryDetail6hFragment.startFragment(this, series, id, name)
            CPUtils2.是否是越南彩(series, id) -> HistoryDetailVNFragment.startFragment(this, series, id, name)
            CPUtils2.是否是数字货币(series, id) -> HistoryDetailDigitalFragment.startFragment(this, series, id, name)
            else -> CPBaseFragment.startFragment(this, id, series)
        }
    }

    private fun selectPage(position: Int) {
        if (tabLayout.selectedTabPosition == position) showPage(position) else tabLayout.getTabAt(position)?.select()
    }

    /** Shows page [position]: 0 the lotteries grid, 1 the draws (fetched each time), else a fragment, created once. */
    private fun showPage(position: Int) {
        val tag = "page$position"
        val fragment = if (position < 2) null else supportFragmentManager.findFragmentByTag(tag)
            ?: (if (position == 2) LotteryHistoryFragment() else LotteryMineFragment())
        gamesGrid.visibility = if (position == 0) View.VISIBLE else View.GONE
        resultsList.visibility = if (position == 1) View.VISIBLE else View.GONE
        if (position == 1) openViewModel.refreshOpenList()
        if (fragment === current) return
        val transaction = supportFragmentManager.beginTransaction()
        current?.let { transaction.hide(it) }
        if (fragment != null) {
            if (fragment.isAdded) transaction.show(fragment) else transaction.add(content.id, fragment, tag)
        }
        transaction.commitNowAllowingStateLoss()
        current = fragment
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if ((current as? CommBindFragment<*>)?.dispatchChildTouchEvent(ev) == true) return true
        return super.dispatchTouchEvent(ev)
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        if ((current as? BaseBindFragment<*>)?.onBackPress() == true) return
        super.onBackPressed()
    }

    /** A draw: lottery, issue and numbers. */
    private class DrawRow(private val click: (Item) -> Unit) : ItemViewBinder<Item, RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                gravity = Gravity.CENTER_VERTICAL
                minHeight = SizeUtils.dp2px(56f)
                setPadding(SizeUtils.dp2px(16f), 0, SizeUtils.dp2px(16f), 0)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Item) {
            (holder.itemView as TextView).text = "${item.lotteryName.orEmpty()}  ${item.issue.orEmpty()}\n${item.lotteryNo.orEmpty()}"
            holder.itemView.setOnClickListener { click(item) }
        }
    }

    companion object {
        private const val KEY_TAB = "tab"
        private const val KEY_SERIES = "series_tag"

        fun startActivity(context: Context, tab: Int = 0, seriesTag: String = "") {
            context.startActivity(Intent(context, LotteryMainActivity::class.java).putExtra(KEY_TAB, tab).putExtra(KEY_SERIES, seriesTag))
        }
    }
}
