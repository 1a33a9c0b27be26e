package com.cv.impl.bean

import java.io.Serializable

/**
 * 卡券。
 */
data class TicketInfoBean(
    var id: String? = null,
    var couponStatus: String? = null,//状态
    var couponType: String? = null,//类型
    var couponScope: String? = null,//适用范围
    var couponScopeName: String? = null,
    var couponTitles: String? = null,
    var couponStandard: String? = null,//使用门槛
    var couponAmount: String? = null,//金额
    var expiredTime: Long = 0,
    var usedTime: Long = 0,
    var orderGameName: String? = null,
    var orderNo: String? = null
) : Serializable {
    var currentSel: Boolean = false//当前选中
    var oldHasSel: Boolean = false//已选择了此单
}
