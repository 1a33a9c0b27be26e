/*
 * Drops clicks that come within 600 ms of the last accepted one. When a click passes, it asks the
 * fragment's view model to request rules for the fragment's current mIdStr.
 */
package com.alnonia.module_member.buycp

import android.view.View

import com.cv.impl.R

import obfuse.NPStringFog

class CPLottoFragmentRuleClickListener(private val view: View, private val fragment: CPLottoFragment): View.OnClickListener {
    override fun onClick(v: View) {
        val tag = view.getTag(R.id.id_tag_click)
        // Ignore repeated clicks within 600 ms
        if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600L) {
            view.setTag(R.id.id_tag_click, System.currentTimeMillis())
            // The lottery id comes from the fragment at click time, and the last argument is
            // passed as true.
            fragment.mViewModel.requestRuleByLottery(fragment.mIdStr, NPStringFog.decode(""), true)
        }
    }
}
