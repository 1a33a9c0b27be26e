/*
 * Handles a tap on one pass-type row. It flips that row's selection, redraws the row, and rebuilds
 * the center button caption from every selected pass name. It then recomputes bet count and
 * maximum win into the shared Ref holders, so the other handlers read the updated values.
 */
package com.alnonia.module_member.widget

import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.bean.net.PassTypeBean
import com.alnonia.module_member.databinding.LayoutDialogEurocupShopping2Binding
import kotlin.jvm.internal.Ref

import obfuse.NPStringFog

internal class EuroMathBetDialog2ShowBetDialog2Item(
    private val adapterPassType: MultiTypeAdapter,
    private val vb: LayoutDialogEurocupShopping2Binding,
    private val zhuNum: Ref.IntRef,
    private val maxWin: Ref.DoubleRef,
    private val mul: Ref.IntRef,
    private val currentRate: Ref.DoubleRef,
) : (PassTypeBean.OneBean) -> Unit {
    override fun invoke(bean: PassTypeBean.OneBean) {
        bean.isSel = bean.isSel.not()
        // Finds the row position by looking the tapped bean up in the adapter's items, so only
        // that row redraws.
        adapterPassType.notifyItemChanged(adapterPassType.items.indexOf(bean))
        val selPassList =
            adapterPassType.items.filterIsInstance<PassTypeBean.OneBean>().filter { it.isSel }
        val centerBtnTxt = selPassList.joinToString(NPStringFog.decode(""), transform = EuroMathBetDialog2PassNameSelector)
        // With nothing selected the joined text is blank, so the caption falls back to the
        // pass-method string resource.
        vb.tvCenterButton.text = centerBtnTxt.ifBlank { xmlToString(rdc.l161.R.string.过关方式) }
        // This passes all pass beans, not only the selected ones, and the callback writes its
        // results into the shared refs.
        EuroMathBetDialog2.computeCountAndMaxWin(
            adapterPassType.items.filterIsInstance<PassTypeBean.OneBean>(),
            CountAndMaxWinCallback(zhuNum,maxWin,mul,currentRate,vb)
        )
    }
}
