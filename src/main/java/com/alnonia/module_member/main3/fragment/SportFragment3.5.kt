package com.alnonia.module_member.main3.fragment

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.toIntMy
import com.cv.impl.ext.toLongMy
import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentMainSportBinding
import com.alnonia.module_member.databinding.LayoutCoordinatorSportInplayBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.gone
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.coremodel.datamodel.http.entities.hotob.OBMenuBean
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObCollapseUtil
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportMenuType
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchBean

class SportFragment3 : CommBindFragment<FragmentMainSportBinding>() {
    private var mJobObOutrightsData: Job? = null
    private var mJobObData: Job? = null

    private var mMenuType: ObSportMenuType = ObSportMenuType._滚球

    //赛事时间，
    private fun List<ObMatchBean>.filterTime(): List<ObMatchBean> {
        if (mMenuType != ObSportMenuType._今日) return this

        val timeBegin = AppBaseLiveData.serviceTime
        val timeEnd = mBindingHeadInPlay?.run {
            when {
                tvTime1h.isSelected -> timeBegin + 1000 * 60 * 60
                tvTime3h.isSelected -> timeBegin + 3 * 1000 * 60 * 60
                tvTime6h.isSelected -> timeBegin + 6 * 1000 * 60 * 60
                tvTime12h.isSelected -> timeBegin + 12 * 1000 * 60 * 60
                tvTime24h.isSelected -> timeBegin + 24 * 1000 * 60 * 60
                else -> Long.MAX_VALUE
            }
        } ?: return this
        "${NPStringFog.decode("")}${size}".takeIf { it.isNotBlank() }?.also { AppConfig.logE(it) }

        val data1 = mapNotNull {
            val startTime = it.mgt.toLongMy()
            if (timeBegin + 1L <= startTime && startTime <= timeEnd) {
                it
            } else null
        }

        "${NPStringFog.decode("")}${data1.size}".takeIf { it.isNotBlank() }?.also { AppConfig.logE(it) }

        return data1.toList()
    }

    private val menuAdapter: MultiTypeAdapter = MultiTypeAdapter()

    val adapterCommList = MultiTypeAdapter()

    private var mBindingHeadInPlay: LayoutCoordinatorSportInplayBinding? = null

    private fun changeTopTabOutrights() {
        val layoutParams =
            viewBinding.llLoading.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        layoutParams.topMargin = viewBinding.llTitleOutrights.height
    }

    private fun changeTopTabFootball() {
        val layoutParams =
            viewBinding.llLoading.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        layoutParams.topMargin = viewBinding.llTitleFootball.height
    }

    private var isExpandList = true

    /**
     * 展示数据
     */
    @SuppressLint("NotifyDataSetChanged", "")
    private fun fillObData(element: List<ObMatchBean>) {
        val data1 = element.filterTime()

        val s = viewBinding.editSearch.text.toString().trim()
        val filterData = if (s.isNotBlank()) {
            data1.filter {
                val check1 = it.tn?.contains(s) == true ||
                        it.mhn?.contains(s) == true ||
                        it.man?.contains(s) == true

                check1
            }
        } else data1

        mJobObOutrightsData?.cancel()
        mJobObData?.cancel()
        if (filterData.isEmpty()) {
            viewBinding.ivMoreFilter.gone()
            viewBinding.ivExpandFootball.gone()

            if (s.isNotBlank()) {
                adapterCommList.setItems(arrayListOf(0.0))
            } else {
                adapterCommList.setItems(arrayListOf(R.string.暂无数据.xmlToString()))
            }
            adapterCommList.notifyDataSetChanged()
            return
        }

        //冠军和早盘列表不可以过滤
        val isFootballHeadTime = mMenuType == ObSportMenuType._冠军 ||
                mMenuType == ObSportMenuType._早盘 &&
                obViewModel.mFilterLeagueId.isBlank()
        viewBinding.ivMoreFilter.visibleGone(!isFootballHeadTime)
        viewBinding.ivExpandFootball.visible()
        //当前内容的球类显示，未知类型按足球处理
        val firstSportTypeId = filterData.firstOrNull()?.csid?.toIntMy() ?: ObSportType._足球.type
        val firstSportType = when (firstSportTypeId) {
            ObSportType._足球.type -> ObSportType._足球
            ObSportType._篮球.type -> ObSportType._篮球
            ObSportType._网球.type -> ObSportType._网球
            ObSportType._棒球.type -> ObSportType._棒球
            else -> ObSportType._足球
        }
        //塞入数据
        mJobObData = lifecycleScope.launch {
            val result = withContext(Dispatchers.Default) {
                filterData.fillObDataItems(firstSportType)
            }
            isExpandList = result.first.any { it !in ObCollapseUtil.MainTab.names }
            //判断折叠按钮旋转
            viewBinding.ivExpandFootball.rotation =
                if (isExpandList) 0f else 180f

            adapterCommList.setItems(result.second)
            adapterCommList.notifyDataSetChanged()
        }

        //设置足球球类数量
        mBindingHeadInPlay?.apply {
            //没有选中玩法的情况下不处理比赛场数数量刷新
            menuAdapter.items.filterIsInstance<OBMenuBean>().find {
                it.isSel() == true
            } ?: return

            val fNum = filterData.count {
                it.csid == ObSportType._足球.type.toString()
            }
            val bNum = filterData.count {
                it.csid == ObSportType._篮球.type.toString()
            }
            val tNum = filterData.count {
                it.csid == ObSportType._网球.type.toString()
            }

            if (firstSportType == ObSportType._足球) {
                tvNumFootball2.text = "$fNum"
            }

            if (firstSportType == ObSportType._篮球) {
                tvNumBasketball2.text = "$bNum"
            }

            if (firstSportType == ObSportType._网球) {
                tvNumTennis2.text = "$tNum"
            }
        }
    }
}
