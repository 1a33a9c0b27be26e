package com.alnonia.module_member.vip

import android.content.Context
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.main3.fragment.RedEnvelopeRecordFragment

/** The VIP welfare records: the red envelopes the member received (the week ones). */
class VIPWelfareRecordsFragment : CommBindFragment<ViewBinding>() {
    private val container by lazy { FrameLayout(requireContext()).apply { id = android.R.id.widget_frame } }

    override fun initBinding() {
        set_binding(ViewBinding { container })
    }

    override fun lazyInit() {
        val records = RedEnvelopeRecordFragment()
        childFragmentManager.beginTransaction().replace(container.id, records).commitNow()
        records.setAwardType(1)
    }

    companion object {
        fun startFragment(context: Context?) {
            FragmentParentActivity.startFragment(context, VIPWelfareRecordsFragment::class.java)
        }
    }
}
