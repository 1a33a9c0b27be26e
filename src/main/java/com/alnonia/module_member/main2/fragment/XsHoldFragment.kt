package com.alnonia.module_member.main2.fragment

import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentXsHoldBinding
import com.alnonia.module_member.heartwater.HeartRecommendFragment
import rdc.live.common.util.cp.CpEnumType

/**
 * The "tips" (心水) tab: holds the tips page of a Mark Six lottery, Hong Kong or New Macau, chosen by the
 * two buttons or by [selectXg].
 */
class XsHoldFragment : CommBindFragment<FragmentXsHoldBinding>() {
    private var mXg = false

    override fun lazyInit() {
        viewBinding.tvXg.setOnClickListener { selectXg(true) }
        viewBinding.tvAm.setOnClickListener { selectXg(false) }
        show()
    }

    /** Shows the tips of Hong Kong ([xg] true) or New Macau. */
    fun selectXg(xg: Boolean) {
        mXg = xg
        if (isLoaded) show()
    }

    private fun show() {
        viewBinding.tvXg.isSelected = mXg
        viewBinding.tvAm.isSelected = !mXg
        val lotteryId = if (mXg) CpEnumType._香港6H.id else CpEnumType._新澳门6H.id
        childFragmentManager.beginTransaction()
            .replace(viewBinding.flXsContent.id, HeartRecommendFragment.newInstance(lotteryId))
            .commitAllowingStateLoss()
    }
}
