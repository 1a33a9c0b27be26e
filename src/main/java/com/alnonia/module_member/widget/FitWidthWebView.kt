/*
 * A Tencent X5 WebView set up to render HTML scaled to the screen width. loadHtml parses the
 * markup with Jsoup and runs several passes over the selected elements that remove or rewrite
 * attributes, some using the given width. It then logs the result and loads it as data. The class
 * also implements DefaultLifecycleObserver but overrides no callbacks here.
 */
package com.alnonia.module_member.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.DefaultLifecycleObserver
import com.blankj.utilcode.util.Utils
import com.cv.impl.config.AppConfig
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import obfuse.NPStringFog
import org.jsoup.Jsoup

@SuppressLint("SetJavaScriptEnabled")
class FitWidthWebView @JvmOverloads constructor(
    private val con: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(con, attrs, defStyleAttr), DefaultLifecycleObserver {

    init {
        this.settings.run {
            textZoom = 100 //字体放大倍数
            javaScriptEnabled = true // 支持 JS
            useWideViewPort = true // 调整到适应webview的大小
            // Together with useWideViewPort, overview mode zooms the page out to fit the view
            // width, and the next two lines turn user zooming off.
            loadWithOverviewMode = true // 缩放至屏幕的大小
            setSupportZoom(false)
            builtInZoomControls = false
            blockNetworkImage = true
            allowFileAccess = false

            saveFormData = true
            setGeolocationEnabled(true)
            domStorageEnabled = true

            javaScriptCanOpenWindowsAutomatically = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            // 设置编码方式
            defaultTextEncodingName = ""
            loadsImagesAutomatically = true
            mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            userAgentString = android.webkit.WebSettings.getDefaultUserAgent(Utils.getApp())
            // This later assignment wins over the earlier one, so network images are loaded.
            blockNetworkImage = false
        }
        webViewClient = FitWidthWebViewClient()
        webChromeClient = WebChromeClient()
    }

    /**
     * Delegates to the three-argument overload with a fixed filter value.
     */
    fun loadHtml(_html: String, width: Float = 0f) {
        loadHtml(_html, width, NPStringFog.decode(""))
    }

    fun loadHtml(_html: String, width: Float = 0f, filter: String = NPStringFog.decode("")) {
        // Jsoup.parse always returns a full document, adding html, head and body elements when the
        // input is only a fragment.
        val document = Jsoup.parse(_html)

        // First pass: removes one attribute from each match. It then removes a second attribute,
        // whose name is built around filter when filter starts with the checked prefix.
        document.select(NPStringFog.decode("")).forEach {
            it.removeAttr(NPStringFog.decode(""))
            if (filter.startsWith(NPStringFog.decode(""))) {
                it.removeAttr("${NPStringFog.decode("")}${filter}${NPStringFog.decode("")}")
            } else {
                it.removeAttr(NPStringFog.decode(""))
            }
        }

        // attrName is the single attribute that all of the following passes write.
        val attrName = NPStringFog.decode("")
        document.select(NPStringFog.decode("")).forEach {
            // attributes().toString() serializes every attribute of the element, so the contains
            // checks search all of them, not only attrName's value.
            val stStr = it.attributes().toString()
            if (stStr.contains(attrName) && stStr.contains("")) {
                it.attr(attrName, "")
            }
        }

        // These two passes overwrite attrName with fixed values. An element matched by both ends
        // up with the value from the second pass.
        attrName.let { key ->
            document.select(NPStringFog.decode("")).forEach {
                it.attr(key, NPStringFog.decode(""))
            }
        }

        attrName.let { key ->
            document.select(NPStringFog.decode("")).forEach {
                it.attr(key, NPStringFog.decode(""))
            }
        }

        // Elements whose serialized HTML already mentions attrName, including their descendants'
        // markup, are left alone. Note that Element.select also tests the element itself.
        document.select(NPStringFog.decode("")).forEach {
            val s = it.toString()
            if (s.contains(attrName)) {

            } else {
                val matched = it.select(NPStringFog.decode(""))
                if (matched.isNullOrEmpty()) {
                    it.attr(
                        attrName,
                        "${NPStringFog.decode("")}${width}${NPStringFog.decode("")}${width}${width}"
                    )
                    if (it.childrenSize() == 0) {
                        if (it.text().isBlank()) {
                            it.attr(attrName, "${NPStringFog.decode("")}${width}${width}")
                        } else {
                            if (!it.text().startsWith(NPStringFog.decode(""))) {
                                // Jsoup's text() is whitespace-normalized, so writing it back
                                // collapses runs of whitespace into one space. This only runs on
                                // elements with no child elements.
                                it.text(it.text().toString())
                            }
                        }
                    }
                } else {
                    val nested = it.select(NPStringFog.decode(""))

                    if (nested.isNullOrEmpty()) {
                        it.attr(
                            attrName,
                            "${NPStringFog.decode("")}${width}${NPStringFog.decode("")}${width}${width}"
                        )
                    } else {
                        it.attr(attrName, "${NPStringFog.decode("")}${width}")
                    }
                }
            }
        }

        document.toString().run {
            val message = this
            "\n$message".apply {
                if (!isBlank()) AppConfig.logD(this)
            }
            // With a null base URL, the loaded data has no base against which relative links could
            // resolve.
            loadDataWithBaseURL(null, message, NPStringFog.decode(""), "", null)
        }
    }
}
