/*
 * Debounces clicks on the cancel control of Recharge2024ByAbpay2Fragment. When a click passes, it
 * opens the cancel dialog through the child fragment manager and hands the dialog to
 * RechargeCancelDialogSetup.
 */
package com.alnonia.module_member.recharge2024

import android.view.View
import com.cv.impl.R
import com.alnonia.module_member.dialog.rechargeCancelDialog

class CancelDialogClickListener(
    private val clickedView: View,
    private val fragment: Recharge2024ByAbpay2Fragment
) : View.OnClickListener {


    override fun onClick(v: View) {

        val lastClickTime = clickedView.getTag(R.id.id_tag_click)

        // Ignore repeated clicks within 600 ms
        if(lastClickTime == null || System.currentTimeMillis() - lastClickTime.toString().toLong() > 600){
            clickedView.setTag(R.id.id_tag_click, System.currentTimeMillis())
            fragment.childFragmentManager.rechargeCancelDialog { RechargeCancelDialogSetup(fragment).invoke(this) }
        }
    }
}
