/*
 * Click handler for the confirm control. After the same 600 ms tag debounce, it reads the current
 * values from the shared Ref holders and passes them, together with the selected pass types, to
 * goBetCheck. Reading each element at click time picks up the latest count, multiple, rate and
 * maximum win written by the recompute callbacks.
 */
package com.alnonia.module_member.widget

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.cv.impl.R
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alnonia.module_member.bean.net.PassTypeBean
import kotlin.jvm.internal.Ref

internal class EuroMathBetDialog2ShowBetDialogClick4(
    private val thisClick: View,
    private val ac: Activity,
    private val mBottomSheetDialog: Ref.ObjectRef<BottomSheetDialog>,
    private val zhuNum: Ref.IntRef,
    private val mul: Ref.IntRef,
    private val maxWin: Ref.DoubleRef,
    private val currentRate: Ref.DoubleRef,
    private val adapterPassType: MultiTypeAdapter,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // ignore repeated clicks within 600 ms
        if (null == thisClick.getTag(R.id.id_tag_click) || (System.currentTimeMillis() - thisClick.getTag(R.id.id_tag_click)
                .toString().toLong()) > 600
        ) {
            thisClick.setTag(R.id.id_tag_click, System.currentTimeMillis())
            // ac must be an AppCompatActivity, or the cast throws ClassCastException. The bottom
            // sheet element may still be null when passed here.
            EuroMathBetDialog2.goBetCheck(
                ac as AppCompatActivity,
                mBottomSheetDialog.element,
                zhuNum.element,
                mul.element,
                currentRate.element,
                maxWin.element,
                adapterPassType.items.filterIsInstance<PassTypeBean.OneBean>()
                    .filter { it.isSel }
            )
        }
    }
}
