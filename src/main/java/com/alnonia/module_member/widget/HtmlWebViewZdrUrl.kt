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

import com.blankj.utilcode.util.u8aa_2
import com.cv.impl.config.AppConfig
import com.cv.impl.ext.openOutLink
import com.alnonia.module_member.heartwater.PostInfoActivity
import com.alnonia.module_member.utils.HtmlIntentUtils

import obfuse.NPStringFog

import u631.u52a

import uf6b.u58f
import uf6b.u780

@SuppressLint("SetJavaScriptEnabled", "ObsoleteSdkInt")
class HtmlWebViewZdrUrl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : WebView(context, attrs, defStyle) {

    var mCallInterceptorUrl: (() -> Unit)? = null

    init {
        settings.apply {
            textZoom = 100
            javaScriptEnabled = true
            // 支持viewport标签，使页面适应webView的大小
            useWideViewPort = true

            loadWithOverviewMode = true

            //禁用WebView缩放
            setSupportZoom(false)
            builtInZoomControls = false

            //先屏蔽网络图片，配置完成后再放开
            blockNetworkImage = true

            //关闭文件系统访问
            allowFileAccess = false

            //自动保存表单数据
            saveFormData = true
            //启用地理定位
            setGeolocationEnabled(true)

            //启用本地DOM存储API
            domStorageEnabled = true

            javaScriptCanOpenWindowsAutomatically = context !is PostInfoActivity

            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

            //加载页面采用webView适合的方式
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            //默认的编码格式
            defaultTextEncodingName = ""
            //自动加载图片
            loadsImagesAutomatically = true

            userAgentString = WebSettings.getDefaultUserAgent(u8aa_2.Ϳ())
            blockNetworkImage = false
        }
        this@HtmlWebViewZdrUrl.webViewClient = object : WebViewClient() {
            /**
             * 证书校验失败时取消加载
             */
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler,
                e: SslError?
            ) {
                handler.cancel()
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                return shouldOverrideUrlLoading(view, request?.url?.toString())
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null) {
                    if (HtmlIntentUtils.checkInterceptorUrl(url)) {
                        mCallInterceptorUrl?.invoke()
                        return true
                    } else if (url.startsWith(NPStringFog.decode(""))) {
                        url.openOutLink()
                        return true
                    }
                }


                return super.shouldOverrideUrlLoading(view, url)

            }
        }

        this@HtmlWebViewZdrUrl.webChromeClient = WebChromeClient()

        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            setAcceptThirdPartyCookies(this@HtmlWebViewZdrUrl, true)
        }

        setBackgroundColor(0xFFFFFFFF.toInt())
    }

    /**
     * 调整HTML中元素的属性后加载页面
     * @param html
     */
    fun loadHtml(html: String) {
        val document: u58f = u52a.ބ(html)

        val cleanedElements = document.ʿ(NPStringFog.decode(""))
        for (element: u780 in cleanedElements) {
            element.ࢥ(NPStringFog.decode(""))
            element.ࢥ(NPStringFog.decode(""))
        }
        document.ʿ(NPStringFog.decode("")).forEach { element ->
            val sss = element.ԯ().toString()

            if (sss.contains(NPStringFog.decode("")) && sss.contains(
                    ""
                )
            ) {
                element.Ԯ(NPStringFog.decode(""), "")
            }
        }

        val styledElements = document.ʿ(NPStringFog.decode(""))
        styledElements.forEach { element ->
            element.Ԯ(NPStringFog.decode(""), NPStringFog.decode(""))
        }

        val hostElements = document.ʿ(NPStringFog.decode(""))
        hostElements.forEach { element ->
            element.Ԯ(NPStringFog.decode(""), NPStringFog.decode(""))
        }

        val mainElements = document.ʿ(NPStringFog.decode(""))
        mainElements.forEach { element ->
            val s = element.toString()
            if (s.contains(NPStringFog.decode(""))) {
                return@forEach
            }

            val nestedElements = element.ၡ(NPStringFog.decode(""))
            if (nestedElements.isNullOrEmpty()) {
                element.Ԯ(NPStringFog.decode(""), NPStringFog.decode(""))
                if (element.ࢴ() == 0) {
                    if (element.ˢ().isBlank()) {
                        element.Ԯ(NPStringFog.decode(""), NPStringFog.decode(""))
                    } else if (!(element.ˢ()
                            .startsWith(NPStringFog.decode("")))
                    ) {
                        element.ˣ(
                            element.ˢ().toString()
                        )
                    }
                }
            } else {
                val nestedHostElements = element.ၡ(NPStringFog.decode(""))
                if (nestedHostElements.isNullOrEmpty()) {
                    element.Ԯ(NPStringFog.decode(""), NPStringFog.decode(""))
                } else {
                    element.Ԯ(
                        NPStringFog.decode(""),
                        NPStringFog.decode("")
                    )
                }
            }
        }


        //只有一个元素且没有文本时，把它移到第一个宿主元素里
        if (mainElements.size == 1 && mainElements.text().isNullOrBlank()) {
            val mainElement = document.ء(NPStringFog.decode(""))
            mainElement.Ԯ(NPStringFog.decode(""), NPStringFog.decode(""))

            mainElement.ˣ("")
            document.ʿ(NPStringFog.decode("")).firstOrNull()?.Ԭ(mainElement)
        }

        val html2 = document.toString()
        val s = "\n" + html2
        if (!s.isNullOrBlank()) {
            AppConfig.logD(s)
        }

        loadDataWithBaseURL(null, html2, NPStringFog.decode(""), "", null)
    }
}
