package com.alnonia.module_member.redenvelope

import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.alnonia.module_member.R
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.rxhttp.repository.RedEnvelopeRepository
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.cv.impl.websocket.RoomType
import kotlinx.coroutines.launch

/** Fills in and sends a red envelope to a chat room: count, total amount, wishes and the pay password. */
class EditRedEnvelopeFragment : CommBindFragment<ViewBinding>() {
    private lateinit var etNum: EditText
    private lateinit var etAmount: EditText
    private lateinit var etRemark: EditText
    private lateinit var etPwd: EditText

    override fun initBinding() {
        val root = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        fun input(hint: Int, type: Int) = EditText(requireContext()).apply {
            setHint(hint)
            inputType = type
            root.addView(this)
        }
        root.addView(TextView(requireContext()).apply { setText(R.string.发红包) })
        etNum = input(R.string.红包个数, InputType.TYPE_CLASS_NUMBER)
        etAmount = input(R.string.红包金额, InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        etRemark = input(R.string.恭喜发财大吉大利, InputType.TYPE_CLASS_TEXT)
        etPwd = input(R.string.请输入支付密码, InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
        root.addView(TextView(requireContext()).apply {
            setText(R.string.发红包)
            setOnClickListener { send() }
        })
        set_binding(ViewBinding { root })
    }

    private fun send() {
        val args = arguments ?: return
        val roomType = RoomType.values().firstOrNull { it.name == args.getString(KEY_ROOM_TYPE) } ?: RoomType._彩票
        showLoadingDialog()
        lifecycleScope.launch {
            val ok = sendRedEnvelope(roomType, args.getString(KEY_ROOM_ID).orEmpty(), etNum, etAmount, etRemark, etPwd)
            hideLoadingDialog()
            if (ok) mActivity.finish()
        }
    }

    override fun lazyInit() {}

    companion object {
        private const val KEY_FROM = "from"
        private const val KEY_ROOM_TYPE = "roomType"
        private const val KEY_ROOM_ID = "roomId"

        /** The form for the chat room [roomId] of [roomType], to be placed by a screen of its own; [from] is the chat screen that asked. */
        fun newInstance(from: Class<out Fragment>, roomType: RoomType, roomId: String) = EditRedEnvelopeFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_FROM, from.name)
                putString(KEY_ROOM_TYPE, roomType.name)
                putString(KEY_ROOM_ID, roomId)
            }
        }

        /** Opens the screen for the chat room [roomId] of [roomType]; [from] is the chat screen that asked. */
        fun startFragment(from: Class<out Fragment>, roomType: RoomType, roomId: String) {
            val context = ActivityUtils.getTopActivity() ?: return
            FragmentParentActivity.startFragment(context, EditRedEnvelopeFragment::class.java, Bundle().apply {
                putString(KEY_FROM, from.name)
                putString(KEY_ROOM_TYPE, roomType.name)
                putString(KEY_ROOM_ID, roomId)
            })
        }
    }
}

/**
 * Sends the red envelope filled in the form's fields (count, total amount, wishes, pay password) to chat room [roomId];
 * toasts what went wrong, or that it was sent. True when sent.
 */
suspend fun sendRedEnvelope(roomType: RoomType, roomId: String, etNum: EditText, etAmount: EditText, etRemark: EditText, etPwd: EditText): Boolean {
    val num = etNum.text.toString().toIntOrNull() ?: 0
    val amount = etAmount.text.toString().toDoubleOrNull() ?: 0.0
    if (num <= 0 || amount <= 0.0 || etPwd.text.isNullOrBlank()) {
        ToastUtils.showShort(R.string.红包发送失败)
        return false
    }
    val ok = try {
        val response = RedEnvelopeRepository.send(
            roomType, roomId, "", num, amount,
            etRemark.text.toString().ifBlank { etRemark.context.getString(R.string.恭喜发财大吉大利) }, etPwd.text.toString()
        ).await()
        if (!response.success) ToastUtils.showShort(response.msg ?: response.message)
        response.success
    } catch (e: Exception) {
        ToastUtils.showShort(e.message)
        false
    }
    if (ok) ToastUtils.showShort(R.string.红包发送成功)
    return ok
}
