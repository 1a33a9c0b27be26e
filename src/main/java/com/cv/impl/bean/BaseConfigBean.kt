package com.cv.impl.bean

import java.io.Serializable

/**
 * 基础配置 (接口 baseConfig 的返回)。
 */
class BaseConfigBean : Serializable {
    @JvmField
    var lottery: String? = null//彩票系列, 逗号分隔
    @JvmField
    var egame: String? = null//电子游戏
    @JvmField
    var boardGame: String? = null//棋牌
    @JvmField
    var truemanGame: String? = null//真人游戏
    @JvmField
    var sports: String? = null//体育
    var slots: String? = null//老虎机系列
    var captchaIds: String? = null//开启的验证方式, 逗号分隔
    var loginType: Int = 0
    var systemTime: Long = 0L//服务器时间
    var startImg: String? = null//开屏图
    var showVipRedEnvelope: Int = 0
    var showBorrow: Int = 0
    var tencentCaptchaType: String? = null
    var txVerificationId: String? = null
    var wyVerificationId: String? = null
    var withdrawMaxAmount: Double = 0.0
    var withdrawMinAmount: Double = 0.0
    var euroCupSwitch: String? = null
    var liveSwitch: String? = null
    var source: Int = 0//体育数据源: 0 PM, 1 FB
    var travelerAgentCaptchaSwitch: String? = null
    var domainConfig: DomainConfig? = null
    var liveShow: String? = null//直播显示
    var followBetMainSwitch: String? = null//跟单总开关
    var eurocupStatus: String? = null//欧洲杯状态
    var fishGame: String? = null//捕鱼
    var race: String? = null//赛车
    var blockchain: String? = null//区块链

    /** 最多可绑定的银行卡数 */
    @JvmField
    var bankBindNum: Int = 0

    /** 读自本地缓存 */
    var isAppCache: Boolean = false

    /** 请求失败时的原因 */
    @Transient
    var throwable: Throwable? = null

    fun 是否显示欧洲杯(): Boolean = euroCupSwitch == "1"

    fun 是否显示直播(): Boolean = liveSwitch == "1"

    fun 是否显示游客代理和注册验证码(): Boolean = travelerAgentCaptchaSwitch == "1"

    /** 各功能的域名 */
    class DomainConfig : Serializable {
        var liveDrawingDomain: String? = null
        var favoriteDomain: String? = null
    }
}
