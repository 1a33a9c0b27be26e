package com.alnonia.module_member.recharge2024

import rdc.live.common.util.UIUtils

/** Customer service (kefu) entry of the recharge and withdrawal pages. */
object KFUtils {
    /** Opens the customer-service screen. */
    fun btnGoCustomerService() {
        UIUtils.openServiceActivity()
    }
}
