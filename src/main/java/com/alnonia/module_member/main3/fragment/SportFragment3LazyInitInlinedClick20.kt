/*
 * Flips the isOpenPmNewbie setting on a debounced click. The new value is the opposite of the
 * current live value, and it is written both to AppBaseLiveData.isOpenPmNewbie and to
 * MMkvCoreUtils.openPmNewbie. The fragment's mEasyPopup is then dismissed.
 */
package com.alnonia.module_member.main3.fragment

import android.view.View
import com.cv.impl.R
import com.cv.impl.constant.AppBaseLiveData
import rdc.live.coremodel.util.MMkvCoreUtils

/**
 * Anti-click 包装类。原始匿名体：SportFragment3.lazyInit {...}。
 */
class SportFragment3LazyInitInlinedClick20(
    private val thisClick: View,
    private val fragment: SportFragment3,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val tagId = R.id.id_tag_click
        val anyTag = thisClick.getTag(tagId)
        // A click is accepted if no time is stored yet or more than 600 ms have passed since the
        // last accepted click. For example, after a click accepted at 1000, a click at 1400 is
        // dropped and one at 1700 passes.
        if (null == anyTag
            || System.currentTimeMillis() - anyTag.toString().toLong() > 600
        ) {
            thisClick.setTag(tagId, System.currentTimeMillis())
            val value = AppBaseLiveData.isOpenPmNewbie.value
            // A null live value counts as off, so the first toggle turns the flag on.
            if (value == true) {
                AppBaseLiveData.isOpenPmNewbie.value = false
                MMkvCoreUtils.openPmNewbie = false
            } else {
                AppBaseLiveData.isOpenPmNewbie.value = true
                MMkvCoreUtils.openPmNewbie = true
            }
            fragment.mEasyPopup.dismiss()
        }
    }
}
