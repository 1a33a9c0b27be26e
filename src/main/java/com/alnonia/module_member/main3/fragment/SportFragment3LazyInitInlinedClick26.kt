/*
 * Retry handler for the full-screen loading text. On a debounced click, it acts only when that
 * text shows one of two failure messages. It then switches the text to the loading message. If
 * obTokenLiveData holds no usable value, it asks HomeRepository to reset the token. Finally it
 * calls obViewModel.startLunxunMenu(true).
 */
package com.alnonia.module_member.main3.fragment

import android.view.View
import com.cv.impl.R
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.rxhttp.repository.HomeRepository
import obfuse.NPStringFog
import rdc.live.coremodel.livedata.ObLiveData2

/**
 * Anti-click 包装类。原始匿名体：SportFragment3.lazyInit {...}。
 */
class SportFragment3LazyInitInlinedClick26(
    private val thisClick: View,
    private val fragment: SportFragment3,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val tagId = R.id.id_tag_click
        val anyTag = thisClick.getTag(tagId)
        if (null == anyTag
            || System.currentTimeMillis() - anyTag.toString().toLong() > 600
        ) {
            thisClick.setTag(tagId, System.currentTimeMillis())
            val value = fragment.viewBinding.tvLoadingFullScreen.text.toString()
            // Because the check compares the displayed text, a click while the loading message is
            // showing does nothing. Further taps cannot start a second retry until a failure
            // message is back.
            if (value == xmlToString(rdc.l161.R.string.体育数据加载失败点击重试) ||
                value == xmlToString(rdc.l161.R.string.网络异常点击屏幕重试)
            ) {
                // Setting the loading text first makes the guard above reject new clicks while the
                // retry is in progress.
                fragment.viewBinding.tvLoadingFullScreen.text = xmlToString(rdc.l161.R.string.加载中)

                val v1 = ObLiveData2.obTokenLiveData.value
                // A null, empty or whitespace-only token counts as missing. The reset's completion
                // callback is empty, so nothing is chained on it.
                if (null == v1 || v1.isBlank()) {
                    HomeRepository.resetObToken(NPStringFog.decode("")) { }
                }
                fragment.obViewModel.startLunxunMenu(true)
            }
        }
    }
}
