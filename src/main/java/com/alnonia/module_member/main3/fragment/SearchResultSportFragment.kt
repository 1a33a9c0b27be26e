package com.alnonia.module_member.main3.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.cv.impl.utils.UserManager
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentSearchResultSportBinding
import com.alnonia.module_member.game.ob.ObSportDetailActivity
import com.alnonia.module_member.item.hotob.HotObGameItem2
import com.alnonia.module_member.main3.viewmodel.ObViewModel2
import rdc.live.common.ext.visibleGone
import rdc.live.common.live.MyObserver
import rdc.live.common.util.UIUtils
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObPlayCollapseType
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchBean
import rdc.live.coremodel.livedata.ObLiveData2

/** The matches of the teams whose name matches the search ([teamName]), with their main odds. */
class SearchResultSportFragment : CommBindFragment<FragmentSearchResultSportBinding>() {

    companion object {
        private const val KEY_TEAM_NAME = "teamName"

        fun startFragment(context: Context, teamName: String) {
            FragmentParentActivity.startFragment(context, SearchResultSportFragment::class.java, Bundle().apply {
                putString(KEY_TEAM_NAME, teamName)
            })
        }
    }

    private val obViewModel by lazy { ObViewModel2() }
    private val mAdapter = MultiTypeAdapter()

    @SuppressLint("NotifyDataSetChanged")
    override fun lazyInit() {
        val teamName = arguments?.getString(KEY_TEAM_NAME).orEmpty()
        viewBinding.tvTitle.text = teamName
        viewBinding.ivBack.setOnClickListener { mActivity.finish() }
        mAdapter.register(ObMatchBean::class.java, HotObGameItem2(ObPlayCollapseType._滚球_列表通用, {
            if (!UserManager.isLogin()) UIUtils.openLoginActivity() else obViewModel.collectAddOrCancel(false, it)
        }, { bean, isLive ->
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
                mAdapter.notifyDataSetChanged()
            }
        }).apply {
            setOnItemClick { ObSportDetailActivity.startActivity(mContext, it, it.csid?.toIntOrNull() ?: ObSportType._足球.type) }
        })
        viewBinding.recycler.layoutManager = LinearLayoutManager(context)
        viewBinding.recycler.adapter = mAdapter
        obViewModel.searchForAppPB.observe(this, MyObserver {
            viewBinding.tvLoading.visibleGone(it is DataState.Start)
            if (it is DataState.SuccessRefresh) {
                mAdapter.items = it.data.orEmpty()
                mAdapter.notifyDataSetChanged()
                viewBinding.tvNoResult.visibleGone(it.data.isNullOrEmpty())
            }
        })
        obViewModel.searchForMatch(teamName)
    }
}
