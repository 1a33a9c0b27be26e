package com.alnonia.module_member.main3.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.TimeUtils
import com.cv.impl.bean.BaseConfigBean
import com.cv.impl.bean.ConfigGreatGodBean
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.ARouterConstant
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.constant.AppWeihuLiveData
import com.cv.impl.constant.JumpConstant
import com.cv.impl.ext.xmlToString
import com.cv.impl.utils.GotoUtil
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.bean.local.SportDateBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentMainSportBinding
import com.alnonia.module_member.databinding.LayoutCoordinatorSportInplayBinding
import com.alnonia.module_member.databinding.LayoutXpopSport3Binding
import com.alnonia.module_member.databinding.MergeCoordinatorInplayBinding
import com.alnonia.module_member.utils.DateUtil
import com.alnonia.module_member.utils.MyTimeUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import obfuse.NPStringFog
import rdc.live.common.ext.clearFlashing
import rdc.live.common.ext.click
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.gone
import rdc.live.common.ext.invisible
import rdc.live.common.ext.onDebounceTextChanges
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.common.live.MyObserver
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportMenuType
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType
import com.zyyoona7.popup.EasyPopup

class SportFragment3
    : CommBindFragment<FragmentMainSportBinding>() {

    private var mBindingCoordinator: MergeCoordinatorInplayBinding? = null
    private var mBindingHeadInPlay: LayoutCoordinatorSportInplayBinding? = null
    lateinit var mEasyPopup: EasyPopup

    private lateinit var vbPop: LayoutXpopSport3Binding

    private var mMenuType: rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportMenuType = rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportMenuType._滚球

    private val menuAdapter = MultiTypeAdapter()
    private val mDateAdapter = MultiTypeAdapter()
    private val mFollowAdapter = MultiTypeAdapter()

    private var dateList: MutableList<SportDateBean> = ArrayList()

    var adapterCommList = MultiTypeAdapter()

    var adapterOutrights = MultiTypeAdapter()

    @SuppressLint("NotifyDataSetChanged", "")
    override fun lazyInit() {
        val isSubPage = arguments?.getBoolean(NPStringFog.decode("")) ?: false
        viewBinding.clTitle.visibleGone(!isSubPage)
        viewBinding.flTitle.visibleGone(isSubPage)
        viewBinding.ivBack.click {
            requireActivity().finish()
        }
        vbPop = LayoutXpopSport3Binding.inflate(LayoutInflater.from(mContext))
        mEasyPopup = EasyPopup.create()
            .setOnViewListener {}
            .setContentView(vbPop.root)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setDimValue(0.2f).setDimColor(-0x1000000).apply()

        viewBinding.iv98Com.setImageResource(AppConfig.getTopIconSel())
        AppConfig.changeTopIconSize(viewBinding.iv98Com)

        val bindingCoordinator = MergeCoordinatorInplayBinding.bind(viewBinding.coordinatorSport)
        val bindingHeadInPlay = LayoutCoordinatorSportInplayBinding.bind(bindingCoordinator.coordinatorSportHead)
        bindingHeadInPlay.tvTime1h.click {
            changeSoonTimeFilter(bindingHeadInPlay, it, false)
        }

        bindingHeadInPlay.tvTime3h.click {
            changeSoonTimeFilter(bindingHeadInPlay, it, false)
        }

        bindingHeadInPlay.tvTime6h.click {
            changeSoonTimeFilter(bindingHeadInPlay, it, false)
        }

        bindingHeadInPlay.tvTime12h.click {
            changeSoonTimeFilter(bindingHeadInPlay, it, false)
        }

        bindingHeadInPlay.tvTime24h.click {
            changeSoonTimeFilter(bindingHeadInPlay, it, false)
        }

        changeSoonTimeFilter(bindingHeadInPlay, bindingHeadInPlay.tvTime1h, false)

        this.mBindingCoordinator = bindingCoordinator
        this.mBindingHeadInPlay = bindingHeadInPlay

        viewBinding.vHolder.setOnClickListener {
            if (vbPop.root.isShown) {
                vbPop.root.invisible()
            } else {
                val year = Calendar.getInstance()[Calendar.YEAR]
                if (viewBinding.clTitle.isVisible) {
                    vbPop.tvYearMoneyColor.text = String.format(rdc.l161.R.string.联赛颜色依据.xmlToString(), year)
                }

                vbPop.root.visibleGone(true)
                mEasyPopup.showAtLocation(viewBinding.vHolder, 17, 0, 0)
            }
        }

        viewBinding.iv98Com.pressEffectAlpha(0.9f)
        viewBinding.iv98Com.click {
            ARouter.getInstance().build(ARouterConstant.Module_HomePage.HomePage_FragmentContainerActivity).withString(JumpConstant.FragmentName, JumpConstant.FragmentName_OBComFilter).navigation()
        }

        val ouzhouVisible = AppBaseLiveData.baseConfigLiveData.value?.是否显示欧洲杯() ?: false
        val liveVisible = AppBaseLiveData.baseConfigLiveData.value?.是否显示直播() ?: false
        val tuidanVisible = AppBaseLiveData.大神配置信息.value?.开启推单TAB() ?: false
        bindingHeadInPlay.ivOuZhou.visibleGone(ouzhouVisible)
        bindingHeadInPlay.ivLive.visibleGone(liveVisible)
        bindingHeadInPlay.ivTuiDan.visibleGone(tuidanVisible)

        AppBaseLiveData.baseConfigLiveData.observe(this, MyObserver<BaseConfigBean?> {
            if (it != null) {
                bindingHeadInPlay.ivOuZhou.visibleGone(it.是否显示欧洲杯())
                bindingHeadInPlay.ivLive.visibleGone(it.是否显示直播())
            }
        })

        AppBaseLiveData.大神配置信息.observe(this, MyObserver<ConfigGreatGodBean?> {
            if (it != null) {
                bindingHeadInPlay.ivTuiDan.visibleGone(it.开启推单TAB())
            }
        })

        viewBinding.ivService.pressEffectAlpha(0.9f)
        viewBinding.tvService.pressEffectAlpha(0.9f)
        viewBinding.ivBackFilter.pressEffectAlpha(0.9f)
        bindingHeadInPlay.ivFavorite.pressEffectAlpha(0.9f)
        bindingHeadInPlay.ivOuZhou.pressEffectAlpha(0.9f)
        bindingHeadInPlay.ivLive.pressEffectAlpha(0.9f)
        bindingHeadInPlay.ivTuiDan.pressEffectAlpha(0.9f)
        viewBinding.ivService.click { more0Times2Click(it) }
        viewBinding.tvService.click { more0Times2Click(it) }
        viewBinding.ivService.visibleGone(!AppConfig.isShowTxtService())
        viewBinding.tvService.visibleGone(AppConfig.isShowTxtService())
        bindingHeadInPlay.ivFavorite.click {
            changeSportType(ObSportType._全部, true)
        }

        bindingHeadInPlay.ivOuZhou.click {
            obViewModel.changePankouTypination()
        }

        bindingHeadInPlay.ivLive.click {
            GotoUtil.goToCasinoPage(true)
        }

        bindingHeadInPlay.ivTuiDan.click {
            GotoUtil.goToTuiDan()
        }

        if (obViewModel.mFilterLeagueId.isNotBlank()) {
            viewBinding.ivBackFilter.visible()
        }
        viewBinding.ivBackFilter.click {
            obViewModel.mFilterLeagueId = ""
            viewBinding.ivBackFilter.gone()
            requestData2()
        }

        bindingHeadInPlay.ivFootballParent.click {
            if (bindingHeadInPlay.ivBasketballParent.isClickable) {
                bindingHeadInPlay.rcylvSportType.visible()
            }
            bindingHeadInPlay.ivBasketballParent.isClickable = false
        }

        bindingHeadInPlay.ivBasketballParent.click {
            if (bindingHeadInPlay.ivFootballParent.isClickable) {
                bindingHeadInPlay.rcylvSportType.gone()
            }
            bindingHeadInPlay.ivFootballParent.isClickable = false
        }

        // Re-filter the current match lists whenever the search text settles
        viewBinding.editSearch.onDebounceTextChanges(lifecycle) {
            fillObData(obViewModel.detailMatchListLiveData.value?.data ?: ArrayList())
        }

        viewBinding.editSearch2.onDebounceTextChanges(lifecycle) {
            fillOutrightsData(obViewModel.outRightsMatchLiveData.value?.data ?: ArrayList())
        }

        bindingHeadInPlay.ivTennisParent.click {
            requestData2()
        }

        bindingHeadInPlay.ivJingxz.click {
            requestData2()
        }

        bindingHeadInPlay.ivBonus.click {
            requestData2()
        }

        bindingHeadInPlay.rcylvSportMenu.adapter = menuAdapter
        viewBinding.recyclerSportDate.adapter = mDateAdapter
        bindingHeadInPlay.recyclerFollow.adapter = mFollowAdapter
        bindingHeadInPlay.recyclerFollow.clearFlashing()
        viewBinding.recyclerView.getRecyclerView().clearFlashing()
        viewBinding.recyclerViewOutrights.getRecyclerView().clearFlashing()

        with(viewBinding.recyclerView) {
            getVeiledRecyclerView().setPadding(0, 2.dp2px(), 0, 0)
            setAdapter(adapterCommList)
            setLayoutManager(LinearLayoutManager(mContext))
        }
        viewBinding.recyclerViewOutrights.apply {
            getVeiledRecyclerView().setPadding(0, 2.dp2px(), 0, 0)
            setAdapter(adapterOutrights)
            setLayoutManager(LinearLayoutManager(mContext))
        }
        viewBinding.recyclerViewOutrights.setVeilLayout(com.alnonia.module_member.R.layout.item_veil_pm_champion, 10, false, null)

        AppBaseLiveData.isOpenPmNewbie.observe(this, MyObserver<Boolean?> { isOpen ->
            if (isOpen != null) {
                if (isOpen) {
                    vbPop.ivSportNewBie.setImageResource(rdc.l161.R.drawable.icon_euro_switch_on)
                } else {
                    vbPop.ivSportNewBie.setImageResource(com.alnonia.module_member.R.drawable.icon_euro_switch_off)
                }
                adapterCommList.notifyDataSetChanged()
                viewBinding.recyclerView.setVeilLayout(
                    if (isOpen) com.alnonia.module_member.R.layout.item_veil_pm_new else com.alnonia.module_member.R.layout.item_veil_pm,
                    10, false, null
                )
            }
        })

        vbPop.tvSortByLeague.pressEffectAlpha(0.9f)
        vbPop.tvSortByTime.pressEffectAlpha(0.9f)
        vbPop.ivSportNewBie.click {
            AppBaseLiveData.isOpenPmNewbie.value = AppBaseLiveData.isOpenPmNewbie.value != true
        }

        changeSortType(obViewModel.isSortByTime, false)

        vbPop.tvSortByLeague.click {
            changeSortType(false, true)
        }

        vbPop.tvSortByTime.click {
            changeSortType(true, true)
        }

        viewBinding.ivMoreFilter.click {
            viewBinding.vHolder.performClick()
        }

        viewBinding.ivExpandFootball.click {
            viewBinding.recyclerView.visibleGone(!viewBinding.recyclerView.isVisible)
        }

        viewBinding.ivExpandOutrights.click {
            viewBinding.recyclerViewOutrights.visibleGone(!viewBinding.recyclerViewOutrights.isVisible)
        }

        bindingHeadInPlay.ivFavorite.gone()

        viewBinding.refreshLayout.setEnableRefresh(false)
        viewBinding.refreshLayout.setEnableLoadMore(false)
        viewBinding.refreshLayout.setOnLoadMoreListener {
            when (mMenuType) {
                ObSportMenuType._冠军 -> obViewModel.requestOutrightsFavoriteList(false)
                else -> requestData2()
            }
        }

        viewBinding.llLoading.click {
            showOrHideDate(false, mMenuType == ObSportMenuType._串关)

            it.gone()
            when (mMenuType) {
                ObSportMenuType._冠军 -> obViewModel.requestOutrightsFavoriteList(true)
                else -> requestData()
            }
        }

        bindingHeadInPlay.ivSearch.setOnClickListener {
            val isOuts = mMenuType == ObSportMenuType._冠军
            if (isOuts.not()) {
                viewBinding.editSearch.requestFocus()
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(viewBinding.editSearch, InputMethodManager.SHOW_IMPLICIT)
            }

            viewBinding.clTitle.gone()
            viewBinding.clTitle2.gone()
            viewBinding.coordinatorSport.gone()
            viewBinding.coordinatorSport2.gone()

            viewBinding.clSearch.visible()
            if (isOuts) {
                viewBinding.editSearch2.requestFocus()
                viewBinding.clSearch2.visible()
            } else {
                viewBinding.editSearch.requestFocus()
                viewBinding.clSearch.visible()
            }
        }

        dateList.clear()
        dateList.add(SportDateBean(rdc.l161.R.string.滚球2.xmlToString(), -1, false))
        dateList.add(SportDateBean(rdc.l161.R.string.今日.xmlToString(), 0, false))

        val nowTimeStamp = System.currentTimeMillis()
        val pattern = NPStringFog.decode("")
        val nowString = TimeUtils.millis2String(nowTimeStamp, pattern)
        val formatter: DateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        formatter.timeZone = TimeZone.getTimeZone(NPStringFog.decode(""))
        val beiJingNow = TimeUtils.string2Millis(nowString, formatter)
        val offset = MyTimeUtils.getOffset()
        val dayFormatter = if (DateUtil.isZH_CN()) {
            SimpleDateFormat(NPStringFog.decode(""), Locale.US)
        } else {
            SimpleDateFormat(NPStringFog.decode(""), Locale.US)
        }

        // One entry for each of the following seven days
        var i = 1
        while (i < 8) {
            val dayOffset = (86400000 * i).toLong()
            val time1 = beiJingNow + dayOffset - offset
            val time = TimeUtils.millis2String(dayOffset + nowTimeStamp, dayFormatter)
            val parts = time.split(NPStringFog.decode(""))
            val index0 = parts[1]
            val index00 = if (DateUtil.isZH_CN()) {
                when (parts[0]) {
                    NPStringFog.decode("") -> NPStringFog.decode("")
                    NPStringFog.decode("") -> NPStringFog.decode("")
                    NPStringFog.decode("") -> NPStringFog.decode("")
                    NPStringFog.decode("") -> NPStringFog.decode("")
                    NPStringFog.decode("") -> NPStringFog.decode("")
                    NPStringFog.decode("") -> NPStringFog.decode("")
                    NPStringFog.decode("") -> NPStringFog.decode("")
                    else -> NPStringFog.decode("")
                }
            } else {
                parts[0]
            }
            dateList.add(SportDateBean(index0 + "\n" + index00, time1, false))
            i++
        }
        dateList.firstOrNull()?.sel = true

        when (mMenuType) {
            ObSportMenuType._早盘 -> showOrHideDate(true, false)
            ObSportMenuType._串关 -> showOrHideDate(true, true)
            else -> showOrHideDate(false, false)
        }

        adapterRegister()
        addObserver()
        AppWeihuLiveData.isInMaintenanceInPlay.observe(this, MyObserver<Pair<Boolean, String>?> {
            if (it != null) {
                viewBinding.vLayoutWeiHu.root.visibleGone(it.first)
                if (it.first) {
                    viewBinding.vLayoutWeiHu.tvContent.text = String.format(rdc.l161.R.string.S内容正在维护中请移步其他娱乐功能更多精彩马上回来.xmlToString(), rdc.l161.R.string.体育.xmlToString())
                    if (it.second.isBlank()) {
                        val emptyText = NPStringFog.decode("")
                        viewBinding.vLayoutWeiHu.tvHint.text = emptyText
                        viewBinding.vLayoutWeiHu.tvMsg.text = emptyText
                    } else {
                        viewBinding.vLayoutWeiHu.tvHint.text = rdc.l161.R.string.维护时间.xmlToString()
                        viewBinding.vLayoutWeiHu.tvMsg.text = it.second
                    }
                    viewBinding.vLayoutWeiHu.tvService.pressEffectAlpha()
                    viewBinding.vLayoutWeiHu.tvService.click { view ->
                        more0Times2Click(view)
                    }
                } else {
                    obViewModel.requestFavoriteMatches(ObSportType._全部, false)
                    obViewModel.requestOutrightsFavoriteList(false)
                }
            }
        })

        initFollowOrder(bindingHeadInPlay)
    }

}
