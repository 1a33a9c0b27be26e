/*
 * Renders an HTML string in a WebView after rewriting its attributes with Jsoup, and overlays a
 * round 40dp icon near the bottom-left corner. SSL errors are shown to the user in a dialog, and
 * any host and certificate pair the user accepts is remembered for this view. When the view is
 * attached, it finds a lifecycle owner and follows it: pausing and resuming with the owner, and
 * tearing itself down when the owner is destroyed. Touch handling samples a pixel near the
 * top-right corner on each press to decide whether the parent may intercept the gesture.
 */
package com.alnonia.module_member.widget

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.cv.impl.config.AppConfig
import com.alnonia.module_member.R
import com.alnonia.module_member.dialog.CommAlertDialog

import obfuse.NPStringFog

import rdc.live.common.ext.getMyLifecycleOwner
import rdc.live.common.ext.removeParent
import rdc.live.common.util.StringUtils

import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.select.Elements

/**
 * The view is its own lifecycle observer, so setLifecycleOwner only needs to register or
 * unregister this instance.
 */
@SuppressLint("SetJavaScriptEnabled", "ObsoleteSdkInt")
class HtmlWebView @JvmOverloads constructor(
    val con: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : WebView(con, attrs, defStyle), DefaultLifecycleObserver {

    /**
     * The lifecycle currently observed, kept so the observer can be removed from it before another
     * is added or when the view detaches.
     */
    private var mLifecycle: Lifecycle? = null
    /**
     * Floating icon added as a child of the WebView; its position is set only in onSizeChanged.
     */
    private val ivOver = ImageFilterView(con)


    /**
     * Raw HTML as passed to loadHtml, before any rewriting.
     */
    private var mHtml: String = NPStringFog.decode("")

    /**
     * Set only by onPageFinished and never reset in this class, so after the first finished load
     * it stays true.
     */
    internal var monPageFinished = false

    //屏幕密度
    private var mDensity = ScreenUtils.getScreenDensity()

    /**
     * Configures settings, clients, cookies and the icon in that order; the icon is added last,
     * after its click handler exists.
     */
    init {
        settings.run {

            textZoom = 100 //文字大小 默认100

            javaScriptEnabled = true
            useWideViewPort = true //自适应手机屏幕
            loadWithOverviewMode = true //自适应手机屏幕
            setSupportZoom(false) //不支持缩放
            builtInZoomControls = false //不显示缩放按钮
            blockNetworkImage = true

            allowFileAccess = false
            saveFormData = true
            setGeolocationEnabled(true)
            domStorageEnabled = true

            javaScriptCanOpenWindowsAutomatically = true

            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            defaultTextEncodingName = ""

            loadsImagesAutomatically = true
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW //支持http，https
            userAgentString = WebSettings.getDefaultUserAgent(Utils.getApp())


            // This overrides the earlier true near the top of the block; the last assignment wins,
            // so network images load.
            blockNetworkImage = false
        }


        /**
         * 已确认忽略ssl证书认证结果的站点及证书
         */
        val proceededCerts = HashSet<String>()

        //设置内置浏览器的第一视图
        webViewClient = object : WebViewClient() {

            override fun onLoadResource(view: WebView?, url: String?) {
                super.onLoadResource(view, url)
            }


            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Set only in onPageFinished.
                monPageFinished = true
            }

            @SuppressLint("WebViewClientOnReceivedSslError")
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
                // Key is the URL's host joined to the certificate's text with a pipe; a null error
                // gives a null key, which never matches the set.
                val certKey = error?.let { "${Uri.parse(it.url ?: "").host}|${it.certificate}" }
                if (certKey != null && proceededCerts.contains(certKey)) {
                    //误差，直接访问
                    handler.proceed()
                } else {
                    // The dialog needs a fragment manager, so any context that is not a
                    // FragmentActivity cancels the load instead.
                    val fragmentActivity = con as? FragmentActivity
                    if (fragmentActivity == null) {
                        //无法弹窗询问时不信任该证书
                        handler.cancel()
                        return
                    }
                    CommAlertDialog.newInstance().apply {
                        setTitle(StringUtils.getString2(rdc.l161.R.string.温馨提示))
                        setContent(StringUtils.getString2(rdc.l161.R.string.SSL认证失败是否继续访问))
                        setCancelCallback {
                            handler.cancel()
                        }
                        setConfirmCallback {
                            // A null key still proceeds this time but is not stored, so the same
                            // error asks again.
                            certKey?.let { proceededCerts.add(it) }
                            handler.proceed()
                        }

                        mGravity = Gravity.CENTER
                        // For example, a 1080 px wide screen gives 1080 × 0.7777778 ≈ 840.00002,
                        // which truncates to a dialog width of 840 px.
                        mWidth = (ScreenUtils.getScreenWidth() * 0.7777778f).toInt()
                        canTouchOutside = false
                        isCancelable = false

                        show(fragmentActivity.supportFragmentManager)
                    }

                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Non-null URLs are loaded into this same view; a null URL loads nothing here.
                url?.run {
                    //一般情况是在当前webView打开
                    view?.loadUrl(this)
                }
                return false
            }
        }
        webChromeClient = object : WebChromeClient() {}

        //支持跨域
        val cookieManager = CookieManager.getInstance()
        // CookieManager is a process-wide singleton, so this affects every WebView in the app; the
        // third-party flag below applies only to this view.
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(this, true)
        setBackgroundColor(ColorUtil.parseColor(NPStringFog.decode("")))


        ivOver.run {
            roundPercent = 1f
            setImageResource(R.mipmap.ic_launcher)
            // The tag holds the time of the last accepted click, so the 600 ms window counts from
            // that click. For example, a click at 1000 is accepted, one at 1500 is ignored, and
            // one at 1700 is accepted because 700 > 600.
            setOnClickListener {
                //600ms 内的重复点击忽略
                if (it.getTag(com.cv.impl.R.id.id_tag_click) == null
                    || System.currentTimeMillis() - it.getTag(com.cv.impl.R.id.id_tag_click).toString().toLong() > 600
                ) {
                    it.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())

                    clickIcon()
                }

            }
        }

        // For example, a density of 3 makes the icon 120 × 120 px.
        val width = (40 * mDensity).toInt()
        addView(ivOver, ViewGroup.LayoutParams(width, width))

    }


    internal fun clickIcon() {

    }

    private var mRightTopColor: String = NPStringFog.decode("")

    private fun getTopRightRGB(): String {
        val widthPixels = width
        val heightPixels = height
        // Needs a laid-out view: createBitmap rejects a zero width or height, and sampling the
        // point below needs the view to be more than 10 px wide and tall.
        val bitmap = Bitmap.createBitmap(widthPixels, heightPixels, Bitmap.Config.RGB_565)
        //利用bitmap生成画布
        val canvas = Canvas(bitmap)
        //把画布填充为白色
        canvas.drawColor(Color.WHITE)
        this.draw(canvas)
        canvas.save()

        // Samples the pixel 10 px in from the right edge and 10 px down from the top, after the
        // view is drawn over a white background.
        val pixel = bitmap.getPixel(widthPixels - 10, 10)

        // getPixel returns ARGB, and RGB_565 has no alpha, so an opaque white pixel reads as
        // FFFFFFFF.
        val rgb = "" + Integer.toHexString(pixel).uppercase()
        ("" + rgb).let {
            if (!it.isBlank()) AppConfig.logE(it)
        }
        return rgb

    }

    /**
     * The previous lifecycle is always released before a new one is observed, so at most one
     * lifecycle ever holds this view. addObserver also replays events up to the owner's current
     * state, so attaching to a resumed owner calls onResume at once.
     */
    private fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {

        if (lifecycleOwner == null) {
            //null 移除
            mLifecycle?.run {
                removeObserver(this@HtmlWebView)
            }
            mLifecycle = null
            return
        }
        mLifecycle?.run {
            removeObserver(this@HtmlWebView)
        }
        mLifecycle = (lifecycleOwner.lifecycle).apply {
            addObserver(this@HtmlWebView)
        }

    }


    fun loadHtml(mHtml: String) {
        this.mHtml = mHtml
        // The icon is shown only when the raw HTML contains the given substring.
        ivOver.visibility = if (mHtml.contains(NPStringFog.decode(""))) VISIBLE else GONE

        val document = Jsoup.parse(mHtml)
        val strippedElements = document.selectNamed(NPStringFog.decode(""))
        strippedElements.forEach {
            it.removeAttr(NPStringFog.decode(""))
            it.removeAttr(NPStringFog.decode(""))
        }

        val regex = NPStringFog.decode("")
        for (element in document.selectNamed(NPStringFog.decode(""))) {
            // The serialized attributes look like ` a="1" b="2"`, so the check below matches the
            // text in any attribute name or value, not only a key.
            val attributes = element.attributes().toString()
            if (attributes.contains(regex) && attributes.contains("")) {
                element.attr(regex, "")
            }
        }

        val value = NPStringFog.decode("")
        for (element in document.selectNamed(NPStringFog.decode(""))) {
            element.attr(regex, value)
        }
        val selector = NPStringFog.decode("")
        for (element in document.selectNamed(selector)) {
            element.attr(regex, value)
        }

        val elements = document.selectNamed(NPStringFog.decode(""))
        for (element in elements) {
            // toString gives the element's full outer HTML, including all of its descendants, so a
            // match anywhere inside also skips the element.
            if (element.toString().contains(regex)) continue
            val defaultValue = NPStringFog.decode("")
            if (element.selectNamed(NPStringFog.decode("")).isNullOrEmpty()) {
                //说明length为0
                element.attr(regex, defaultValue)
                // Only leaf elements reach these checks; a leaf with blank text gets its own value
                // and skips the rest.
                if (element.childrenSize() == 0) {
                    if (element.text().isBlank()) {
                        element.attr(regex, NPStringFog.decode(""))
                        continue
                    }
                    if (!element.text().startsWith(NPStringFog.decode(""))) {
                        element.text("${element.text()}")
                    }
                }

                continue
            }
            // Elements that contain matches for `selector` get a separate value instead of the
            // default.
            if (!element.selectNamed(selector).isNullOrEmpty()) {
                element.attr(regex, NPStringFog.decode(""))
                continue
            }

            element.attr(regex, defaultValue)

        }


        var nowHtml = document.toString()

        "\n$nowHtml".let {
            if (!it.isBlank()) AppConfig.logD(it)
        }


        // With a null base URL, the page's origin is about:blank, so relative URLs in the HTML
        // have nothing to resolve against.
        loadDataWithBaseURL(null, nowHtml, NPStringFog.decode(""), "", null)

    }


    /**
     * The owner is looked up on each attach, so moving the view to a different host picks up that
     * host's lifecycle.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setLifecycleOwner(getMyLifecycleOwner(this))
    }

    /**
     * History is cleared and the view is removed from its parent before loading stops, the chrome
     * client is dropped and the WebView is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        clearHistory()
        removeParent(this)
        loadUrl(NPStringFog.decode(""))

        stopLoading()
        webChromeClient = null
        destroy()

        NPStringFog.decode("").let {
            if (!it.isBlank()) AppConfig.logD(it)
        }
    }

    /**
     * After this the WebView is destroyed, so a detached instance cannot be re-added and reused.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        setLifecycleOwner(null)
        onPause()
        destroy()
    }

    /**
     * WebView.onPause affects only this instance; it does not pause JavaScript timers in other
     * WebViews.
     */
    override fun onPause(owner: LifecycleOwner) {
        onPause()
        NPStringFog.decode("").let {
            if (!it.isBlank()) AppConfig.logD(it)
        }

    }

    override fun onResume(owner: LifecycleOwner) {
        onResume()
        NPStringFog.decode("").let {
            if (!it.isBlank()) AppConfig.logD(it)
        }

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        //设置悬浮按钮位置
        ivOver.translationY = 1f * h - 40 * mDensity - 31 * mDensity
        ivOver.translationX = 5 * mDensity

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.run {

            // Masking removes the pointer index, so a second finger's ACTION_POINTER_DOWN never
            // matches ACTION_DOWN here.
            when (action and MotionEvent.ACTION_MASK) {

                MotionEvent.ACTION_DOWN -> {
                    //按下时对比右上角像素颜色，颜色变化时不让父布局拦截
                    if (mRightTopColor.isBlank()) {
                        requestDisallowInterceptTouchEvent(false)
                        // Each press allocates a full-size bitmap and redraws the whole view just
                        // to sample one pixel. The baseline is stored only when the sample equals
                        // the fixed value, so until then every press samples again.
                        val topRightRGB = getTopRightRGB()
                        if (topRightRGB == NPStringFog.decode("")) {
                            mRightTopColor = topRightRGB
                        }
                    } else {
                        if (mRightTopColor != getTopRightRGB()) {
                            // The request propagates up through the parents; the event is handled
                            // here and reported as consumed, so the code below is skipped.
                            requestDisallowInterceptTouchEvent(true)
                            super.onTouchEvent(event)
                            return true
                        } else {
                            requestDisallowInterceptTouchEvent(false)
                        }
                    }


                }


            }

        }

        return super.onTouchEvent(event)

    }


}

/** Jsoup refuses an empty query: a hidden (empty) one selects nothing. */
private fun Element.selectNamed(query: String): Elements = if (query.isEmpty()) Elements() else select(query)
