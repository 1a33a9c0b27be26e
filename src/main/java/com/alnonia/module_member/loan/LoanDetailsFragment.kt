/*
 * Shows the details of one loan or repayment order and lets the user start a repayment.
 * startFragment opens it inside FragmentParentActivity, passing the order number and showType in a
 * Bundle. initCenterView reads those arguments, adjusts the labels for the type and wires the
 * buttons. lazyInit then loads the outstanding amount and the order details from LoanViewModel.
 * The amount stored by lazyInit is what the repay button later forwards, and a LiveEventBus event
 * reruns lazyInit to refresh the screen.
 */
package com.alnonia.module_member.loan

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.cv.impl.R
import com.cv.impl.ext.xmlToString
import com.jeremyliao.liveeventbus.LiveEventBus
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentLoanDetailsBinding
import com.alnonia.module_member.dialog.NoticeDialog
import com.alnonia.module_member.loan.viewmodel.LoanViewModel
import com.alnonia.module_member.utils.DateUtil
import obfuse.NPStringFog
import rdc.live.common.ext.compareSize
import rdc.live.common.ext.gone
import rdc.live.common.ext.visibleGone
import rdc.live.common.ext.xmlToColor
import rdc.live.common.util.SpannUtils

class LoanDetailsFragment :
    CommBindFragment<FragmentLoanDetailsBinding>() {


    /**
     * A value of 1 selects the borrow layout and fields; any other value selects the repayment
     * ones, both in initCenterView and in the details observer.
     */
    private var showType = 1
    private var orderNo: String? = NPStringFog.decode("")

    /**
     * Holds the remaining repayable amount from the latest loan-amount response. The repay button
     * does nothing while it is null or blank.
     */
    internal var amount: String? = NPStringFog.decode("")

    /**
     * Created on first access without locking, so it must only be reached from one thread.
     */
    private val viewModel: LoanViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(LoanViewModel::class.java)
    }

    companion object {

        /**
         * Lives in the companion, so the 2-second throttle is shared by every caller for the life
         * of the process.
         */
        private var lastClickTime: Long = 0

        private const val SHOW_TYPE = ""

        private const val paramsKey = ""

        fun startFragment(
            context: Context?, orderNo: String, showType: Int
        ) {

            // If the top activity already hosts this fragment, no second copy is opened.
            val activity = ActivityUtils.getTopActivity()
            if (activity is FragmentParentActivity &&
                activity.mFragmentName == LoanDetailsFragment::class.java.name
            ) {
                return
            }

            val currentTime = System.currentTimeMillis()
            // For example, a call 1500 ms after the last accepted launch is dropped, while a call
            // 2000 ms or more after it goes through.
            if (currentTime - lastClickTime < 2 * 1000) {
                return
            }
            // Only accepted launches update the timestamp, so dropped calls do not extend the
            // window.
            lastClickTime = System.currentTimeMillis()

            val map = Bundle()
            map.putString(NPStringFog.decode(""), orderNo)
            map.putInt(NPStringFog.decode(""), showType)

            FragmentParentActivity.startFragment(
                context, LoanDetailsFragment::class.java, map
            )
        }
    }

    /**
     * Clears the text first so the builder starts empty, then writes the amount with the unit on a
     * new line, using the size and color set here.
     */
    private fun TextView.setAmount(amount: String?, unit: String) {
        text = null
        SpannUtils.getBuilder(this).append(amount).append("\n$unit").setTextSize(12)
            .setTextColor(xmlToColor(rdc.res.R.color.color_666666)).build()
    }

    override fun initCenterView() {

        // Without arguments, showType stays 1 and orderNo keeps its initial value.
        arguments?.let {
            showType = it.getInt(NPStringFog.decode(""))
            orderNo = it.getString(NPStringFog.decode(""))
            if (showType == 1) {
                viewBinding.labelOneView.text = NPStringFog.decode("")
            } else {
                // The repayment view hides the apply-date and review-status rows and relabels the
                // amount and date rows.
                val label = NPStringFog.decode("")
                viewBinding.labelOneView.text = label

                viewBinding.applyDateView.gone()
                viewBinding.reviewStatus.gone()
                viewBinding.borrowAmount.setLeftString(label)
                viewBinding.lendersDateView.setLeftString(NPStringFog.decode(""))
            }
        }

        viewBinding.toolbarView.run {

            titleName.text = NPStringFog.decode("")

            // ignore repeated clicks within 600 ms
            ivBack.setOnClickListener {
                val tag = ivBack.getTag(R.id.id_tag_click)
                // The tag holds the time of the last accepted tap. A second tap 500 ms after the
                // first is ignored; one 700 ms after it finishes the activity.
                if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600L) {
                    ivBack.setTag(R.id.id_tag_click, System.currentTimeMillis())
                    requireActivity().finish()
                }
            }
        }

        val repayView = viewBinding.repayView
        // ignore repeated clicks within 600 ms
        repayView.setOnClickListener {
            val tag = repayView.getTag(R.id.id_tag_click)
            if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600L) {
                repayView.setTag(R.id.id_tag_click, System.currentTimeMillis())
                if (!amount.isNullOrBlank()) {
                    RepaymentFragment.startFragment(context, amount!!)
                }
            }
        }

        // Any event on this channel reruns lazyInit, which reloads both the amount and the
        // details.
        LiveEventBus.get<String>(NPStringFog.decode("")).observe(this) {
            lazyInit()
        }
    }


    override fun lazyInit() {
        // Only the details observer hides this dialog.
        showLoadingDialog()

        viewModel.getLoanAmount().observe(this) {
            // A code of 200 is treated as success, and data is then asserted non-null.
            if (it.code == 200) {
                val bean = it.data!!
                amount = bean.remainRepayAmount
                viewBinding.remainderAmount.setAmount(bean.remainAmount, NPStringFog.decode(""))
                viewBinding.remainderDebt.setAmount(amount, NPStringFog.decode(""))
                // The button is enabled only when compareSize returns 1 for the amount against the
                // reference value; any other result disables it.
                viewBinding.repayView.isEnabled = amount.compareSize(NPStringFog.decode("")) == 1
            } else {
                // On failure the response message is shown in a dialog that cannot be dismissed by
                // back or an outside touch. Its width is a fixed fraction of the screen, so a 1080
                // px screen gives 840 px.
                NoticeDialog.newInstance().apply {
                    setContent(it.msg)
                    setConfirmCallback { dismiss() }
                    setConfirmText(rdc.res.R.string.关闭.xmlToString())
                    setMGravity(Gravity.CENTER)
                    setMWidth((ScreenUtils.getScreenWidth() * 0.7777778f).toInt())
                    setCanTouchOutside(false)
                    isCancelable = false
                }.show(childFragmentManager)
            }
        }

        viewModel.borrowDetails(orderNo, showType).observe(this) { itemBean ->
            hideLoadingDialog()
            viewBinding.run {
                orderNoView.setRightString(itemBean.orderNo)
                totalAmount2.setRightString(itemBean.totalAmount)
                currentAmount.setRightString(itemBean.nowAmount)
                reviewStatus.setRightString(itemBean.reviewStatus)
                remainingAmount2.setRightString(itemBean.remainAmount)
                arrearsView.setRightString(itemBean.remainRepayAmount)
                applyDateView.setRightString(
                    DateUtil.formatLongTime(itemBean.applyTime, DateUtil.formatOverallSeven())
                )
                if (showType == 1) {
                    amountView.text = itemBean.borrowAmount
                    borrowAmount.setRightString(itemBean.borrowAmount)
                    // The approval-date row is visible only when status is 1.
                    lendersDateView.visibility =
                        if (itemBean.status == 1) View.VISIBLE else View.GONE
                    lendersDateView.run {
                        setRightString(
                            DateUtil.formatLongTime(
                                itemBean.approvalTime, DateUtil.formatOverallSeven()
                            )
                        )
                    }
                } else {
                    amountView.text = itemBean.repayAmount
                    borrowAmount.setRightString(itemBean.repayAmount)
                    lendersDateView.run {
                        setRightString(
                            DateUtil.formatLongTime(itemBean.repayTime, DateUtil.formatOverallSeven())
                        )
                    }
                }
                totalAmount.setAmount(itemBean.totalAmount, NPStringFog.decode(""))
                // For statuses other than 0 and 1 the remark is shown; otherwise the fixed decoded
                // text is used. Either way the row is hidden when the chosen text is null or
                // blank.
                val orderRemark =
                    if (itemBean.status != 0 && itemBean.status != 1) itemBean.remark else NPStringFog.decode("")
                this.orderRemark.text = orderRemark
                this.orderRemark.visibleGone(!orderRemark.isNullOrBlank())
            }
        }
    }
}
