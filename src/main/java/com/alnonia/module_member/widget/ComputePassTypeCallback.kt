package com.alnonia.module_member.widget

import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.bean.net.PassTypeBean
import com.alnonia.module_member.bean.net.european.EuroCupShoppingBean
import com.alnonia.module_member.databinding.LayoutDialogEurocupShopping2Binding
import kotlin.jvm.internal.Ref

/** Takes the slip's new options and shows the parlay types computed for their [middleList] matches. */
internal class ComputePassTypeCallback(
    private val middleList: List<String>,
    private val data: List<EuroCupShoppingBean>,
    private val vb: LayoutDialogEurocupShopping2Binding,
    private val adapterPassType: MultiTypeAdapter,
    private val options: MutableList<EuroCupShoppingBean>,
    private val zhuNum: Ref.IntRef,
    private val maxWin: Ref.DoubleRef,
    private val mul: Ref.IntRef,
    private val currentRate: Ref.DoubleRef,
) : (List<PassTypeBean.OneBean>) -> Unit {
    override fun invoke(passList: List<PassTypeBean.OneBean>) {
        options.clear()
        options.addAll(data.filter { it.euroCupOptionBean.mid in middleList })
        EuroMathBetDialog2ShowBetDialog5(options, adapterPassType, vb, zhuNum, maxWin, mul, currentRate).invoke(passList)
    }
}
