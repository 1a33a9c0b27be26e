package com.alnonia.module_member.live.page

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.cv.impl.utils.UserManager
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentMoreHotLiveBinding
import com.alnonia.module_member.live.bean.AnchorCategoryBean
import com.alnonia.module_member.live.bean.AnchorRoomBean
import com.alnonia.module_member.live.item.LiveReserveMoreItem
import com.alnonia.module_member.live.viewmodel.LiveViewModel
import rdc.live.common.ext.gone
import rdc.live.common.ext.visibleGone
import rdc.live.common.live.MyObserver
import rdc.live.common.util.UIUtils

/** All the coming live shows of a category ([title]), each with its reservation button. */
class LiveMoreReserveFragment : CommBindFragment<FragmentMoreHotLiveBinding>() {

    companion object {
        private const val KEY_CHANNEL_ID = "channelId"
        private const val KEY_CATEGORY = "category"
        private const val KEY_TITLE = "title"
        private const val KEY_DEFAULT_CHANNEL = "defaultChannel"

        /** [json]: the category ([AnchorCategoryBean]) with its coming shows; [defaultChannel]: opened from the default channel. */
        fun startFragment(context: Context, channelId: String, json: String, title: String, defaultChannel: Boolean = false) {
            FragmentParentActivity.startFragment(context, LiveMoreReserveFragment::class.java, Bundle().apply {
                putString(KEY_CHANNEL_ID, channelId)
                putString(KEY_CATEGORY, json)
                putBoolean(KEY_DEFAULT_CHANNEL, defaultChannel)
                putString(KEY_TITLE, title)
            })
        }
    }

    private val viewModel by lazy { LiveViewModel() }
    private val mAdapter = MultiTypeAdapter()
    private val rooms = mutableListOf<AnchorRoomBean>()

    @SuppressLint("NotifyDataSetChanged")
    override fun lazyInit() {
        viewBinding.tvTitle.text = arguments?.getString(KEY_TITLE)
        viewBinding.viewBack.setOnClickListener { mActivity.finish() }
        viewBinding.smartRefreshLayout.setEnableRefresh(false)
        viewBinding.smartRefreshLayout.setEnableLoadMore(false)
        val category = arguments?.getString(KEY_CATEGORY)
            ?.let { runCatching { GsonUtils.fromJson(it, AnchorCategoryBean::class.java) }.getOrNull() }
        rooms.clear()
        rooms.addAll(category?.anchorRoom.orEmpty())
        mAdapter.register(AnchorRoomBean::class.java, LiveReserveMoreItem({ room, position ->
            if (!UserManager.isLogin()) {
                UIUtils.openLoginActivity()
            } else {
                viewModel.planSubscribe(
                    planType = 1,
                    position = position,
                    planId = room.planId ?: "",
                    status = if (room.subscribe) "0" else "1",
                )
            }
        }, arguments?.getBoolean(KEY_DEFAULT_CHANNEL) == true))
        mAdapter.items = rooms
        viewBinding.recyclerview.layoutManager = LinearLayoutManager(context)
        viewBinding.recyclerview.adapter = mAdapter
        viewBinding.clLoading.gone()
        viewBinding.ivNoData.visibleGone(rooms.isEmpty())
        viewModel.mPlanSubscribeLiveData.observe(this, MyObserver {
            if (it is DataState.SuccessRefresh) {
                val planId = it.data?.third
                rooms.firstOrNull { room -> room.planId == planId }?.let { room -> room.subscribe = !room.subscribe }
                mAdapter.notifyDataSetChanged()
            }
        })
    }
}
