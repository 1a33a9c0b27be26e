/*
 * Renders an HTML string in a WebView after rewriting it with Jsoup. The init block fixes the
 * settings, installs a WebViewClient that cancels on certificate errors and routes some links away
 * from the page, and enables cookies, so loadHtml works from the moment the view is built.
 * loadHtml parses the markup, then strips or sets attributes on several selector matches in a
 * fixed order. It may append one new element, then logs the result and loads it with no base URL.
 * mCallInterceptorUrl is the only state shared between the caller and the link handler.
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

import com.blankj.utilcode.util.Utils
import com.cv.impl.config.AppConfig
import com.cv.impl.ext.openOutLink
import com.alnonia.module_member.heartwater.PostInfoActivity
import com.alnonia.module_member.utils.HtmlIntentUtils

import obfuse.NPStringFog

import org.jsoup.Jsoup

import org.jsoup.nodes.Document
import org.jsoup.nodes.Element

/**
 * WebView subclass whose generated constructor overloads let it be built from code or inflated
 * from XML, with or without a style.
 */
@SuppressLint("SetJavaScriptEnabled", "ObsoleteSdkInt")
class HtmlWebViewZdrHome @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : WebView(context, attrs, defStyle) {

    /**
     * Invoked when a link passes HtmlIntentUtils.checkInterceptorUrl; if it is null, such a link
     * is still swallowed and nothing happens.
     */
    var mCallInterceptorUrl: (() -> Unit)? = null

    init {
        settings.apply {
            // Fixed at 100 so the system font size setting does not rescale page text.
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

            // Script may open windows on its own unless the view's context is itself a
            // PostInfoActivity.
            javaScriptCanOpenWindowsAutomatically = context !is PostInfoActivity

            // An HTTPS page never loads HTTP subresources.
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

            //加载页面采用webView适合的方式
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            //默认的编码格式
            defaultTextEncodingName = ""
            //自动加载图片
            loadsImagesAutomatically = true

            // Uses the platform default user agent for the application context, replacing any
            // value set earlier.
            userAgentString = WebSettings.getDefaultUserAgent(Utils.getApp())
            // Undoes the blockNetworkImage = true set earlier in this same block, so network
            // images load from the first page on.
            blockNetworkImage = false
        }
        this@HtmlWebViewZdrHome.webViewClient = object : WebViewClient() {
            /**
             * 证书校验失败时取消加载
             */
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler,
                e: SslError?
            ) {
                // There is no proceed path: any certificate error stops the load instead of
                // showing the page.
                handler.cancel()
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Newer platforms call this overload, and it hands the URL string to the
                // deprecated one so both share one routing rule. A null request becomes a null
                // URL, which falls through to the default.
                return shouldOverrideUrlLoading(view, request?.url?.toString())
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // The interceptor check runs first, so a URL that matches it and also has the
                // prefix goes to the callback, not to openOutLink. Returning true keeps the
                // WebView from loading either kind.
                if (url != null) {
                    if (HtmlIntentUtils.checkInterceptorUrl(url)) {
                        mCallInterceptorUrl?.invoke()
                        return true
                    } else if (url.startsWith(NPStringFog.decode(""))) {
                        url.openOutLink()
                        return true
                    }
                }


                // Any other URL, and a null one, gets the default behaviour, and the WebView loads
                // it itself.
                return super.shouldOverrideUrlLoading(view, url)

            }
        }

        // A plain client with no overrides.
        this@HtmlWebViewZdrHome.webChromeClient = WebChromeClient()

        CookieManager.getInstance().apply {
            // setAcceptCookie acts on the process-wide CookieManager, so it affects every WebView
            // in the app; third-party cookies are enabled only for this view.
            setAcceptCookie(true)
            setAcceptThirdPartyCookies(this@HtmlWebViewZdrHome, true)
        }

        // Opaque white, ARGB 0xFFFFFFFF.
        setBackgroundColor(0xFFFFFFFF.toInt())
    }

    /**
     * 调整HTML中元素的属性后加载页面
     * @param html
     */
    fun loadHtml(html: String) {
        // Jsoup fills in any missing html, head and body elements, so the later selects work on a
        // full document even when given a fragment.
        val document: Document = Jsoup.parse(html)

        // Both attributes are removed from each match; removing one that is absent does nothing.
        val cleanedElements = document.select(NPStringFog.decode(""))
        for (element: Element in cleanedElements) {
            element.removeAttr(NPStringFog.decode(""))
            element.removeAttr(NPStringFog.decode(""))
        }
        // Only elements whose serialized attribute text contains both substrings get that
        // attribute overwritten; the others are left as they are.
        document.select(NPStringFog.decode("")).forEach { element ->
            val sss = element.attributes().toString()

            if (sss.contains(NPStringFog.decode("")) && sss.contains(
                    ""
                )
            ) {
                element.attr(NPStringFog.decode(""), "")
            }
        }

        // This pass and the next set one fixed attribute on every match, replacing any existing
        // value.
        val styledElements = document.select(NPStringFog.decode(""))
        styledElements.forEach { element ->
            element.attr(NPStringFog.decode(""), NPStringFog.decode(""))
        }

        val hostElements = document.select(NPStringFog.decode(""))
        hostElements.forEach { element ->
            element.attr(NPStringFog.decode(""), NPStringFog.decode(""))
        }

        // Matched once here and never refreshed, so the size check after the loop sees these same
        // elements after their edits.
        val mainElements = document.select(NPStringFog.decode(""))
        mainElements.forEach { element ->
            val s = element.toString()
            // Elements whose outer HTML contains the marker are skipped whole and keep their
            // attributes.
            if (s.contains(NPStringFog.decode(""))) {
                return@forEach
            }

            // With no nested match, the element gets a fixed attribute, and a leaf with blank text
            // also gets a second one.
            val nestedElements = element.select(NPStringFog.decode(""))
            if (nestedElements.isNullOrEmpty()) {
                element.attr(NPStringFog.decode(""), NPStringFog.decode(""))
                if (element.childrenSize() == 0) {
                    if (element.text().isBlank()) {
                        element.attr(NPStringFog.decode(""), NPStringFog.decode(""))
                    } else if (!(element.text()
                            .startsWith(NPStringFog.decode("")))
                    ) {
                        // Replaces the text nodes with a single node holding the normalized text,
                        // so runs of whitespace collapse to one space.
                        element.text(
                            element.text().toString()
                        )
                    }
                }
            } else {
                // Elements that do contain nested matches get one of two values for the same
                // attribute, depending on whether a further selector finds anything inside them.
                val nestedHostElements = element.select(NPStringFog.decode(""))
                if (nestedHostElements.isNullOrEmpty()) {
                    element.attr(NPStringFog.decode(""), NPStringFog.decode(""))
                } else {
                    element.attr(
                        NPStringFog.decode(""),
                        NPStringFog.decode("")
                    )
                }
            }
        }


        //只有一个元素且没有文本时，把它移到第一个宿主元素里
        if (mainElements.size == 1 && mainElements.text().isNullOrBlank()) {
            // Runs only when exactly one element matched and its combined text is blank. The new
            // element goes into the first match of the select below; if nothing matches,
            // firstOrNull yields null and nothing is added.
            val mainElement = document.createElement(NPStringFog.decode(""))
            mainElement.attr(NPStringFog.decode(""), NPStringFog.decode(""))

            mainElement.text("")
            document.select(NPStringFog.decode("")).firstOrNull()?.appendChild(mainElement)
        }

        // Serializes the whole document, doctype and html element included.
        val html2 = document.toString()
        val s = "\n" + html2
        // Logging is skipped only when the serialized page is blank.
        if (!s.isNullOrBlank()) {
            AppConfig.logD(s)
        }

        // A null base URL loads the page against about:blank, so relative links and image paths in
        // the markup do not resolve against any site; no history URL is passed.
        loadDataWithBaseURL(null, html2, NPStringFog.decode(""), "", null)
    }
}
