/*
 * Requests lottery rules through mViewModel2 on click, debounced by the view's id_tag_click
 * timestamp.
 */
package com.alnonia.module_member.buycp

import android.view.View
import com.cv.impl.R

class CPAnimalFragmentLazyInitClick4(
    private val thisClick: View,
    private val fragment: CPAnimalFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Ignore repeated clicks within 600 ms
        if (thisClick.getTag(R.id.id_tag_click) == null || System.currentTimeMillis() - thisClick.getTag(
                R.id.id_tag_click
            )
                .toString().toLong() > 600
        ) {
            thisClick.setTag(R.id.id_tag_click, System.currentTimeMillis())

            // mGameId fills both the first and second arguments here, while
            // CPAnimalFragmentLazyInitClick8 passes a group tag as the second. The trailing true
            // is passed in both.
            fragment.mViewModel2.requestRuleByLottery(
                fragment.mGameId,
                fragment.mGameId,
                true,
            )
        }
    }
}
