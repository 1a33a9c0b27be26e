/*
 * Click handler for the dialog's back or close control. When the option list is showing, it swaps
 * to the pass-type list and retitles the dialog; otherwise it dismisses the bottom sheet held in
 * the shared ref. A timestamp tag on the clicked view drops taps that arrive within 600 ms of the
 * last handled one.
 */
package com.alnonia.module_member.widget

import android.view.View
import com.cv.impl.R
import com.cv.impl.ext.xmlToString
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alnonia.module_member.databinding.LayoutDialogEurocupShopping2Binding
import kotlin.jvm.internal.Ref
import rdc.live.common.ext.gone
import rdc.live.common.ext.isVisible
import rdc.live.common.ext.visible

internal class EuroMathBetDialog2ShowBetDialogClick3(
    private val thisClick: View,
    private val vb: LayoutDialogEurocupShopping2Binding,
    private val mBottomSheetDialog: Ref.ObjectRef<BottomSheetDialog>,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // ignore repeated clicks within 600 ms
        if (null == thisClick.getTag(R.id.id_tag_click) || (System.currentTimeMillis() - thisClick.getTag(R.id.id_tag_click)
                .toString().toLong()) > 600
        ) {
            // The time is stored only when a click is accepted, so the window is measured from the
            // last handled click.
            thisClick.setTag(R.id.id_tag_click, System.currentTimeMillis())
            if (vb.recyclerOptions.isVisible()) {
                vb.recyclerOptions.gone()
                vb.recyclerPassType.visible()
                vb.tvTitle.text = xmlToString(rdc.l161.R.string.过关方式)
            } else
                mBottomSheetDialog.element?.dismiss()
        }
    }
}
