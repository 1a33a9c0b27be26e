package com.alnonia.module_member.heartwater.page

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.heartwater.adapter.PushOrderGenDanDetAdapter
import com.alnonia.module_member.heartwater.viewmodel.GenDanViewModel
import rdc.live.common.ext.toast
import rdc.live.common.live.MyObserver

/** A plan the member pushed: the members who followed it ([GenDanViewModel.requestPushOrderDocumentaryList]). */
class PushOrderDetailsFragment : CommBindFragment<ViewBinding>() {
    private val mViewModel by lazy { createViewModel<GenDanViewModel>() }
    private val mAdapter = PushOrderGenDanDetAdapter()

    override fun initBinding() {
        val recycler = RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
        }
        set_binding(ViewBinding { recycler })
    }

    override fun lazyInit() {
        val planId = arguments?.getString(KEY_PLAN_ID) ?: return
        mViewModel.pushOrderDocumentaryLiveData.observe(this, MyObserver(success = {
            when (it) {
                is DataState.Start -> showLoadingDialog()
                is DataState.FailRefresh -> {
                    hideLoadingDialog()
                    it.exc.toast()
                }
                else -> {
                    hideLoadingDialog()
                    mAdapter.setNewInstance(it.data.orEmpty().toMutableList())
                }
            }
        }))
        mViewModel.requestPushOrderDocumentaryList(planId, "")
    }

    companion object {
        private const val KEY_PLAN_ID = "planId"

        fun startFragment(context: Context, planId: String) {
            FragmentParentActivity.startFragment(context, PushOrderDetailsFragment::class.java, Bundle().apply {
                putString(KEY_PLAN_ID, planId)
            })
        }
    }
}
