/*
 * Shows a ranking screen with two RankingSortFragment pages (types 1 and 2) in a ViewPager2 and
 * keeps a two-button radio group in step with the pager in both directions. A companion launcher
 * opens the fragment inside FragmentParentActivity. It skips the launch when that activity is
 * already showing this fragment, or when the last launch was under two seconds ago. The rules text
 * is fetched from TuiDanTabViewModel on the first tap of the doubt button and then kept in
 * explainContent, so later taps open the dialog without a new request.
 */
package com.alnonia.module_member.main3.fragment

import android.content.Context
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.tuidan.TuiDanRuleBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentRankingTabBinding
import com.alnonia.module_member.dialog.RankingRulesDialog
import com.alnonia.module_member.main.adapter.FragmentAdapter
import com.alnonia.module_member.main3.viewmodel.TuiDanTabViewModel
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.click
import com.lxj.xpopup.XPopup
import kotlin.LazyThreadSafetyMode

class RankingTabFragment : CommBindFragment<FragmentRankingTabBinding>() {

    companion object {
        /**
         * Lives in the companion object, so one timestamp is shared by every caller in the
         * process. Its start value of 0 lets the first call pass the two-second check.
         */
        private var lastClickTime: Long = 0
        fun startFragment(context: Context?) {
            // Do nothing if this page is already on top
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity is FragmentParentActivity) {
                // The check only applies when the top activity is a FragmentParentActivity. It
                // compares the hosted fragment by its class name.
                if (topActivity.mFragmentName == RankingTabFragment::class.java.getName()) {
                    return
                }
            }

            // Ignore repeated opens within 2 seconds
            if (System.currentTimeMillis() - lastClickTime < 2000) {
                return
            }
            // The timestamp is set before the null-context return below, so even a call with a
            // null context blocks further launches for two seconds.
            lastClickTime = System.currentTimeMillis()

            FragmentParentActivity.startFragment(context ?: return, RankingTabFragment::class.java)
        }
    }

    /**
     * An empty value means the rules have not been loaded yet, and the doubt button tests exactly
     * that to choose between requesting and showing.
     */
    var explainContent = ""
    private val viewModel: TuiDanTabViewModel by lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this).get(
        TuiDanTabViewModel::class.java)  }

    override fun lazyInit() {
        viewBinding.viewPager.adapter = FragmentAdapter(
            this,
            arrayListOf<Fragment>(RankingSortFragment(1), RankingSortFragment(2))
        )
        // Any checked id other than sportsView selects page 1, so markSixView maps to the second
        // page.
        viewBinding.radioGroup.setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
            if (checkedId == viewBinding.sportsView.id) viewBinding.viewPager.setCurrentItem(0)
            else viewBinding.viewPager.setCurrentItem(1)
        }
        viewBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == 0) {
                    viewBinding.radioGroup.check(viewBinding.sportsView.id)
                } else {
                    viewBinding.radioGroup.check(viewBinding.markSixView.id)
                }
            }
        })
        // The loading dialog is hidden for every emitted state, but the rules dialog opens only on
        // SuccessRefresh. Other states just leave explainContent unchanged.
        viewModel.大神说明规则
            .observe(this) {
                hideLoadingDialog()
                if (it is DataState.SuccessRefresh<TuiDanRuleBean>) {
                    // When the data or its content is null, a string resource is used instead and
                    // cached the same way.
                    explainContent = it.data?.explainContent ?: R.string.暂未配置.xmlToString()
                    XPopup.Builder(context).isDestroyOnDismiss(true)
                        .asCustom(RankingRulesDialog(requireContext(), explainContent)).show()
                }
            }

        viewBinding.backView.click {
            requireActivity().finish()
        }
        viewBinding.doubtView.click {
            if (explainContent.isEmpty()) {
                showLoadingDialog()
                // The result arrives through the 大神说明规则 observer above, which hides the loading
                // dialog and opens the rules dialog, so the trailing callback is left empty.
                viewModel.请求大神说明(2, 8, NPStringFog.decode("")) { }
            } else {
                XPopup.Builder(context).isDestroyOnDismiss(true)
                    .asCustom(RankingRulesDialog(requireContext(), explainContent)).show()
            }
        }
    }
}
