package com.alnonia.module_member.european

import android.annotation.SuppressLint
import android.os.Bundle
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.european.EuroCupMatchBean
import com.alnonia.module_member.bean.net.european.EuroCupMatchTabBean
import com.alnonia.module_member.bean.net.european.EuroCupOptionBean
import com.alnonia.module_member.bean.net.european.EuroCupOptionType
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentEuroCupBetBinding
import com.alnonia.module_member.european.viewmodel.EuroCupGlobalVM
import com.alnonia.module_member.item.europcup.EuroCupDetailBigSmallItem
import com.alnonia.module_member.item.europcup.EuroCupDetailNormalItem
import com.alnonia.module_member.livedata.EuroCupLiveData
import com.alnonia.module_member.utils.EuroCupCollapseUtil
import rdc.live.common.ext.gone
import rdc.live.common.ext.visible
import rdc.live.common.live.MyObserver

/**
 * The plays of one European championship match ([KEY_WOS_ID]) on its detail page: score, goals, half/full time
 * and over/under sections from the championship's match list; an option tapped goes into (or out of) the bet slip.
 */
class EuroCupBetFragment : CommBindFragment<FragmentEuroCupBetBinding>() {

    companion object {
        private const val KEY_WOS_ID = "wosId"

        fun newInstance(wosId: String) = EuroCupBetFragment().apply {
            arguments = Bundle().apply { putString(KEY_WOS_ID, wosId) }
        }
    }

    private val multiAdapter = MultiTypeAdapter()
    private var mMatch: EuroCupMatchBean? = null
    private var mGameFinish = false

    private val wosId: String
        get() = arguments?.getString(KEY_WOS_ID).orEmpty()

    override fun lazyInit() {
        val onExpand: (EuroCupMatchTabBean) -> Unit = { tab -> toggleSection(tab) }
        val onOption: (EuroCupMatchTabBean, EuroCupOptionBean) -> Unit = { _, option -> toggleOption(option) }
        multiAdapter.register(EuroCupMatchTabBean::class)
            .to(EuroCupDetailNormalItem(onExpand, onOption), EuroCupDetailBigSmallItem(onExpand, onOption))
            .withKotlinClassLinker { _, tab ->
                if (tab.datas.firstOrNull()?.type == EuroCupOptionType._大小.type) EuroCupDetailBigSmallItem::class
                else EuroCupDetailNormalItem::class
            }
        viewBinding.recycler.adapter = multiAdapter
        EuroCupGlobalVM.mLiveDataAllMatchList.observe(this, MyObserver {
            if (it is DataState.SuccessRefresh) {
                it.data?.firstOrNull { match -> match.matchId == wosId }?.let { match -> fillMatch(match) }
            }
        })
        EuroCupLiveData.euroCupShoppingListLiveData.observe(this, MyObserver { refresh() })
        EuroCupGlobalVM.mLiveDataAllMatchList.value?.data?.firstOrNull { it.matchId == wosId }?.let { fillMatch(it) }
        if (mGameFinish) showGameFinish()
    }

    /** The match is over: no more bets on it. */
    fun showGameFinish() {
        mGameFinish = true
        if (!isLoaded) return
        viewBinding.recycler.gone()
        viewBinding.tvGameFinish.visible()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun fillMatch(match: EuroCupMatchBean) {
        mMatch = match
        val sections = mutableListOf<EuroCupMatchTabBean>()
        match.bfList.orEmpty().groupBy { it.type }.forEach { (type, options) -> sections.add(section(type, options)) }
        match.jqList?.takeIf { it.isNotEmpty() }?.let { sections.add(section(EuroCupOptionType._进球.type, it)) }
        match.bqcList?.takeIf { it.isNotEmpty() }?.let { sections.add(section(EuroCupOptionType._半全场.type, it)) }
        sections.add(section(EuroCupOptionType._大小.type, match.bsList.orEmpty()))
        multiAdapter.items = sections
        multiAdapter.notifyDataSetChanged()
    }

    private fun section(type: String, options: List<EuroCupOptionBean>) =
        EuroCupMatchTabBean(name = type, expandName = type, datas = options)

    private fun toggleSection(tab: EuroCupMatchTabBean) {
        if (!EuroCupCollapseUtil.Detail.names.remove(tab.expandName)) EuroCupCollapseUtil.Detail.names.add(tab.expandName)
        refresh()
    }

    private fun toggleOption(option: EuroCupOptionBean) {
        val match = mMatch ?: return
        val chosen = EuroCupLiveData.euroCupShoppingListLiveData.value.orEmpty().map { it.euroCupOptionBean.id }
        if (option.id in chosen) EuroCupLiveData.delFromShopList(option) else EuroCupLiveData.add2ShopList(match, option)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refresh() {
        if (isLoaded) multiAdapter.notifyDataSetChanged()
    }
}
