package com.alnonia.module_member.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.DefaultLifecycleObserver
import com.blankj.utilcode.util.u8aa_2
import com.cv.impl.config.AppConfig
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import obfuse.NPStringFog
import u631.u52a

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
            userAgentString = android.webkit.WebSettings.getDefaultUserAgent(u8aa_2.Ϳ())
            blockNetworkImage = false
        }
        webViewClient = FitWidthWebViewClient()
        webChromeClient = WebChromeClient()
    }

    fun loadHtml(_html: String, width: Float = 0f) {
        loadHtml(_html, width, NPStringFog.decode(""))
    }

    fun loadHtml(_html: String, width: Float = 0f, filter: String = NPStringFog.decode("")) {
        val document = u52a.ބ(_html)

        document.ʿ(NPStringFog.decode("")).forEach {
            it.ࢥ(NPStringFog.decode(""))
            if (filter.startsWith(NPStringFog.decode(""))) {
                it.ࢥ("${NPStringFog.decode("")}${filter}${NPStringFog.decode("")}")
            } else {
                it.ࢥ(NPStringFog.decode(""))
            }
        }

        val attrName = NPStringFog.decode("")
        document.ʿ(NPStringFog.decode("")).forEach {
            val stStr = it.ԯ().toString()
            if (stStr.contains(attrName) && stStr.contains("")) {
                it.Ԯ(attrName, "")
            }
        }

        attrName.let { key ->
            document.ʿ(NPStringFog.decode("")).forEach {
                it.Ԯ(key, NPStringFog.decode(""))
            }
        }

        attrName.let { key ->
            document.ʿ(NPStringFog.decode("")).forEach {
                it.Ԯ(key, NPStringFog.decode(""))
            }
        }

        document.ʿ(NPStringFog.decode("")).forEach {
            val s = it.toString()
            if (s.contains(attrName)) {

            } else {
                val matched = it.ၡ(NPStringFog.decode(""))
                if (matched.isNullOrEmpty()) {
                    it.Ԯ(
                        attrName,
                        "${NPStringFog.decode("")}${width}${NPStringFog.decode("")}${width}${width}"
                    )
                    if (it.ࢴ() == 0) {
                        if (it.ˢ().isBlank()) {
                            it.Ԯ(attrName, "${NPStringFog.decode("")}${width}${width}")
                        } else {
                            if (!it.ˢ().startsWith(NPStringFog.decode(""))) {
                                it.ˣ(it.ˢ().toString())
                            }
                        }
                    }
                } else {
                    val nested = it.ၡ(NPStringFog.decode(""))

                    if (nested.isNullOrEmpty()) {
                        it.Ԯ(
                            attrName,
                            "${NPStringFog.decode("")}${width}${NPStringFog.decode("")}${width}${width}"
                        )
                    } else {
                        it.Ԯ(attrName, "${NPStringFog.decode("")}${width}")
                    }
                }
            }
        }

        document.toString().run {
            val message = this
            "\n$message".apply {
                if (!isBlank()) AppConfig.logD(this)
            }
            loadDataWithBaseURL(null, message, NPStringFog.decode(""), "", null)
        }
    }
}
