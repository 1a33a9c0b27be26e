/*
 * Shows a match's plan section: a row of tabs above a child list fragment for football, or a
 * coming-soon notice for other sports. lazyInit picks the match id, creates the child fragment and
 * links the tab adapter to it. It then observes the tab data. Tabs from the view model fill the
 * adapter once. Tapping a new tab makes the child reload by that tab's id and moves the highlight
 * to it.
 */
package com.alnonia.module_member.game.ob

import android.annotation.SuppressLint
import android.os.Bundle
import com.blankj.utilcode.util.FragmentUtils
import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.ob.ObDetailTabBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentObDetailPlanBinding
import com.alnonia.module_member.game.viewmodel.ObSportDetailPlanViewModel
import com.alnonia.module_member.item.hotob.HotObDetailTabItem
import com.alnonia.module_member.livedata.B9MatchLiveData
import com.alnonia.module_member.main2.fragment.SportBuyDetailsActivity
import obfuse.NPStringFog
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.visible
import rdc.live.common.live.MyObserver

class ObDetailPlanFragment : CommBindFragment<FragmentObDetailPlanBinding>() {
    private val mViewModel by lazy { ObSportDetailPlanViewModel() }

    /**
     * Set after the first non-empty list is shown, so later refreshes don't replace the tabs or
     * reset the user's selection.
     */
    private var hasFillTab = false

    private var isFootball = false

    @SuppressLint("NotifyDataSetChanged")
    private fun fillTab(list: List<ObDetailTabBean>) {
        if (list.isNotEmpty() && !hasFillTab) {
            hasFillTab = true
            multiAdapterTab.items = list
            multiAdapterTab.notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerAdapter(fragment: ObPlanChildDefaultFragment) {

        // Each tab item is 77 dp wide, and its click handler keeps a reference to the given child
        // fragment.
        multiAdapterTab.register(
            ObDetailTabBean::class.java,
            HotObDetailTabItem(77.dp2px()).apply {
                setOnItemClick { bean ->
                    if (!bean.isSel) {
                        fragment.refreshByChangeType(bean.id)
                        multiAdapterTab.items.forEach {
                            if (it is ObDetailTabBean) {
                                it.isSel = false
                            }
                        }
                        bean.isSel = true
                        multiAdapterTab.notifyDataSetChanged()
                    }
                }
            },
        )
        viewBinding.recyclerTab.adapter = multiAdapterTab
    }

    /**
     * Built when the fragment is constructed, so it already exists when lazyInit calls
     * registerAdapter.
     */
    private val multiAdapterTab = MultiTypeAdapter()

    private fun registerObserve() {
        // 取得tab数据
        mViewModel.tabLiveData.observe(this, MyObserver {
            when(it) {
                is DataState.Start -> {}
                is DataState.SuccessRefresh -> {
                    // A null list becomes an empty one, which fillTab ignores.
                    fillTab(it.data ?: arrayListOf())
                }
                is DataState.FailRefresh -> {
                }
                else -> {}
            }
        })
    }

    override fun lazyInit() {
        arguments?.let {
            isFootball = it.getBoolean(NPStringFog.decode(""), false)
        }
        // The news detail host supplies the id directly. The two match detail hosts read
        // thirdMatchId from the shared match link, and any other host uses the wos link's numeric
        // matchId as text.
        val id = if (mActivity is ObSportsNewsDetailActivity) {
            (mActivity as ObSportsNewsDetailActivity).getMatchId()
        } else if (mActivity is ObSportDetailActivity) {
            B9MatchLiveData.matchLinkLiveData.value?.thirdMatchId ?: NPStringFog.decode("")
        } else if (mActivity is SportBuyDetailsActivity) {
            B9MatchLiveData.matchLinkLiveData.value?.thirdMatchId ?: NPStringFog.decode("")
        } else {
            B9MatchLiveData.wosLinkLiveData.value?.matchId?.toString() ?: NPStringFog.decode("")
        }
        val fragment = ObPlanChildDefaultFragment.newInstance(id)
        registerAdapter(fragment)
        registerObserve()
        // Only football adds the child and requests tabs; other sports request nothing.
        if (isFootball) {
            FragmentUtils.add(childFragmentManager, fragment, viewBinding.container.id, false)
            mViewModel.requestTab()
        } else {
            viewBinding.flNoData.visible()
            viewBinding.tvNoData.text = rdc.l161.R.string.即将开放.xmlToString()
        }
    }

    companion object {
        private const val INTENT_KEY_IS_FOOTBALL = ""

        fun newInstance(isFootball: Boolean): ObDetailPlanFragment {
            return ObDetailPlanFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(NPStringFog.decode(""), isFootball)
                }
            }
        }
    }
}
