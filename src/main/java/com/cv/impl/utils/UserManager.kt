package com.cv.impl.utils

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.cv.impl.bean.TravelerTokenBan
import com.cv.impl.bean.UserLoginBaseBean
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.logE
import java.math.BigDecimal

/**
 * 登录状态和当前用户: 登录信息和游客 token 存在 [MMkvBaseUtils], 这里在内存里各保留一份。
 */
object UserManager {

    /** memberType: 游客账号 */
    private const val MEMBER_TYPE_TRAVEL = 2

    /** memberType: 测试账号 */
    private const val MEMBER_TYPE_TEST = 3

    /** 登录页 */
    private const val PATH_LOGIN = "/member/aty/login"

    private var mLoginBean: UserLoginBaseBean? = null
    private var mLoginLoaded = false

    private var mTravelerToken: TravelerTokenBan? = null
    private var mTravelerLoaded = false

    /** 当前登录信息, 没登录时为 null */
    val myLoginBean: UserLoginBaseBean?
        get() {
            if (!mLoginLoaded) {
                mLoginBean = MMkvBaseUtils.myLoginInfo
                mLoginLoaded = true
            }
            return mLoginBean
        }

    /** 保存 (或清除, bean 为 null) 登录信息, from 说明是谁改的 */
    fun setMyLoginBean(from: String, bean: UserLoginBaseBean?) {
        logE("setMyLoginBean $from ${bean != null}")
        mLoginBean = bean
        mLoginLoaded = true
        MMkvBaseUtils.myLoginInfo = bean
    }

    fun isLogin(): Boolean = !myLoginBean?.token.isNullOrBlank()

    /** 以游客账号登录 */
    fun isTravelMode(): Boolean = isLogin() && myLoginBean?.memberType == MEMBER_TYPE_TRAVEL

    /** 以测试账号登录 */
    fun isTestAccount(): Boolean = isLogin() && myLoginBean?.memberType == MEMBER_TYPE_TEST

    /** 正式会员才能推单 */
    fun hasTuiDanPermission(): Boolean = isLogin() && !isTravelMode() && !isTestAccount()

    /** 正式会员返回 true; 否则打开登录页, 返回 false */
    fun verifyLogin(context: Context?): Boolean {
        if (isLogin() && !isTravelMode()) return true
        if (context != null) ARouter.getInstance().build(PATH_LOGIN).navigation(context)
        else ARouter.getInstance().build(PATH_LOGIN).navigation()
        return false
    }

    val uid: String get() = myLoginBean?.memberId ?: ""

    val nickname: String get() = myLoginBean?.nickname ?: ""

    val avatarUrl: String get() = myLoginBean?.avatar ?: ""

    val vipLv: Int get() = myLoginBean?.vipLevel ?: 0

    /** 账号 */
    val user: String get() = myLoginBean?.memberAccno ?: ""

    /** 更新登录信息里的状态 */
    fun setStatus(statusKey: String) {
        val bean = myLoginBean ?: return
        bean.statusKey = statusKey
        setMyLoginBean("setStatus", bean)
    }

    fun getTravelerTokenInfo(): TravelerTokenBan? {
        if (!mTravelerLoaded) {
            mTravelerToken = MMkvBaseUtils.travelerToken
            mTravelerLoaded = true
        }
        return mTravelerToken
    }

    fun updateTravelerTokenInfo(token: TravelerTokenBan?) {
        mTravelerToken = token
        mTravelerLoaded = true
        MMkvBaseUtils.travelerToken = token
    }

    /**
     * token 对应的加密公钥: fromLogin 为 true 时查登录信息, 否则查游客 token; 不是这个 token 时返回空串。
     */
    fun readKeyByToken(token: String, fromLogin: Boolean): String {
        if (token.isBlank()) return ""
        return if (fromLogin) {
            myLoginBean?.takeIf { it.token == token }?.webPublicKey ?: ""
        } else {
            getTravelerTokenInfo()?.takeIf { it.token == token }?.webPublicKey ?: ""
        }
    }

    /** 手机号中间 4 位换成 * */
    fun hidePhoneNumber(phone: String?): String {
        if (phone.isNullOrEmpty()) return ""
        if (phone.length < 7) return phone
        val start = (phone.length - 4) / 2
        return phone.substring(0, start) + "****" + phone.substring(start + 4)
    }

    /** 钱包余额 */
    fun getWalletBalance(): BigDecimal {
        val balance = AppBaseLiveData.balanceLiveData.value
        if (balance != null) return BigDecimal.valueOf(balance)
        return myLoginBean?.walletBalance?.toBigDecimalOrNull() ?: BigDecimal.ZERO
    }
}
