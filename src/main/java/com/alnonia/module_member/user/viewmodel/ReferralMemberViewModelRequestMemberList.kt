/*
 * Extension on ReferralMemberViewModel that reloads members for a level and optional name filter,
 * moving referralMemberData from Start to SuccessRefresh or FailRefresh.
 */
package com.alnonia.module_member.user.viewmodel

import com.cv.impl.config.AppConfig
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.ReferralTierOneMemberListBean
import com.alnonia.module_member.rxhttp.repository.MainRepository
import rxhttp.onStart

internal suspend fun ReferralMemberViewModel.requestMemberListBody(level:Int,memberName:String?,old:List<ReferralTierOneMemberListBean>?){
    // Page is fixed at 1, so every call is a fresh first-page load; old is passed to Start and
    // FailRefresh so the current rows stay visible while loading and after an error.
    MainRepository
                                        .getMemberList(1,level,memberName)
                                        .onStart {
                                            referralMemberData.value = DataState.Start(old)
                                        }
                                        .runCatching { await() }
                                        .onSuccess {
                                            referralMemberData.value = DataState.SuccessRefresh(it, true)
                                            AppConfig.logD(it.toString())
                                        }
                                        .onFailure {
                                            referralMemberData.value = DataState.FailRefresh(old,it)
                                        }
}
