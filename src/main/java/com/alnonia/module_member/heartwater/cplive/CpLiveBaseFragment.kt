/*
 * Hosts a live lottery-draw web page in a Tencent X5 WebView inside a shared layout, while
 * subclasses add their own content to the flContent container. The companion startFragment picks
 * the screen: 六合彩-type lotteries open CpLive6HFragment through FragmentParentActivity with a
 * Bundle of id, series tag, name and issue, and all others go to LiveLotteryFragment.
 * initCenterView must build cpLiveBinding first. Then lazyInit reads the arguments, wires the back
 * and retry clicks, sets the title, configures the WebView, loads the page, and hands off to
 * lazyInitChild and registerObserve. The WebView clients share mLoadError so that onPageFinished
 * can decide whether to show the retry text.
 */
package com.alnonia.module_member.heartwater.cplive

import android.annotation.SuppressLint
import rdc.live.common.util.getFactoryMethod
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.cv.impl.R
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.xmlToString
import com.cv.impl.utils.CPUtils2
import com.alnonia.module_member.bean.net.GameRuleBean
import com.alnonia.module_member.buycp.viewmodel.CPViewModel
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentLiveBaseBinding
import com.alnonia.module_member.dialog.RuleCpDialog
import com.alnonia.module_member.heartwater.page.LiveLotteryFragment
import com.alnonia.module_member.rxhttp.config.HeaderManger
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import obfuse.NPStringFog
import rdc.live.common.ext.gone
import rdc.live.common.ext.toast
import rdc.live.common.ext.visible
import rdc.live.common.live.MyObserver
import rdc.live.common.util.cp.CpEnumType

abstract class CpLiveBaseFragment<T : ViewBinding> : CommBindFragment<T>() {
    companion object {

        /**
         * 功能: KEY_CP_ID
         */
        const val INTENT_KEY_CP_ID = ""

        /**
         * 功能: 彩票名称
         */
        const val INTENT_KEY_CP_NAME = ""

        /**
         * 功能: 当前期号
         */
        const val INTENT_KEY_CP_ISSUE = ""

        /**
         * 功能: 彩种系列标签
         */
        const val INTENT_KEY_CP_SERIESTAG = ""

        private var mLastOpenTime = 0L

        @Synchronized
        fun startFragment(
            context: Context,
            seriesTag: String,
            cpId: String,
            cpName: String = NPStringFog.decode(""),
            issue: String = NPStringFog.decode("")
        ) {
            (if (CPUtils2.是否是六合彩(seriesTag, cpId)) CpLive6HFragment::class else null)?.let {
                // If the top activity already hosts this same fragment class, nothing is opened.
                val topActivity = ActivityUtils.getTopActivity()
                if (topActivity is FragmentParentActivity
                    && topActivity.mFragmentName == it.java.name
                ) return

                // Example: a last open at 10000 ms and a call at 11500 ms gives 1500 < 2000, so
                // the call is ignored. A call at 12100 ms opens the screen and stores 12100.
                if (System.currentTimeMillis() - mLastOpenTime < 2000) return
                mLastOpenTime = System.currentTimeMillis()
                FragmentParentActivity.startFragment(context, it.java, Bundle().apply {
                    putString(INTENT_KEY_CP_ID, cpId)
                    putString(INTENT_KEY_CP_SERIESTAG, seriesTag)
                    putString(INTENT_KEY_CP_NAME, cpName)
                    putString(INTENT_KEY_CP_ISSUE, issue)
                })
                return
            }
            // Only the id and name are passed on here; seriesTag and issue are dropped.
            LiveLotteryFragment.startFragment(context, cpId, cpName)
        }

    }

    /**
     * 功能: 彩种Id
     */
    var mLotteryId: String = NPStringFog.decode("")

    /**
     * 功能: 彩种名称
     */
    var cpName: String = NPStringFog.decode("")

    /**
     * 功能: 当前期号
     */
    var mIssue: String = NPStringFog.decode("")

    /**
     * Assigned only in initCenterView. Every view accessor and WebView callback reads it, so any
     * use before that throws UninitializedPropertyAccessException.
     */
    lateinit var cpLiveBinding: FragmentLiveBaseBinding


    /**
     * Built on first access with a direct constructor call, so the instance belongs to this
     * fragment object.
     */
    val cpViewModel by lazy { CPViewModel() }

    /**
     * Set by either onReceivedError overload, cleared in onPageStarted and read in onPageFinished.
     */
    private var mLoadError = false

    private val webChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(webview: WebView?, i: Int) {
            super.onProgressChanged(webview, i)
            // Progress arrives as 0–100 and is passed to percentView unchanged as a float; the
            // view is hidden once it reaches 100.
            cpLiveBinding.percentView.setPercent(i * 1f)
            if (i >= 100) {
                cpLiveBinding.percentView.gone()
            }
        }
    }

    private fun getWebViewClientSSL(): WebViewClient {
        return object : WebViewClient() {

            override fun onPageCommitVisible(webview: WebView?, url: String?) {
                super.onPageCommitVisible(webview, url)
            }

            override fun onPageFinished(webview: WebView?, url: String?) {
                super.onPageFinished(webview, url)
                cpLiveBinding.percentView.gone()
                // The retry text appears only when an error was recorded and progress stayed under
                // 100. An error at 60% shows it, but an error on a page that still reached 100
                // does not.
                if ((webview?.progress ?: 0) < 100 && mLoadError) {
                    cpLiveBinding.tvLoadingWeb.text =
                        xmlToString(rdc.l161.R.string.加载失败点击屏幕重试)
                    cpLiveBinding.tvLoadingWeb.visible()
                }
            }

            override fun onPageStarted(webview: WebView?, url: String?, bitmap: Bitmap?) {
                super.onPageStarted(webview, url, bitmap)
                // Runs for every navigation, including the reload triggered by the retry text, so
                // a stale error from an earlier load cannot show the retry text.
                mLoadError = false
                cpLiveBinding.percentView.visible()
            }

            override fun onReceivedError(
                webview: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(webview, errorCode, description, failingUrl)
                mLoadError = true
            }


            override fun onReceivedError(
                webView: WebView?,
                webResourceRequest: WebResourceRequest?,
                webResourceError: WebResourceError?
            ) {
                super.onReceivedError(webView, webResourceRequest, webResourceError)
                mLoadError = true
            }

            override fun onReceivedSslError(
                webView: WebView?,
                sslErrorHandler: SslErrorHandler?,
                sslError: SslError?
            ) {
                // Cancels the load on any certificate error. This handler does not set mLoadError,
                // so it alone never produces the retry text.
                sslErrorHandler?.cancel()
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    private fun initWebView() {
        val webSettings = cpLiveBinding.webView.settings
        // A fixed 100% text zoom keeps page text independent of the system font scale.
        webSettings.setTextZoom(100)
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.javaScriptEnabled = true
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        webSettings.useWideViewPort = true
        webSettings.allowFileAccess = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.loadWithOverviewMode = true
        webSettings.setAppCacheEnabled(true)
        webSettings.setAppCachePath(mContext.cacheDir.absolutePath)
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.domStorageEnabled = true
        webSettings.userAgentString = WebSettings.getDefaultUserAgent(Utils.getApp())
        // 不允许混合内容
        webSettings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW
        webSettings.blockNetworkImage = false
        webSettings.setSupportMultipleWindows(false)
        //解决控件不能获取焦点的问题。
        cpLiveBinding.webView.requestFocus(View.FOCUS_DOWN)
        // Returning false lets the WebView still handle every touch. The listener only requests
        // focus on down and up events when the view lacks it.
        cpLiveBinding.webView.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> if (!v.hasFocus()) {
                    v.requestFocus() //没有获取焦点就主动获取
                }
            }
            return@setOnTouchListener false
        }
        // Installs the clients last, after all settings are applied. loadUrl must come after this
        // call so that progress and error callbacks see the first load.
        cpLiveBinding.webView.webViewClient = getWebViewClientSSL()
        cpLiveBinding.webView.webChromeClient = webChromeClient
    }

    /**
     * 功能: 显示玩法规则
     */
    private fun showRuleDialog(rule: GameRuleBean, seriesTag: String) {
        RuleCpDialog.newInstance().apply {
            mRuleBean = rule
            mGroupTag = seriesTag
            mGravity = Gravity.CENTER
            // The dialog width is a fraction of the screen width. On a 1080 px screen, 1080 ×
            // 0.8611111 ≈ 929.99999, which toInt truncates to 929 px.
            mWidth = (ScreenUtils.getScreenWidth() * 0.8611111f).toInt()
            canTouchOutside = true
            isCancelable = true
        }.show(childFragmentManager)
    }

    override fun getCenterContainer(): ViewGroup? {
        return cpLiveBinding.flContent
    }

    override fun getCenterView(): View? {
        return cpLiveBinding.root
    }

    override fun initCenterView() {
        // Finds the binding's static factory method that takes a LayoutInflater by reflection and
        // invokes it with a null receiver. A null result is turned into a NullPointerException.
        cpLiveBinding = FragmentLiveBaseBinding::class.java.getFactoryMethod(
            NPStringFog.decode(""), LayoutInflater::class.java
        ).invoke(null, layoutInflater) as FragmentLiveBaseBinding?
            ?: throw NullPointerException(NPStringFog.decode(""))
    }

    override fun lazyInit() {
        // When the id argument is missing, the page falls back to the _新澳门6H lottery id.
        mLotteryId = arguments?.getString(INTENT_KEY_CP_ID) ?: CpEnumType._新澳门6H.id
        cpName = arguments?.getString(INTENT_KEY_CP_NAME) ?: NPStringFog.decode("")
        mIssue = arguments?.getString(INTENT_KEY_CP_ISSUE) ?: NPStringFog.decode("")

        // 600ms 内的重复点击不处理
        val viewBack: View = cpLiveBinding.viewBack
        viewBack.setOnClickListener {
            val tag = viewBack.getTag(R.id.id_tag_click)
            // The view tag stores the last accepted click time in milliseconds. The first click
            // (null tag) always finishes the activity.
            if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600L) {
                viewBack.setTag(R.id.id_tag_click, System.currentTimeMillis())
                mActivity.finish()
            }
        }

        val tvLoadingWeb: View = cpLiveBinding.tvLoadingWeb
        tvLoadingWeb.setOnClickListener {
            val tag = tvLoadingWeb.getTag(R.id.id_tag_click)
            // Example: clicks at 1000 ms and 1500 ms are 500 ms apart, which is ≤ 600, so the
            // second click is ignored.
            if (tag != null && System.currentTimeMillis() - tag.toString().toLong() <= 600L) return@setOnClickListener
            tvLoadingWeb.setTag(R.id.id_tag_click, System.currentTimeMillis())
            // Reloads only when the text currently equals the failure string; any other click just
            // records the timestamp. The text is reset to the loading string before the view is
            // hidden.
            if (cpLiveBinding.tvLoadingWeb.text.toString()
                == xmlToString(rdc.l161.R.string.加载失败点击屏幕重试)
            ) {
                cpLiveBinding.tvLoadingWeb.text = xmlToString(rdc.l161.R.string.加载中)
                cpLiveBinding.tvLoadingWeb.gone()
                cpLiveBinding.webView.reload()
            }
        }

        // The order matters: the title needs mLotteryId from above, and the WebView must be
        // configured before the URL loads. Subclass setup and observers run after the first load
        // has started.
        setTitle()
        initWebView()
        // The URL is the live base URL with the lottery id appended directly.
        loadUrl(AppConfig.getLiveUrl() + mLotteryId)
        lazyInitChild()

        //监听
        registerObserve()

        // Each emission is destructured into rule, series tag and success flag. On failure, a
        // message with the lottery name is logged and nothing is shown.
        cpViewModel.ruleLiveData.observe(this, MyObserver { (rule, seriesTag, isSuccess) ->
            if (!isSuccess) {
                val msg = NPStringFog.decode("") + rule.lotteryName
                if (msg.isNotBlank()) AppConfig.logI(msg)
                return@MyObserver
            }
            // A rule without an error opens the centred rule dialog; otherwise the error text is
            // shown as a toast.
            if (null == rule.error) {
                showRuleDialog(rule, seriesTag)
            } else
                toast(rule.error)
        })
    }

    /**
     * 功能: 初始化
     */
    abstract fun lazyInitChild()

    /**
     * 加载url
     *
     * @param url url
     */
    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility", "LogNotTimber")
    fun loadUrl(url: String) {
        AppConfig.logE(NPStringFog.decode(""), NPStringFog.decode("") + url)
        // Every load, including the initial one, carries the static headers from HeaderManger.
        cpLiveBinding.webView.loadUrl(url, HeaderManger.getStaticHeaders())
    }

    /**
     * 功能: 在主线程回调: 可用于重写
     */
    open fun netTitleCallback(title: String) {}

    override fun onDestroy() {
        super.onDestroy()
        // Each lifecycle forward to the WebView is skipped unless the inherited isLoaded flag is
        // true.
        if (isLoaded) {
            cpLiveBinding.webView.destroy()
        }
    }

    override fun onPause() {
        super.onPause()
        if (isLoaded) {
            cpLiveBinding.webView.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isLoaded) {
            cpLiveBinding.webView.onResume()
        }
    }

    abstract fun registerObserve()

    /**
     * Uses cpName when it is present; otherwise it looks the name up in the global lottery list.
     */
    fun setTitle() {
        //获取到彩种名称
        cpName.run {
            // A non-blank name sets the title at once and returns, so netTitleCallback is not
            // called on this path.
            if (this.isNotBlank()) {
                cpLiveBinding.tvTitle.text = this + xmlToString(rdc.l161.R.string.直播开奖)
                return
            }
        }

        //从全局数据获取彩种名称
        AppBaseLiveData.fullDataLiveData.value?.let { list ->
            lifecycleScope.launch {
                // The search runs on Dispatchers.Default. The first series holding a lottery with
                // a matching id wins, and a null lotteryName there falls back to the 聊天室 string.
                val title = withContext(Dispatchers.Default) {
                    var lotteryName = NPStringFog.decode("")
                    for (series in list) {
                        series.lottery?.firstOrNull { it.lotteryId == mLotteryId }
                            ?.let {
                                lotteryName = it.lotteryName ?: xmlToString(rdc.l161.R.string.聊天室)
                            }
                        if (lotteryName.isNotBlank()) break
                    }

                    // If no series matches, the title becomes the 聊天室 string.
                    if (lotteryName.isBlank()) xmlToString(rdc.l161.R.string.聊天室) else lotteryName
                }
                // Runs after withContext returns to lifecycleScope's main dispatcher, so subclass
                // overrides and the title update happen on the main thread. The coroutine is
                // cancelled if the lifecycle is destroyed first.
                netTitleCallback(title)
                cpLiveBinding.tvTitle.text = title + xmlToString(rdc.l161.R.string.直播开奖)
            }
        }
    }

}
