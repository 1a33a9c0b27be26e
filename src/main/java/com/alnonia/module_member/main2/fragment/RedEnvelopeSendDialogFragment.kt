package com.alnonia.module_member.main2.fragment

import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.alnonia.module_member.R
import com.alnonia.module_member.dialog.BaseCommDialog
import com.alnonia.module_member.redenvelope.sendRedEnvelope
import com.cv.impl.websocket.RoomType
import kotlinx.coroutines.launch

/** Sends a red envelope into the chat room of the match detail ([SportBuyDetailsActivity]): count, total amount, wishes and the pay password. */
class RedEnvelopeSendDialogFragment : BaseCommDialog() {

    companion object {
        private const val KEY_ROOM_ID = "roomId"
        private const val KEY_ROOM_TYPE = "roomType"

        fun newInstance(roomId: String, roomType: RoomType) = RedEnvelopeSendDialogFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_ROOM_ID, roomId)
                putString(KEY_ROOM_TYPE, roomType.name)
            }
        }
    }

    override fun fill(root: LinearLayout) {
        fun input(hint: Int, type: Int) = EditText(requireContext()).apply {
            setHint(hint)
            inputType = type
            root.addView(this)
        }
        addText(root, getString(R.string.发红包), true)
        val etNum = input(R.string.红包个数, InputType.TYPE_CLASS_NUMBER)
        val etAmount = input(R.string.红包金额, InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        val etRemark = input(R.string.恭喜发财大吉大利, InputType.TYPE_CLASS_TEXT)
        val etPwd = input(R.string.请输入支付密码, InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
        addButton(root, getString(R.string.发红包)) {
            val args = requireArguments()
            val roomType = RoomType.values().firstOrNull { it.name == args.getString(KEY_ROOM_TYPE) } ?: RoomType._体育
            lifecycleScope.launch {
                if (sendRedEnvelope(roomType, args.getString(KEY_ROOM_ID).orEmpty(), etNum, etAmount, etRemark, etPwd)) {
                    dismissAllowingStateLoss()
                }
            }
        }
    }
}
