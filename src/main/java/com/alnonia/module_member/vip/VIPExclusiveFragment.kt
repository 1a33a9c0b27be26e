/*
 * Shows a VIP privileges screen built from one VIP info list that lazyInit observes from
 * HeartWaterViewModel. Levels at or above the user's level fill a card banner, levels above zero
 * fill a label list, and two welfare grids show amounts or a placeholder. Swiping the banner
 * refills the first grid through setVipWelfare, and tapping a label refills the requirement texts
 * and the second grid through setOtherData. Both methods and the welfare click handler read the
 * shared isOpenRed flag, which stays false until the first observation. Several buttons navigate
 * or open a dialog behind a 600 ms repeat-tap guard.
 */
package com.alnonia.module_member.vip

import android.content.Context
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.cv.impl.R
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.adapter.VipCardAdapter
import com.alnonia.module_member.adapter.VipLabelAdapter
import com.alnonia.module_member.adapter.VipUpgradeInfoAdapter
import com.alnonia.module_member.adapter.VipWelfareAdapter
import com.alnonia.module_member.bean.net.VipWelfareBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentVipExclusiveBinding
import com.alnonia.module_member.dialog.WelfareIntroductionDialog
import com.alnonia.module_member.heartwater.viewmodel.HeartWaterViewModel
import com.alnonia.module_member.loan.LoanHomeFragment
import com.alnonia.module_member.lottery.LotteryMainActivity
import com.alnonia.module_member.main3.viewmodel.RedEnvelopeViewModel
import com.youth.banner.listener.OnPageChangeListener
import androidx.lifecycle.ViewModelProvider
import obfuse.NPStringFog
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.formatMoney
import rdc.live.common.ext.toDecimal
import rdc.live.common.ext.xmlToColor
import rdc.live.common.util.SpannUtils
import rdc.live.coremodel.util.MMkvCoreUtils
import com.lxj.xpopup.XPopup
import com.fondesa.recyclerviewdivider.dividerBuilder

class VIPExclusiveFragment : CommBindFragment<FragmentVipExclusiveBinding>() {
    /**
     * Resolved once when the fragment is built and used as the placeholder wherever an amount is
     * missing or a feature is switched off.
     */
    private val stayTuned = rdc.l161.R.string.暂无.xmlToString()
    private val cardAdapter = VipCardAdapter()
    private val labelAdapter = VipLabelAdapter()
    private val welfareAdapter = VipWelfareAdapter()
    private val vipInfoAdapter = VipUpgradeInfoAdapter()

    private val welfareAmount = ArrayList<String>()
    /**
     * Read once from the cached user info when the fragment is created, falling back to 0, so a
     * level change made later is not seen by this instance.
     */
    private val currentLevel = MMkvCoreUtils.myInfoData?.vipLevel ?: 0
    private val vipUpgradeRequirement = arrayListOf<String>()
    private var isOpenRed = false

    private val vipViewModel by lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this)[HeartWaterViewModel::class.java] }
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this)[RedEnvelopeViewModel::class.java] }

    /**
     * Fills the first grid in a fixed order of upgrade bonus, weekly, monthly, borrowing and a
     * trailing placeholder; the click handler below depends on weekly and monthly being at 1 and 2
     * and borrowing at 3. isInit is true only for the first observed card, so the two difference
     * texts keep that card's values while banner swipes pass false.
     */
    private fun setVipWelfare(bean: VipWelfareBean, isInit: Boolean) {
        welfareAmount.clear()

        // 升级奖励 周奖励 月奖励 借款提额
        val examRedBagVal = if (isOpenRed) NPStringFog.decode("") else stayTuned
        welfareAmount.add(bean.upgradeBouns?.formatMoney(false) ?: stayTuned)
        welfareAmount.add(bean.weekAwardAmount?.formatMoney(false) ?: examRedBagVal)
        welfareAmount.add(bean.monthAwardAmount?.formatMoney(false) ?: examRedBagVal)
        // Only an explicit 0 hides borrowing; a missing config value takes the else branch and
        // shows debitAmount as given, without the money formatting used elsewhere.
        if (AppBaseLiveData.baseConfigLiveData.value?.showBorrow == 0) {
            welfareAmount.add(stayTuned)
        } else {
            welfareAmount.add(bean.debitAmount ?: NPStringFog.decode(""))
        }
        welfareAmount.add(stayTuned)
        welfareAdapter.setList(welfareAmount)

        if (!isInit) return

        viewBinding.rechargeAmountView.text = null
        SpannUtils.getBuilder(viewBinding.rechargeAmountView)
            .append(NPStringFog.decode(""))
            .append(bean.nextLevelDifferenceRechargeAmount.formatMoney(false))
            .setTextColor(rdc.l161.R.color.color_C62430.xmlToColor())
            .build()

        viewBinding.betAmountView.text = null
        SpannUtils.getBuilder(viewBinding.betAmountView)
            .append(NPStringFog.decode(""))
            .append(bean.nextLevelDifferencePlayAmount.formatMoney(false))
            .setTextColor(rdc.l161.R.color.color_C62430.xmlToColor())
            .build()
    }

    override fun initCenterView() {
        super.initCenterView()
        viewBinding.toolbarView.titleName.text = rdc.l161.R.string.VIP特权.xmlToString()
        viewBinding.vipLabelListView.adapter = labelAdapter
        viewBinding.welfareListView.adapter = welfareAdapter
        viewBinding.welfareListView2.apply {
            adapter = vipInfoAdapter
            setHasFixedSize(true)
        }
        // Adds a transparent 6 dp gap between welfare items.
        viewBinding.welfareListView.addItemDecoration(
            requireContext().dividerBuilder().color(0).size(6.dp2px()).build()
        )

        viewBinding.bannerView.setBannerGalleryEffect(20, 10, 1.0f)
            .setAdapter(cardAdapter)
            .addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                }

                // The banner passes a data position, so the selected card's own amounts replace
                // the grid without touching the difference texts.
                override fun onPageSelected(position: Int) {
                    val item = cardAdapter.getData(position)
                    setVipWelfare(item, false)
                }
            })

        labelAdapter.setOnItemClickListener { adapter, view, position ->
            val item = labelAdapter.getItem(position)
            setOtherData(item)
        }

        welfareAdapter.setOnItemClickListener { adapter, view, position ->
            when (position) {
                // Weekly and monthly entries open the acquisition screen with their grid position,
                // and only when red envelopes are on.
                1, 2 -> {
                    if (isOpenRed) {
                        RedEnvelopeAcquisitionFragment.startFragment(context, position)
                    }
                }

                3 -> {
                    // Borrowing opens only when showBorrow is exactly 1, matching the amount shown
                    // for it at index 3.
                    if (AppBaseLiveData.baseConfigLiveData.value?.showBorrow == 1) {
                        LoanHomeFragment.startFragment(context)
                    }
                }
            }
        }

        // 600ms 内的重复点击忽略
        viewBinding.topUpView.setOnClickListener { v ->
            val lastClick = v.getTag(R.id.id_tag_click)
            // The tag holds the time of the last accepted click; an ignored click does not update
            // it, so a tap at 1000 ms is accepted, one at 1500 ms is dropped, and one at 1700 ms
            // is accepted.
            if (lastClick == null || System.currentTimeMillis() - lastClick.toString().toLong() > 600L) {
                v.setTag(R.id.id_tag_click, System.currentTimeMillis())
                ARouter.getInstance()
                    .build(NPStringFog.decode(""))
                    .navigation()
            }
        }

        viewBinding.toolbarView.ivBack.setOnClickListener { requireActivity().finish() }

        viewBinding.explainView.setOnClickListener { v ->
            val lastClick = v.getTag(R.id.id_tag_click)
            if (lastClick == null || System.currentTimeMillis() - lastClick.toString().toLong() > 600L) {
                v.setTag(R.id.id_tag_click, System.currentTimeMillis())
                // The first tap fetches the text with a loading dialog and caches it; later taps
                // reuse it, and an empty result is fetched again next time.
                if (vipExplain.isNullOrEmpty()) {
                    showLoadingDialog()
                    viewModel.vipRedEnvelopeExplain(1) {
                        vipExplain = it
                        hideLoadingDialog()
                        XPopup.Builder(context)
                            .isDestroyOnDismiss(true)
                            .asCustom(WelfareIntroductionDialog(requireContext(), it))
                            .show()
                    }
                } else {
                    XPopup.Builder(context)
                        .isDestroyOnDismiss(true)
                        .asCustom(WelfareIntroductionDialog(requireContext(), vipExplain))
                        .show()
                }
            }
        }

        viewBinding.betView.setOnClickListener { v ->
            val lastClick = v.getTag(R.id.id_tag_click)
            if (lastClick == null || System.currentTimeMillis() - lastClick.toString().toLong() > 600L) {
                v.setTag(R.id.id_tag_click, System.currentTimeMillis())
                LotteryMainActivity.startActivity(mContext)
            }
        }

        // Loading stays visible until the observer in lazyInit switches to content.
        viewBinding.stateLayout.showLoading()
    }

    /**
     * Each emission refreshes the banner, labels and grids; the red-envelope flag is stored first
     * so the fill methods see it.
     */
    override fun lazyInit() {
        vipViewModel.getVipInfoList().observe(this) {
            isOpenRed = it.openRedEnvelope

            // Content is shown even when one of the early returns below leaves the lists unfilled.
            viewBinding.stateLayout.showContent()

            if (it.currentVipLevel == null) return@observe
            if (it.vipLevelAwardList.isEmpty()) return@observe

            // 整理vip福利
            val levelAwardList = it.vipLevelAwardList

            // 已达到当前等级以下的数据则不显示
            val newLevelAwardList = levelAwardList.filter { item -> item.vipLevel >= currentLevel }
            // 待升级的vip福利信息 从此获取
            if (newLevelAwardList.isNotEmpty()) {
                // The first card at or above the current level supplies the upgrade differences.
                setVipWelfare(newLevelAwardList[0], true)
            }
            cardAdapter.setDatas(newLevelAwardList)

            // 显示标签的等级数据
            val newRvLabelLevelAwardList = levelAwardList.filter { item -> item.vipLevel > 0 }
            // Only the label matching the current level is marked and shown; at level 0 no label
            // matches because level 0 is filtered out, so setOtherData is not called and the
            // requirement texts stay unset.
            val selectBean =
                newRvLabelLevelAwardList.find { item -> item.vipLevel == currentLevel }
            selectBean?.isSelected = true

            // 处理选中项数据
            selectBean?.run {
                setOtherData(this)
            }

            // 重新设置数据集
            labelAdapter.setList(newRvLabelLevelAwardList)

            // 当前等级大于3时，标签滚动到 当前等级-3 的位置
            val len = if (currentLevel > 3) currentLevel - 3 else 0
            // For example level 7 scrolls to position 4, while levels 0 to 3 scroll to position 0.
            viewBinding.vipLabelListView.scrollToPosition(len)

            // 当前等级与列表首项等级相同时隐藏
            viewBinding.qualifyLayout.visibility =
                if (currentLevel == (newLevelAwardList.firstOrNull()?.vipLevel ?: 0)) View.GONE else View.VISIBLE
        }


    }
    /**
     * Fills the requirement texts and the second grid; this grid puts borrowing at index 2 and
     * monthly at index 3, and it converts debitAmount with toDecimal before formatting.
     */
    private fun setOtherData(bean: VipWelfareBean) {
        // 保级天数 保级流水 累计充值 升级流水
        val examRedBagVal = if (isOpenRed) NPStringFog.decode("") else stayTuned
        viewBinding.keepDays.text = String.format(NPStringFog.decode(""), bean.keepLevelDays)
        // A null amount sets the text to null, leaving that view empty.
        viewBinding.stayDownView.text = bean.keepLevelMinPlayAmount?.formatMoney(false)
        viewBinding.accumulatedRecharge.text = bean.rechargeUpgradeAmount?.formatMoney(false)
        viewBinding.liushuiyaoqiuView.text = bean.upgradeLevelMinPlayAmount?.formatMoney(false)

        // 福利
        // 升级奖励 周奖励 借款提额 月奖励
        vipUpgradeRequirement.clear()
        vipUpgradeRequirement.add(bean.upgradeBouns?.formatMoney(false) ?: stayTuned)
        vipUpgradeRequirement.add(bean.weekAwardAmount?.formatMoney(false) ?: examRedBagVal)
        if (AppBaseLiveData.baseConfigLiveData.value?.showBorrow == 0) {
            vipUpgradeRequirement.add(stayTuned)
        } else {
            vipUpgradeRequirement.add(bean.debitAmount?.toDecimal().formatMoney(false) ?: NPStringFog.decode(""))
        }
        vipUpgradeRequirement.add(bean.monthAwardAmount?.formatMoney(false) ?: examRedBagVal)
        vipUpgradeRequirement.add(stayTuned)
        vipInfoAdapter.setList(vipUpgradeRequirement)
    }

    companion object {
        /**
         * Held in the companion, so the 2 second guard applies to every caller in the process, not
         * to one screen.
         */
        private var lastClickTime = 0L
        fun startFragment(context: Context?) {
            val topActivity = ActivityUtils.getTopActivity() as? FragmentParentActivity
            // Does nothing when the top activity is already hosting this fragment.
            if (topActivity?.mFragmentName == VIPExclusiveFragment::class.java.name) return
            // For example a call at 1000 ms followed by one at 2500 ms is dropped, and a call at
            // 3100 ms opens the screen.
            if (System.currentTimeMillis() - lastClickTime < 2000) return
            lastClickTime = System.currentTimeMillis()
            FragmentParentActivity.startFragment(context, VIPExclusiveFragment::class.java)
        }
    }

    /**
     * Caches the explanation text for this fragment instance after the first fetch.
     */
    internal var vipExplain: String? = null
}
