/*
 * Throttled click listener that opens the activity's bet dialog, using the same R.id.id_tag_click
 * timestamp scheme as AddOnClickInlinedClick8.
 */
package com.alnonia.module_member.heartwater

import android.view.View
import com.cv.impl.R

internal class AddOnClickInlinedClick9(private val targetView: View,
        private val activity: LiuHeTuKuDetailsActivity
) : View.OnClickListener {
    public override fun onClick(view: View): Unit {
        // Ignore repeated clicks within 600 ms
        val tag: Any? = targetView.getTag(R.id.id_tag_click)
        if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600L) {
            // The time is stored before showBetDialog runs, so a second tap within 600 ms is
            // ignored while the dialog opens.
            targetView.setTag(R.id.id_tag_click, System.currentTimeMillis())
            activity.showBetDialog()
        }
    }
}
