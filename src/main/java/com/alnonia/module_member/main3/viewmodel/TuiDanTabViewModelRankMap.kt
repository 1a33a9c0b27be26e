/*
 * Awaits a rank response and fills in each entry of its three rank lists in place, then returns
 * the same bean. Each entry gets a localized type label, a flag that is true only when bigPlayType
 * is 1, the time dimension as its child type, a code picked by list and play type, and a
 * description built from its own fields.
 */
package com.alnonia.module_member.main3.viewmodel

import com.cv.impl.ext.to2pointDown
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.bean.net.tuidan.TuiDanRankParentBean
import rdc.live.common.ext.delEnd0
import rdc.l161.R
import rxhttp.wrapper.coroutines.Await

internal suspend fun Await<TuiDanRankParentBean>.rankMap(bigPlayType: Int, timeDimension: Int): TuiDanRankParentBean {
    return this.await().let {
        it.hitList.forEach { m -> // 命中排行
            m.typeName = R.string.命中排行.xmlToString()
            m.smg = bigPlayType == 1
            m.childType = timeDimension // 子类型（时间维度类型）
            // Hit ranking uses 3 when bigPlayType is 1 and 6 otherwise; the other lists use 2/5
            // and 4/7, so each list and play type pair has its own code.
            m.childChildType = if (bigPlayType == 1) { // 子子类型
                3
            } else {
                6
            }
            m.description = "${m.sevenDaysOrder}${R.string.中.xmlToString()}${m.sevenDayHit}"
        }
        it.sumHitAmountList.forEach { m -> // 中奖金额排行
            m.typeName = R.string.中奖排行.xmlToString()
            m.smg = bigPlayType == 1
            m.childType = timeDimension // 子类型（时间维度类型）
            m.childChildType = if (bigPlayType == 1) { // 子子类型
                2
            } else {
                5
            }
            m.description = "${R.string.中奖金额.xmlToString()}${""}${m.sumHitAmount.toDoubleMy().to2pointDown().delEnd0()}"
        }
        it.profitRateList.forEach { m -> // 盈利率排行
            m.typeName = R.string.盈利率排行.xmlToString()
            m.smg = bigPlayType == 1
            m.childType = timeDimension // 子类型（时间维度类型）
            m.childChildType = if (bigPlayType == 1) { // 子子类型
                4
            } else {
                7
            }
            // profitRate is multiplied by 100 first, so 0.1234 becomes 12.34 before formatting.
            m.description = "${R.string.盈利率.xmlToString()}${""}${(m.profitRate.toDoubleMy() * 100).to2pointDown().delEnd0()}${""}"
        }
        it
    }
}
