/*
 * Runs a NetEase captcha challenge and passes its validation result to mCall. showVerification
 * picks the captcha language from the current app language and takes the captcha id from server
 * config or an app constant. It then builds the configuration and starts validation, keeping the
 * Captcha instance. Registered as a lifecycle observer, the class calls release on ON_DESTROY,
 * which tears down the captcha and drops the callback.
 */
package com.alnonia.module_member.dialog

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.AppBaseLiveData
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import com.talvinor.LanguageUtil
import obfuse.NPStringFog
import rdc.l161.R

class VerificationDialog2(
    private var mCall: ((String?, String?, String?) -> Unit)?
) : LifecycleEventObserver {
    private var mCaptcha: Captcha? = null
    /**
     * Only ON_DESTROY is acted on; this needs the object added to a lifecycle with addObserver.
     */
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                release()
            }
            else -> {
            }
        }
    }

    /**
     * Clearing mCall means any validation arriving after release is ignored; a second call does
     * nothing more because both fields are then null.
     */
    fun release() {
        mCaptcha?.dismissAllDialog()
        mCaptcha?.destroy()
        mCaptcha = null
        mCall = null
    }

    fun showVerification(
        activity: Activity,
        language: LanguageUtil.SupportLanguage = LanguageUtil.getCurrentLanguage()
    ) {
        // The language is matched by its icon drawable id; an unmatched id falls back to English.
        val type = when (language.iconRes) {
            R.drawable.icon_language_cn -> CaptchaConfiguration.LangType.LANG_ZH_CN
            R.drawable.icon_language_en -> CaptchaConfiguration.LangType.LANG_EN
            R.drawable.icon_language_idn -> CaptchaConfiguration.LangType.LANG_ID
            R.drawable.icon_language_ind -> CaptchaConfiguration.LangType.LANG_HI
            R.drawable.icon_language_japan -> CaptchaConfiguration.LangType.LANG_JA
            R.drawable.icon_language_malay -> CaptchaConfiguration.LangType.LANG_MS
            R.drawable.icon_language_thai -> CaptchaConfiguration.LangType.LANG_TH
            R.drawable.icon_language_vn -> CaptchaConfiguration.LangType.LANG_VI
            else -> CaptchaConfiguration.LangType.LANG_EN
        }

        // The id from the server config is preferred; when the config or the id is missing, or the
        // id is blank, AppConfig.VERIFICATION_NETEASE is used.
        val wyVerificationId =
            (AppBaseLiveData.baseConfigLiveData.value)?.wyVerificationId ?: NPStringFog.decode("")

        // The timeout is 10,000 ms (10 s), the backdrop dims to 60%, and a tap outside closes the
        // challenge.
        val configuration = CaptchaConfiguration.Builder()
            .captchaId(if (wyVerificationId.isBlank()) AppConfig.VERIFICATION_NETEASE else wyVerificationId)
            .debug(AppConfig.isDebug)
            .backgroundDimAmount(0.6f)
            .timeout(10_000L)
            .touchOutsideDisappear(true)
            .theme(CaptchaConfiguration.Theme.LIGHT)
            // 设置验证码语言
            .languageType(type)
            .listener(object : CaptchaListener {
                override fun onClose(closeType: Captcha.CloseType?) {
                }

                override fun onValidate(
                    result: String?,
                    validate: String?,
                    message: String?
                ) {
                    // Copying mCall to a local means the null check and the call see the same
                    // value, even if release runs in between.
                    val re = mCall
                    if (re !== null) {
                        re(result, validate, message)
                    }
                }

                override fun onError(code: Int, msg: String?) {

                }

                override fun onCaptchaShow() {

                }

            })
            .build(activity)

        // The instance is stored so that release can dismiss and destroy it; validate starts the
        // challenge.
        val captcha = Captcha.getInstance().init(configuration)
        mCaptcha = captcha
        captcha?.validate()
    }
}
