package com.alnonia.module_member.main3.fragment

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.NetworkUtils
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.EmptyErrorBean
import com.alnonia.module_member.bean.local.LoadingBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentMainSportBinding
import com.alnonia.module_member.databinding.LayoutCoordinatorSportInplayBinding
import rdc.l161.R
import rdc.live.common.ext.gone
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.isVisible
import rdc.live.common.ext.logE
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.common.live.MyObserver
import rdc.live.coremodel.bean.sport.OutrightsTitleBean
import rdc.live.coremodel.datamodel.http.entities.hotob.OBMenuBean
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportMenuType
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchBean
import rdc.live.coremodel.livedata.ObLiveData2

class SportFragment3 : CommBindFragment<FragmentMainSportBinding>() {

    private var mBindingHeadInPlay: LayoutCoordinatorSportInplayBinding? = null

    var mMenuType: ObSportMenuType = ObSportMenuType._滚球

    private val menuAdapter = MultiTypeAdapter()

    internal var adapterCommList = MultiTypeAdapter()

    internal var adapterOutrights = MultiTypeAdapter()

    @SuppressLint("NotifyDataSetChanged", "")
    private fun addObserver() {

        /** 获取大菜单结果监听 */
        obViewModel.freshMenuListLiveData.observe(this,
            MyObserver { state ->
                when (state) {
                    is DataState.Start -> {
                        viewBinding.tvLoadingFullScreen.text = R.string.加载中.xmlToString()
                    }
                    is DataState.FailRefresh -> {
                        if (viewBinding.llLoading.isVisible) {
                            obViewModel.stopLunxunMenu()
                        }

                        if (NetworkUtils.isConnected()) {
                            viewBinding.tvLoadingFullScreen.text = R.string.体育数据加载失败点击重试.xmlToString()
                        } else {
                            viewBinding.tvLoadingFullScreen.text = R.string.网络异常点击屏幕重试.xmlToString()
                        }
                    }
                    is DataState.SuccessRefresh -> {
                        val data = state.data ?: arrayListOf()
                        if (data.isNotEmpty()) {

                            /** 保留之前选中状态 */
                            menuAdapter.items.filterIsInstance<OBMenuBean>().find { it.isSel }?.menuId?.let { menuId ->
                                data.find { it.menuId == menuId }?.let {
                                    it.isSel = true
                                }
                            }

                            /** 之前没有选中的,找当前类型或早盘,如果有早盘过滤器优先早盘 */
                            if (!data.any { it.isSel }) {
                                val zaopan = data.find { it.menuType == ObSportMenuType._早盘.type }
                                val first = data.find {
                                    it.menuType == mMenuType.type
                                }
                                if (obViewModel.mFilterLeagueId.isBlank() || zaopan == null) {
                                    if (first != null) {
                                        first.isSel = true
                                    } else {
                                        data.first().isSel = true
                                    }
                                } else {
                                    zaopan.isSel = true
                                }
                            }

                            /** 设置菜单列表 */
                            menuAdapter.items = data
                            menuAdapter.notifyDataSetChanged()

                            /** 更新头部菜单,滚球运动数量 */
                            mBindingHeadInPlay?.let {
                                val bean = menuAdapter.items.filterIsInstance<OBMenuBean>().find { it.isSel }
                                if (bean != null) {
                                    val f = if (bean.enableCount.size > 0) bean.enableCount[0] else 0
                                    val b = if (bean.enableCount.size > 1) bean.enableCount[1] else 0
                                    val t = if (bean.enableCount.size > 2) bean.enableCount[2] else 0
                                    it.tvNumFootball1.text = f.toString()
                                    it.tvNumBasketball1.text = b.toString()
                                    it.tvNumTennis1.text = t.toString()
                                }
                            }


                            if (viewBinding.llLoading.isVisible) {
                                /** 初始化mMenutype */
                                val sel = data.first { it.isSel }
                                mMenuType = when (sel.menuType) {
                                    ObSportMenuType._滚球.type -> ObSportMenuType._滚球
                                    ObSportMenuType._即将开赛.type -> ObSportMenuType._即将开赛
                                    ObSportMenuType._今日.type -> ObSportMenuType._今日
                                    ObSportMenuType._早盘.type -> ObSportMenuType._早盘
                                    ObSportMenuType._串关.type -> ObSportMenuType._串关
                                    ObSportMenuType._冠军.type -> ObSportMenuType._冠军
                                    else -> ObSportMenuType._滚球
                                }
                                mBindingHeadInPlay?.flTimeSel?.visibleGone(mMenuType == ObSportMenuType._今日)

                                val isOutright = mMenuType == ObSportMenuType._冠军 || (mMenuType == ObSportMenuType._早盘 && obViewModel.mFilterLeagueId.isBlank())
                                viewBinding.ivMoreFilter.visibleGone(isOutright.not())
                                viewBinding.llObFootball.visibleGone(mMenuType != ObSportMenuType._冠军)
                                viewBinding.llDetailOutrights.visibleGone(mMenuType == ObSportMenuType._冠军)

                                if (AppBaseLiveData.isObInMaintenance().not()) {
                                    /** 加载框顶部让出标题栏高度 */
                                    when {
                                        /** 显示冠军 */
                                        viewBinding.llDetailOutrights.isVisible -> {
                                            viewBinding.llTitleOutrights.post {
                                                (viewBinding.llLoading.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                                                    viewBinding.llTitleOutrights.height
                                            }
                                        }

                                        else -> {
                                            viewBinding.llTitleFootball.post {
                                                (viewBinding.llLoading.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                                                    viewBinding.llTitleFootball.height
                                            }
                                        }
                                    }
                                }

                                changeSportTab(mObSportType)
                            }

                            viewBinding.llLoading.gone()
                            viewBinding.ivMaintain.gone()
                            return@MyObserver
                        } else {
                            viewBinding.tvLoadingFullScreen.text = R.string.暂无数据.xmlToString()
                        }
                    }
                }
            })

        /** 登录变更 */
        ObLiveData2.obUidLiveData.observe(this, Observer {
            refreshListData(true, false)
        })

        obViewModel.favoriteMatchListLiveData.observe(this, Observer {
            when (it) {
                is DataState.Start -> {
                }
                is DataState.SuccessRefresh -> {
                    val pangliuCount = it.data?.size ?: 0
                    val ouluCount = (obViewModel.outRightsFavoriteMatchLiveData.value as DataState<List<ObMatchBean>>?)?.data?.size ?: 0
                    mBindingHeadInPlay?.ivFavorite?.visibleGone(pangliuCount > 0 || ouluCount > 0 || false)
                }
                is DataState.FailRefresh -> {
                    viewBinding.root.postDelayed({
                        if (mBindingHeadInPlay?.ivFavorite?.isVisible != true && AppConfig.是否拿到滚球域名()) {
                            obViewModel.requestFavoriteMatches(ObSportType._全部, false)
                        }
                    }, 5000)
                }
            }
        })

        obViewModel.outRightsFavoriteMatchLiveData.observe(this, Observer {
            when (it) {
                is DataState.Start -> {
                }
                is DataState.SuccessRefresh -> {
                    val ouluCount = (obViewModel.favoriteMatchListLiveData.value as DataState<List<ObMatchBean>>?)?.data?.size ?: 0
                    mBindingHeadInPlay?.ivFavorite?.visibleGone(ouluCount > 0 || (it.data?.size ?: 0) > 0 || false)
                }
                is DataState.FailRefresh -> {
                    viewBinding.root.postDelayed({
                        if (mBindingHeadInPlay?.ivFavorite?.isVisible != true && AppConfig.是否拿到滚球域名()) {
                            obViewModel.requestOutrightsFavoriteList(false)
                        }
                    }, 5000)
                }
            }
        })

        /** 赛事列表结果 */
        obViewModel.detailMatchListLiveData.observe(this, Observer {
            if (it == null) {
                return@Observer
            }

            obViewModel
            val refreshLayout = viewBinding.refreshLayout
            if (it is DataState.SuccessRefresh) {
                refreshLayout?.setEnableRefresh(true)
                refreshLayout?.setEnableLoadMore((it as? DataState.SuccessRefresh<List<Any>>)?.data.isNullOrEmpty().not())
                if ((it as? DataState.SuccessRefresh<List<Any>>)?.hasMore == true) {
                    refreshLayout?.hasMoreData()
                } else {
                    refreshLayout?.noMoreData()
                }
                refreshLayout?.finishRefresh()
            } else if (it is DataState.FailRefresh) {
                (it as? DataState.FailRefresh<List<Any>>)?.exc.logE()
                refreshLayout?.finishRefresh()
            } else if (it is DataState.SuccessMore) {
                refreshLayout?.finishLoadMore()
                if ((it as? DataState.SuccessMore<List<Any>>)?.hasMore == true) {
                    refreshLayout?.hasMoreData()
                } else {
                    refreshLayout?.noMoreData()
                }
            } else if (it is DataState.FailMore) {
                (it as? DataState.FailMore<List<Any>>)?.exc.logE()
                refreshLayout?.finishLoadMore(false)
            }

            if (it is DataState.Start) {
                /** 列表还没有赛事时显示加载中 */
                val isEmpty = adapterCommList.items.filterIsInstance<ObMatchBean>().isEmpty()
                if (isEmpty) {
                    adapterCommList.items = arrayListOf(LoadingBean())
                    adapterCommList.notifyDataSetChanged()
                    viewBinding.recyclerView.veil()
                }
            } else if (it is DataState.SuccessRefresh) {
                /** 刷新 */
                fillObData(it.data ?: arrayListOf())

                viewBinding.recyclerView.unVeil()
            } else if (it is DataState.FailRefresh) {

                /** 如果列表没有数据,显示错误页 */
                val isEmpty = adapterCommList.items.filterIsInstance<ObMatchBean>().isEmpty()
                if (isEmpty) {
                    adapterCommList.items = arrayListOf(EmptyErrorBean())
                    adapterCommList.notifyDataSetChanged()
                }
                viewBinding.recyclerView.unVeil()
            }
        })

        obViewModel.outRightsMatchLiveData.observe(this, Observer {
            obViewModel
            val refreshLayout = viewBinding.refreshLayout
            if (it is DataState.SuccessRefresh) {
                refreshLayout?.setEnableRefresh(true)
                refreshLayout?.setEnableLoadMore((it as? DataState.SuccessRefresh<List<Any>>)?.data.isNullOrEmpty().not())
                if ((it as? DataState.SuccessRefresh<List<Any>>)?.hasMore == true) {
                    refreshLayout?.hasMoreData()
                } else {
                    refreshLayout?.noMoreData()
                }
                refreshLayout?.finishRefresh()
            } else if (it is DataState.FailRefresh) {
                (it as? DataState.FailRefresh<List<Any>>)?.exc.logE()
                refreshLayout?.finishRefresh()
            } else if (it is DataState.SuccessMore) {
                refreshLayout?.finishLoadMore()
                if ((it as? DataState.SuccessMore<List<Any>>)?.hasMore == true) {
                    refreshLayout?.hasMoreData()
                } else {
                    refreshLayout?.noMoreData()
                }
            } else if (it is DataState.FailMore) {
                (it as? DataState.FailMore<List<Any>>)?.exc.logE()
                refreshLayout?.finishLoadMore(false)
            }

            if (it is DataState.Start) {
                /** 列表还没有冠军数据时显示加载中 */
                val isEmpty = adapterOutrights.items.filterIsInstance<OutrightsTitleBean>().isEmpty()
                if (isEmpty) {
                    adapterOutrights.items = arrayListOf(LoadingBean())
                    adapterOutrights.notifyDataSetChanged()
                    viewBinding.recyclerViewOutrights.veil()
                }
            } else if (it is DataState.SuccessRefresh) {
                /** 刷新 */
                fillOutrightsData(it.data ?: arrayListOf())
                viewBinding.recyclerViewOutrights.unVeil()
            } else if (it is DataState.FailRefresh) {
                /** 如果列表没有数据,显示错误页 */
                val isEmpty = adapterOutrights.items.filterIsInstance<ObMatchBean>().isEmpty()
                if (isEmpty) {
                    adapterOutrights.items = arrayListOf(EmptyErrorBean())
                    adapterOutrights.notifyDataSetChanged()
                }
                viewBinding.recyclerViewOutrights.unVeil()
            }
        })

        ObLiveData2.selChangeLiveData.observe(this, MyObserver {
            adapterCommList.notifyDataSetChanged()
            adapterOutrights.notifyDataSetChanged()
        })

        /** 收藏/取消收藏结果 */
        obViewModel.collectLiveData.observe(this, Observer {
            when (it) {
                is DataState.Start -> {
                    showLoadingDialog()
                }
                is DataState.SuccessRefresh -> {
                    hideLoadingDialog()
                    it.data?.let { result ->
                        if (result.second) {
                            if (!result.third) {
                                R.string.收藏失败.xmlToast()
                            } else {
                                R.string.收藏成功.xmlToast()
                                if (result.first.isOutRight) {
                                    val list = (obViewModel.outRightsFavoriteMatchLiveData.value as DataState<MutableList<ObMatchBean>>?)?.data ?: arrayListOf()
                                    list.add(result.first)
                                    obViewModel.outRightsFavoriteMatchLiveData.value = DataState.SuccessRefresh(list, false)
                                } else {
                                    val list = (obViewModel.favoriteMatchListLiveData.value as DataState<MutableList<ObMatchBean>>?)?.data ?: arrayListOf()
                                    list.add(result.first)
                                    obViewModel.favoriteMatchListLiveData.value = DataState.SuccessRefresh(list, false)
                                }
                                mBindingHeadInPlay?.ivFavorite?.visible()
                            }
                        } else if (!result.third) {
                            R.string.取消收藏失败.xmlToast()
                        } else {
                            R.string.取消收藏成功.xmlToast()
                            if (result.first.isOutRight) {
                                obViewModel.requestOutrightsFavoriteList(false)
                            } else {
                                obViewModel.requestFavoriteMatches(ObSportType._全部, false)
                            }
                        }
                        if (result.third) {
                            adapterCommList.notifyDataSetChanged()
                            adapterOutrights.notifyDataSetChanged()
                        }
                    }
                }
                is DataState.FailRefresh -> {
                    hideLoadingDialog()
                    val message = it.exc?.message ?: R.string.收藏失败.xmlToString()
                    mContext
                    if (!message.isNullOrBlank()) {
                        ToastUtils.cancel()
                        ToastUtils.make().setDurationIsLong(false).setGravity(17, 0, 0).show(message)
                    }
                }
            }
        })
    }
}
