package com.alnonia.module_member.main3.fragment

import android.annotation.SuppressLint
import com.cv.impl.constant.AppBaseLiveData
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.bean.local.LoadingBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentMainSportBinding
import com.alnonia.module_member.databinding.LayoutCoordinatorSportInplayBinding
import rdc.live.common.ext.gone
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObCollapseUtil
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportMenuId
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportMenuType
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType

class SportFragment3 : CommBindFragment<FragmentMainSportBinding>() {

    var mMenuType: ObSportMenuType = ObSportMenuType._滚球
        private set

    var mMenuSportId: ObSportMenuId = ObSportMenuId._滚球_足球
        private set

    var mObSportType: ObSportType = ObSportType._足球
        private set
    private var mLastChangeObSportType: ObSportType? =null
    private var mLastObSportMenuType: ObSportMenuType? =null
    private var mLastObSportType: ObSportType? =null

    private var mBindingHeadInPlay: LayoutCoordinatorSportInplayBinding? = null

    @SuppressLint("NotifyDataSetChanged")
    fun changeSportTab(obSportType: ObSportType) {
        if (AppBaseLiveData.isObInMaintenance()) return
        if (!isLoaded) {
            mObSportType = obSportType
            return
        }
        val targetTab = when (mMenuType) {
            ObSportMenuType._即将开赛 -> when (obSportType) {
                ObSportType._足球 -> ObSportMenuId._即将开赛_足球
                ObSportType._篮球 -> ObSportMenuId._即将开赛_篮球
                ObSportType._网球 -> ObSportMenuId._即将开赛_网球
                ObSportType._棒球 -> ObSportMenuId._即将开赛_棒球
                else -> null
            }

            ObSportMenuType._早盘 -> when (obSportType) {
                ObSportType._足球 -> ObSportMenuId._早盘_足球
                ObSportType._篮球 -> ObSportMenuId._早盘_篮球
                ObSportType._网球 -> ObSportMenuId._早盘_网球
                ObSportType._棒球 -> ObSportMenuId._早盘_棒球
                else -> null
            }

            ObSportMenuType._串关 -> when (obSportType) {
                ObSportType._足球 -> ObSportMenuId._串关_足球
                ObSportType._篮球 -> ObSportMenuId._串关_篮球
                ObSportType._网球 -> ObSportMenuId._串关_网球
                ObSportType._棒球 -> ObSportMenuId._串关_棒球
                else -> null
            }

            ObSportMenuType._今日 -> when (obSportType) {
                ObSportType._足球 -> ObSportMenuId._今日_足球
                ObSportType._篮球 -> ObSportMenuId._今日_篮球
                ObSportType._网球 -> ObSportMenuId._今日_网球
                ObSportType._棒球 -> ObSportMenuId._今日_棒球
                else -> null
            }

            ObSportMenuType._冠军 -> when (obSportType) {
                ObSportType._足球 -> ObSportMenuId._冠军_足球
                else -> null
            }

            ObSportMenuType._滚球 -> when (obSportType) {
                ObSportType._足球 -> ObSportMenuId._滚球_足球
                ObSportType._篮球 -> ObSportMenuId._滚球_篮球
                ObSportType._网球 -> ObSportMenuId._滚球_网球
                ObSportType._棒球 -> ObSportMenuId._滚球_棒球
                else -> null
            }

            else -> null
        } ?: return
        mObSportType = obSportType
        mMenuSportId = targetTab
        mBindingHeadInPlay?.run {
            ivFootballParent.isSelected = (obSportType == ObSportType._足球)
            ivBasketballParent.isSelected = (obSportType == ObSportType._篮球)
            ivTennisParent.isSelected = (obSportType == ObSportType._网球)

            ivFootball.visibleGone(ivFootballParent.isSelected)
            ivFootball2.visibleGone(!ivFootballParent.isSelected)
            ivBasketball.visibleGone(ivBasketballParent.isSelected)
            ivBasketball2.visibleGone(!ivBasketballParent.isSelected)
            ivTennis.visibleGone(ivTennisParent.isSelected)
            ivTennis2.visibleGone(!ivTennisParent.isSelected)
        }

        val isHot = getObViewModel().mFilterLeagueId.isNullOrBlank().not()
        if (isHot){
            viewBinding.ivBackFilter.visible()
        }else{
            viewBinding.ivBackFilter.gone()
        }

        if (mLastChangeObSportType!=null ){
            if (mLastChangeObSportType!=mObSportType || mLastObSportMenuType!= mMenuType){
                ObCollapseUtil.MainTab.names.clear()
                ObCollapseUtil.MainTabCollect.names.clear()
            }
        }
        mLastChangeObSportType = mObSportType

        mLastObSportMenuType = mMenuType

        refreshListData(mObSportType != mLastObSportType,
            mMenuType == ObSportMenuType._今日 || mMenuType==ObSportMenuType._早盘)

        mLastObSportType = mObSportType
    }

    @SuppressLint("NotifyDataSetChanged")
    fun filterLeague(leagueId: String, isFilterFootball: Boolean) {
        if (AppBaseLiveData.isObInMaintenance()) return
        if (leagueId.isNullOrBlank()) return
        if (getObViewModel().mFilterLeagueId == leagueId &&
            getObViewModel().isFilterFootball == isFilterFootball) return
        if (isLoaded){
            change2TabAndType(ObSportMenuId._早盘_足球,false)
            mBindingHeadInPlay?.run {
                ivTennisParent?.gone()
            }
            viewBinding.recyclerSportDate.gone()
            viewBinding.ivBackFilter.visible()
            viewBinding.ivMoreFilter.gone()
            viewBinding.ivExpandFootball.gone()
            getObViewModel().mFilterLeagueId = leagueId
            getObViewModel().isFilterFootball = isFilterFootball
            adapterOutrights.setItems(listOf(LoadingBean()))
            adapterOutrights.notifyDataSetChanged()
            getObViewModel().detailMatchListLiveData.value = null
            getObViewModel().filterLeagueBySport3(leagueId, isFilterFootball)

        }else{
            getObViewModel().mFilterLeagueId = leagueId
            getObViewModel().isFilterFootball = isFilterFootball
        }
    }

    var adapterOutrights  = MultiTypeAdapter()
}
