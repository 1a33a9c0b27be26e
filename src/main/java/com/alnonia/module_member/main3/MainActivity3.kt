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
import com.alnonia.module_member.item.hotob.HotObShop2Item
import com.alnonia.module_member.item.hotob.HotObShopErrorItem
import com.alnonia.module_member.item.hotob.HotObShopLineItem
import com.alnonia.module_member.item.hotob.HotObShopLinkItem
import com.alnonia.module_member.item.hotob.HotObShopOrderItem
import com.alnonia.module_member.dialog.LianLuDialog
import com.alnonia.module_member.main.adapter.MainMenuAdapter
import com.alnonia.module_member.main2.fragment.XsHoldFragment
import com.alnonia.module_member.main3.fragment.HomeFragment3
import com.alnonia.module_member.main3.fragment.MainTabGameFragment
import com.alnonia.module_member.main3.viewmodel.GameType
import com.alnonia.module_member.main3.fragment.MainTabHistoryFragment
import com.alnonia.module_member.main3.fragment.MainTabMeFragment
import com.alnonia.module_member.main3.fragment.SportFragment3
import com.alnonia.module_member.main3.viewmodel.MainViewModel3
import com.alnonia.module_member.main3.viewmodel.ShopViewModel
import com.alnonia.module_member.rxhttp.repository.MainRepository
import com.alnonia.module_member.tuidan.TuiDanPushFragment
import com.alnonia.module_member.utils.SimpleZuheUtils
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.databinding.LayoutDialogHotOrderBinding
import com.blankj.utilcode.util.ToastUtils
import com.cv.impl.ext.to2pointUp
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.cv.impl.utils.UserManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import android.view.Gravity
import android.widget.TextView
import rdc.live.common.ext.visibleGone
import rdc.live.common.util.UIUtils
import rdc.live.coremodel.bean.hotob.HotObLinkBean
import rdc.live.coremodel.datamodel.http.entities.hotob.ObBetResultBean
import rdc.live.coremodel.datamodel.http.entities.hotob.ObBetResultListBean
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObBetPanKouType
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObBetResultType
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObCoinUtils
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ParlayType
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchListHpsHlOlBean
import rdc.live.coremodel.livedata.AppLiveData
import rdc.live.coremodel.livedata.ObLiveData2
import rdc.res.R
import rxhttp.wrapper.exception.ParseException
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import com.alnonia.module_member.personal.dialog.CheckUpdateNeedDialog
import com.alnonia.module_member.rxhttp.repository.HomeRepository
import com.alnonia.module_member.utils.FullDataKtUtils
import com.blankj.utilcode.util.AppUtils
import com.cv.impl.utils.MMkvFullDataUtils
import com.lxj.xpopup.XPopup
import com.talvinor.utils.VersionUtil
import rdc.live.common.util.MMkvUtils
import rdc.live.common.ext.gone
import rdc.live.common.ext.visible
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportMenuId
import rdc.live.coremodel.datamodel.http.entities.member.CheckVersionData
import rdc.live.coremodel.datamodel.http.entities.member.Notice

/**
 * The main screen: the bottom tabs (home, sports, games, "more" menu, me) over one fragment container.
 * [mFragments]: first the home tab, then the tabs at size-4 and size-3, the history tab, and last "me".
 * On resume it runs the start-up housekeeping of CheckByOnResumeTask.kt (version, popups, config refreshes): a newer
 * version than the app's is offered in a [CheckUpdateNeedDialog]; the full game data is downloaded when its version
 * changed (or when forced).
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
        // a recreated screen (the language applied at the start) takes back its restored tabs, not a second set over them
        mFragments.replaceAll { tab -> supportFragmentManager.fragments.firstOrNull { it.javaClass == tab.javaClass } ?: tab }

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
            tvLineMs.setOnClickListener(MainActivity3InitViewClick7(tvLineMs, this@MainActivity3))
        }
        // the line list fetched for the picker (MainActivity3InitViewClick7) opens it
        AppLiveData.apiLianLu.observe(this) { if (it.second) showLianChangeDialog() }
        initBottomShoppingDialog()
        lastTabView = viewBinding.tvTab1
        changeTab(mFragments.first().javaClass)
    }

    /**
     * The sports bet slip: a bottom dialog over [multiAdapterShopping] with the selected odds
     * ([ObLiveData2.obShoppingListLiveData]), single bets or parlays, placed through [shopViewModel].
     */
    private val shopViewModel: ShopViewModel by lazy { ShopViewModel() }
    var mBottomShoppingDialog: BottomSheetDialog? = null
    var bindingShopping: LayoutDialogHotShoppingBinding? = null
    val multiAdapterShopping = MultiTypeAdapter()
    val mShopLinkList = arrayListOf<HotObLinkBean>()
    var mItemShopItem: HotObShop2Item? = null
    var mItemShopLinkItem: HotObShopLinkItem? = null
    private var isOddsChange = false
    private var isAcceptChange = false

    private fun initBottomShoppingDialog() {
        val b = LayoutDialogHotShoppingBinding.inflate(layoutInflater)
        bindingShopping = b
        ObLiveData2.optionChangeLiveData.observe(this) {
            if (!isAcceptChange) {
                isOddsChange = true
                b.tvOddsChange.visible()
            }
        }
        b.ivClear.setOnClickListener(BottomShoppingClickListener1(b.ivClear, this))
        b.ivAddWallet.setOnClickListener(BottomShoppingClickListener2(b.ivAddWallet, this))
        b.tvBet.setOnClickListener(BetTvClickListener(b.tvBet, this, b))
        b.tvBetSelf.setOnClickListener(BetSelfClickListener(b.tvBetSelf, this, b))
        b.tvBetPush.setOnClickListener(BetPushClickListener(b.tvBetPush, this, b))
        b.tvOddsChange.setOnClickListener(OddsChangeClickListener(b.tvOddsChange, b))
        b.tvType1.setOnClickListener(ShopTypeSingleClickListener(b.tvType1, this))
        b.tvType2.setOnClickListener(ShopTypeMultiClickListener(b.tvType2, this))
        val noTuiDanPermission = UserManager.hasTuiDanPermission().not()
        b.tvBet.visibleGone(noTuiDanPermission)
        b.tvBetSelf.visibleGone(!noTuiDanPermission)
        b.tvBetPush.visibleGone(!noTuiDanPermission)
        multiAdapterShopping.register(ObMatchListHpsHlOlBean::class.java,
            HotObShop2Item(DelFromShopListAction) { syncBetCountAndAmount() }.also { mItemShopItem = it })
        multiAdapterShopping.register(HotObLinkBean::class.java,
            HotObShopLinkItem { syncBetCountAndAmount() }.also { mItemShopLinkItem = it })
        multiAdapterShopping.register(String::class.java, HotObShopErrorItem())
        multiAdapterShopping.register(Int::class.javaObjectType, HotObShopLineItem())
        b.recycler.layoutManager = LinearLayoutManager(this)
        b.recycler.adapter = multiAdapterShopping
        selShopType(false)
        mBottomShoppingDialog = BottomSheetDialog(this).apply {
            setOnDismissListener {
                mItemShopItem?.mFocusBeanId = ""
                mItemShopLinkItem?.mFocusNumX = 0
                isAcceptChange = false
                shopViewModel.stopLunXunShop()
                selShopType(false)
            }
            setCanceledOnTouchOutside(true)
            setContentView(b.root)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        shopViewModel.resultLiveData.observe(this) {
            when (it) {
                is DataState.FailRefresh -> {
                    mLoadingDialog?.dismiss()
                    val errorCode = (it.exc as? ParseException)?.errorCode
                    if (!isAcceptChange && (errorCode == ObBetResultType._0402027.type ||
                                errorCode == ObBetResultType._0402009.type || errorCode == ObBetResultType._0402010.type)) {
                        isOddsChange = true
                        syncBetCountAndAmount()
                    }
                    if (errorCode != null) shopViewModel.startLunXunShop()
                    ToastUtils.make().setGravity(Gravity.CENTER, 0, 0)
                        .show(it.exc.message?.ifBlank { null } ?: R.string.投注失败.xmlToString())
                }
                is DataState.SuccessRefresh -> {
                    mLoadingDialog?.dismiss()
                    mBottomShoppingDialog?.dismiss()
                    it.data?.let { data -> showBetResultDialog(data) }
                }
                else -> {}
            }
        }
        shopViewModel.minMaxListLiveData.observe(this) {
            if (it !is DataState.SuccessRefresh) return@observe
            val data = it.data ?: return@observe
            data.forEach { pair ->
                // _2串1 ... _10串1: the parlay of that many matches
                val numX = ParlayType.values().firstOrNull { t -> t.type == pair.first }
                    ?.name?.removePrefix("_")?.substringBefore("串")?.toIntOrNull() ?: -1
                if (numX > 1) {
                    mShopLinkList.find { lk -> lk.numX == numX }?.apply {
                        rangeMin = pair.second.firstOrNull()?.minBet
                        rangeMax = pair.second.firstOrNull()?.orderMaxPay
                    }
                }
            }
            multiAdapterShopping.items.filterIsInstance<HotObLinkBean>().forEach { lk ->
                mShopLinkList.find { t -> t.numX == lk.numX }?.let { t ->
                    lk.rangeMin = t.rangeMin
                    lk.rangeMax = t.rangeMax
                }
            }
            val single = data.find { pr -> pr.first == ParlayType._单关.type }?.second
            multiAdapterShopping.items.filterIsInstance<ObMatchListHpsHlOlBean>().forEach { ob ->
                single?.find { mm -> mm.playOptionsId == ob.oid }?.let { mm ->
                    ob.rangeMin = mm.minBet
                    ob.rangeMax = mm.orderMaxPay
                }
            }
            multiAdapterShopping.notifyDataSetChanged()
        }
        ObLiveData2.obShoppingListLiveData.observe(this) { list -> onShoppingListChanged(list) }
    }

    /** The selected odds changed: the slip, the parlay lines (computed by LinkInputCallback) and the cart button. */
    private fun onShoppingListChanged(list: List<ObMatchListHpsHlOlBean>?) {
        val b = bindingShopping ?: return
        if (list.isNullOrEmpty()) {
            setShopListData(ArrayList())
            mShopLinkList.clear()
            viewBinding.sportCarParent.gone()
            selShopType(false)
            mBottomShoppingDialog?.dismiss()
            return
        }
        viewBinding.sportCarParent.visible()
        if (b.tvType1.isSelected) setShopListData(ArrayList(list))
        val canLink = list.size >= 2 && !ObLiveData2.hasSameHps() && list.all { it.isOpen && it.supportLink() }
        if (canLink) {
            SimpleZuheUtils.combination(list.map { it.oddsFinally },
                callBack = LinkInputCallback(ArrayList(mShopLinkList), this, mutableListOf(), list))
        } else {
            mShopLinkList.clear()
            if (b.tvType2.isSelected) {
                setShopListData(ArrayList<Any>(list).apply {
                    add(1)
                    add(if (list.size < 2) R.string.盘口数量不足无法串场.xmlToString() else R.string.请删除不符合串场规则的项目.xmlToString())
                })
            }
        }
    }

    fun openShoppingDialog() {
        if (mBottomShoppingDialog?.isShowing == false) {
            isAcceptChange = false
            mItemShopItem?.mFocusBeanId = ""
            mItemShopLinkItem?.mFocusNumX = 0
            onShoppingListChanged(ObLiveData2.obShoppingListLiveData.value)
            mBottomShoppingDialog?.show()
            shopViewModel.startLunXunShop()
            refreshMinMax(0)
        }
    }

    /** Asks the bet limits: 0 of everything, 1 of the single bets without limits, 2 of the parlays without limits. */
    fun refreshMinMax(type: Int) {
        val listMatch = multiAdapterShopping.items.filterIsInstance<ObMatchListHpsHlOlBean>()
        val listLink = multiAdapterShopping.items.filterIsInstance<HotObLinkBean>()
        when (type) {
            0 -> shopViewModel.getBetMinMax(listMatch, listLink)
            1 -> listMatch.filter { it.rangeMin.isNullOrBlank() || it.rangeMax.isNullOrBlank() }
                .takeIf { it.isNotEmpty() }?.let { shopViewModel.getBetMinMax(it, mutableListOf()) }
            2 -> if (listLink.any { it.rangeMin.isNullOrBlank() || it.rangeMax.isNullOrBlank() }) {
                shopViewModel.getBetMinMax(listMatch, listLink)
            }
        }
    }

    /** Single bets ([multi] false) or a parlay. */
    fun selShopType(multi: Boolean) {
        mItemShopItem?.mTypeMode = if (multi) 1 else 0
        bindingShopping?.tvType1?.isSelected = !multi
        bindingShopping?.tvType2?.isSelected = multi
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setShopListData(list: List<Any>) {
        multiAdapterShopping.items = list
        multiAdapterShopping.notifyDataSetChanged()
        syncBetCountAndAmount()
    }

    /** Bet count and amount of the slip, and the bet buttons' text (accept odds change, recharge, bet). */
    private fun syncBetCountAndAmount() {
        val b = bindingShopping ?: return
        val count: Long
        val amount: Double
        var matchCount = 0
        if (b.tvType2.isSelected) {
            val links = multiAdapterShopping.items.filterIsInstance<HotObLinkBean>().filter { !it.betAmount.isNullOrBlank() }
            count = links.sumOf { it.count.toLong() }
            amount = links.sumOf { it.count * it.betAmount.toDoubleMy() }
        } else {
            val matches = multiAdapterShopping.items.filterIsInstance<ObMatchListHpsHlOlBean>()
                .filter { !it.getBetAmount(false).isNullOrBlank() && it.isOpen }
            matchCount = matches.mapNotNull { it.parentRoot?.mid }.distinct().size
            count = matches.size.toLong()
            amount = matches.sumOf { it.getBetAmount(false).toDoubleMy() }
        }
        b.tvBetCount.text = if (count == 0L) "" else count.toString()
        b.tvBetAmount.text = if (count == 0L) "" else amount.to2pointUp()
        val texts = when {
            isOddsChange && !isAcceptChange -> listOf(R.string.接受更改, R.string.接受更改, R.string.接受更改)
            AppLiveData.transBalance < amount -> listOf(R.string.钱包余额不足请前往钱包充值, R.string.前往充值, R.string.前往充值)
            else -> listOf(R.string.投注2, R.string.自助投注, R.string.发单投注)
        }
        b.tvBet.text = texts[0].xmlToString()
        b.tvBetSelf.text = texts[1].xmlToString()
        b.tvBetPush.text = texts[2].xmlToString()
        // Outright odds, or single bets on more than one match, can't be pushed as a recommended order.
        val onlyBet = !UserManager.hasTuiDanPermission() ||
                ObLiveData2.obShoppingListLiveData.value?.any { it.isOutrights == true } == true ||
                (b.tvType1.isSelected && matchCount != 1)
        b.tvBet.visibleGone(onlyBet)
        b.tvBetSelf.visibleGone(!onlyBet)
        b.tvBetPush.visibleGone(!onlyBet)
    }

    /** A bet button of the slip: accept the odds change, go recharging, or bet ([isToDan]: push as a recommended order). */
    fun goBetCheck(binding: LayoutDialogHotShoppingBinding, view: TextView, isToDan: Boolean) {
        when (view.text.toString()) {
            R.string.接受更改.xmlToString() -> {
                isOddsChange = false
                isAcceptChange = true
                binding.tvOddsChange.gone()
                syncBetCountAndAmount()
            }
            R.string.前往充值.xmlToString(), R.string.钱包余额不足请前往钱包充值.xmlToString() ->
                if (UserManager.isLogin()) UIUtils.openRechargeActivity() else UIUtils.openLoginActivity()
            R.string.自助投注.xmlToString(), R.string.发单投注.xmlToString(), R.string.投注2.xmlToString() -> {
                binding.tvOddsChange.gone()
                goBet(isToDan, null)
            }
        }
    }

    /** Places the slip's bets for the recommended-order screen, which gets the result. */
    fun goBetSportByTuiDan(callResult: (DataState<ObBetResultBean>) -> Unit) {
        goBet(false) {
            if (it is DataState.SuccessRefresh) {
                mLoadingDialog?.dismiss()
                mBottomShoppingDialog?.dismiss()
            }
            callResult(it)
        }
    }

    private fun goBet(isToDan: Boolean, callResult: ((DataState<ObBetResultBean>) -> Unit)?) {
        val listSelected = multiAdapterShopping.items.filterIsInstance<ObMatchListHpsHlOlBean>()
        if (isToDan && listSelected.any { it.parentRoot?.isInStart == true }) {
            R.string.只能选择未开赛的比赛.xmlToast()
            return
        }
        val obCoinParam = ObCoinUtils.getObCoinParam()
        if (obCoinParam.isBlank()) {
            R.string.暂不支持当前币种.xmlToast()
            return
        }
        if (UserManager.isTravelMode()) {
            R.string.暂不支持游客模式.xmlToast()
            return
        }
        val amount = bindingShopping?.tvBetAmount?.text?.toString().orEmpty()
        val isCombine = bindingShopping?.tvType2?.isSelected == true
        val links = multiAdapterShopping.items.filterIsInstance<HotObLinkBean>().filter { !it.betAmount.isNullOrBlank() }
        val matches = if (isCombine) listSelected else listSelected.filter { !it.getBetAmount(false).isNullOrBlank() && it.isOpen }
        when {
            isCombine && listSelected.size < 2 -> return R.string.盘口数量不足无法串场.xmlToast()
            isCombine && links.isEmpty() -> return R.string.请输入投注金额.xmlToast()
            isCombine && links.any { !it.inputMoneyIsOk() } -> return R.string.投注金额超出范围.xmlToast()
            !isCombine && matches.isEmpty() -> return if (listSelected.any { it.getBetAmount(false).isNullOrBlank() && it.isOpen })
                R.string.请输入投注金额.xmlToast() else R.string.请选择有效盘口.xmlToast()
            !isCombine && matches.any { !it.betMoneyIsInRange() } -> return R.string.投注金额超出范围.xmlToast()
        }
        if (isToDan) {
            if (matches.count { it.parentRoot?.isNoStart == true } < matches.size) {
                R.string.只能选择未开赛的比赛.xmlToast()
                return
            }
            val totalWin = if (isCombine) links.sumOf { it.maxWin.toDoubleMy() } else matches.sumOf { it.maxWin.toDoubleMy() }
            TuiDanPushFragment.startFragmentBySport(this, if (amount == "") 0.0 else amount.toDoubleMy(), totalWin)
            return
        }
        mLoadingDialog?.show()
        shopViewModel.goBet(ObBetPanKouType._EU, obCoinParam, isAcceptChange, matches, if (isCombine) links else ArrayList()) {
            mLoadingDialog?.dismiss()
            callResult?.invoke(it)
        }
    }

    /** The placed bets and their state, in a bottom dialog. */
    @SuppressLint("NotifyDataSetChanged")
    private fun showBetResultDialog(list: List<ObBetResultListBean>) {
        MainRepository.refreshMyBalanceNew()
        val bindingOrder = LayoutDialogHotOrderBinding.inflate(layoutInflater)
        val adapter = MultiTypeAdapter().apply { register(ObBetResultListBean::class.java, HotObShopOrderItem()) }
        bindingOrder.recycler.adapter = adapter
        val dialog = BottomSheetDialog(this).apply {
            setCanceledOnTouchOutside(true)
            setContentView(bindingOrder.root)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        bindingOrder.tvComplete.setOnClickListener(ShowBetResultClickListener(bindingOrder.tvComplete, dialog))
        val isNormal = list.none { it.linkInfo != null }
        bindingOrder.tvTopL1.text = (if (isNormal) R.string.单注 else R.string.串关).xmlToString()
        bindingOrder.tvTopR1.text = "${if (isNormal) list.size else list.count { it.isLinkFirst == true }} ${R.string.笔.xmlToString()}"
        adapter.items = list
        adapter.notifyDataSetChanged()
        dialog.show()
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
        mFragments.filter { it !== fragment && it.isAdded }.forEach { transaction.hide(it) }
        if (fragment.isAdded) transaction.show(fragment) else transaction.add(viewBinding.flContent.id, fragment)
        transaction.commitNowAllowingStateLoss()
        mCurrentFragment = fragment
        checkHomeFloatVisible()
    }

    /** Shows the tab [clazz] to play a game of the category [gameType] (null: any). */
    fun changeTab(clazz: Class<out Fragment>, gameType: GameType?) {
        changeTab(clazz)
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

    /** The current line's speed ([ms], 0 unknown), shown at the top right and on the network entry of the "me" tab. */
    fun updateCurrentMS(ms: Long) {
        viewBinding.tvLineMs.text = if (ms > 0) "${ms}ms" else "-"
        (mFragments.last() as? MainTabMeFragment)?.updateCurrentMS(SpannableStringBuilder(if (ms > 0) "${ms}ms" else "-"))
    }

    /** The update dialog, shown once while this screen lives; a forced update's can't be closed by back. */
    private var mUpdateDialog: CheckUpdateNeedDialog? = null

    suspend fun 请求APP更新() {
        kotlin.runCatching { checkAppVersion(this) }
        val data = mCheckVersionData ?: return
        if (mUpdateDialog == null && VersionUtil.checkComplexVersion(AppUtils.getAppVersionName(), data.version)) {
            mUpdateDialog = CheckUpdateNeedDialog(this, data)
            XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(!是否是强制更新APP)
                .asCustom(mUpdateDialog).show()
        }
    }

    /** The popup notices of the last request (shown by the home notice dialog). */
    var mPopupNotices: List<Notice.Data> = emptyList()

    suspend fun 请求公告弹窗() {
        kotlin.runCatching { loadPopupNotices() }.onSuccess { mPopupNotices = it }
    }

    suspend fun 请求红包活动弹窗数据() {
        kotlin.runCatching { loadPopupEvents(this, "") }
    }

    /** Refreshes the game catalogue's state, and its full data when the server's version changed or [force] is set. */
    fun checkAndDownloadFullData(from: String, force: Boolean) {
        mViewModel.checkFullData(force)
        lifecycleScope.launch {
            HomeRepository.getFullDataVersion().catch { }.collect {
                val version = it.version.orEmpty()
                if (force || version != MMkvFullDataUtils.getCurrentFullDataVersion()) {
                    FullDataKtUtils.getFullData(MMkvUtils.getToken().orEmpty(), version)
                }
            }
        }
    }

    // Crash reporting (Firebase Crashlytics) is not part of this build: nothing to send the IP or user id to.
    fun refreshCrashlyticsIp() {}

    fun updateFirebaseUid(uid: String) {}
}
