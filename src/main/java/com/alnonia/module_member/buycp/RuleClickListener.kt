/*
 * On a click more than 600 ms after the last handled one, asks the fragment's view model to
 * request rules for the fragment's mIdStr.
 */
package com.alnonia.module_member.buycp

import android.view.View

import com.cv.impl.R

import obfuse.NPStringFog

class RuleClickListener(private val clickView: View, private val fragment: CPK3Fragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val hisId = clickView.getTag(R.id.id_tag_click)
        if (hisId == null || System.currentTimeMillis() - hisId.toString()
                .toLong() > 600
        ) {
            // Stamping before the request means a second tap while it runs is also held back for
            // 600 ms.
            clickView.setTag(R.id.id_tag_click, System.currentTimeMillis())
            fragment.mViewModel.requestRuleByLottery(fragment.mIdStr, NPStringFog.decode(""), true)
        }
    }
}
