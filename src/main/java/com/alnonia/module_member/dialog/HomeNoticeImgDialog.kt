package com.alnonia.module_member.dialog

import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.module_member.item.chat.NoticeImgItem
import com.drakeet.multitype.MultiTypeAdapter
import rdc.live.coremodel.datamodel.http.entities.member.NoticeDetailBean

/** The home screen's picture notices, one under the other; a tap on one goes to [onClickDetail]. */
class HomeNoticeImgDialog : BaseCommDialog() {
    var noticeList: List<NoticeDetailBean> = emptyList()
    var onClickDetail: ((NoticeDetailBean) -> Unit)? = null

    override fun fill(root: LinearLayout) {
        val adapter = MultiTypeAdapter()
        adapter.register(NoticeDetailBean::class.java, NoticeImgItem {
            dismissAllowingStateLoss()
            onClickDetail?.invoke(it)
        })
        adapter.items = noticeList
        root.addView(RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        })
        addButton(root, getString(com.alnonia.module_member.R.string.关闭)) { dismissAllowingStateLoss() }
    }

    companion object {
        fun newInstance() = HomeNoticeImgDialog()
    }
}
