/*
 * Applies a follow or unfollow result to the cached 排行榜数据, setting hasFollowed on matching entries
 * in the hit, sum-hit-amount and profit-rate lists of each ranking.
 */
package com.alnonia.module_member.main3.viewmodel

import com.alnonia.module_member.bean.net.tuidan.TuiDanFollowUserResultBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanRankParentBean
import obfuse.NPStringFog

internal fun TuiDanTabViewModel.updateFollowStatusBackground(followBean: TuiDanFollowUserResultBean) {
    //更新统计排行榜的关注状态
    排行榜数据.forEach { (_, rankData) ->
        with(rankData as TuiDanRankParentBean) {
            listOf(hitList, sumHitAmountList, profitRateList).forEach { list ->
                list.find { it.guruId == followBean.followUid }?.apply {
                    hasFollowed = followBean.isAddFollow
                }
            }
        }
    }
}
