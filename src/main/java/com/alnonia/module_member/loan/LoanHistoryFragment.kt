/*
 * Lists borrow or repayment records by giving DataListFragment an adapter and request parameters
 * that depend on showType. A showType of 1 selects the borrow-record endpoint, and any other value
 * selects the repay-record endpoint. Tapping a row opens LoanDetailsFragment with that row's order
 * number and the same type.
 */
package com.alnonia.module_member.loan

import androidx.collection.ArrayMap
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cv.impl.api.ApiUrl
import com.alnonia.module_member.adapter.LoanHistoryAdapter
import com.alnonia.module_member.bean.net.LoanBean
import com.alnonia.module_member.comm.DataListFragment
import com.alnonia.module_member.loan.viewmodel.LoanViewModel
import obfuse.NPStringFog
import android.view.View

class LoanHistoryFragment(private val showType: Int = 1) :
    DataListFragment<LoanBean, LoanViewModel>() {
    override fun getImpleAdapter(): LoanHistoryAdapter {
        return LoanHistoryAdapter(showType)
    }

    override fun getRequestParams(): ArrayMap<String, Any> {
        val params = ArrayMap<String, Any>()
        if (showType == 1) params[NPStringFog.decode("")] =
            ApiUrl.Loan.borrowRecord else params[NPStringFog.decode("")] = ApiUrl.Loan.repayRecord
        return params
    }

    override fun isResumeRefresh(): Boolean {
        return false
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        LoanDetailsFragment.startFragment(
            context,
            (mAdapter.getItem(position) as LoanBean).orderNo!!,
            showType
        )
    }

    override fun requestCompleted() {
        viewBinding.refreshLayout.autoRefresh()
    }
}
