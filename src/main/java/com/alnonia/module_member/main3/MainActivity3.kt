package com.alnonia.module_member.main3

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.SpannableStringBuilder
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.alnonia.module_member.base.BaseBindActivity
import com.alnonia.module_member.bean.net.EventBean
import com.alnonia.module_member.bean.net.NaviMenuBean
import com.alnonia.module_member.databinding.ActivityMain3Binding
import com.alnonia.module_member.databinding.LayoutDialogHotShoppingBinding
import com.alnonia.module_member.item.hotob.HotObShopLinkItem
import com.alnonia.module_member.dialog.LianLuDialog
import com.alnonia.module_member.main.adapter.MainMenuAdapter
import com.alnonia.module_member.main2.fragment.XsHoldFragment
import com.alnonia.module_member.main3.fragment.HomeFragment3
import com.alnonia.module_member.main3.fragment.MainTabGameFragment
import com.alnonia.module_member.main3.fragment.MainTabHistoryFragment
import com.alnonia.module_member.main3.fragment.MainTabMeFragment
import com.alnonia.module_member.main3.fragment.SportFragment3
import com.alnonia.module_member.main3.viewmodel.MainViewModel3
import kotlinx.coroutines.launch
import rdc.live.common.ext.gone
import rdc.live.common.ext.visible
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportMenuId
import rdc.live.coremodel.datamodel.http.entities.member.CheckVersionData
import rdc.live.coremodel.datamodel.http.entities.member.Notice

/**
 * The main screen: the bottom tabs (home, sports, games, "more" menu, me) over one fragment container.
 * [mFragments]: first the home tab, then the tabs at size-4 and size-3, the history tab, and last "me".
 * On resume it runs the start-up housekeeping of CheckByOnResumeTask.kt (version, popups, config refreshes).
 */
class MainActivity3 : BaseBindActivity<ActivityMain3Binding>() {

    companion object {
        fun startActivity() {
            val context = ActivityUtils.getTopActivity() ?: Utils.getApp()
            val intent = Intent(context, MainActivity3::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    val mViewModel: MainViewModel3 by lazy { ViewModelProvider(this).get(MainViewModel3::class.java) }
    val mFragments = arrayListOf<Fragment>()
    private var mCurrentFragment: Fragment? = null
    var lastTabView: View? = null
    var menuHint: String? = null
    var isResumeShow = false
    val menusAdapter = MainMenuAdapter()
    val menusZdrAdapter = MainMenuAdapter()
    val sportCarParent: View get() = viewBinding.sportCarParent

    var isFirstResume = true
    var mLastRefreshFullStatus = 0L
    var mLastRefreshHtml = 0L
    val mList需要弹窗的红包活动 = HashMap<String, List<EventBean>>()
    var mCheckVersionData: CheckVersionData? = null
    var 是否是强制更新APP = false

    override fun initView() {
        mFragments.add(HomeFragment3())
        mFragments.add(SportFragment3.newInstance(false))
        mFragments.add(MainTabGameFragment())
        mFragments.add(MainTabHistoryFragment())
        mFragments.add(MainTabMeFragment())

        viewBinding.rvMoreMenu.layoutManager = GridLayoutManager(this, 4)
        viewBinding.rvMoreMenu.adapter = menusAdapter
        mViewModel.menusData.observe(this) { showMoreMenuView(it) }

        with(viewBinding) {
            tvTab1.setText("Home")
            tvTab2.setText("Sports")
            tvTab3.setText("Games")
            tvTab4.setText("More")
            tvTab5.setText("Me")
            tvTab1.setOnClickListener(MainActivity3InitViewClick1(tvTab1, this@MainActivity3))
            tvTab2.setOnClickListener(MainActivity3InitViewClick2(tvTab2, this@MainActivity3, true))
            tvTab3.setOnClickListener(MainActivity3InitViewClick3(tvTab3, this@MainActivity3, true))
            tvTab4.setOnClickListener(MainActivity3InitViewClick4(tvTab4, this@MainActivity3))
            tvTab5.setOnClickListener(MainActivity3InitViewClick5(tvTab5, this@MainActivity3))
            sportCarParent.setOnClickListener(MainActivity3InitViewClick6(sportCarParent, this@MainActivity3))
        }
        lastTabView = viewBinding.tvTab1
        changeTab(mFragments.first().javaClass)
    }

    /** The sports bet slip: a bottom dialog over [multiAdapterShopping] (matches, then the parlay lines). */
    var mBottomShoppingDialog: BottomSheetDialog? = null
    var bindingShopping: LayoutDialogHotShoppingBinding? = null
    val multiAdapterShopping = MultiTypeAdapter()
    val mShopLinkList = arrayListOf<Any>()
    var mItemShopLinkItem: HotObShopLinkItem? = null

    fun openShoppingDialog() {
        val binding = bindingShopping ?: LayoutDialogHotShoppingBinding.inflate(layoutInflater).also { b ->
            bindingShopping = b
            b.recycler.layoutManager = LinearLayoutManager(this)
            b.recycler.adapter = multiAdapterShopping
            b.ivClear.setOnClickListener(BottomShoppingClickListener1(b.ivClear, this))
            b.ivAddWallet.setOnClickListener(BottomShoppingClickListener2(b.ivAddWallet, this))
            b.tvType1.setOnClickListener(ShopTypeSingleClickListener(b.tvType1, this))
            b.tvType2.setOnClickListener(ShopTypeMultiClickListener(b.tvType2, this))
        }
        val dialog = mBottomShoppingDialog ?: BottomSheetDialog(this).also {
            it.setContentView(binding.root)
            mBottomShoppingDialog = it
        }
        dialog.show()
    }

    /** Single bets ([multi] false) or a parlay. */
    fun selShopType(multi: Boolean) {
        bindingShopping?.tvType1?.isSelected = !multi
        bindingShopping?.tvType2?.isSelected = multi
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setShopListData(list: List<Any>) {
        multiAdapterShopping.items = list
        multiAdapterShopping.notifyDataSetChanged()
        bindingShopping?.tvBetCount?.text = list.size.toString()
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            kotlin.runCatching { checkByOnResumeTask() }
        }
    }

    /** Shows the fragment of [clazz] (a tab of [mFragments], or a hub such as XsHoldFragment, created once). */
    fun changeTab(clazz: Class<out Fragment>, isClick: Boolean = false) {
        val fragment = mFragments.firstOrNull { it.javaClass == clazz }
            ?: supportFragmentManager.fragments.firstOrNull { it.javaClass == clazz }
            ?: clazz.newInstance()
        val tab = when (mFragments.indexOf(fragment)) {
            0 -> viewBinding.tvTab1
            mFragments.size - 4 -> viewBinding.tvTab2
            mFragments.size - 3 -> viewBinding.tvTab3
            mFragments.size - 1 -> viewBinding.tvTab5
            else -> null
        }
        listOf(viewBinding.tvTab1, viewBinding.tvTab2, viewBinding.tvTab3, viewBinding.tvTab4, viewBinding.tvTab5)
            .forEach { it.setSelect(it == tab) }
        if (!isClick && tab != null) lastTabView = tab
        viewBinding.moreMenuLayout.gone()
        if (fragment === mCurrentFragment) return
        val transaction = supportFragmentManager.beginTransaction()
        mCurrentFragment?.let { transaction.hide(it) }
        if (fragment.isAdded) transaction.show(fragment) else transaction.add(viewBinding.flContent.id, fragment)
        transaction.commitNowAllowingStateLoss()
        mCurrentFragment = fragment
        checkHomeFloatVisible()
    }

    /** Opens the history tab on its page [clazz] (e.g. HistorySportPmFragment). */
    fun changeHisTab(clazz: Class<out Fragment>) {
        changeTab(MainTabHistoryFragment::class.java)
        (mCurrentFragment as? MainTabHistoryFragment)?.changeTab(clazz)
    }

    fun getCurrentFragment(): Fragment? = mCurrentFragment

    private fun homeFragment(): HomeFragment3? = mFragments.firstOrNull() as? HomeFragment3

    fun changeHomeIfNotSel() {
        if (mCurrentFragment !== mFragments.first()) viewBinding.tvTab1.performClick()
    }

    fun changeHomeTopFirst() {
        changeHomeIfNotSel()
        homeFragment()?.changeTopTab(HomeFragment3.TOP_FIRST)
    }

    fun changeHomeTopLive() {
        changeHomeIfNotSel()
        homeFragment()?.changeTopTab(HomeFragment3.TOP_LIVE)
    }

    fun changeHomeTopSport() {
        changeHomeIfNotSel()
        homeFragment()?.changeTopTab(HomeFragment3.TOP_SPORT)
    }

    fun changeHomeTopTuiDan(init: Boolean = true) {
        changeHomeIfNotSel()
        homeFragment()?.changeTopTab(HomeFragment3.TOP_TUIDAN)
    }

    fun changeHomeTopXinShui(init: Boolean, xg: Boolean, isClick: Boolean = false) {
        changeTab(XsHoldFragment::class.java, isClick)
        (mCurrentFragment as? XsHoldFragment)?.selectXg(xg)
    }

    /** Shows or hides the home screen's top tab row (hidden while the "more" menu is open). */
    fun changeHomeTopTab(show: Boolean) {
        homeFragment()?.showTopTab(show)
    }

    fun changeLiveSport2TabAndType(obSportMenuId: ObSportMenuId) {
        changeTab(SportFragment3::class.java)
        (mCurrentFragment as? SportFragment3)?.setMMenuSportId(obSportMenuId)
    }

    fun hideZdrMainTabLiveSport() {
        viewBinding.tvTab2.gone()
    }

    fun showZdrMainTabLiveSport() {
        viewBinding.tvTab2.visible()
        changeTab(mFragments[mFragments.size - 4].javaClass)
    }

    fun checkIvSearch() {
        homeFragment()?.showTopTab(mCurrentFragment === mFragments.first())
    }

    /** Moves the tab indicator under [view]. */
    fun moveToPosition(view: View) {
        viewBinding.tabIndicator.translationX = view.x + (view.width - viewBinding.tabIndicator.width) / 2f
    }

    /** Red point on the "more" tab: shown while a menu entry has unread items. */
    fun checkRedPointMore() {
        viewBinding.moreRedPoint.visibility = if (mViewModel.unreadMenus > 0) View.VISIBLE else View.GONE
    }

    fun checkRedPoint() {
        checkRedPointMore()
    }

    fun checkHomeFloatVisible() {
        if (mCurrentFragment === mFragments.first() && isResumeShow) {
            isResumeShow = false
            viewBinding.floatRecycler.visible()
        } else if (mCurrentFragment !== mFragments.first()) {
            viewBinding.floatRecycler.gone()
        }
    }

    fun showMoreMenuView(data: List<NaviMenuBean>?) {
        menusAdapter.setList(data)
    }

    fun showLianChangeDialog() {
        LianLuDialog.newInstance().show(supportFragmentManager)
    }

    fun updateCurrentMS(ms: SpannableStringBuilder) {
        (mFragments.last() as? MainTabMeFragment)?.updateCurrentMS(ms)
    }

    suspend fun 请求APP更新() {
        kotlin.runCatching { checkAppVersion(this) }
    }

    /** The popup notices of the last request (shown by the home notice dialog). */
    var mPopupNotices: List<Notice.Data> = emptyList()

    suspend fun 请求公告弹窗() {
        kotlin.runCatching { loadPopupNotices() }.onSuccess { mPopupNotices = it }
    }

    suspend fun 请求红包活动弹窗数据() {
        kotlin.runCatching { loadPopupEvents(this, "") }
    }

    /** Refreshes the game catalogue (full data) when its version changed, or when [force] is set. */
    fun checkAndDownloadFullData(from: String, force: Boolean) {
        mViewModel.checkFullData(force)
    }

    // Crash reporting (Firebase Crashlytics) is not part of this build: nothing to send the IP or user id to.
    fun refreshCrashlyticsIp() {}

    fun updateFirebaseUid(uid: String) {}
}
