/*
 * Lists red-packet records through DataListFragment, with no automatic loading and no refresh on
 * resume. Loading starts only when setAwardType is called. Paging works by storing the last loaded
 * item's id in mParams after each request.
 */
package com.alnonia.module_member.main3.fragment

import android.view.View
import androidx.collection.ArrayMap
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alnonia.module_member.adapter.VIPRedEnvelopeRecordAdapter
import com.alnonia.module_member.bean.local.RedPacketBean
import com.alnonia.module_member.comm.DataListFragment
import com.alnonia.module_member.main3.viewmodel.RedEnvelopeViewModel
import obfuse.NPStringFog
import com.scwang.smart.refresh.layout.api.RefreshLayout

class RedEnvelopeRecordFragment :
    DataListFragment<RedPacketBean, RedEnvelopeViewModel>() {
    override fun getImpleAdapter(): VIPRedEnvelopeRecordAdapter = VIPRedEnvelopeRecordAdapter()

    override fun getRequestParams(): ArrayMap<String, Any> = ArrayMap()

    override fun isAutoLoad(): Boolean = false

    override fun isResumeRefresh(): Boolean = false

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    override fun onRefresh(adapter: RefreshLayout) {
        // Removing the stored last-item id before refreshing makes the request start again from
        // the beginning of the list.
        mParams.remove(NPStringFog.decode(""))
        super.onRefresh(adapter)
    }

    override fun requestCompleted() {
        if (mAdapter.data.isNotEmpty()) {
            // After each load, the id of the last item is saved for the next page request. When
            // the list is empty, nothing is written and any earlier value stays.
            mParams[NPStringFog.decode("")] = mAdapter.getItem(mAdapter.data.size - 1).id
        }
    }

    fun setAwardType(type: Int) {
        // Changing the type also drops the stored last-item id, so the new type is loaded from the
        // start.
        mParams.remove(NPStringFog.decode(""))
        mParams[NPStringFog.decode("")] = type
        loadData()
    }
}
