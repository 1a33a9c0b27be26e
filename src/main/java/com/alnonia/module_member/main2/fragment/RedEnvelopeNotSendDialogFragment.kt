package com.alnonia.module_member.main2.fragment

import android.widget.LinearLayout
import com.alnonia.module_member.R
import com.alnonia.module_member.dialog.BaseCommDialog
import rdc.live.common.util.UIUtils

/** A red envelope can't be sent with an empty wallet ([SportBuyDetailsActivity]): says so and offers the recharge page. */
class RedEnvelopeNotSendDialogFragment : BaseCommDialog() {

    override fun fill(root: LinearLayout) {
        addText(root, getString(R.string.钱包余额不足请前往钱包充值), false)
        addButton(root, getString(R.string.确定)) {
            dismissAllowingStateLoss()
            UIUtils.openRechargeActivity()
        }
    }
}
