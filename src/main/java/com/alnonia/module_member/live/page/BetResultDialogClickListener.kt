/*
 * Dismisses a bottom sheet on click, stamping the accepted click time as a tag on the view given
 * at construction rather than on the view passed to onClick.
 */
package com.alnonia.module_member.live.page

import android.view.View
import com.cv.impl.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class BetResultDialogClickListener(private val clickedView: View, private val sheetDialog:BottomSheetDialog): View.OnClickListener{
    override fun onClick(v: View?) {
        // Ignore repeated clicks within 600 ms
        val tag = clickedView.getTag(R.id.id_tag_click)
        // A missing tag reads as time zero, so the first click always passes the check below.
        val clickTime = tag?.toString()?.toLong() ?: 0L
        val now = System.currentTimeMillis()
        if (now - clickTime > 600){
            clickedView.setTag(R.id.id_tag_click, System.currentTimeMillis())
            sheetDialog.dismiss()
        }
    }
}
