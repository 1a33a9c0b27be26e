/*
 * Shows a single web page inside an AgentWeb-managed WebView, using the address, title and flag
 * from the launching Intent. The companion's startActivity packs those extras. initContentView
 * first builds the AgentWeb builder, then reads the extras, loads the page and tunes the WebView
 * settings. The custom WebViewClient cancels SSL errors, logs one kind of network error and
 * intercepts links with two prefixes. Back presses try the page's own history before finishing the
 * activity, and pause, resume and destroy are forwarded to AgentWeb's web lifecycle.
 */
package com.alnonia.module_member.web

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.http.SslError
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView

import com.blankj.utilcode.util.Utils
import com.cv.impl.config.AppConfig
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.LollipopFixedWebView
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.alnonia.module_member.comm.CommBindTitleActivity
import com.alnonia.module_member.databinding.ActivityWebBinding
import com.alnonia.module_member.rxhttp.config.HeaderManger

import java.util.Locale

import obfuse.NPStringFog

import rdc.l161.R

/**
 * 專門用來放承接 URL 的 webView
 */
class WebActivity : CommBindTitleActivity<ActivityWebBinding>() {
    private var webUrl: String? = null // 網頁網址
    private var webTitle: String? = null // 網頁標題
    private var is188Sport: Boolean = false // 是否為 188 sport

    /**
     * Stays null until initContentView turns agentBuilder into an instance, so every later use
     * goes through safe calls.
     */
    private var agentWeb: com.just.agentweb.AgentWeb? = null
    private var agentBuilder: com.just.agentweb.AgentWeb.CommonBuilder? = null

    /**
     * Fills the toolbar title from the page's own title only when the Intent gave no non-blank
     * title, so an explicit title always wins.
     */
    private val webChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(
            view: WebView?,
            title: String?,
        ) {
            super.onReceivedTitle(
                view,
                title,
            )
            // This runs again on each title the page reports, so with no Intent title the toolbar
            // follows the latest page title.
            if (webTitle.isNullOrBlank() && title != null) {
                titleText = title
            }
        }
    }

    private fun initAgentBuilder() {
        val webView: LollipopFixedWebView = LollipopFixedWebView(this)
        webView.overScrollMode = View.OVER_SCROLL_NEVER
        webView.scrollBarStyle = 0x01000000

        // Both layout sizes are MATCH_PARENT (-1), so the AgentWeb parent fills the binding root
        // that initContentView has just emptied.
        agentBuilder = AgentWeb
            .with(this)
            .setAgentWebParent(viewBinding.root, ViewGroup.LayoutParams(-1, -1))
            .useDefaultIndicator(ColorUtil.parseColor(NPStringFog.decode("")))
            .setWebViewClient(getWebViewClientSSL())
            .setWebChromeClient(webChromeClient)
            .setWebView(webView)
            .setMainFrameErrorView(R.layout.agentweb_error_page, -1)  // 页面下层是加载错误时显示的。
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)// ASK 打开其他应用时，弹窗需详细提示用户。
            .interceptUnkownUrl()
        // The static headers from HeaderManger are handed to the builder together with whatever
        // webUrl holds at call time.
        val staticHeaders = HeaderManger.getStaticHeaders()
        agentBuilder?.additionalHttpHeader(webUrl, staticHeaders)
    }

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    override fun initContentView() {
        ImmersionBar.with(this@WebActivity).statusBarDarkFont(true).init()
        // The root is cleared before the builder attaches its own parent, so the WebView is the
        // root's only child.
        viewBinding.root.removeAllViews()
        initAgentBuilder()
        // A missing extra falls back to a decoded default, so webUrl and webTitle are never null
        // after these lines.
        webUrl = intent.getStringExtra(NPStringFog.decode("")) ?: NPStringFog.decode("")
        webTitle = intent.getStringExtra(NPStringFog.decode("")) ?: NPStringFog.decode("")
        is188Sport = intent.getBooleanExtra(NPStringFog.decode(""), false)
        // A blank title leaves the toolbar to webChromeClient.
        webTitle?.takeIf { !it.isBlank() }?.apply { titleText = this }
        // go() starts the load. If the builder is null, agentWeb stays null and every safe call
        // below is skipped.
        agentWeb = agentBuilder
            ?.createAgentWeb()
            ?.ready()
            ?.go(webUrl)
        agentWeb?.webCreator?.webParentLayout?.setBackgroundColor(Color.BLACK)
        val webView = agentWeb?.webCreator?.webView
        // These settings are applied to the same WebView after go() has been called.
        webView?.settings?.apply {
            javaScriptCanOpenWindowsAutomatically = true
            // textZoom is a percentage, and 100 means no scaling.
            textZoom = 100
            javaScriptEnabled = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            useWideViewPort = true
            allowFileAccess = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            loadWithOverviewMode = true
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            userAgentString = WebSettings.getDefaultUserAgent(Utils.getApp())
        }
        webView?.requestFocus(View.FOCUS_DOWN)
        // Focus is requested on touch down and up so that the page itself gets focus. Returning
        // false lets the WebView still handle the event.
        webView?.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> {
                    if (!v.hasFocus()) {
                        v.requestFocus()
                    }
                }
            }
            false
        }
    }

    private fun getWebViewClientSSL(): WebViewClient = object : WebViewClient() {
        private val HUB_CODE: String = NPStringFog.decode("")

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?,
        ) {
            super.onReceivedError(view, request, error)
            // Only error code 330 is examined. Upper-casing with Locale.ROOT makes the marker
            // match the same on any device locale.
            if (error != null && error.errorCode == 330) {
                val ovsErrMes = error.description.toString().uppercase(Locale.ROOT)
                if (ovsErrMes.contains(NPStringFog.decode(""))) {
                    // The log line is written only when the decoded text is not blank.
                    val conent = NPStringFog.decode("")
                    if (conent.isNotBlank()) {
                        AppConfig.logE(conent)
                    }
                }
            }
        }

        override fun onPageFinished(
            view: WebView?,
            url: String?,
        ) {
            super.onPageFinished(view, url)
            // 网页加载完成时调用
            // 可以在这里放置需要在页面加载完成后才能执行的代码
        }

        // Every SSL error aborts that load instead of proceeding.
        @SuppressLint("WebViewClientOnReceivedSslError")
        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler,
            error: SslError?,
        ) {
            //若出此错，基本是WebView封包驗證不透過
            handler.cancel()
        }

        // Delegates to the string overload so both callback forms share one rule set. A null
        // request gives a null url, which skips the prefix checks.
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?,
        ): Boolean {
            return shouldOverrideUrlLoading(view, request?.url?.toString())
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            url: String?,
        ): Boolean {
            // The cache mode is reset to LOAD_DEFAULT on every navigation.
            val webSettings = view?.settings
            webSettings?.cacheMode = WebSettings.LOAD_DEFAULT
            if (url != null) {
                // 特定前缀的链接：返回上一页或直接拦截
                if (url.startsWith(NPStringFog.decode(""))) {
                    onBackPressed()
                    return true
                } else if (url.startsWith(NPStringFog.decode(""))) {
                    return true
                }
                // Other URLs are logged and then left to AgentWeb's default handling.
                val message = NPStringFog.decode("") + url
                if (message.isNotBlank()) {
                    AppConfig.logI(message)
                }
            }
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    override fun onBackPressed() {
        // back() returns true when AgentWeb handled the press itself. Only when it returns false,
        // or agentWeb is null, does the activity finish.
        if (agentWeb != null && agentWeb!!.getIEventHandler().back()) {
            val message = NPStringFog.decode("")
            if (message.isNotBlank()) {
                AppConfig.logE(message)
            }
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        agentWeb?.webLifeCycle?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        agentWeb?.webLifeCycle?.onPause()
    }

    override fun onResume() {
        super.onResume()
        agentWeb?.webLifeCycle?.onResume()
    }

    companion object {
        private const val INTENT_KEY_WEB_URL: String = "" // 網址 key
        private const val INTENT_KEY_WEB_TITLE: String = "" // 標題 key
        private const val INTENT_KEY_IS_188: String = "" // 是否為 188 sport key

        /**
         * url and title are added only when non-blank, so initContentView uses its defaults
         * otherwise. The flag is always added.
         */
        fun startActivity(context: Context, url: String, title: String = NPStringFog.decode(""), is188Sport: Boolean) {
            val intent = Intent(context, WebActivity::class.java)
            if (url.isNotBlank()) {
                intent.putExtra(NPStringFog.decode(""), url)
            }
            if (title.isNotBlank()) {
                intent.putExtra(NPStringFog.decode(""), title)
            }
            intent.putExtra(NPStringFog.decode(""), is188Sport)
            context.startActivity(intent)
        }
    }
}
