package com.cv.impl.bean

/**
 * 彩种赔率变化 (长连接推送)。
 */
data class OddsChangeBean(
    var lotteryId: String? = null,
    var groupTag: String? = null,
    var attributeTag: String? = null,
    var odds: String? = null
) {
    var attrTag: String? = null
    var inputMoney: String? = null
    var minAmount: String? = null
    var maxAmount: String? = null
    var rateType: String? = null
}
