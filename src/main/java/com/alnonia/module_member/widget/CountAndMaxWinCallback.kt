package com.alnonia.module_member.widget

import com.alnonia.module_member.databinding.LayoutDialogEurocupShopping2Binding
import kotlin.jvm.internal.Ref

/** Keeps the bet count and highest win computed for the slip and shows the amount and balance for them. */
internal class CountAndMaxWinCallback(
    private val zhuNum: Ref.IntRef,
    private val maxWin: Ref.DoubleRef,
    private val mul: Ref.IntRef,
    private val currentRate: Ref.DoubleRef,
    private val vb: LayoutDialogEurocupShopping2Binding,
) : (Int, Double) -> Unit {
    override fun invoke(count: Int, win: Double) {
        zhuNum.element = count
        maxWin.element = win
        EuroMathBetDialog2.checkBalance(vb, count, mul.element, currentRate.element)
    }
}
