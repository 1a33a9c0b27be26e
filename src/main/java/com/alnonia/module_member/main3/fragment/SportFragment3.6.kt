package com.alnonia.module_member.main3.fragment

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.cv.impl.config.GameSeriesType
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.LoadingBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanHomeOrderBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentMainSportBinding
import com.alnonia.module_member.databinding.LayoutCoordinatorSportInplayBinding
import com.alnonia.module_member.main3.viewmodel.ObViewModel2
import com.alnonia.module_member.tuidan.viewmodel.TuiDanViewModel
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import obfuse.NPStringFog
import rdc.live.common.ext.click
import rdc.live.common.ext.gone
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.toast
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.common.live.MyObserver
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportMenuId
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportMenuType
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchBean
import rdc.live.coremodel.livedata.ObLiveData2
import com.scwang.smart.refresh.layout.api.RefreshLayout

class SportFragment3 : CommBindFragment<FragmentMainSportBinding>() {
    private var chooseDateTime: Long = 0L
    private var mBindingHeadInPlay: LayoutCoordinatorSportInplayBinding? = null
    private var mClickCount = 0
    private var mJobObData: Job? = null
    private var mJobObOutrightsData: Job? = null
    private var mMenuType: ObSportMenuType = ObSportMenuType._滚球
    private var mMenuSportId: ObSportMenuId = ObSportMenuId._滚球_足球
    val obViewModel: ObViewModel2 by lazy { ObViewModel2() }
    private val mViewModelTuiDan: TuiDanViewModel by lazy { TuiDanViewModel() }

    /** 热门推荐；跟单 */
    private val mFollowAdapter: MultiTypeAdapter = MultiTypeAdapter()
    @JvmField
    val adapterCommList: MultiTypeAdapter = MultiTypeAdapter()
    @JvmField
    val adapterOutrights: MultiTypeAdapter = MultiTypeAdapter()

    @SuppressLint("NotifyDataSetChanged", "")
    private fun fillOutrightsData(list: List<ObMatchBean>) {
        mJobObOutrightsData?.cancel()
        mJobObData?.cancel()
        val text = viewBinding.editSearch2.text.toString().trim()
        var showList = list
        if (text.isBlank().not()) {
            // Keep a match when its name or any of its odds names contains the search text
            val list2 = ArrayList<ObMatchBean>()
            for (bean in list) {
                val tn = bean.tn
                if (tn != null && tn.contains(text)) {
                    list2.add(bean)
                    continue
                }
                val hps = bean.hps.filter { hpsBean ->
                    hpsBean.ol?.any { olBean ->
                        val on = olBean.on
                        on != null && on.contains(text)
                    } ?: false
                }
                if (hps.isNotEmpty()) {
                    bean.hps = hps.toMutableList()
                    list2.add(bean)
                }
            }
            showList = list2
        }
        if (showList.isEmpty()) {
            viewBinding.ivExpandOutrights.gone()
            if (!text.isBlank()) {
                adapterOutrights.items = mutableListOf(0.0)
            } else {
                adapterOutrights.items = mutableListOf(xmlToString(rdc.l161.R.string.暂无数据))
            }
            adapterOutrights.notifyDataSetChanged()
        } else {
            viewBinding.ivExpandOutrights.visible()
            mJobObOutrightsData = lifecycleScope.launch {
                adapterOutrights.items = showList
                adapterOutrights.notifyDataSetChanged()
            }
            mBindingHeadInPlay?.let { head ->
                val count = showList.count { it.csid == ObSportType._足球.type.toString() }
                head.tvNumFootball2.text = count.toString()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initFollowOrder(binding: LayoutCoordinatorSportInplayBinding) {
        if (!(AppBaseLiveData.大神配置信息.value?.开启热门推荐Live() ?: false)) return
        binding.tvFollowMore.pressEffectAlpha()
        binding.tvFollowMore.click {
            PersonalTuidanList.startFragment(it.context)
        }

        mViewModelTuiDan.推荐的推单.observe(this, MyObserver { dataState: DataState<List<TuiDanHomeOrderBean>> ->
            when (dataState) {
                is DataState.Start, -> {}
                is DataState.SuccessRefresh, -> {
                    val list = dataState.data ?: ArrayList()
                    mFollowAdapter.items = list
                    mFollowAdapter.notifyDataSetChanged()
                    if (AppBaseLiveData.isObInMaintenance()) viewBinding.refreshLayout.finishRefresh()
                    binding.clFollowOrder.visibleGone(!list.isEmpty())
                }
                is DataState.FailRefresh, -> {
                    if (AppBaseLiveData.isObInMaintenance()) {
                        viewBinding.refreshLayout.finishRefresh()
                        dataState.exc.toast()
                    }
                }
                else -> {}
            }
        })
        val token = ObLiveData2.obTokenLiveData.value as CharSequence?
        if (!token.isNullOrBlank()) {
            mViewModelTuiDan.getRecommendTuiDan(GameSeriesType._9B体育_PM数据源.id)
        }
    }

    private fun resetMoreFilterIcon() {
        viewBinding.ivMoreFilter.setImageResource(rdc.l161.R.drawable.svg_sport3_more_gray)
    }

    private fun onRefreshPulled(layout: RefreshLayout) {
        val token = ObLiveData2.obTokenLiveData.value as CharSequence?
        if (!token.isNullOrBlank()) {
            mViewModelTuiDan.getRecommendTuiDan(GameSeriesType._9B体育_PM数据源.id)
        }
        refreshListData(false, false)
    }

    private fun onSearchClick(view: View) {
        SearchSportFragment.startFragment(mContext)
    }

    // The tenth click reveals the hidden match counters
    private fun onInPlayTitleClick(binding: LayoutCoordinatorSportInplayBinding, view: View) {
        if (++mClickCount == 10) {
            binding.tvNumFootball1.visible()
            binding.tvNumBasketball1.visible()
            binding.tvNumTennis1.visible()
            binding.tvNumFootball2.visible()
            binding.tvNumBasketball2.visible()
            binding.tvNumTennis2.visible()
            val text = NPStringFog.decode("")
            if (!text.isBlank() && AppUtils.isAppForeground()) {
                val lower = text.lowercase(Locale.ROOT)
                if (lower != NPStringFog.decode("")
                    && !text.contains(NPStringFog.decode(""))
                    && !text.contains(NPStringFog.decode(""))
                ) {
                    ToastUtils.cancel()
                    ToastUtils.make().setGravity(17, 0, 0).show(text)
                }
            }
        }
    }

    companion object

    @SuppressLint("NotifyDataSetChanged")
    fun refreshListData(showLoading: Boolean, isFresh: Boolean) {
        if (AppBaseLiveData.isObInMaintenance()) return
        if (mMenuSportId != ObSportMenuId._其他) {
            if (showLoading) {
                adapterOutrights.items = mutableListOf(LoadingBean())
                adapterOutrights.notifyDataSetChanged()
                adapterCommList.items = mutableListOf(LoadingBean())
                adapterCommList.notifyDataSetChanged()
            }
            obViewModel.startLunxunSport(mMenuType, mMenuSportId, chooseDateTime, false, obViewModel.isSortByTime(), isFresh)
        } else {
            obViewModel.stopLunxunSport()
        }
        obViewModel.startLunxunMenu()
    }

}
