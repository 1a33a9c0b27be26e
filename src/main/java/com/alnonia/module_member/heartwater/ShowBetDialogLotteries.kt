/*
 * Lazily fills the activity's mLotteryNM and mLotteryHk from the full lottery data. It reads the
 * LiveData value first and uses the MMkvFullDataUtils copy when that value is null.
 */
package com.alnonia.module_member.heartwater

import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.utils.MMkvFullDataUtils
import rdc.live.common.util.cp.CpEnumType

internal fun LiuHeTuKuDetailsActivity.loadBetDialogLotteries(): Boolean {
    // The lookup reruns while either field is null. If the _香港6H series is missing, both fields
    // keep their values and the next call tries again. The function returns true on every path.
    if (mLotteryHk == null || mLotteryNM == null) {
        val lotteryList = AppBaseLiveData.fullDataLiveData
                .value ?: MMkvFullDataUtils.getCurrentFullData()
        val data = lotteryList
                .find { it.seriesTag == CpEnumType._香港6H.series }

        if (data != null) {
            mLotteryNM = data.lottery?.firstOrNull { it.lotteryId == CpEnumType._新澳门6H.id }
            mLotteryHk = data.lottery?.firstOrNull { it.lotteryId == CpEnumType._香港6H.id }
        }
    }

    return true
}
