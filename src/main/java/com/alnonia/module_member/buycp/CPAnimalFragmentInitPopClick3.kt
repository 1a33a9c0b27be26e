/*
 * Retries loading history in the pop-up. On click, if tvLoading shows either failure string, it
 * switches the text to the loading string and asks mViewModel to refresh history for mGameId.
 */
package com.alnonia.module_member.buycp

import android.view.View
import com.cv.impl.R
import com.cv.impl.ext.xmlToString

class CPAnimalFragmentInitPopClick3(
    private val thisClick: View,
    private val fragment: CPAnimalFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Ignore repeated clicks within 600 ms
        if (thisClick.getTag(R.id.id_tag_click) == null || System.currentTimeMillis() - thisClick.getTag(R.id.id_tag_click).toString()
                .toLong() > 600
        ) {
            thisClick.setTag(R.id.id_tag_click, System.currentTimeMillis())

            // Any other text, including the loading text itself, makes the click do nothing.
            if (fragment.vbPop.tvLoading.text.toString() == rdc.l161.R.string.加载失败点击屏幕重试.xmlToString() ||
                fragment.vbPop.tvLoading.text.toString() == rdc.l161.R.string.网络异常点击屏幕重试.xmlToString()
            ) {
                // The text changes before the request is made, so further taps stop matching a
                // failure string until the text is set back to one.
                fragment.vbPop.tvLoading.text = rdc.l161.R.string.加载中.xmlToString()
                fragment.mViewModel.refreshHistory(fragment.mGameId)
            }
        }
    }
}
