package com.alnonia.module_member.game.ob

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.ob.ObDetailTabBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentObDetailPlanBinding
import com.alnonia.module_member.game.viewmodel.ObSportDetailDataViewModel
import com.alnonia.module_member.item.hotob.HotObDetailTabItem
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.gone
import rdc.live.common.ext.visible
import rdc.live.common.live.MyObserver

/**
 * The data page of a match: a tab row (live events, prediction, intelligence, record, ranking, as the linked
 * match offers them) above the page of the tab chosen; football only.
 */
class ObDetailDataFragment : CommBindFragment<FragmentObDetailPlanBinding>() {

    companion object {
        private const val KEY_IS_FOOTBALL = "isFootball"

        fun newInstance(isFootball: Boolean) = ObDetailDataFragment().apply {
            arguments = Bundle().apply { putBoolean(KEY_IS_FOOTBALL, isFootball) }
        }
    }

    private val mViewModel by lazy { ObSportDetailDataViewModel() }
    private val multiAdapterTab = MultiTypeAdapter()
    private val pages = HashMap<Int, Fragment>()

    /** The page of tab [id]: live events (0) and intelligence (2); the others have none yet. */
    private fun pageOf(id: Int): Fragment? = pages[id] ?: when (id) {
        0 -> ObChildLiveFragment.newInstance()
        2 -> ObChildInfoFragment.newInstance()
        else -> null
    }?.also { pages[id] = it }

    private fun showTab(bean: ObDetailTabBean) {
        val page = pageOf(bean.id ?: 0)
        if (page == null) {
            viewBinding.flNoData.visible()
            viewBinding.tvNoData.text = rdc.l161.R.string.即将开放.xmlToString()
            childFragmentManager.fragments.forEach { childFragmentManager.beginTransaction().hide(it).commitAllowingStateLoss() }
            return
        }
        viewBinding.flNoData.gone()
        val transaction = childFragmentManager.beginTransaction()
        childFragmentManager.fragments.filter { it != page }.forEach { transaction.hide(it) }
        if (page.isAdded) transaction.show(page) else transaction.add(viewBinding.container.id, page)
        transaction.commitAllowingStateLoss()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun lazyInit() {
        multiAdapterTab.register(ObDetailTabBean::class.java, HotObDetailTabItem(77.dp2px()).apply {
            setOnItemClick { bean ->
                if (!bean.isSel) {
                    multiAdapterTab.items.filterIsInstance<ObDetailTabBean>().forEach { it.isSel = false }
                    bean.isSel = true
                    multiAdapterTab.notifyDataSetChanged()
                    showTab(bean)
                }
            }
        })
        viewBinding.recyclerTab.adapter = multiAdapterTab
        if (arguments?.getBoolean(KEY_IS_FOOTBALL, false) != true) {
            viewBinding.flNoData.visible()
            viewBinding.tvNoData.text = rdc.l161.R.string.即将开放.xmlToString()
            return
        }
        mViewModel.tabLiveData.observe(this, MyObserver {
            if (it is DataState.SuccessRefresh) {
                val list = it.data.orEmpty()
                multiAdapterTab.items = list
                multiAdapterTab.notifyDataSetChanged()
                list.firstOrNull { tab -> tab.isSel }?.let { tab -> showTab(tab) }
            }
        })
        mViewModel.requestTab()
    }
}
