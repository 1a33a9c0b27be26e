/*
 * Shows a loan repayment screen hosted in FragmentParentActivity, seeded with an amount string
 * that the user can copy into the amount field with one tap or type by hand. Confirming checks the
 * cached user info: without a pay password it routes away, otherwise a password dialog runs and,
 * on success, repayment() sends the field text to LoanViewModel. A success status posts a
 * LiveEventBus event and closes the host activity, while any other result toasts the server
 * message. The balance row follows AppBaseLiveData while the fragment is observing.
 */
package com.alnonia.module_member.loan

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ScreenUtils
import com.cv.impl.R
import com.cv.impl.constant.AppBaseLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.config.UserManagerApp
import com.alnonia.module_member.databinding.FragmentRepaymentBinding
import com.alnonia.module_member.dialog.VerifyPayPwdDialog
import com.alnonia.module_member.loan.viewmodel.LoanViewModel
import rdc.live.common.live.MyObserver
import rdc.live.common.util.CoinUtils
import java.util.Locale
import obfuse.NPStringFog

class RepaymentFragment : CommBindFragment<FragmentRepaymentBinding>() {
    private var isClickAll = false

    companion object {
        private const val params = ""
        private var lastClickTime = 0L

        /**
         * Opens this screen through the host activity with the amount in the argument bundle, and
         * returns early when the top activity already hosts it. lastClickTime sits in the
         * companion object, so the window is shared by every caller: calls at 1000 ms and 2500 ms
         * give a gap of 1500, so the second is dropped.
         */
        fun startFragment(context: Context?, amountData: String) {
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity is FragmentParentActivity
                && topActivity.mFragmentName.equals(RepaymentFragment::class.java.name)
            ) return
            // ignore repeated starts within 2 seconds
            if ((System.currentTimeMillis() - lastClickTime) < 2000) return
            // Stored only after both guards pass, so a rejected call does not extend the window.
            lastClickTime = System.currentTimeMillis()
            val bundle = Bundle()
            bundle.putString(NPStringFog.decode(""), amountData)
            FragmentParentActivity.startFragment(
                context,
                RepaymentFragment::class.java,
                bundle
            )
        }
    }

    /**
     * Created on first use in repayment(), scoped to this fragment, with no locking in the lazy
     * holder.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[LoanViewModel::class.java]
    }

    override fun lazyInit() {
    }

    override fun initCenterView() {
        // Set by startFragment; if it is missing this is null, and the all-button then sets the
        // selection to 0.
        val amountData = arguments?.getString(NPStringFog.decode(""))
        viewBinding.toolbarView.titleName.text = NPStringFog.decode("")
        val ivBack = viewBinding.toolbarView.ivBack
        ivBack.setOnClickListener {
            // ignore repeated clicks within 600 ms
            val tag = ivBack.getTag(R.id.id_tag_click)
            // The last accepted click time is kept as a tag on each view, so each button throttles
            // on its own: a click 400 ms after the last accepted one is dropped, one at 700 ms
            // goes through.
            if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600L) {
                ivBack.setTag(R.id.id_tag_click, System.currentTimeMillis())
                requireActivity().finish()
            }
        }
        val allView = viewBinding.allView
        allView.setOnClickListener {
            val tag = allView.getTag(R.id.id_tag_click)
            if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600L) {
                allView.setTag(R.id.id_tag_click, System.currentTimeMillis())
                // Set before setText, which fires the doAfterTextChanged listener; that listener
                // sees text equal to amountData and leaves the flag true.
                isClickAll = true
                viewBinding.amountView.setText(amountData)
                viewBinding.amountView.setSelection(amountData?.length ?: 0)
            }
        }
        AppBaseLiveData.balanceLiveData.observe(this, MyObserver(success = {
            CoinUtils.showBalance(viewBinding.balanceView.rightTextView, it)
        }))
        val confirmView = viewBinding.confirmView
        confirmView.setOnClickListener {
            val tag = confirmView.getTag(R.id.id_tag_click)
            if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600L) {
                confirmView.setTag(R.id.id_tag_click, System.currentTimeMillis())
                // Only an explicit false routes away; a null user info falls through to the
                // password dialog.
                if (UserManagerApp.getMyInfoData()?.hasPayPwd == false) {
                    ARouter.getInstance().build(NPStringFog.decode(""))
                        .navigation()
                } else {
                    val subFragmentManager = childFragmentManager
                    val verifyPayPwdDialog = VerifyPayPwdDialog.newInstance()
                    verifyPayPwdDialog.apply {
                        // The dialog starts the loading indicator, and repayment() hides it when
                        // its LiveData emits, so it stays up for the whole request.
                        setLoadingCallback {
                            showLoadingDialog()
                        }
                        setSucCallback {
                            repayment()
                        }
                        hasConfirm = false
                        setMGravity(Gravity.CENTER)
                        // Width is 0.73333335 of the screen, e.g. 1080 px gives 792 px.
                        setMWidth((ScreenUtils.getScreenWidth() * 0.73333335f).toInt())
                        canTouchOutside = true
                        isCancelable = true
                        show(subFragmentManager)
                    }
                }
            }
        }
        // The amount is appended to the hint; a null amount is appended as "null".
        viewBinding.amountView.hint = NPStringFog.decode("") + amountData
        viewBinding.amountView.doAfterTextChanged {
            // editing away from the full amount clears the "all" selection
            if (it?.toString() != amountData) {
                isClickAll = false
            }
        }
    }

    private fun repayment() {
        // The raw field text is sent without parsing, so an empty field reaches the ViewModel as
        // an empty string.
        val perAmount = viewBinding.amountView.text.toString()
        // Each confirmed payment attaches a new observer, with the fragment itself as lifecycle
        // owner.
        viewModel.repayment(perAmount).observe(this) {
            hideLoadingDialog()
            // Status 1 counts as success; a null response or any other status goes to the else
            // branch.
            if (it?.data?.status == 1) {
                val msg = NPStringFog.decode("")
                // toast only non-blank, filtered messages while the app is in the foreground
                if (!msg.isBlank() && AppUtils.isAppForeground()) {
                    if (msg.toString().lowercase(Locale.ROOT) != NPStringFog.decode("") && !msg.toString().contains("") && !msg.toString().contains(
                            NPStringFog.decode("")
                        )
                    ) {
                        ToastUtils.cancel()
                        ToastUtils.make()
                            .setGravity(Gravity.CENTER, 0, 0)
                            .show(msg)
                    }
                }
                // The event is posted before the host activity is finished.
                LiveEventBus.get<String>(NPStringFog.decode("")).post(NPStringFog.decode(""))
                requireActivity().finish()
            } else {
                // On failure the server message is used; a null response gives a null message,
                // which the check below skips.
                val msg = it?.message
                if (!msg.isNullOrBlank() && AppUtils.isAppForeground()) {
                    if (msg.toString().lowercase(Locale.ROOT) != NPStringFog.decode("") && !msg.toString().contains("") && !msg.toString().contains(
                            NPStringFog.decode("")
                        )
                    ) {
                        ToastUtils.cancel()
                        ToastUtils.make()
                            .setGravity(Gravity.CENTER, 0, 0)
                            .show(msg)
                    }
                }
            }
        }
    }
}
