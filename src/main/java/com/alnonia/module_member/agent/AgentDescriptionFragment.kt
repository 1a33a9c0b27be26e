/*
 * Shows the agent description screen. On lazy init it sets the title, makes back finish the host
 * activity, asks the view model for the description and observes the result. Success hides the
 * loading view and shows an empty placeholder, a web view or a plain text view. Failure replaces
 * the loading text with a message chosen by network state. The companion opener filters out
 * repeated launches before handing this class to FragmentParentActivity.
 */
package com.alnonia.module_member.agent

import android.content.Context
import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ActivityUtils
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.agent.viewmodel.AgentViewModel
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentAgentDescriptionBinding

import obfuse.NPStringFog

import rdc.live.common.ext.click
import rdc.live.common.ext.gone
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.common.live.MyObserver
import rdc.res.R

/**
 * 代理说明
 */
class AgentDescriptionFragment : CommBindFragment<FragmentAgentDescriptionBinding>() {

    /**
     * Built directly on first access, so it lives only as long as this fragment instance.
     */
    private val mViewModel: AgentViewModel by lazy { AgentViewModel() }
    private lateinit var loadingView: View

    override fun lazyInit() {
        loadingView = viewBinding.tvLoading

        viewBinding.flTitle.titleName.text = xmlToString(R.string.代理说明_title)
        viewBinding.flTitle.ivBack.click { mActivity.finish() }

        // The request starts before the observer is attached. LiveData delivers its latest value
        // to an observer once it becomes active, so an early result is still received.
        mViewModel.requestMyAgentDesc()
        observer()
    }

    fun observer() {
        mViewModel.myAgentDescLiveData.observe(this, MyObserver { state ->
            when (state) {
                is DataState.Start -> {} // 加载中

                is DataState.SuccessRefresh -> {
                    // 加载网络数据成功
                    gone(loadingView)
                    // A null response or remark becomes an empty string, which counts as blank and
                    // shows the empty placeholder.
                    val desc = state.data?.data?.remark ?: ""
                    visibleGone(viewBinding.flEmpty.flNoData, desc.isBlank())
                    if (desc.isBlank().not()) {
                        // A description containing the decoded marker goes to the web view;
                        // anything else goes to the text view inside nsv.
                        if (desc.contains(NPStringFog.decode(""))) {
                            // 使用html显示代理说明
                            gone(viewBinding.nsv)
                            visible(viewBinding.webView)
                            val html = desc
                            viewBinding.webView.loadHtml(html)
                        } else {
                            // 使用文本显示代理说明
                            visible(viewBinding.nsv)
                            gone(viewBinding.webView)
                            visible(viewBinding.tvContent)
                            viewBinding.tvContent.text = desc
                        }
                    }
                }

                is DataState.FailRefresh, -> {
                    // 加载失败
                    if (NetworkUtils.isConnected()) viewBinding.tvLoading.text = xmlToString(R.string.加载失败点击屏幕重试)
                    else viewBinding.tvLoading.text = xmlToString(R.string.网络异常点击屏幕重试)
                }

                else -> {}
            }
        })
    }

    companion object {
        /**
         * Kept in the companion, so it is shared by every launch in the process.
         */
        private var mLastOpenTime = 0L

        /**
         * 启动页面
         */
        fun startFragment(context: Context) {
            val topActivity = ActivityUtils.getTopActivity()
            // Returns early when the top activity is already hosting this fragment.
            if (topActivity is FragmentParentActivity
                && topActivity.mFragmentName == AgentDescriptionFragment::class.java.name
            ) return
            // A call 1500 ms after the last accepted open returns here. The timestamp changes only
            // when a launch passes this check.
            if (System.currentTimeMillis() - mLastOpenTime < 2000) return
            mLastOpenTime = System.currentTimeMillis()

            FragmentParentActivity.startFragment(
                context,
                AgentDescriptionFragment::class.java,
                Bundle()
            )
        }
    }
}
