package com.alnonia.module_member.user

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.InboxBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.user.viewmodel.MyMessageViewModel
import com.blankj.utilcode.util.SizeUtils
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import rdc.live.common.live.MyObserver

/** The member's inbox: the messages, newest first, loading more at the end; a tap opens the message. */
class MyMessageFragment : CommBindFragment<ViewBinding>() {
    private val mViewModel by lazy { MyMessageViewModel() }
    private val mAdapter = MultiTypeAdapter()

    override fun initBinding() {
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        mAdapter.register(InboxBean::class.java, InboxRow { MessageDetailFragment.startFragment(mContext, it) })
        list.adapter = mAdapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1) && dy > 0) mViewModel.moreInbox()
            }
        })
        set_binding(ViewBinding { list })
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun lazyInit() {
        mViewModel.inboxLiveData.observe(this, MyObserver {
            if (it !is DataState.Start<*>) {
                mAdapter.items = it?.data ?: emptyList()
                mAdapter.notifyDataSetChanged()
            }
        })
        mViewModel.refreshInbox(true)
    }

    /** A message: its title over the start of its text. */
    private class InboxRow(private val click: (InboxBean) -> Unit) : ItemViewBinder<InboxBean, RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                val pad = SizeUtils.dp2px(16f)
                setPadding(pad, pad / 2, pad, pad / 2)
                maxLines = 2
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: InboxBean) {
            (holder.itemView as TextView).text = "${item.title ?: ""}\n${item.content ?: ""}"
            holder.itemView.setOnClickListener { click(item) }
        }
    }

    companion object {
        fun startFragment(context: Context) {
            FragmentParentActivity.startFragment(context, MyMessageFragment::class.java)
        }
    }
}
