/*
 * Debounced click handler that asks the owning fragment to hide its history by calling
 * showHideHistory(false).
 */
package com.alnonia.module_member.buycp

import android.view.View
import com.cv.impl.R

class CP6HFragmentLazyInitChildClick4(private val it: View, private val fragment: CP6HFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Ignore repeated clicks within 600 ms
        if (it.getTag(R.id.id_tag_click) == null || (System.currentTimeMillis() - it.getTag(
                R.id.id_tag_click
            ).toString().toLong() > 600)
        ) {
            // Only accepted clicks record a time, so ignored taps never extend the 600 ms window.
            it.setTag(R.id.id_tag_click, System.currentTimeMillis())
            fragment.showHideHistory(false)
        }
    }
}
