package com.alnonia.module_member.user

import android.content.Context
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.comm.HubFragment
import com.alnonia.module_member.vip.RedEnvelopeAcquisitionFragment
import com.alnonia.module_member.vip.VIPExclusiveFragment
import com.alnonia.module_member.vip.VIPRedEnvelopeExplainFragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils

/** The VIP area: opens the VIP privileges, the red-envelope quota explanation and the red envelopes to collect. */
class VipFragment : HubFragment() {
    override fun entries(): List<Pair<String, () -> Unit>> = listOf(
        "VIP" to { VIPExclusiveFragment.startFragment(mContext) },
        "VIP 1" to { VIPRedEnvelopeExplainFragment.startFragment(mContext, 1) },
        "VIP 2" to { RedEnvelopeAcquisitionFragment.startFragment(mContext, 1) },
    )

    companion object {
        fun startFragment(context: Context?) {
            FragmentParentActivity.startFragment(context ?: ActivityUtils.getTopActivity() ?: Utils.getApp(), VipFragment::class.java)
        }
    }
}
