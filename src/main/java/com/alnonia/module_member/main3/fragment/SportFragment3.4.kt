package com.alnonia.module_member.main3.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import com.cv.impl.constant.AppBaseLiveData
import com.alnonia.module_member.R
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentMainSportBinding
import com.alnonia.module_member.databinding.LayoutCoordinatorSportInplayBinding
import com.alnonia.module_member.databinding.LayoutXpopSport3Binding
import obfuse.NPStringFog
import rdc.live.common.ext.gone
import rdc.live.common.ext.isVisible
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.coremodel.datamodel.http.entities.hotob.OBMenuBean
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportMenuId
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportMenuType
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType
import com.zyyoona7.popup.EasyPopup

class SportFragment3 : CommBindFragment<FragmentMainSportBinding>() {


    lateinit var mEasyPopup: EasyPopup
    private lateinit var vbPop: LayoutXpopSport3Binding


    private var mBindingHeadInPlay: LayoutCoordinatorSportInplayBinding? = null
    private var mMenuType = ObSportMenuType._滚球
    private var mMenuSportId = ObSportMenuId._滚球_足球
    private var mObSportType = ObSportType._足球


    /**
     * 按所选时间段切换选中状态，今日赛事下按需刷新列表
     */
    private fun changeSoonTimeFilter(
        binding: LayoutCoordinatorSportInplayBinding, view: View, invokeData: Boolean = true
    ) {
        binding.tvTime1h.isSelected = view == binding.tvTime1h
        binding.tvTime3h.isSelected = view == binding.tvTime3h
        binding.tvTime6h.isSelected = view == binding.tvTime6h
        binding.tvTime12h.isSelected = view == binding.tvTime12h
        binding.tvTime24h.isSelected = view == binding.tvTime24h
        if (invokeData && mMenuType == ObSportMenuType._今日) {
            val innerData = obViewModel.detailMatchListLiveData.value?.data ?: arrayListOf()
            fillObData(innerData)
        }
    }

    fun changeSortType(isSortByTime: Boolean, fetchData: Boolean) {
        if (isSortByTime) {
            vbPop.tvSortByLeague.setTextColor(Color.parseColor(NPStringFog.decode("")))
            vbPop.tvSortByLeague.setBackgroundResource(R.drawable.shape_half_stroke1_eee)
            vbPop.tvSortByTime.setTextColor(Color.parseColor(""))
            vbPop.tvSortByTime.setBackgroundResource(rdc.l161.R.drawable.shape_half_333)
        } else {
            vbPop.tvSortByLeague.setTextColor(Color.parseColor(""))
            vbPop.tvSortByLeague.setBackgroundResource(rdc.l161.R.drawable.shape_half_333)
            vbPop.tvSortByTime.setTextColor(Color.parseColor(NPStringFog.decode("")))
            vbPop.tvSortByTime.setBackgroundResource(R.drawable.shape_half_stroke1_eee)
        }
        mEasyPopup.dismiss()
        if (fetchData && obViewModel.isSortByTime != isSortByTime) {
            obViewModel.isSortByTime = isSortByTime
            refreshListData(true, false)
        }
    }

    @SuppressLint("", "NotifyDataSetChanged")
    private fun changeTopTab(bean: OBMenuBean) {
        mMenuType = when (bean.menuType) {
            ObSportMenuType._滚球.type -> ObSportMenuType._滚球
            ObSportMenuType._即将开赛.type -> ObSportMenuType._即将开赛
            ObSportMenuType._今日.type -> ObSportMenuType._今日
            ObSportMenuType._早盘.type -> ObSportMenuType._早盘
            ObSportMenuType._串关.type -> ObSportMenuType._串关
            ObSportMenuType._冠军.type -> ObSportMenuType._冠军
            else -> ObSportMenuType._滚球
        }
        if (mMenuType != ObSportMenuType._早盘 && obViewModel.mFilterLeagueId.isNotBlank()) {
            obViewModel.mFilterLeagueId = NPStringFog.decode("")
            obViewModel.isFilterFootball = null
            viewBinding.ivBackFilter.gone()
        }
        mBindingHeadInPlay?.run {
            val footballCount = if (bean.enableCount.size > 0) {
                bean.enableCount[0].toInt()
            } else {
                0
            }
            val basketballCount = if (bean.enableCount.size > 1) {
                bean.enableCount[1].toInt()
            } else {
                0
            }
            val tennisCount = if (bean.enableCount.size > 2) {
                bean.enableCount[2].toInt()
            } else {
                0
            }
            tvNumFootball1.text = footballCount.toString()
            tvNumBasketball1.text = basketballCount.toString()
            tvNumTennis1.text = tennisCount.toString()
            tvNumFootball2.text = NPStringFog.decode("")
            tvNumBasketball2.text = NPStringFog.decode("")
            tvNumTennis2.text = NPStringFog.decode("")
        }
        if (mMenuType == ObSportMenuType._早盘) {
            showOrHideDate(
                obViewModel.mFilterLeagueId.isBlank(),
                isChuanQiu = false
            )
        } else if (mMenuType == ObSportMenuType._串关) {
            showOrHideDate(true, isChuanQiu = true)
        } else {
            showOrHideDate(false, isChuanQiu = false)
        }

        if (mMenuType == ObSportMenuType._冠军) {
            mObSportType = ObSportType._足球
            // 冠军隐藏篮球和网球切换
            mBindingHeadInPlay?.ivBasketballParent?.gone()
            mBindingHeadInPlay?.ivTennisParent?.gone()
            viewBinding.llObFootball.gone()
            viewBinding.llDetailOutrights.visible()
        } else if (mMenuType == ObSportMenuType._早盘 && obViewModel.mFilterLeagueId.isNotBlank()) {
            mObSportType = if (obViewModel.isFilterFootball == true) {
                ObSportType._足球
            } else {
                ObSportType._篮球
            }
            // 早盘按联赛筛选时显示篮球切换，隐藏网球切换
            mBindingHeadInPlay?.ivBasketballParent?.visible()
            mBindingHeadInPlay?.ivTennisParent?.gone()
            viewBinding.llObFootball.visible()
            viewBinding.llDetailOutrights.gone()
        } else {
            // 显示足球、篮球和网球切换
            mBindingHeadInPlay?.ivBasketballParent?.visible()
            mBindingHeadInPlay?.ivTennisParent?.visible()
            viewBinding.llObFootball.visible()
            viewBinding.llDetailOutrights.gone()
        }

        if (!AppBaseLiveData.isObInMaintenance()) {
            if (viewBinding.llDetailOutrights.isVisible()) {
                viewBinding.llTitleOutrights.post { viewBinding.llTitleOutrights.visibleGone(true) }
            } else {
                viewBinding.llTitleFootball.post { viewBinding.llTitleFootball.visibleGone(true) }
            }
        }
        // 1小时、3、6、12、24小时切换显示
        mBindingHeadInPlay?.flTimeSel?.visibleGone(mMenuType == ObSportMenuType._今日)

        // 根据菜单类型和球类型确定二级菜单
        mMenuSportId = when (mObSportType) {
            ObSportType._足球 -> {
                when (mMenuType) {
                    ObSportMenuType._滚球 -> ObSportMenuId._滚球_足球
                    ObSportMenuType._即将开赛 -> ObSportMenuId._即将开赛_足球
                    ObSportMenuType._今日 -> ObSportMenuId._今日_足球
                    ObSportMenuType._早盘 -> ObSportMenuId._早盘_足球
                    ObSportMenuType._串关 -> ObSportMenuId._串关_足球
                    ObSportMenuType._冠军 -> ObSportMenuId._冠军_足球
                    else -> ObSportMenuId._滚球_足球
                }
            }

            ObSportType._篮球 -> {
                when (mMenuType) {
                    ObSportMenuType._滚球 -> ObSportMenuId._滚球_篮球
                    ObSportMenuType._即将开赛 -> ObSportMenuId._即将开赛_篮球
                    ObSportMenuType._今日 -> ObSportMenuId._今日_篮球
                    ObSportMenuType._早盘 -> ObSportMenuId._早盘_篮球
                    ObSportMenuType._串关 -> ObSportMenuId._串关_篮球
                    else -> ObSportMenuId._滚球_篮球
                }
            }

            ObSportType._网球 -> {
                when (mMenuType) {
                    ObSportMenuType._滚球 -> ObSportMenuId._滚球_网球
                    ObSportMenuType._即将开赛 -> ObSportMenuId._即将开赛_网球
                    ObSportMenuType._今日 -> ObSportMenuId._今日_网球
                    ObSportMenuType._早盘 -> ObSportMenuId._早盘_网球
                    ObSportMenuType._串关 -> ObSportMenuId._串关_网球
                    else -> ObSportMenuId._滚球_网球
                }
            }

            else -> ObSportMenuId._滚球_足球
        }
        if (mMenuType == ObSportMenuType._冠军) {
            changeSportTab(ObSportType._足球)
        } else {
            changeSportTab(mObSportType)
        }
        obViewModel.startLunxunMenu()
    }
}
