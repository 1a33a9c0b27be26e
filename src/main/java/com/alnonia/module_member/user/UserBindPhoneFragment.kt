package com.alnonia.module_member.user

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import androidx.lifecycle.lifecycleScope
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentUserBindPhoneBinding
import com.alnonia.module_member.rxhttp.repository.MainRepository
import kotlinx.coroutines.launch
import rdc.live.common.ext.click
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.toast
import rdc.live.coremodel.livedata.AppLiveData

/**
 * Binds a phone number to the account ([INTENT_KEY_TYPE] 0) or changes the bound one (1): the server sends a
 * code to the number, the member enters it with the login password.
 */
class UserBindPhoneFragment : CommBindFragment<FragmentUserBindPhoneBinding>() {

    private var mType = 0
    private var mTimer: CountDownTimer? = null
    private var mSendText: CharSequence = ""

    override fun lazyInit() {
        mType = arguments?.getInt(INTENT_KEY_TYPE, 0) ?: 0
        mSendText = viewBinding.tvSendCode.text
        viewBinding.ivBack.pressEffectAlpha()
        viewBinding.ivBack.click { mActivity.finish() }
        viewBinding.tvSendCode.click { sendCode() }
        viewBinding.tvConfirm.click { bind() }
    }

    private fun region() = viewBinding.etRegion.text.toString().trim()

    private fun phone() = viewBinding.etPhone.text.toString().trim()

    private fun sendCode() {
        if (phone().isBlank()) return
        viewBinding.tvSendCode.isEnabled = false
        lifecycleScope.launch {
            runCatching { MainRepository.sendSMS(phone(), mType, region(), null, null, 0).await() }
                .onSuccess {
                    if (it.code == 200) startCountDown() else {
                        viewBinding.tvSendCode.isEnabled = true
                        it.msg.toast()
                    }
                }
                .onFailure {
                    viewBinding.tvSendCode.isEnabled = true
                    it.toast()
                }
        }
    }

    private fun startCountDown() {
        mTimer?.cancel()
        mTimer = object : CountDownTimer(60_000L, 1_000L) {
            override fun onTick(millisUntilFinished: Long) {
                viewBinding.tvSendCode.text = "${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                viewBinding.tvSendCode.isEnabled = true
                viewBinding.tvSendCode.text = mSendText
            }
        }.start()
    }

    private fun bind() {
        val code = viewBinding.etCode.text.toString().trim()
        val pwd = viewBinding.etPwd.text.toString()
        if (phone().isBlank() || code.isBlank() || pwd.isBlank()) return
        showLoadingDialog()
        lifecycleScope.launch {
            runCatching { MainRepository.bindPhone(phone(), region(), code, pwd).await() }
                .onSuccess {
                    hideLoadingDialog()
                    if (it.code == 200) {
                        AppLiveData.userInfoLiveData.value?.let { parent ->
                            parent.userInfo?.phone = if (region().isBlank()) phone() else "${region()} ${phone()}"
                            AppLiveData.userInfoLiveData.value = parent
                        }
                        mActivity.finish()
                    } else {
                        it.msg.toast()
                    }
                }
                .onFailure {
                    hideLoadingDialog()
                    it.toast()
                }
        }
    }

    override fun onDestroyView() {
        mTimer?.cancel()
        super.onDestroyView()
    }

    companion object {
        private const val INTENT_KEY_TYPE = "type"

        fun startFragment(context: Context, type: Int) {
            FragmentParentActivity.startFragment(context, UserBindPhoneFragment::class.java, Bundle().apply {
                putInt(INTENT_KEY_TYPE, type)
            })
        }
    }
}
