package com.alnonia.module_member.main3.fragment

import android.annotation.SuppressLint
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.cv.impl.utils.UserManager
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentHotSportBinding
import com.alnonia.module_member.game.ob.ObSportDetailActivity
import com.alnonia.module_member.item.hotob.HotObGameItem2
import com.alnonia.module_member.main3.viewmodel.ObHomeViewModel
import rdc.live.common.ext.visibleGone
import rdc.live.common.live.MyObserver
import rdc.live.common.util.UIUtils
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObPlayCollapseType
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchBean
import rdc.live.coremodel.livedata.ObLiveData2

/**
 * The sports home page: the member's wallet bar, the hot matches, and the in-play, featured and upcoming
 * matches, each with football / basketball / tennis tabs and a "more" link to the sports tab.
 */
class HotFragmentSport : CommBindFragment<FragmentHotSportBinding>() {

    private val mViewModel by lazy { ObHomeViewModel() }
    var mPopupWindow: PopupWindow? = null

    private val adapterHot = MultiTypeAdapter()
    private val adapterInPlay = MultiTypeAdapter()
    private val adapterFeatured = MultiTypeAdapter()
    private val adapterSoon = MultiTypeAdapter()
    private val selected = HashMap<ObPlayCollapseType, ObSportType>()

    private fun tabsOf(type: ObPlayCollapseType): List<Pair<ObSportType, TextView>> = viewBinding.run {
        when (type) {
            ObPlayCollapseType._首页_滚球 -> listOf(
                ObSportType._足球 to tvSportInPlayFootball, ObSportType._篮球 to tvSportInPlayBasketball,
                ObSportType._网球 to tvSportInPlayTennis
            )
            ObPlayCollapseType._首页_精选 -> listOf(
                ObSportType._足球 to tvSportFeaturedFootball, ObSportType._篮球 to tvSportFeaturedBasketball,
                ObSportType._网球 to tvSportFeaturedTennis
            )
            else -> listOf(
                ObSportType._足球 to tvSportSoonFootball, ObSportType._篮球 to tvSportSoonBasketball,
                ObSportType._网球 to tvSportSoonTennis
            )
        }
    }

    private fun adapterOf(type: ObPlayCollapseType) = when (type) {
        ObPlayCollapseType._首页_滚球 -> adapterInPlay
        ObPlayCollapseType._首页_精选 -> adapterFeatured
        else -> adapterSoon
    }

    private fun liveDataOf(type: ObPlayCollapseType) = when (type) {
        ObPlayCollapseType._首页_滚球 -> mViewModel.mMatchLiveDataInPlay
        ObPlayCollapseType._首页_精选 -> mViewModel.mMatchLiveDataFeatured
        else -> mViewModel.mMatchLiveDataSoon
    }

    /** Shows the [sport] tab of the section [type]; [refresh] fills its list again from the last data. */
    @SuppressLint("NotifyDataSetChanged")
    fun selSportType(type: ObPlayCollapseType, sport: ObSportType, refresh: Boolean) {
        selected[type] = sport
        tabsOf(type).forEach { (s, tv) -> tv.isSelected = s == sport }
        if (refresh) {
            val adapter = adapterOf(type)
            adapter.items = liveDataOf(type).value?.data.orEmpty().filter { it.csid == sport.type.toString() }
            adapter.notifyDataSetChanged()
        }
    }

    private fun newGameItem(type: ObPlayCollapseType) = HotObGameItem2(type, { }, { bean, isLive ->
        ObSportDetailActivity.startActivity(mContext, bean, bean.csid?.toIntOrNull() ?: ObSportType._足球.type, true, isLive)
    }, { option ->
        if (option != null && option.isOpen) {
            if (!UserManager.isLogin()) {
                UIUtils.openLoginActivity()
            } else if (ObLiveData2.obShoppingListLiveData.value?.any { it.oid == option.oid } == true) {
                ObLiveData2.delFromShopList(option)
            } else {
                ObLiveData2.add2ShopList(option)
            }
        }
    }).apply {
        setOnItemClick { ObSportDetailActivity.startActivity(mContext, it, it.csid?.toIntOrNull() ?: ObSportType._足球.type) }
    }

    override fun initCenterView() {
        adapterHot.register(ObMatchBean::class.java, newGameItem(ObPlayCollapseType._首页_即将))
        viewBinding.recyclerHot.adapter = adapterHot
        listOf(ObPlayCollapseType._首页_滚球, ObPlayCollapseType._首页_精选, ObPlayCollapseType._首页_即将).forEach { type ->
            adapterOf(type).register(ObMatchBean::class.java, newGameItem(type))
            tabsOf(type).forEach { (sport, tv) ->
                if (type == ObPlayCollapseType._首页_即将 && sport == ObSportType._网球) {
                    tv.setOnClickListener(HotFragmentSportInitObClick9(tv, this))
                } else {
                    tv.setOnClickListener { if (!tv.isSelected) selSportType(type, sport, true) }
                }
            }
            selSportType(type, ObSportType._足球, false)
        }
        listOf(viewBinding.recyclerHot, viewBinding.recyclerInPlay, viewBinding.recyclerFeatured, viewBinding.recyclerSoon)
            .forEach { it.layoutManager = LinearLayoutManager(context) }
        viewBinding.recyclerInPlay.adapter = adapterInPlay
        viewBinding.recyclerFeatured.adapter = adapterFeatured
        viewBinding.recyclerSoon.adapter = adapterSoon
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun lazyInit() {
        viewBinding.run {
            ivMessage.setOnClickListener(HotFragmentSportLazyInitClick1(ivMessage, this@HotFragmentSport))
            tvLogin.setOnClickListener(HotFragmentSportLazyInitClick2(tvLogin))
            tvRegister.setOnClickListener(HotFragmentSportLazyInitClick3(tvRegister))
            tvWallet.setOnClickListener(HotFragmentSportLazyInitClick4(tvWallet, this@HotFragmentSport))
            ivAddMoney.setOnClickListener(HotFragmentSportLazyInitClick5(ivAddMoney, this@HotFragmentSport))
            tvRecharge.setOnClickListener(HotFragmentSportLazyInitClick6(tvRecharge))
            tvWithdraw.setOnClickListener(HotFragmentSportLazyInitClick7(tvWithdraw))
            ivVip.setOnClickListener(HotFragmentSportLazyInitClick8(ivVip, this@HotFragmentSport))
            tvInPlayMore.setOnClickListener(HotFragmentSportLazyInitClick10(tvInPlayMore, this@HotFragmentSport))
            tvFeaturedMore.setOnClickListener(HotFragmentSportLazyInitClick11(tvFeaturedMore, this@HotFragmentSport))
            tvSoonMore.setOnClickListener(HotFragmentSportLazyInitClick12(tvSoonMore, this@HotFragmentSport))
            ivMoney.setOnClickListener(HotFragmentSportLazyInitClick13(ivMoney, this@HotFragmentSport))
            val login = UserManager.isLogin()
            tvLogin.visibleGone(!login)
            tvRegister.visibleGone(!login)
        }
        mViewModel.mMatchLiveDataHorizontal.observe(this, MyObserver {
            if (it is DataState.SuccessRefresh) {
                adapterHot.items = it.data.orEmpty()
                adapterHot.notifyDataSetChanged()
            }
        })
        listOf(ObPlayCollapseType._首页_滚球, ObPlayCollapseType._首页_精选, ObPlayCollapseType._首页_即将).forEach { type ->
            liveDataOf(type).observe(this, MyObserver {
                if (it is DataState.SuccessRefresh || it is DataState.FailRefresh) {
                    selSportType(type, selected[type] ?: ObSportType._足球, true)
                }
            })
        }
        mViewModel.startLunXunHomeMatch(false, "HotFragmentSport")
    }

    override fun onDestroyView() {
        mViewModel.stopLunXunHomeMatch("HotFragmentSport")
        mPopupWindow?.dismiss()
        super.onDestroyView()
    }
}
