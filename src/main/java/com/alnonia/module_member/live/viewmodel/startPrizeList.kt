/*
 * Publishes the given prize list as a Start state on mPrizeListLiveData.
 */
package com.alnonia.module_member.live.viewmodel

import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.live.bean.LivePrizeBean

fun LiveViewModel.startPrizeList(list: List<LivePrizeBean>) {
    mPrizeListLiveData.value = DataState.Start(list)
}
