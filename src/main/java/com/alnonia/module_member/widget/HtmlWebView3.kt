/*
 * A WebView that sets its own settings, link routing and cookies when built, then binds its pause,
 * resume and teardown to the lifecycle owner it finds when attached to a window. Navigation goes
 * through the custom WebViewClient. URLs matched by HtmlIntentUtils fire mCallInterceptorUrl,
 * links inside PostInfoActivity go to openOutLink, and other links load in this view. HTML strings
 * come in through loadHtml, which runs them through HtmlUtils2 first.
 */
package com.alnonia.module_member.widget

import android.annotation.SuppressLint
import android.content.Context
import android.net.http.SslError
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.blankj.utilcode.util.Utils
import com.cv.impl.config.AppConfig
import com.cv.impl.ext.openOutLink
import com.cv.impl.utils.HtmlUtils2
import com.alnonia.module_member.heartwater.PostInfoActivity
import com.alnonia.module_member.utils.HtmlIntentUtils

import obfuse.NPStringFog

import rdc.live.common.ext.getMyLifecycleOwner
import rdc.live.common.ext.removeParent

@SuppressLint("SetJavaScriptEnabled", "ObsoleteSdkInt")
class HtmlWebView3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    /**
     * The lifecycle this view is registered with, kept so the old registration can be removed
     * before a new one or on detach.
     */
    private var mLifecycle: Lifecycle? = null

    init {

        settings.apply {
            textZoom = 100 // 缩放
            javaScriptEnabled = true
            // 将图片调整到适合webView的大小
            useWideViewPort = false
            loadWithOverviewMode = false
            // 支持缩放，默认为true
            setSupportZoom(false) // 是否支持缩放
            builtInZoomControls = false // 设置内置的缩放控件
            blockNetworkImage = true // 是否阻止网络图像
            allowFileAccess = false // 允许访问文件
            saveFormData = true // 是否保存表单数据
            setGeolocationEnabled(true)
            // 启用localStorage 和 essionStorage
            domStorageEnabled = true
            // 在帖子详情页中不允许 JavaScript 自动打开窗口
            javaScriptCanOpenWindowsAutomatically =
                context !is PostInfoActivity
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            defaultTextEncodingName = ""
            loadsImagesAutomatically = true
            // Pages served over HTTPS may not load subresources over plain HTTP.
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            userAgentString = WebSettings.getDefaultUserAgent(Utils.getApp())
            blockNetworkImage = false
        }

        webViewClient = object : WebViewClient() {

            @SuppressLint("WebViewClientOnReceivedSslError")
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler,
                error: SslError?
            ) {
                // Any certificate error cancels the request instead of proceeding, so such pages
                // do not load.
                handler.cancel()
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // The request-based overload hands off to the string overload, so both paths share
                // one routing rule; a null request becomes a null url.
                return shouldOverrideUrlLoading(view, request?.url?.toString())
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Interceptor URLs are consumed here and the callback fires; the page itself is
                // not loaded.
                if (url != null && HtmlIntentUtils.checkInterceptorUrl(url)) {
                    this@HtmlWebView3.mCallInterceptorUrl?.invoke()
                    return true
                }
                // When the view's own constructor context is PostInfoActivity, every other link
                // goes to openOutLink, and a null url is passed on as is.
                if (context is PostInfoActivity) {
                    openOutLink(url)
                    return true
                }
                // Elsewhere the URL is loaded into this same view.
                if (url != null && view != null) {
                    view.loadUrl(url)
                }
                return false
            }
        }

        webChromeClient = WebChromeClient()

        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Third-party cookies are enabled per WebView instance, unlike the global accept flag
        // above.
        cookieManager.setAcceptThirdPartyCookies(this@HtmlWebView3, true)

        // -1 is the ARGB int 0xFFFFFFFF, an opaque white background.
        setBackgroundColor(-1)
    }

    /**
     * A null owner only unregisters. A non-null owner first unregisters from the previous
     * lifecycle, so the view never observes two at once.
     */
    private fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        if (lifecycleOwner == null) {
            mLifecycle?.removeObserver(this@HtmlWebView3)
            mLifecycle = null
        } else {
            mLifecycle?.removeObserver(this@HtmlWebView3)
            mLifecycle = lifecycleOwner.lifecycle
            mLifecycle?.addObserver(this@HtmlWebView3)
        }
    }

    /**
     * The HTML is rewritten by HtmlUtils2.optimizeXsHtml before loading, and a null base URL is
     * passed.
     */
    fun loadHtml(html: String) {
        loadDataWithBaseURL(
            null,
            HtmlUtils2.optimizeXsHtml(html),
            NPStringFog.decode(""),
            "",
            null
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration runs on every attach, using the owner that getMyLifecycleOwner finds for
        // this view.
        setLifecycleOwner(getMyLifecycleOwner(this@HtmlWebView3))
    }

    override fun onDestroy(owner: LifecycleOwner) {
        clearHistory()
        // The view is taken out of its parent before destroy, so the hierarchy no longer holds it.
        removeParent(this@HtmlWebView3)
        loadUrl(NPStringFog.decode(""))
        stopLoading()
        webChromeClient = null
        destroy()
        // The message is logged only when the decoded text is not blank.
        NPStringFog.decode("").takeIf { it.isBlank().not() }?.let { AppConfig.logD(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching drops the lifecycle registration, so a later owner destroy no longer reaches
        // this view.
        setLifecycleOwner(null)
        onPause()
        destroy()
    }

    override fun onPause(owner: LifecycleOwner) {
        onPause()
        NPStringFog.decode("").takeIf { it.isBlank().not() }?.let { AppConfig.logD(it) }
    }

    override fun onResume(owner: LifecycleOwner) {
        onResume()
        NPStringFog.decode("").takeIf { it.isBlank().not() }?.let { AppConfig.logD(it) }
    }

    /**
     * Set by the host and called with no arguments when an intercepted URL is clicked; if it is
     * null, the URL is still consumed.
     */
    var mCallInterceptorUrl: (() -> Unit)? = null
}
