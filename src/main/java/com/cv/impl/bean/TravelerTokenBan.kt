package com.cv.impl.bean

import java.io.Serializable

/**
 * 游客 token。
 */
data class TravelerTokenBan(
    var token: String? = null,
    var webPublicKey: String? = null//加密公钥
) : Serializable {
    var expiredTime: String? = null
    var webPrivateKey: String? = null//解密私钥

    /** 请求失败时的原因 */
    @Transient
    var throwable: Throwable? = null
}
