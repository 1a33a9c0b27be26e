package com.cv.impl.bean

import java.io.Serializable

/**
 * 登录返回的用户信息。
 */
data class UserLoginBaseBean(
    var memberId: String? = null,
    var memberAccno: String? = null,//账号
    var memberName: String? = null,
    var nickname: String? = null,
    var memberType: Int = 0,
    var token: String? = null,
    var expiredTime: String? = null,
    var imToken: String? = null,//聊天 token
    var webPublicKey: String? = null,//加密公钥
    var avatar: String? = null,
    var vipLevel: Int = 0,
    var greatGodStatus: String? = null,//大神状态
    var statusKey: String? = null,
    var phone: String? = null,
    var walletBalance: String? = null,//钱包余额
    var balance: String? = null,//登录时的余额
    var isSecurityQuestion: String? = null,//是否设置了密保问题
    var isSameDevice: String? = null//是否常用设备
) : Serializable {
    var webPrivateKey: String? = null//解密私钥
}
