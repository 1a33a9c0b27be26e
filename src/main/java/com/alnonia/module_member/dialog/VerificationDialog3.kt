/*
 * Shows a captcha page in a WebView inside a dialog and hands the page's result back to the
 * caller. onCreate configures the WebView and registers a JavaScript bridge. Each onStart builds
 * the page HTML from fixed fragments, a script choice, a verification id and a language, and loads
 * it. The page then calls callResult or closeCaptcha, which deliver the result through mCallBack
 * and dismiss the dialog.
 */
package com.alnonia.module_member.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.webkit.JavascriptInterface
import com.blankj.utilcode.util.Utils
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.AppBaseLiveData
import com.alnonia.module_member.R
import com.alnonia.module_member.bean.net.TencentCaptchaBean
import com.talvinor.LanguageUtil
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import obfuse.NPStringFog

/**
 * 腾讯防水墙验证
 */
class VerificationDialog3(private val con: Context) : Dialog(con, R.style.custom_dialog_style) {

    private lateinit var webView: WebView
    /**
     * Called on the UI thread with the page's result and ticket just before the dialog closes;
     * when null, the result is dropped.
     */
    var mCallBack: ((TencentCaptchaBean) -> Unit)? = null
    /**
     * Optional language override; when null, onStart falls back to the app's current language.
     */
    private var setLanguage: LanguageUtil.SupportLanguage? = null
    private val tencentGlobal = NPStringFog.decode("")
    private val tencentZHCN = NPStringFog.decode("")

    /**
     * Fragments that onStart joins in a fixed order around the script choice, verification id and
     * language.
     */
    private val mCodeStr11 = NPStringFog.decode("")
    private val mCodeStr12 = NPStringFog.decode("")
    private val mCodeStr2 = NPStringFog.decode("")
    private val mCodeStr3 = NPStringFog.decode("")

    /**
     * 初始化webView属性
     */
    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun initWeb(webView: WebView) {
        webView.webViewClient = object : WebViewClient() {}
        // Registers the bridge under a fixed name so that the page script can call callResult and
        // closeCaptcha.
        webView.addJavascriptInterface(JavaScriptInterface(), NPStringFog.decode(""))
    }

    inner class JavaScriptInterface {
        @JavascriptInterface
        fun callResult(result: String?, ticket: String?) {
            // Bridge methods are not called on the UI thread, so the callback and dismiss are
            // posted to the view's thread.
            webView.post {
                try {
                    mCallBack?.invoke(TencentCaptchaBean(result, ticket))
                    // Dismisses only while the dialog still has a window; any exception is printed
                    // rather than thrown.
                    if (window != null) {
                        dismiss()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        @JavascriptInterface
        fun closeCaptcha() {
            webView.post {
                try {
                    if (window != null) {
                        dismiss()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Takes effect at the next onStart, because the language is read only when the page is built.
     */
    fun changeLanguage(setLanguage: LanguageUtil.SupportLanguage) {
        this.setLanguage = setLanguage
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_verification3)

        webView = findViewById<WebView>(R.id.webView)!!
        // Together with LOAD_NO_CACHE, this makes each page load fetch its resources afresh.
        webView.clearCache(true)

        webView.settings.apply {
            // 设置支持javascript脚本
            javaScriptCanOpenWindowsAutomatically = true
            textZoom = 100
            javaScriptEnabled = true
            setSupportZoom(true)
            builtInZoomControls = true
            // 隐藏缩放按钮
            displayZoomControls = false
            useWideViewPort = true
            // 访问文件
            allowFileAccess = true
            // 支持自动加载图片
            loadsImagesAutomatically = true
            cacheMode =
                WebSettings.LOAD_NO_CACHE
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            loadWithOverviewMode = true
            mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            // 设置系统默认UA
            userAgentString = android.webkit.WebSettings.getDefaultUserAgent(Utils.getApp())
        }
        // Touches outside the dialog are ignored, so the captcha is finished or closed from within
        // the page.
        setCanceledOnTouchOutside(false)
        initWeb(webView)
    }

    override fun onStart() {
        super.onStart()
        val lang = LanguageUtil.getTencentLang(setLanguage ?: LanguageUtil.getCurrentLanguage())
        // A blank or missing id falls back to AppConfig.VERIFICATION_TENCENT when the HTML is
        // built.
        val txVerificationId = AppBaseLiveData.baseConfigLiveData.value?.txVerificationId ?: NPStringFog.decode("")
        val isGlobal =
            (AppBaseLiveData.baseConfigLiveData.value?.tencentCaptchaType ?: NPStringFog.decode("")) == NPStringFog.decode("")
        // The HTML is rebuilt on every onStart, so showing the dialog again reloads a fresh
        // captcha.
        webView.loadDataWithBaseURL(
            null,
            mCodeStr11 + (if (isGlobal) tencentGlobal else tencentZHCN) + mCodeStr12
                    + (if (txVerificationId.isBlank()) AppConfig.VERIFICATION_TENCENT else txVerificationId)
                    + mCodeStr2
                    + lang + mCodeStr3,
            NPStringFog.decode(""),
            "",
            null
        )
    }
}
