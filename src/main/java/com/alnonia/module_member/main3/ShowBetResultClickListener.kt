/*
 * Dismisses a bottom sheet dialog when clicked, ignoring repeat clicks within 600 ms. The
 * last-click time is stored as a tag on the view passed in at construction, not on the clicked
 * view.
 */
package com.alnonia.module_member.main3

import android.view.View
import com.cv.impl.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class ShowBetResultClickListener(
    private val thisClick: View,
    private val sheetDialog: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Ignore clicks within 600 ms of the previous one
        val lastTime = thisClick.getTag(R.id.id_tag_click)
        // The tag holds the last accepted click's epoch millis. With a click at 1000, a click at
        // 1500 is dropped and one at 1601 passes; dropped clicks don't reset the timer.
        if (lastTime != null && System.currentTimeMillis() - lastTime.toString().toLong() <= 600L) {
            return
        }
        thisClick.setTag(R.id.id_tag_click, System.currentTimeMillis())
        sheetDialog.dismiss()
    }
}
