package com.alnonia.module_member.dialog

import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.alnonia.module_member.bean.response.BaseResponse
import com.blankj.utilcode.util.ToastUtils
import com.cv.impl.api.ApiUrl
import kotlinx.coroutines.launch
import rxhttp.live.BaseRxHttp
import rxhttp.live.RxHttp
import rxhttp.toAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * Asks for the pay password and checks it with the server ([ApiUrl.User.verifyPayPwd]); [loadingCallback] hears
 * when the check starts (true) and ends (false), [sucCallback] runs when the password is right.
 */
@OptIn(ExperimentalStdlibApi::class)
class VerifyPayPwdDialog : BaseCommDialog() {
    @set:JvmName("setLoadingCallbackValue")
    var loadingCallback: ((Boolean) -> Unit)? = null
    @set:JvmName("setSucCallbackValue")
    var sucCallback: ((String) -> Unit)? = null
    /** Whether the dialog shows a confirm button (else it checks as soon as six digits are typed). */
    var hasConfirm: Boolean = true
    private var verifying = false

    fun setLoadingCallback(callback: (Boolean) -> Unit) {
        loadingCallback = callback
    }

    fun setSucCallback(callback: (String) -> Unit) {
        sucCallback = callback
    }

    override fun fill(root: LinearLayout) {
        addText(root, getString(com.alnonia.module_member.R.string.请输入支付密码), true)
        val input = EditText(requireContext()).apply {
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        }
        root.addView(input)
        if (hasConfirm) {
            addButton(root, getString(com.alnonia.module_member.R.string.确定)) { verify(input.text.toString()) }
        } else {
            input.addTextChangedListener(object : android.text.TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: android.text.Editable?) {
                    if ((s?.length ?: 0) >= 6) verify(s.toString())
                }
            })
        }
    }

    private fun verify(pwd: String) {
        if (pwd.isBlank() || verifying) return
        verifying = true
        loadingCallback?.invoke(true)
        lifecycleScope.launch {
            val ok = try {
                val response = RxHttp.postJson(ApiUrl.User.verifyPayPwd)
                    .add("payPwd", pwd)
                    .toAwait(BaseRxHttp.wrapResponseOtherParser<BaseResponse<Int>>(typeOf<BaseResponse<Int>>().javaType))
                    .await()
                if (!response.success) ToastUtils.showShort(response.msg ?: response.message)
                response.success
            } catch (e: Exception) {
                ToastUtils.showShort(e.message)
                false
            }
            verifying = false
            loadingCallback?.invoke(false)
            if (ok) {
                dismissAllowingStateLoss()
                sucCallback?.invoke(pwd)
            }
        }
    }

    companion object {
        fun newInstance() = VerifyPayPwdDialog()
    }
}

/** Shows a [VerifyPayPwdDialog] set up by [block]. */
fun verifyPayPwdDialog(manager: FragmentManager, cancelable: Boolean, touchOutside: Boolean, block: (VerifyPayPwdDialog) -> Unit) {
    val dialog = VerifyPayPwdDialog.newInstance()
    dialog.isCancelable = cancelable
    dialog.canTouchOutside = touchOutside
    block(dialog)
    dialog.show(manager)
}
