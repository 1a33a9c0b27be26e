/*
 * Configures the received cancel dialog: it sets showCancel and the question text, and makes
 * confirmation run CancelOrderAction for the fragment.
 */
package com.alnonia.module_member.recharge2024

import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.dialog.RechargeCancelDialog
import rdc.l161.R

class RechargeCancelDialogSetup(
    private val fragment: Recharge2024ByAbpay2Fragment
) : (RechargeCancelDialog) -> Unit{

    override fun invoke(dialog: RechargeCancelDialog) {
        dialog.showCancel = true
        dialog.content = R.string.是否取消订单.xmlToString()
        dialog.confirmCallback = CancelOrderAction(fragment = fragment)
    }
}
