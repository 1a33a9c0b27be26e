/*
 * Shows an HTML page from ZdrSimpleViewModel.requestDanBao in the web view, switching the root
 * layout between loading, empty, content and error states. lazyInit first sets up the error view's
 * retry handler, then observes danbaoLiveData, and only then fires the first request. The first
 * entry with non-blank html is loaded, and a missing or blank one gives the empty state. Back
 * presses walk back through the web view's history before the base handling runs.
 */
package com.alnonia.module_member.zdr

import android.annotation.SuppressLint
import android.widget.TextView
import com.blankj.utilcode.util.NetworkUtils
import com.cv.impl.R
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindFragment
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.zdr.ZdrDanBaoBean
import com.alnonia.module_member.databinding.FragmentZdrUrl2Binding
import rdc.live.common.ext.toast
import rdc.live.common.live.MyObserver

class FragmentZdrDanBao : BaseBindFragment<FragmentZdrUrl2Binding>() {

    /**
     * Built directly by lazy rather than through a ViewModelProvider, so it lives only as long as
     * this fragment object and is created on first use in lazyInit.
     */
    private val mViewModel by lazy { ZdrSimpleViewModel() }

    @SuppressLint("NotifyDataSetChanged")
    override fun lazyInit() {
        viewBinding.run {

            root.showLoading()
            root.onError {
                // The !! throws if the error layout has no tvLoading view.
                val tvLoading = findViewById<TextView>(com.alnonia.module_member.R.id.tvLoading)!!

                if (NetworkUtils.isConnected()) {
                    tvLoading.text = xmlToString(rdc.l161.R.string.加载失败点击屏幕重试)
                } else {
                    tvLoading.text = xmlToString(rdc.l161.R.string.网络异常点击屏幕重试)
                }

                tvLoading.setOnClickListener {
                    //1.获取上次点击时间
                    val lastClickTime = tvLoading.getTag(
                        R.id.id_tag_click
                    )
                    // The tag holds the Long time of the last accepted tap, read back through
                    // toString().toLong(). With a tap at 1000 ms, a second tap at 1400 gives 400,
                    // which is not over 600 and is ignored. A tap at 1700 gives 700 and triggers a
                    // new request.
                    if (lastClickTime == null || System.currentTimeMillis() - lastClickTime.toString()
                            .toLong() > 600
                    ) {
                        tvLoading.setTag(
                            R.id.id_tag_click,
                            System.currentTimeMillis()
                        )

                        mViewModel.requestDanBao()
                    }
                }

            }

            mViewModel.danbaoLiveData.observe(this@FragmentZdrDanBao, MyObserver(
                success = {
                    when (it) {
                        is DataState.Start -> {
                            root.showLoading()
                        }
                        is DataState.SuccessRefresh -> {
                            // data may be null or hold only blank entries, and either case leaves
                            // url null, which leads to showEmpty.
                            val url = it.data?.firstOrNull { it.html.isNullOrBlank().not() }?.html

                            if (url.isNullOrBlank()) {
                                root.showEmpty()
                            } else {
                                root.showContent()

                                web.loadHtml(url)
                            }

                        }
                        is DataState.FailRefresh -> {
                            root.showError()

                            it.exc.toast()
                        }
                    }

                }
            ))

            mViewModel.requestDanBao()
        }

    }

    override fun onBackPress(): Boolean {
        viewBinding.web.run {
            // Returning true tells the caller the press was consumed by web history navigation.
            return if (canGoBack()) {
                goBack()
                true
            } else {
                super.onBackPress()
            }
        }
    }
}
