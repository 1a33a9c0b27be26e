/*
 * Copies a tapped tag's text into the fragment's input field, ignoring taps on the same view
 * within 600 ms of the last handled one.
 */
package com.alnonia.module_member.buycp

import android.view.View
import com.cv.impl.R
import com.noober.background.view.BLTextView
import rdc.live.common.ext.selectionEnd

class TagClickListener(private val clickedView: View, private val fragment: CPAnimalFragment, private val tv: BLTextView) : View.OnClickListener {
    override fun onClick(view: View) {
        // The last handled time is stored on clickedView, not on the view passed to onClick.
        val tag = clickedView.getTag(R.id.id_tag_click)
        // Ignore repeated clicks within 600 ms of the last handled one
        if(tag == null || System.currentTimeMillis() -  tag.toString().toLong() > 600) {
            // After this stamp, a tap 700 ms later is handled, while one 500 ms later is dropped.
            clickedView.setTag(R.id.id_tag_click,System.currentTimeMillis())

            fragment.viewBinding.etInput.setText(tv.text.toString())
            fragment.viewBinding.etInput.selectionEnd()
        }

    }

}
