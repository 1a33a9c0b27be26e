/*
 * Fetches quick-input entries for a rate type and, when any come back, shows them in the
 * fragment's quick-input list.
 */
package com.alnonia.module_member.user.amount

import com.alnonia.module_member.rxhttp.repository.MainRepository
import rdc.live.common.ext.visible

internal class QuickInputLoader(
    private val rateType: String,
    private val fragment: RechargeNewFragment,
) {

    suspend fun load() {
        val await = MainRepository.getQuickInputWithdraw(rateType)
        // Only failures of the request itself are caught; they leave the list hidden.
        val result = runCatching { await.await() }
        result.onSuccess {
            // An empty result leaves the list and its visibility unchanged.
            if (it.isNotEmpty()) {
                fragment.multiAdapterQuickInput.items = it
                // Refreshes the whole list because the items are replaced outright.
                fragment.multiAdapterQuickInput.notifyDataSetChanged()
                fragment.viewBinding.recyclerQuickInput.visible()
            }
        }
    }
}
