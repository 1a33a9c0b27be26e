package rdc.live.coremodel.manager

import com.alnonia.module_member.config.UserManagerApp
import com.cv.impl.bean.UserLoginBaseBean
import com.cv.impl.utils.UserManager
import rdc.live.coremodel.datamodel.http.entities.member.MemberInfoData

/** The logged-in member as the live and chat layers see it: login data, member info, visitor mode. */
class MemberUserLoginManager private constructor() {

    val loginBean: UserLoginBaseBean?
        get() = UserManager.myLoginBean

    val user: MemberInfoData?
        get() = UserManagerApp.getMyInfoData()

    /** Logged in as a visitor (traveller) account. */
    val isVisitor: Boolean
        get() = UserManager.isTravelMode()

    companion object {
        private val instance = MemberUserLoginManager()

        @JvmStatic
        fun getInstance(): MemberUserLoginManager = instance
    }
}
