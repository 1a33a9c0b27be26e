/*
 * Receives the current shopping selections and refreshes a betting bottom sheet. An empty or null
 * list closes the sheet. Otherwise it updates the selected-matches label, asks EuroMathBetDialog2
 * to compute pass types, regroups the option list by match, and requests a new count and max-win.
 * The Ref holders are shared by reference with the caller, so any write through them is seen there
 * too.
 */
package com.alnonia.module_member.widget

import rdc.live.common.util.ColorUtil
import android.graphics.Color
import android.text.SpannableStringBuilder
import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alnonia.module_member.bean.net.PassTypeBean
import com.alnonia.module_member.bean.net.european.EuroCupShoppingBean
import com.alnonia.module_member.databinding.LayoutDialogEurocupShopping2Binding
import com.alnonia.module_member.utils.SpanUtils
import kotlin.jvm.internal.Ref
import obfuse.NPStringFog
import rdc.l161.R

class ShoppingObserver(
    private val mBottomSheetDialog: Ref.ObjectRef<BottomSheetDialog>,
    private val vb: LayoutDialogEurocupShopping2Binding,
    private val adapterOptions: MultiTypeAdapter,
    private val adapterPassType: MultiTypeAdapter,
    private val options: MutableList<EuroCupShoppingBean>,
    private val zhuNum: Ref.IntRef,
    private val maxWin: Ref.DoubleRef,
    private val mul: Ref.IntRef,
    private val currentRate: Ref.DoubleRef
) : Function1<List<EuroCupShoppingBean>?, Unit> {
    override fun invoke(data: List<EuroCupShoppingBean>?) {
        if (data.isNullOrEmpty()) {
            // element may be null, in which case nothing is dismissed.
            mBottomSheetDialog.element?.dismiss()
        } else {
            // Distinct mid values, in order of first appearance. For example, mids [A, B, A] give
            // [A, B], and the label shows 2.
            val middleList = data.map { it.euroCupOptionBean.mid }.distinct()
            val sbh: SpannableStringBuilder = SpannableStringBuilder()
            sbh.append(xmlToString(R.string.已选)).append(NPStringFog.decode("")).append(
                SpanUtils.getSpanSimple(
                    middleList.size.toString(),
                    ColorUtil.parseColor(NPStringFog.decode("")),
                    false,
                )
            ).append(NPStringFog.decode("")).append(xmlToString(R.string.场))
            vb.tvLeftBtn.text = sbh
            EuroMathBetDialog2.computePassType(
                ComputePassTypeCallback(
                    middleList,
                    data,
                    vb,
                    adapterPassType,
                    options,
                    zhuNum,
                    maxWin,
                    mul,
                    currentRate
                )
            )


            // Groups the selections by mid while keeping first-appearance order, so [A1, B2, A3]
            // becomes [[A1, A3], [B2]].
            adapterOptions.items =
                data.map { it.euroCupOptionBean.mid }.distinct()
                    .map { mid -> data.filter { it.euroCupOptionBean.mid == mid } }
            adapterOptions.notifyDataSetChanged()

            // Reads the pass-type adapter's items as they stand after computePassType returns, and
            // keeps only the OneBean entries marked as selected.
            EuroMathBetDialog2.computeCountAndMaxWin(
                adapterPassType.items.filterIsInstance<PassTypeBean.OneBean>().filter { it.isSel },
                CountAndMaxWinCallback(zhuNum, maxWin, mul, currentRate, vb)
            )
        }
    }
}
