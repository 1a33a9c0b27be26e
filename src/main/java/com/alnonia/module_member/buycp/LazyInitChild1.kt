/*
 * Click listener that retries the fragment's detail request, but only while the loading text shows
 * a failure message. Repeated taps are ignored if they come too soon after the last accepted one.
 */
package com.alnonia.module_member.buycp

import android.view.View

import com.cv.impl.R
import com.cv.impl.ext.xmlToString

class LazyInitChild1(private val clickedView: View, private val fragment: CPDigitalFragment) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val tg = clickedView.getTag(R.id.id_tag_click)
        // The tag on clickedView holds the time of the last accepted click. A tap 600 ms or less
        // after it is dropped, and the first tap always passes because the tag is null.
        if (tg == null || System.currentTimeMillis() - tg.toString()
                .toLong() > 600L
        ) {
            clickedView.setTag(R.id.id_tag_click, System.currentTimeMillis())
            val tips = fragment.cpBaseBinding.tvLoading.text.toString()
            // Taps while loading, or after the detail has loaded, leave everything unchanged.
            if (tips == rdc.l161.R.string.加载失败点击屏幕重试.xmlToString()
                || tips == rdc.l161.R.string.网络异常点击屏幕重试.xmlToString()
            ) {
                //重新请求详情数据
                fragment.apply {
                    // The text is set to the loading message first, so a second tap before the
                    // request fails no longer matches either failure text.
                    cpBaseBinding.tvLoading.text = rdc.l161.R.string.加载中.xmlToString()
                    mViewModel.fun1RequestDetail(mCpId, 0L, false)
                }
            }
        }
    }
}
