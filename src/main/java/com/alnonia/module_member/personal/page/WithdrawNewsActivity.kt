package com.alnonia.module_member.personal.page

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.comm.CommBindActivity
import com.alnonia.module_member.databinding.ActivityWithdrawNewsBinding
import com.alnonia.module_member.recharge2024.viewmodel.RechargeWithdraw2024ViewModel
import com.alnonia.module_member.rxhttp.repository.MainRepository
import com.alnonia.module_member.withdraw2024.Withdraw2024ByAbpay1Fragment
import com.alnonia.module_member.withdraw2024.Withdraw2024ByOther1Fragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import rdc.l161.R
import rdc.live.common.base.ARouterPathMember
import rdc.live.common.util.MMkvUtils

/**
 * The withdraw page: lists the withdrawal ways of the current coin and opens the chosen way's screen.
 * The 2024 ways (ABPay, or WeChat / Alipay / bank card by the other channels) read the deposit/withdraw switch,
 * so they are listed once it is loaded; where it can't be had, the classic ways: bank card and the member
 * centre's withdraw types (digital wallets).
 */
@Route(path = ARouterPathMember.ActivityWithDrawNews)
class WithdrawNewsActivity : CommBindActivity<ActivityWithdrawNewsBinding>() {

    private val mViewModel by lazy { RechargeWithdraw2024ViewModel() }

    override fun initView() {
        val coinId = MMkvUtils.getCoinTypeID()
        addRow(xmlToString(R.string.提现), null)
        mViewModel.mLiveDataSwitch.observe(this) { state ->
            when (state) {
                is DataState.SuccessRefresh -> {
                    addRow("ABPay") { Withdraw2024ByAbpay1Fragment.startFragment(this, coinId) }
                    addRow(xmlToString(R.string.微信提现)) { Withdraw2024ByOther1Fragment.startFragment(this, coinId, 1) }
                    addRow(xmlToString(R.string.支付宝提现)) { Withdraw2024ByOther1Fragment.startFragment(this, coinId, 2) }
                    addRow(xmlToString(R.string.银行卡提现)) { Withdraw2024ByOther1Fragment.startFragment(this, coinId, 3) }
                }
                is DataState.FailRefresh -> showClassicWays(coinId)
                else -> Unit
            }
        }
        mViewModel.requestSwitch()
    }

    private fun showClassicWays(coinId: String) {
        addRow(xmlToString(R.string.银行卡)) { WithdrawBankCardFragment.startFragment(this) }
        lifecycleScope.launch {
            runCatching { MainRepository.getWithdrawTypeList(coinId).await() }.onSuccess { types ->
                types.forEach { type ->
                    addRow(type.name ?: type.rateType.orEmpty()) { WithdrawWalletFragment.startFragment(this@WithdrawNewsActivity, type) }
                }
            }.onFailure { e -> if (e !is CancellationException) ToastUtils.showShort(e.message ?: e.toString()) }
        }
    }

    private fun addRow(text: String, onClick: (() -> Unit)?) {
        (viewBinding.root as ViewGroup).addView(TextView(this).apply {
            this.text = text
            gravity = Gravity.CENTER_VERTICAL
            minHeight = SizeUtils.dp2px(48f)
            setPadding(SizeUtils.dp2px(16f), 0, SizeUtils.dp2px(16f), 0)
            onClick?.let { open -> setOnClickListener { open() } }
        })
    }
}
