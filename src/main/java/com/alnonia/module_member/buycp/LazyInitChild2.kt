/*
 * Click listener that calls showHideHistory(true) on the fragment. The click time is kept in
 * clickedView's tag so that taps within 600 ms are ignored.
 */
package com.alnonia.module_member.buycp

import android.view.View

import com.cv.impl.R

class LazyInitChild2(private val clickedView: View, private val fragment: CPDigitalFragment) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val tg = clickedView.getTag(R.id.id_tag_click)
        if (tg == null || System.currentTimeMillis() - tg.toString()
                .toLong() > 600L
        ) {
            clickedView.setTag(R.id.id_tag_click, System.currentTimeMillis())
            //展开历史记录
            fragment.showHideHistory(true)
        }
    }

}
