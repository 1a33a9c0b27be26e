/*
 * Confirm action for the cancel dialog: it asks the repository to cancel the current order, then
 * closes the recharge flow's activities.
 */
package com.alnonia.module_member.recharge2024

import com.blankj.utilcode.util.ActivityUtils
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.rxhttp.repository.DepositWithdrawRepository

class CancelOrderAction(
    private val fragment: Recharge2024ByAbpay2Fragment

) : () -> Unit {

    override fun invoke() {
        // With no pay info loaded, the order id passed is an empty string.
        DepositWithdrawRepository.cancelOrder(
            fragment.mAbpayPayInfoBean?.orderId ?: ""
        )
        // Only the first FragmentParentActivity hosting the earlier step is finished; if none
        // matches, ?. skips the call.
        ActivityUtils.getActivityList().firstOrNull {
            it is FragmentParentActivity
                    && it.mFragmentName == Recharge2024ByAbpay1Fragment::class.java.name
        }?.finish()

        ActivityUtils.getActivityList().firstOrNull {
            it is FragmentParentActivity
                    && it.mFragmentName == Recharge2024AbpayHallFragment::class.java.name
        }?.finish()

        // The fragment's own activity is finished last.
        fragment.mActivity.finish()
    }
}
