package com.alnonia.module_member.dialog

import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.alnonia.module_member.login.page.BaseLoginFragment
import com.alnonia.module_member.rxhttp.repository.MainRepository
import kotlinx.coroutines.launch
import rdc.l161.R

/**
 * The account's security question, asked at login when the account has one: the answer is checked by the server
 * and, when right, the login goes on in the login page that opened the dialog.
 */
class VerifiXpjQuestionDialog : BaseCommDialog() {
    /** The login's parameters (the account among them). */
    var loginParams: Map<String, Any?> = emptyMap()

    override fun fill(root: LinearLayout) {
        val questionView = EditText(requireContext()).apply { hint = getString(R.string.安全问题) }
        val answerView = EditText(requireContext()).apply { hint = getString(R.string.答案) }
        root.addView(questionView)
        root.addView(answerView)
        addButton(root, getString(R.string.确定)) {
            val question = questionView.text.toString().trim()
            val answer = answerView.text.toString().trim()
            if (question.isEmpty() || answer.isEmpty()) return@addButton
            lifecycleScope.launch {
                runCatching {
                    MainRepository.verifiXpjQuestion(loginParams["memberName"]?.toString() ?: "", question, answer).await()
                }.onSuccess {
                    dismissAllowingStateLoss()
                    (parentFragment as? BaseLoginFragment)?.getUserInfo("")
                }.onFailure {
                    ToastUtils.showShort(it.message)
                }
            }
        }
        addButton(root, getString(R.string.取消)) { dismissAllowingStateLoss() }
    }
}

fun verifiXpjQuestionDialog(
    manager: FragmentManager,
    loginParams: Map<String, Any?>,
    callback: (VerifiXpjQuestionDialog) -> Unit
): VerifiXpjQuestionDialog = VerifiXpjQuestionDialog().apply {
    this.loginParams = loginParams
    callback(this)
    setMWidth((ScreenUtils.getScreenWidth() * 0.8f).toInt())
    setCanTouchOutside(false)
    show(manager)
}
