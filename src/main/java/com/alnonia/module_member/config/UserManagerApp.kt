package com.alnonia.module_member.config

import androidx.lifecycle.MutableLiveData
import com.cv.impl.utils.UserManager
import rdc.live.coremodel.datamodel.http.entities.member.MemberInfoData

/** The logged-in member's profile, kept for the screens, and logging out. */
object UserManagerApp {
    private var mInfo: MemberInfoData? = null

    /** Posts each new profile. */
    val memberInfoLiveData = MutableLiveData<MemberInfoData?>()

    val myInfoData: MemberInfoData?
        @JvmName("myInfoData") get() = mInfo

    fun getMyInfoData(): MemberInfoData? = mInfo

    fun setMyInfoData(data: MemberInfoData?) {
        mInfo = data
        memberInfoLiveData.postValue(data)
    }

    /** Forgets the profile and the login of the failed or left login. */
    fun clearByLoginPage() = loginOut(false, "loginPage")

    fun loginOut(showToast: Boolean, from: String) {
        UserManager.setMyLoginBean(from, null)
        setMyInfoData(null)
    }
}
