/*
 * Marks the plan subscription as started with old; planSubscribe calls it.
 */
package com.alnonia.module_member.live.viewmodel

import com.alnonia.module_member.base.DataState

fun LiveViewModel.startPlanSubscribe(old: Triple<Int, Int, String?>) {
    mPlanSubscribeLiveData.value = DataState.Start(old)
}
