/*
 * Stores a parlay line's odds combinations and sums their potential win into totalMaxWin.
 */
package com.alnonia.module_member.main3.viewmodel

import com.cv.impl.ext.to2pointDown
import com.cv.impl.ext.toDoubleMy
import rdc.live.coremodel.datamodel.http.entities.hotob.ObBetResultLinkListBean

internal fun applyLinkOdds(
    linkBean: ObBetResultLinkListBean,
    it: MutableList<MutableList<Double>>
) {
    //设置投注赔率
    linkBean.linkOdds = it
    //设置串关最大赢
    var minWin = 0.0
    // Each combination adds (product of its odds − 1) × stake: [1.5, 2] and [2, 3] at stake 10
    // give 20 + 50 = 70.
    it.forEach { list ->
        minWin += list.reduce { a, b -> a * b }
            .minus(1)
            .times(linkBean.betAmount.toDoubleMy())
    }
    linkBean.totalMaxWin = minWin.to2pointDown()
}
