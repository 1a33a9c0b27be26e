package com.alnonia.module_member.user

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.alnonia.module_member.bean.local.EmptyErrorBean
import com.alnonia.module_member.bean.local.LoadingBean
import com.alnonia.module_member.bean.net.EventBean
import com.alnonia.module_member.bean.net.EventTypeBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentEventBinding
import com.alnonia.module_member.item.EmptyErrorItem
import com.alnonia.module_member.item.EventItem
import com.alnonia.module_member.item.EventTypeItem
import com.alnonia.module_member.item.LoadingItem
import com.alnonia.module_member.rxhttp.repository.MainRepository
import com.drakeet.multitype.MultiTypeAdapter
import kotlinx.coroutines.launch
import rdc.live.common.ext.click
import rdc.live.common.ext.visibleGone

/**
 * The promotions: optionally a back bar ([KEY_SHOW_BACK]) and the row of event types ([KEY_SHOW_TYPES]) above
 * the list of events of the selected type; a tap opens the event's detail.
 */
class EventFragment : CommBindFragment<FragmentEventBinding>() {

    private val typeAdapter = MultiTypeAdapter()
    private val listAdapter = MultiTypeAdapter()
    private var mType: String? = null

    override fun lazyInit() {
        val showBack = arguments?.getBoolean(KEY_SHOW_BACK) == true
        val showTypes = arguments?.getBoolean(KEY_SHOW_TYPES) == true
        viewBinding.ivBack.visibleGone(showBack)
        viewBinding.ivBack.click { mActivity.finish() }
        viewBinding.recyclerType.visibleGone(showTypes)
        typeAdapter.register(EventTypeBean::class.java, EventTypeItem { bean, _ -> selectType(bean) })
        viewBinding.recyclerType.adapter = typeAdapter
        listAdapter.register(EventBean::class.java, EventItem().apply {
            setOnItemClick { EventDetailFragment.startFragment(mActivity, it) }
        })
        listAdapter.register(LoadingBean::class.java, LoadingItem())
        listAdapter.register(EmptyErrorBean::class.java, EmptyErrorItem { startRefresh() })
        viewBinding.recycler.adapter = listAdapter
        viewBinding.refreshLayout.setEnableLoadMore(false)
        viewBinding.refreshLayout.setOnRefreshListener { startRefresh() }
        if (showTypes) loadTypes()
        startRefresh()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun selectType(bean: EventTypeBean) {
        typeAdapter.items.forEach { if (it is EventTypeBean) it.isSel = it === bean }
        typeAdapter.notifyDataSetChanged()
        mType = bean.eventName
        startRefresh()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun loadTypes() {
        lifecycleScope.launch {
            runCatching { MainRepository.eventTabs().await() }.onSuccess { types ->
                types.firstOrNull()?.isSel = true
                typeAdapter.items = types
                typeAdapter.notifyDataSetChanged()
            }
        }
    }

    /** Reloads the events of the selected type. */
    @SuppressLint("NotifyDataSetChanged")
    fun startRefresh() {
        if (!isLoaded) return
        if (listAdapter.items.none { it is EventBean }) {
            listAdapter.items = listOf(LoadingBean())
            listAdapter.notifyDataSetChanged()
        }
        lifecycleScope.launch {
            runCatching { MainRepository.eventList(mType).await() }
                .onSuccess { list ->
                    listAdapter.items = list.ifEmpty { listOf(EmptyErrorBean(false, true)) }
                    listAdapter.notifyDataSetChanged()
                }
                .onFailure {
                    if (listAdapter.items.none { it is EventBean }) {
                        listAdapter.items = listOf(EmptyErrorBean())
                        listAdapter.notifyDataSetChanged()
                    }
                }
            viewBinding.refreshLayout.finishRefresh()
        }
    }

    companion object {
        private const val KEY_SHOW_BACK = "show_back"
        private const val KEY_SHOW_TYPES = "show_types"

        fun newInstance(showBack: Boolean, showTypes: Boolean) = EventFragment().apply {
            arguments = Bundle().apply {
                putBoolean(KEY_SHOW_BACK, showBack)
                putBoolean(KEY_SHOW_TYPES, showTypes)
            }
        }
    }
}
