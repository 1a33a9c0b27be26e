package com.alnonia.module_member.user

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentRoomNoticeListBinding
import com.alnonia.module_member.databinding.ItemMyLotMenuBinding
import com.alnonia.module_member.user.viewmodel.MyMessageViewModel
import com.drakeet.multitype.MultiTypeAdapter
import rdc.live.common.live.MyObserver
import rdc.live.coremodel.datamodel.http.entities.member.Notice

/**
 * The notices of a chat room (by room series and id), newest first; a tap opens the notice.
 */
class RoomNoticeListFragment : CommBindFragment<FragmentRoomNoticeListBinding>() {

    private val mViewModel: MyMessageViewModel by lazy { MyMessageViewModel() }
    private val mAdapter = MultiTypeAdapter()

    @SuppressLint("NotifyDataSetChanged")
    override fun lazyInit() {
        val roomSeries = arguments?.getString(KEY_ROOM_SERIES) ?: ""
        val roomId = arguments?.getString(KEY_ROOM_ID) ?: ""
        mAdapter.register(Notice.Data::class.java, NoticeItem().apply {
            setOnItemClick { MessageDetailFragment.startFragment(mContext, it) }
        })
        viewBinding.recycler.layoutManager = LinearLayoutManager(mContext)
        viewBinding.recycler.adapter = mAdapter
        mViewModel.roomNoticeLiveData.observe(this, MyObserver {
            mAdapter.items = it?.data ?: emptyList<Notice.Data>()
            mAdapter.notifyDataSetChanged()
        })
        mViewModel.refreshRoomNotice(roomSeries, roomId)
    }

    /** One notice: its title. */
    private class NoticeItem : BaseBindItemView<Notice.Data, ItemMyLotMenuBinding>() {
        override fun fillData(bean: Notice.Data, holder: BaseViewHolder<ItemMyLotMenuBinding>) {
            holder.viewBinding.tvName.text = bean.title ?: bean.content
        }
    }

    companion object {
        private const val KEY_ROOM_SERIES = "room_series"
        private const val KEY_ROOM_ID = "room_id"

        fun startFragment(context: Context, roomSeries: String, roomId: String) {
            FragmentParentActivity.startFragment(context, RoomNoticeListFragment::class.java, Bundle().apply {
                putString(KEY_ROOM_SERIES, roomSeries)
                putString(KEY_ROOM_ID, roomId)
            })
        }
    }
}
