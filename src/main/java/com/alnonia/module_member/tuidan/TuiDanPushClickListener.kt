/*
 * Justifies the fragment's rich editor text on click, highlighting ivFill and clearing the left,
 * right and centre alignment icons.
 */
package com.alnonia.module_member.tuidan

import android.view.View
import com.cv.impl.R

class TuiDanPushClickListener constructor(
    private val clickedView: View,
    private val fragment: TuiDanPushFragment,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The throttle state is the time of the last accepted click, kept as a tag on clickedView
        // rather than on the view passed in.
        val tag = clickedView.getTag(R.id.id_tag_click)
        // Ignore repeated clicks within 600 ms
        val checkClicked = tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600
        if (checkClicked) {
            clickedView.setTag(R.id.id_tag_click, System.currentTimeMillis())
            fragment.viewBinding.ivFill.isSelected = true
            // justifyFull is applied through the page's execCommand, with no callback for its
            // result.
            fragment.viewBinding.richEditor.evaluateJavascript("document.execCommand('justifyFull', false, null);", null)
            fragment.viewBinding.ivLeft.isSelected = false
            fragment.viewBinding.ivRight.isSelected = false
            fragment.viewBinding.ivCentre.isSelected = false
        }
    }
}
