package com.cv.impl.constant

/**
 * 排查问题用的状态信息 (开发者页面显示)。
 */
object AppBaseConstants {

    /** 最近一次解密失败的信息 */
    var mDecodeError: String = ""

    /** 最近一次 token 状态 */
    var mTokenStatus: String = ""

    /** 游客模式拿到 token 的时间和结果 */
    var 非登录拿到Token信息: String? = null

    /** 登录拿到 token 的时间和结果 */
    var 登录拿到Token信息: String? = null
}
