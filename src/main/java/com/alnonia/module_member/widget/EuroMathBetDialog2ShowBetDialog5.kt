/*
 * Loads a freshly delivered pass-type list into the dialog. It clears every selection and
 * preselects the entry whose type fits the number of distinct matches in the cart. It puts that
 * entry's name on the center button, then hands the list to the adapter and recomputes count and
 * maximum win into the shared refs.
 */
package com.alnonia.module_member.widget

import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.bean.net.PassTypeBean
import com.alnonia.module_member.bean.net.european.EuroCupShoppingBean
import com.alnonia.module_member.databinding.LayoutDialogEurocupShopping2Binding
import kotlin.jvm.internal.Ref

import obfuse.NPStringFog

internal class EuroMathBetDialog2ShowBetDialog5(
    private val options: List<EuroCupShoppingBean>,
    private val adapterPassType: MultiTypeAdapter,
    private val vb: LayoutDialogEurocupShopping2Binding,
    private val zhuNum: Ref.IntRef,
    private val maxWin: Ref.DoubleRef,
    private val mul: Ref.IntRef,
    private val currentRate: Ref.DoubleRef,

    ) : (List<PassTypeBean.OneBean>) -> Unit {
    override fun invoke(passList: List<PassTypeBean.OneBean>) {
        // Reset first so that no earlier selection survives into the new list.
        passList.forEach { it.isSel = false }
        // Several options from one match count once; for example, three options spread over two
        // matches give a size of 2.
        val mids = options.map { it.euroCupOptionBean.mid }.distinct()
        // With an empty cart nothing is preselected and the button text is left unchanged.
        if (mids.isNotEmpty()) {
            // preselect the pass type matching the number of distinct matches
            var bean=passList.find {
                when(mids.size){
                    1 -> it.passType == NPStringFog.decode("")
                    2 -> it.passType == NPStringFog.decode("")
                    3 -> it.passType == NPStringFog.decode("")
                    4 -> it.passType == NPStringFog.decode("")
                    5 -> it.passType == NPStringFog.decode("")
                    6 -> it.passType == NPStringFog.decode("")
                    7 -> it.passType == NPStringFog.decode("")
                    else-> it.passType == NPStringFog.decode("")
                }
            }
            if (bean != null) {
                // For the one type compared here, selection only holds when at least one option
                // allows single bets. Otherwise the bean stays unselected, but its name is still
                // shown.
                bean.isSel = if (bean.passType == NPStringFog.decode("")) {
                    options.any { it.euroCupOptionBean.single }
                } else {
                    true
                }
                vb.tvCenterButton.text=bean.passName
            }
        }
        // Items are replaced before the recompute so that computeCountAndMaxWin reads the new
        // list.
        adapterPassType.items = passList
        adapterPassType.notifyDataSetChanged()
        EuroMathBetDialog2.computeCountAndMaxWin(
            adapterPassType.items.filterIsInstance<PassTypeBean.OneBean>(),
            CountAndMaxWinCallback(zhuNum,maxWin,mul,currentRate,vb)
        )
    }
}
