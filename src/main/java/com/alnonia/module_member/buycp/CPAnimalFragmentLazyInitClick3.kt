/*
 * Opens the configured animalUrlOfficial external link on click, debounced with a timestamp in the
 * view's id_tag_click tag.
 */
package com.alnonia.module_member.buycp

import android.view.View
import com.cv.impl.R
import com.cv.impl.config.AppConfig
import com.cv.impl.ext.openOutLink

class CPAnimalFragmentLazyInitClick3(private val thisClick: View) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Ignore repeated clicks within 600 ms
        if (thisClick.getTag(R.id.id_tag_click) == null || System.currentTimeMillis() - thisClick.getTag(
                R.id.id_tag_click
            )
                .toString().toLong() > 600
        ) {
            // Worked case: a tap at 1000 ms stores 1000. A tap at 1500 ms gives 500, which is not
            // above 600, so it is dropped without restamping. A tap at 1700 ms passes.
            thisClick.setTag(R.id.id_tag_click, System.currentTimeMillis())

            AppConfig.myConfigBean.animalUrlOfficial.openOutLink()
        }
    }
}
