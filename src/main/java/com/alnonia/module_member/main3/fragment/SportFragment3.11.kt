package com.alnonia.module_member.main3.fragment

import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.cv.impl.config.GameSeriesType
import com.cv.impl.constant.AppBaseLiveData
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentMainSportBinding
import com.alnonia.module_member.main3.MainActivity3
import obfuse.NPStringFog
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportMenuId
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportMenuType
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType
import rdc.live.coremodel.livedata.AppLiveData
import rdc.live.coremodel.livedata.ObLiveData2

class SportFragment3 : CommBindFragment<FragmentMainSportBinding>() {

    override fun onPause() {
        super.onPause()
        obViewModel.stopLunxunSport()
        obViewModel.stopLunxunMenu()

        if (mClickCount < 10) {
            mClickCount = 0
        }
    }

    override fun onResume() {
        super.onResume()
        if (AppBaseLiveData.isObInMaintenance()) {
            return
        }

        obViewModel.startLunxunMenu()

        if (mMenuSportId != ObSportMenuId._其他) {
            obViewModel.startLunxunSport(
                mMenuType, mMenuSportId, chooseDateTime,
                immediately = false,
                sortByTime = obViewModel.isSortByTime(),
                false
            )
        }

        if (AppLiveData.needRefreshCollection) {
            AppLiveData.needRefreshCollection = false
            obViewModel.requestFavoriteMatches(ObSportType._全部, false)
            obViewModel.requestOutrightsFavoriteList(false)
        }

        //判断是否显示,请求第三方大神推荐列表
        if (AppBaseLiveData.大神配置信息.value?.开启热门推荐Live() == true && isLoaded && !ObLiveData2.obTokenLiveData.value.isNullOrBlank() && mViewModelTuiDan.get推荐的推单().value?.data.isNullOrEmpty()) {
            mViewModelTuiDan.getRecommendTuiDan(GameSeriesType._9B体育_PM数据源.id)
        }
    }

    fun setMObSportType(mObSportType: ObSportType) {
        this.mObSportType = mObSportType
    }

    fun setMMenuType(mMenuType: ObSportMenuType) {
        this.mMenuType = mMenuType
    }

    private var chooseDateTime: Long = 0L
    private var mMenuType: ObSportMenuType = ObSportMenuType._滚球
    private var mMenuSportId: ObSportMenuId = ObSportMenuId._滚球_足球
    private var mObSportType: ObSportType = ObSportType._足球


    fun setMMenuSportId(mMenuSportId: ObSportMenuId) {
        this.mMenuSportId = mMenuSportId
    }


    private var mClickCount = 0


    companion object {
        fun newInstance(showTitle: Boolean): SportFragment3 {
            val fragment = SportFragment3()
            val bundle = Bundle()
            bundle.putBoolean(NPStringFog.decode(""), showTitle)
            fragment.arguments = bundle
            return fragment
        }

        fun startFragment() {
            ActivityUtils.finishOtherActivities(MainActivity3::class.java)
            val mainActivity = ActivityUtils.getActivityList().firstOrNull {
                it is MainActivity3
            } as? MainActivity3

            mainActivity?.apply {
                showZdrMainTabLiveSport()
            }
        }

    }


}
