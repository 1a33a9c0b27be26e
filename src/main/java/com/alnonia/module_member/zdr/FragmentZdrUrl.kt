/*
 * Loads the HTML page for a given id from ZdrSimpleViewModel.requestUrls into the web view,
 * switching the root layout between loading, empty, content and error states. The id comes from
 * the fragment arguments set by newInstance. lazyInit sets up the error view's throttled retry
 * handler, then observes urlLiveData, and only then fires the first request with that id. The
 * first entry with non-blank html is shown. Back presses walk back through the web view's history
 * before the base handling runs.
 */
package com.alnonia.module_member.zdr

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.TextView
import com.blankj.utilcode.util.NetworkUtils
import com.cv.impl.R
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindFragment
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.zdr.ZdrUrlBean
import com.alnonia.module_member.databinding.FragmentZdrUrl2Binding
import rdc.live.common.ext.toast
import rdc.live.common.live.MyObserver
import rdc.live.common.util.cp.CpEnumType

class FragmentZdrUrl : BaseBindFragment<FragmentZdrUrl2Binding>() {

    private val mViewModel by lazy { ZdrSimpleViewModel() }

    companion object {

        private const val INTENT_KEY_LOTTERY_ID = "INTENT_KEY_LOTTERY_ID"

        /**
         * Stores loId in the arguments Bundle, so the value is still there when the fragment is
         * re-created from saved state.
         */
        fun newInstance(loId: String): FragmentZdrUrl {
            val intent = FragmentZdrUrl()
            Bundle().run {
                putString(INTENT_KEY_LOTTERY_ID, loId)
                intent.arguments = this
            }
            return intent
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun lazyInit() {
        viewBinding.run {

            // Without the argument, or with a null value stored, the id falls back to the id of a
            // fixed CpEnumType entry.
            val loId =
                arguments?.getString(INTENT_KEY_LOTTERY_ID) ?: CpEnumType._新澳门6H.id

            root.showLoading()
            root.onError {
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
                    // Taps within 600 ms of the last accepted one are dropped. A tap at 2000 after
                    // one at 1500 (a gap of 500) does nothing, while one at 2200 (a gap of 700)
                    // sends a request.
                    if (lastClickTime == null || System.currentTimeMillis() - lastClickTime.toString()
                            .toLong() > 600
                    ) {
                        tvLoading.setTag(
                            R.id.id_tag_click,
                            System.currentTimeMillis()
                        )

                        // The retry reuses the same loId read once at the start of lazyInit.
                        mViewModel.requestUrls(loId)
                    }
                }

            }

            mViewModel.urlLiveData.observe(this@FragmentZdrUrl, MyObserver(
                success = {
                    when (it) {
                        is DataState.Start -> {
                            root.showLoading()
                        }
                        is DataState.SuccessRefresh -> {
                            // Entries whose html is null or blank are skipped, and the first
                            // remaining one supplies the page.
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

            mViewModel.requestUrls(loId)
        }

    }

    override fun onBackPress(): Boolean {
        viewBinding.web.run {
            // Returns true only when the web view had history to go back through.
            return if (canGoBack()) {
                goBack()
                true
            } else {
                super.onBackPress()
            }
        }
    }
}
