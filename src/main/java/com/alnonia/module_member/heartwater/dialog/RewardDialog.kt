package com.alnonia.module_member.heartwater.dialog

import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import com.alnonia.module_member.dialog.BaseCommDialog
import com.blankj.utilcode.util.ToastUtils

/** Tips the tipster [name]: an amount up to [maxRewardAmount] (0: no limit) goes to [mCallBack] (amount, remark). */
class RewardDialog : BaseCommDialog() {
    var name: String? = null
    var maxRewardAmount: Int = 0
    var mCallBack: ((String, String) -> Unit)? = null

    override fun fill(root: LinearLayout) {
        addText(root, name, true)
        val input = EditText(requireContext()).apply { inputType = InputType.TYPE_CLASS_NUMBER }
        root.addView(input)
        addButton(root, getString(android.R.string.ok)) {
            val amount = input.text.toString().toIntOrNull() ?: 0
            if (amount <= 0 || (maxRewardAmount > 0 && amount > maxRewardAmount)) {
                ToastUtils.showShort(if (maxRewardAmount > 0) "1 - $maxRewardAmount" else "> 0")
            } else {
                dismiss()
                mCallBack?.invoke(amount.toString(), "")
            }
        }
    }

    companion object {
        fun newInstance() = RewardDialog()
    }
}
