/*
 * Clears isSel on every entry of both odds lists, skipping either list when it is null.
 */
package com.alnonia.module_member.buycp

/**
 * 取消赔率列表的选中状态
 */
fun CPDigitalFragment.delByShoppingLambda() {
    mViewModel2.currencyOdds2LiveData.value?.data?.forEach {
        it.isSel = false
    }
    mViewModel2.currencyOdds4LiveData.value?.data?.forEach {
        it.isSel = false
    }
}
