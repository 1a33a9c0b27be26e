package com.alnonia.module_member.user.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.ReferralTierOneMemberListBean
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.rxhttp.repository.MainRepository
import kotlinx.coroutines.launch
import rxhttp.onStart

/** The members the user referred, of a VIP [level] (0 all), optionally searched by name, page by page. */
class ReferralMemberViewModel : CommViewModel() {

    val referralMemberData = MutableLiveData<DataState<List<ReferralTierOneMemberListBean>>>()
    private var mPage = 1
    private val mPageSize = 20

    fun requestMemberList(isRefresh: Boolean, level: Int, memberName: String?) {
        val old = referralMemberData.value?.data
        viewModelScope.launch {
            if (isRefresh) {
                mPage = 1
                requestMemberListBody(level, memberName, old)
                return@launch
            }
            if (referralMemberData.value is DataState.Start) return@launch
            MainRepository.getMemberList(mPage + 1, level, memberName)
                .onStart { referralMemberData.value = DataState.Start(old) }
                .runCatching { await() }
                .onSuccess {
                    mPage++
                    referralMemberData.value = DataState.SuccessMore(it, (old ?: emptyList()) + it, it.size >= mPageSize)
                }
                .onFailure { referralMemberData.value = DataState.FailMore(old, it) }
        }
    }
}
