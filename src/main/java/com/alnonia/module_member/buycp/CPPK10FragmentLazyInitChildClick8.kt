/*
 * Debounces clicks with the same 600 ms tag check on thisClick, then asks the fragment's view
 * model for rules using the fragment's mIdStr.
 */
package com.alnonia.module_member.buycp

import android.view.View
import com.cv.impl.R
import obfuse.NPStringFog

class CPPK10FragmentLazyInitChildClick8(private val thisClick:View, private val fragment: CPPK10Fragment):
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Ignore clicks that come within 600 ms of the last accepted one
        if (thisClick.getTag(R.id.id_tag_click) == null ||
            (System.currentTimeMillis() - thisClick.getTag(R.id.id_tag_click).toString().toLong()) > 600) {
            // Because the time is recorded before the request, a second tap within 600 ms sends no
            // duplicate call.
            thisClick.setTag(R.id.id_tag_click, System.currentTimeMillis())
            fragment.mViewModel.requestRuleByLottery(fragment.mIdStr, NPStringFog.decode(""), true)
        }
    }

}
