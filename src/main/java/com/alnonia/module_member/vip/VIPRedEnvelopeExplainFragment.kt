/*
 * Shows a VIP benefit explanation screen in one of two modes, chosen by an int argument: 1 for the
 * quota view, any other value for the red envelope view. initCenterView reads the mode, wires the
 * back button, builds the list adapter and sets labels and dividers. lazyInit then loads that
 * mode's data into the same adapter and text views. startFragment opens the screen inside
 * FragmentParentActivity, skipping the launch if it is already on top or was launched less than
 * two seconds ago.
 */
package com.alnonia.module_member.vip

import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ActivityUtils
import com.cv.impl.ext.toHtml2
import com.alnonia.module_member.adapter.VipLevelRewardAdapter
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentViplevelWelfareExplainBinding
import com.alnonia.module_member.loan.viewmodel.LoanViewModel
import com.alnonia.module_member.main3.viewmodel.RedEnvelopeViewModel
import com.fondesa.recyclerviewdivider.dividerBuilder
import obfuse.NPStringFog
import rdc.common.R
import rdc.live.common.ext.click
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.gone
import rdc.live.common.ext.visible
import rdc.live.common.ext.xmlToColor

/**
 * VIP福利
 */
class VIPRedEnvelopeExplainFragment : CommBindFragment<FragmentViplevelWelfareExplainBinding>() {
    private val viewModel: RedEnvelopeViewModel by lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this).get(RedEnvelopeViewModel::class.java) }
    private val loanModel: LoanViewModel by lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this).get(LoanViewModel::class.java) }
    private lateinit var vAdapter:VipLevelRewardAdapter

    /**
     * Defaults to 1 when arguments or the key are absent. It is read before the adapter is built,
     * and lazyInit branches on it again.
     */
    private var showType = 1
    override fun initCenterView() {
        arguments?.let {
            showType = it.getInt(NPStringFog.decode(""),1)
        }
        var defaultDividerColor = R.color.color_DCDDDC.xmlToColor()
        // 返回
        viewBinding.toolbarView.ivBack.apply {
            click{
                requireActivity().finish()
            }
        }
        vAdapter = VipLevelRewardAdapter(showType)
        viewBinding.receiveView.apply {
            adapter = vAdapter
        }
        if (showType == 1) {
            viewBinding.redEnvelopeView.text = NPStringFog.decode("")
            viewBinding.yardageView.gone()
            viewBinding.rechargeView.gone()
            viewBinding.explainView.text = NPStringFog.decode("")
            viewBinding.toolbarView.titleName.text = NPStringFog.decode("")
            // The cast assumes a LinearLayout parent. Reassigning the params makes the new 1.8
            // weight take effect.
            viewBinding.redEnvelopeView.layoutParams =
                (viewBinding.redEnvelopeView.layoutParams as LinearLayout.LayoutParams)
                    .apply {
                        this.weight = 1.8F
                    }
        } else {
            viewBinding.toolbarView.titleName.text = NPStringFog.decode("")
            // Colour 0 is fully transparent, so in mode 2 the 1dp dividers keep their spacing but
            // are invisible.
            defaultDividerColor = 0
        }
        viewBinding.receiveView.addItemDecoration(
            requireContext().dividerBuilder().size(dp2px(1)).color(defaultDividerColor)
                .showLastDivider()
                .build()
        )
    }


    /**
     * vAdapter is lateinit and assigned in initCenterView, so that must run first.
     */
    override fun lazyInit() {
        if (showType == 1){
            loanModel.getLoanExplain {
                viewBinding.contentView.visible()
                // A null result still makes contentView visible, with null text.
                viewBinding.contentView.text = it?.remark?.toHtml2()
                vAdapter.setList(it?.vipLevelResps)
            }
        }else {
            viewModel.vipRedEnvelopeExplain(type = 2) {
                viewBinding.vipCopywriter.visible()
                viewBinding.vipCopywriter.loadHtml(it?:NPStringFog.decode(""))
            }
            // This runs independently of the copywriter request, so the list and the text may
            // arrive in either order.
            viewModel.getAllVipLevelInfo {
                vAdapter.setList(it)
            }
        }
    }
    companion object {
        /**
         * The companion holds this, so every instance shares it. Example: after a launch accepted
         * at 10000 ms, a call at 11500 ms is dropped, while one at 12100 ms proceeds.
         */
        private var lastClickTime = 0L

        /**
         * @param showType 1:额度界面，2：红包界面
         */
        fun startFragment(context: Context?, showType: Int) {
            val currentActivity = ActivityUtils.getTopActivity()
            if (currentActivity is FragmentParentActivity && currentActivity.mFragmentName == VIPRedEnvelopeExplainFragment::class.java.name) {
                return
            } else if (System.currentTimeMillis() - lastClickTime < 2000) {
                return
            }
            // Only accepted launches update the time, so dropped calls do not extend the window.
            lastClickTime = System.currentTimeMillis()
            FragmentParentActivity.startFragment(context, VIPRedEnvelopeExplainFragment::class.java, Bundle().apply { putInt(NPStringFog.decode(""), showType) })
        }
    }
}
