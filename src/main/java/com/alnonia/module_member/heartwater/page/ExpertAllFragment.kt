package com.alnonia.module_member.heartwater.page

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.heartwater.beans.Lottery

/** All the experts of one lottery ([ExpertListFragment]) as a screen of its own. */
class ExpertAllFragment : CommBindFragment<ViewBinding>() {
    override fun initBinding() {
        val container = FrameLayout(requireContext()).apply { id = android.R.id.widget_frame }
        set_binding(ViewBinding { container })
        val args = arguments ?: Bundle()
        if (childFragmentManager.findFragmentById(container.id) == null) {
            childFragmentManager.beginTransaction()
                .add(container.id, ExpertListFragment.newInstance(Lottery(args.getString(KEY_LOTTERY_ID)), args.getInt(KEY_SERIES_TAG)))
                .commitAllowingStateLoss()
        }
    }

    override fun lazyInit() {}

    companion object {
        private const val KEY_SERIES_TAG = "seriesTag"
        private const val KEY_LOTTERY_ID = "lotteryId"

        fun startFragment(context: Context, seriesTag: Int, lotteryId: String) {
            FragmentParentActivity.startFragment(context, ExpertAllFragment::class.java, Bundle().apply {
                putInt(KEY_SERIES_TAG, seriesTag)
                putString(KEY_LOTTERY_ID, lotteryId)
            })
        }
    }
}
