package com.cv.impl.config

/**
 * "更多" 菜单的项: [key] 是菜单项的 code, 取自常量名 (去掉前缀下划线)。
 */
enum class MenuMoreType {
    _优惠活动,
    _我的消息,
    _任务中心,
    _社区,
    _晒单圈,
    _卡片管理,
    _卡券管理,
    _记录,
    _钱包,
    _充值,
    _提现,
    _VIP,
    _交易明细,
    _虚拟钱包,
    _客服,
    _我的代理,
    _分享赚钱,
    _我的报表,
    _卡券中心,
    _直播,
    _彩讯,
    _体讯,
    _推单,
    _滚球,
    _娱乐城,
    _推荐;

    val key: String get() = name.substring(1)

    /** Whether the menu opens the user's own data, so a guest is sent to log in first. */
    val needLogin: Boolean
        get() = this !in listOf(_优惠活动, _社区, _晒单圈, _客服, _直播, _彩讯, _体讯, _推单, _滚球, _娱乐城, _推荐)
}
