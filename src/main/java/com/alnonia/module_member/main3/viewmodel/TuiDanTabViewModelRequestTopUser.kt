/*
 * Fetches recommended tipsters for sportWorld 2 when isCp, else 1, and publishes Start with the
 * old data, then SuccessRefresh or FailRefresh through 推荐大神.
 */
package com.alnonia.module_member.main3.viewmodel

import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.tuidan.TuiDanUserBeanParent
import com.alnonia.module_member.rxhttp.repository.GreatgodRepository
import obfuse.NPStringFog
import rxhttp.map
import rxhttp.onStart

internal suspend fun TuiDanTabViewModel.requestTopUser(
    isCp: Boolean,
    oldData: TuiDanUserBeanParent?
) {
    //推荐大神列表，运动，加密
    val sportWorld = if (isCp) 2 else 1
    val topUser = GreatgodRepository.getRecomUser(mapOf(NPStringFog.decode("") to sportWorld))
        .onStart { requestTopUserStart(oldData) } //sportWorld,1运动，2加密
        .map {
            // 处理推荐大神的逻辑，主要是按 guruId 去重
            it.apply {
                // With isCp, deduplicated people become robotConfigList and peopleConfigList is
                // emptied, so people [A, A, B] turns into robots [A, B] and people [].
                if (isCp) {
                    robotConfigList = peopleConfigList.distinctBy { it.guruId }.toMutableList()
                    peopleConfigList = mutableListOf()
                } else {
                    robotConfigList = robotConfigList.distinctBy { it.guruId }.toMutableList()
                    peopleConfigList = peopleConfigList.distinctBy { it.guruId }.toMutableList()
                }
            }
        }
    // runCatching catches a failed await, so the error is posted with oldData instead of being
    // thrown.
    topUser.runCatching { await() }.also { rs ->
        rs.onSuccess {
            // A successful result is kept in mOldCpUser or mOldSportUser, according to isCp.
            if (isCp) {
                mOldCpUser = it
            } else {
                mOldSportUser = it
            }
            推荐大神.value = DataState.SuccessRefresh(it, false)
        }.onFailure { 推荐大神.value = DataState.FailRefresh(oldData, it) }
    }
}

/** The recommended tipsters are loading; the last ones stay shown. */
internal fun TuiDanTabViewModel.requestTopUserStart(oldData: TuiDanUserBeanParent?) {
    推荐大神.value = DataState.Start(oldData)
}
