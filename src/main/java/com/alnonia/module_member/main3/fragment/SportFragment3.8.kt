package com.alnonia.module_member.main3.fragment

import android.annotation.SuppressLint
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.AppBaseLiveData
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.bean.local.LoadingBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentMainSportBinding
import com.alnonia.module_member.databinding.LayoutCoordinatorSportInplayBinding
import obfuse.NPStringFog
import rdc.live.common.ext.gone
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.coremodel.datamodel.http.entities.hotob.OBMenuBean
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportMenuId
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportMenuType
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType

class SportFragment3 : CommBindFragment<FragmentMainSportBinding>() {

    private var mBindingHeadInPlay: LayoutCoordinatorSportInplayBinding? = null

    private var mObSportType = ObSportType.`_足球`
    internal var isExpandList: Boolean = true
    private var mMenuType: ObSportMenuType = ObSportMenuType.`_滚球`
    private var mMenuSportId: ObSportMenuId = ObSportMenuId.`_滚球_足球`
    private val menuAdapter = MultiTypeAdapter()
    internal var adapterCommList = MultiTypeAdapter()
    private var chooseDateTime: Long = 0 // 选择的时间


    @SuppressLint("NotifyDataSetChanged")
    fun change2TabAndType(id: ObSportMenuId, loadList: Boolean){
        val logMsg = NPStringFog.decode("") + id.name
        if (!logMsg.isBlank()){
            AppConfig.logE(logMsg)
        }
        if (AppBaseLiveData.isObInMaintenance()) {
            return
        }
        val (menuType, sportId, type) =
            when (id) {
                ObSportMenuId.`_滚球_足球` -> Triple(ObSportMenuType.`_滚球`, ObSportMenuId.`_滚球_足球`, ObSportType.`_足球`)
                ObSportMenuId.`_滚球_篮球` -> Triple(ObSportMenuType.`_滚球`, ObSportMenuId.`_滚球_篮球`, ObSportType.`_篮球`)
                ObSportMenuId.`_滚球_网球` -> Triple(ObSportMenuType.`_滚球`, ObSportMenuId.`_滚球_网球`, ObSportType.`_网球`)
                ObSportMenuId.`_即将开赛_足球` -> Triple(ObSportMenuType.`_即将开赛`, ObSportMenuId.`_即将开赛_足球`, ObSportType.`_足球`)
                ObSportMenuId.`_即将开赛_篮球` -> Triple(ObSportMenuType.`_即将开赛`, ObSportMenuId.`_即将开赛_篮球`, ObSportType.`_篮球`)
                ObSportMenuId.`_即将开赛_网球` -> Triple(ObSportMenuType.`_即将开赛`, ObSportMenuId.`_即将开赛_网球`, ObSportType.`_网球`)
                ObSportMenuId.`_今日_足球` -> Triple(ObSportMenuType.`_今日`, ObSportMenuId.`_今日_足球`, ObSportType.`_足球`)
                ObSportMenuId.`_今日_篮球` -> Triple(ObSportMenuType.`_今日`, ObSportMenuId.`_今日_篮球`, ObSportType.`_篮球`)
                ObSportMenuId.`_今日_网球` -> Triple(ObSportMenuType.`_今日`, ObSportMenuId.`_今日_网球`, ObSportType.`_网球`)
                ObSportMenuId.`_早盘_足球` -> Triple(ObSportMenuType.`_早盘`, ObSportMenuId.`_早盘_足球`, ObSportType.`_足球`)
                ObSportMenuId.`_早盘_篮球` -> Triple(ObSportMenuType.`_早盘`, ObSportMenuId.`_早盘_篮球`, ObSportType.`_篮球`)
                ObSportMenuId.`_早盘_网球` -> Triple(ObSportMenuType.`_早盘`, ObSportMenuId.`_早盘_网球`, ObSportType.`_网球`)
                else -> {
                    Triple(null, null, null)
                }
            }

        if (menuType == null || sportId == null || type == null || (menuType == mMenuType && sportId == mMenuSportId&& type ==mObSportType && obViewModel.mFilterLeagueId.isNullOrBlank() )){
            return
        }
        if(!obViewModel.mFilterLeagueId.isNullOrBlank()){
            obViewModel.mFilterLeagueId = NPStringFog.decode("")
            obViewModel.filterFootball = null
            viewBinding.ivBackFilter.gone()
        }
        mMenuType = menuType
        mMenuSportId = sportId
        mObSportType = type
        isExpandList = false
        obViewModel.needCollapseAll = true
        if (isLoaded){
            mBindingHeadInPlay?.run {
                ivFootballParent.isSelected = type == ObSportType.`_足球`
                ivBasketballParent.isSelected = type == ObSportType.`_篮球`
                ivTennisParent.isSelected = type == ObSportType.`_网球`
                ivFootball.visibleGone(ivFootballParent.isSelected)
                ivFootball2.visibleGone(!ivFootballParent.isSelected)
                ivBasketball.visibleGone(ivBasketballParent.isSelected)
                ivBasketball2.visibleGone(!ivBasketballParent.isSelected)
                ivTennis.visibleGone(ivTennisParent.isSelected)
                ivTennis2.visibleGone(!ivTennisParent.isSelected)
            }
            mBindingHeadInPlay?.ivBasketballParent?.visible()
            mBindingHeadInPlay?.ivTennisParent?.visible()
            viewBinding.llObFootball.visible()
            viewBinding.llDetailOutrights.gone()
            showOrHideDate(menuType == ObSportMenuType.`_早盘`, false)
            mBindingHeadInPlay?.flTimeSel?.visibleGone(menuType == ObSportMenuType.`_今日`)
            viewBinding.ivMoreFilter.gone()
            viewBinding.ivExpandFootball.gone()

            val canRequest = menuAdapter.items.isNotEmpty()
            menuAdapter.items.mapNotNull {
                return@mapNotNull if (it is OBMenuBean) {
                    it
                } else {
                    null
                }
            }.forEach {
                it.sel = it.menuType == mMenuType.type
            }
            menuAdapter.notifyDataSetChanged()
            if (canRequest && loadList) {
                adapterCommList.items = listOf(LoadingBean())
                adapterCommList.notifyDataSetChanged()
                obViewModel.detailMatchListLiveData.value = null
                obViewModel.startLunxunSport(mMenuType, mMenuSportId, chooseDateTime, false,
                    obViewModel.isSortByTime, mMenuType == ObSportMenuType.`_今日` || mMenuType == ObSportMenuType.`_早盘`)
            }
        }
    }

}
