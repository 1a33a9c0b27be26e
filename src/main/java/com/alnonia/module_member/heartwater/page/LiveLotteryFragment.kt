/*
 * Shows a lottery live page: a web view loads a live URL built from the lottery id, a chat room
 * child fragment sits in its own container, and the title comes from the arguments or from cached
 * lottery data. The companion's startFragment opens the page through FragmentParentActivity and
 * passes the id and name in a Bundle. It skips the call when this page is already on top or when
 * the last open was under 2000 ms ago. lazyInit reads the arguments, calls loadUrl, adds the chat
 * fragment and then sets the title. The AgentWeb built in loadUrl is kept in mAgentWeb so the
 * lifecycle overrides can pass pause, resume and destroy on to it.
 */
package com.alnonia.module_member.heartwater.page

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.RelativeLayout

import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.xmlToString
import com.cv.impl.websocket.RoomType
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebViewClient
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentLiveLotteryBinding
import com.alnonia.module_member.dialog.CommAlertDialog

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.ext.gone
import rdc.live.common.ext.isVisible
import rdc.live.common.util.StringUtils
import rdc.live.common.util.cp.CpEnumType

/**
 * 直播彩票聊天室
 */
class LiveLotteryFragment : CommBindFragment<FragmentLiveLotteryBinding>() {

    /**
     * Set in lazyInit from the arguments, or CpEnumType._新澳门6H's id if none is given; it is the
     * URL suffix, the chat room key and the key for the title lookup.
     */
    private var mLotteryId: String = NPStringFog.decode("")

    /**
     * Stays null until loadUrl runs, so lifecycle events before that are ignored through the safe
     * calls.
     */
    private var mAgentWeb: AgentWeb? = null

    private fun getWebViewClient(): WebViewClient {
        // The anonymous client captures this flag. In the shown code it is only ever set to false,
        // so every SSL error takes the dialog branch.
        val isBackClose = Ref.BooleanRef()
        // 每次证书错误都先询问用户，确认后才放行
        isBackClose.element = false
        return object : WebViewClient() {
            override fun onPageFinished(view: WebView, s: String) {
                super.onPageFinished(view, s)
                // Hides the loading text after the first finished page; later finishes find it
                // already gone.
                if (viewBinding.tvLoading.isVisible()) viewBinding.tvLoading.gone()
            }

            override fun onPageStarted(view: WebView?, s: String?, bitmap: Bitmap?) {
                super.onPageStarted(view, s, bitmap);
            }

            @SuppressLint("WebViewClientOnReceivedSslError")
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, e: SslError) {
                // The handler must get either proceed or cancel. Because the dialog cannot be
                // cancelled and ignores outside touches, the user has to press confirm or cancel,
                // and each one resolves it.
                if (isBackClose.element) {
                    handler.proceed()
                } else {
                    CommAlertDialog.newInstance().apply {
                        setTitle(StringUtils.getString2(R.string.温馨提示))
                        setContent(StringUtils.getString2(R.string.SSL认证失败是否继续访问))
                        setCancelCallback { handler.cancel() }
                        setConfirmCallback {
                            handler.proceed()
                        }
                        setMGravity(Gravity.CENTER)
                        // About 7/9 of the screen width, e.g. a 1080 px screen gives 1080 ×
                        // 0.7777778 ≈ 840.00002, truncated to 840 px.
                        setMWidth((ScreenUtils.getScreenWidth() * 0.7777778f).toInt())
                        setCanTouchOutside(false)
                        setCancelable(false)
                    }.show(childFragmentManager)
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility", "LogNotTimber")
    private fun loadUrl(url: String) {
        AppConfig.logE(NPStringFog.decode(""), NPStringFog.decode("") + url)
        // Attaches the web view to flWeb at full size (-1 is MATCH_PARENT) and starts loading at
        // once through go(url).
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(viewBinding.flWeb, RelativeLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebViewClient(getWebViewClient())
                .createAgentWeb()
                .ready()
                .go(url)
        (mAgentWeb?.webCreator?.webView)?.let {
            // These settings go onto the same WebView after go(url) has already been called.
            it.settings?.run {
                setJavaScriptCanOpenWindowsAutomatically(true)
                //设置 Content-Scale
                setTextZoom(100)
                javaScriptEnabled = true
                //扩大比例的缩放
                setSupportZoom(true)
                //使用浏览器底层缩放方法
                setBuiltInZoomControls(true)
                setDisplayZoomControls(false)
                //设置支持视图 wider
                useWideViewPort = true
                setAllowFileAccess(true)
                //重新布局、竖排显示
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                //设置webview缩放的情况下同时要增加load with overview 属性
                loadWithOverviewMode = true
                // Blocks http sub-resources on https pages.
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

                //设置请求自己网页时是电脑端还是移动端
                userAgentString = WebSettings.getDefaultUserAgent(Utils.getApp())
            }
        }
        mAgentWeb?.webCreator?.webView?.requestFocus(View.FOCUS_DOWN)
        // On press or release the view takes focus if it lacks it. Returning false leaves the
        // event to the WebView's own handling, so scrolling and clicks still work.
        mAgentWeb?.webCreator?.webView?.setOnTouchListener { v, event ->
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

    override fun lazyInit() {
        // Clears earlier child fragments, so running this again does not stack a second chat room
        // in flRoom.
        FragmentUtils.removeAll(childFragmentManager)
        mLotteryId = arguments?.getString(NPStringFog.decode("")) ?: CpEnumType._新澳门6H.id
        val lotteryName = arguments?.getString(NPStringFog.decode("")) ?: NPStringFog.decode("")
        viewBinding.viewBack.click {
            mActivity.finish()
        }
        // 设置webView
        loadUrl(AppConfig.getLiveUrl() + mLotteryId)
        val chatRoomFragment = ChatRoomFragment.newInstance(mLotteryId, lotteryName, RoomType._彩票.type, true, false)
        // The tag joins the class name and hash code, so each instance gets its own tag.
        FragmentUtils.add(childFragmentManager, chatRoomFragment, viewBinding.flRoom.id, "${chatRoomFragment.javaClass.simpleName}${chatRoomFragment.hashCode()}", false)
        if (lotteryName.isNotBlank()) {
            viewBinding.tvTitle.text = lotteryName
        } else {
            // If the LiveData holds no value yet, no title is set and the layout's text stays.
            AppBaseLiveData.fullDataLiveData.value?.let { lotteries ->
                lifecycleScope.launch {
                    // The search runs on the Default dispatcher, and the result is set back on
                    // lifecycleScope's main-thread context; it is dropped if the lifecycle is
                    // destroyed first.
                    val name = withContext(Dispatchers.Default) {
                        var result = NPStringFog.decode("")
                        for (series in lotteries) {
                            // A match with a null name gives the chat room string, which is not
                            // blank, so the loop stops there too.
                            series.lottery?.firstOrNull { it.lotteryId == mLotteryId }?.let {
                                result = it.lotteryName ?: xmlToString(R.string.聊天室)
                            }
                            if (result.isNotBlank()) {
                                break
                            }
                        }
                        // If no series holds the id, the chat room string is the title.
                        if (result.isBlank()) xmlToString(R.string.聊天室) else result
                    }
                    viewBinding.tvTitle.text = name
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mAgentWeb?.webLifeCycle?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mAgentWeb?.webLifeCycle?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mAgentWeb?.webLifeCycle?.onResume()
    }

    companion object {

        private const val KEY_LOTTERY_ID = ""
        private const val KEY_LOTTERY_NAME = ""

        /**
         * One timestamp shared by every call in the process, used for the 2000 ms throttle.
         */
        private var mLastOpenTime = 0L

        fun startFragment(context: Context, lotteryId: String, lotteryName: String = NPStringFog.decode("")) {
            val topActivity = ActivityUtils.getTopActivity()
            // Returns whenever this page is on top, even if the requested lottery id is different.
            if (topActivity is FragmentParentActivity && topActivity.mFragmentName == LiveLotteryFragment::class.java.name) return
            // E.g. an open at 1000 ms, then a call at 2500 ms: 1500 < 2000, so it is ignored.
            // Ignored calls do not update the timestamp, so the window counts from the last
            // accepted open.
            if (System.currentTimeMillis() - mLastOpenTime < 2000L) return
            mLastOpenTime = System.currentTimeMillis()

            return FragmentParentActivity.startFragment(context, LiveLotteryFragment::class.java, Bundle().apply {
                putString(NPStringFog.decode(""), lotteryId)
                putString(NPStringFog.decode(""), lotteryName)
            })
        }
    }

}
