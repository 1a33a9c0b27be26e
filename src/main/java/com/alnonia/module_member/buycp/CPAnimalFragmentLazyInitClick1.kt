/*
 * Opens GameHistoryDetailFragment from mContext on click, passing the current time formatted as a
 * string for both time arguments, with the same 600 ms debounce as the other listeners.
 */
package com.alnonia.module_member.buycp

import android.view.View
import com.blankj.utilcode.util.TimeUtils
import com.cv.impl.R
import com.alnonia.module_member.main3.GameHistoryDetailFragment
import obfuse.NPStringFog

class CPAnimalFragmentLazyInitClick1(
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

            // One formatted string is passed twice, so both time arguments describe the same
            // moment; the pattern is a decoded constant.
            val time = TimeUtils.millis2String(System.currentTimeMillis(), NPStringFog.decode(""))
            // The remaining positional arguments are fixed constants; what each one means is
            // defined by startFragment.
            GameHistoryDetailFragment.startFragment(
                fragment.mContext,
                0,
                NPStringFog.decode(""),
                "",
                NPStringFog.decode(""),
                time,
                time,
                NPStringFog.decode(""),
            )
        }
    }
}
