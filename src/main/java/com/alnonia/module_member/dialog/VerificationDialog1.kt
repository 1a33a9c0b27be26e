/*
 * Shows a verification view in a dialog that is 82% of the screen wide, with refresh and close
 * buttons and title texts taken from a language context. Data passed to setData before onCreate is
 * held in fields and posted to the view once the dialog is built, which is when hasInit becomes
 * true. A refresh click calls mRefresh and starts spinning the refresh icon. The spin stops when
 * new data reaches a laid-out view or when the view reports a result, which also invokes mCallBack
 * and dismisses the dialog.
 */
package com.alnonia.module_member.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.alnonia.module_member.R
import com.alnonia.module_member.utils.MyAppUtils
import com.alnonia.module_member.widget.VerificationView
import obfuse.NPStringFog

class VerificationDialog1(
    private val con: Context,
    private val mRefresh: (() -> Unit)? = null,
    private val mCallBack: ((Int) -> Unit)? = null,
    theme: Int = R.style.custom_dialog_style
) : Dialog(con, theme) {
    private lateinit var ivRefresh: ImageView
    private lateinit var ivClose: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvTop: TextView
    private lateinit var verificationView: VerificationView
    var mContextLanguage: Context? = null
    /**
     * Set true in onCreate once the lateinit views are bound; every public method checks it,
     * because touching those views earlier would throw.
     */
    private var hasInit: Boolean = false

    /**
     * These three fields buffer setData arguments until onCreate can apply them; only the latest
     * call is kept.
     */
    private var mFrame64: String = ""
    private var mTop: Int = 0
    private var mBg64: String = ""

    private var animIv: ObjectAnimator? = null
    /**
     * The animator is built once and then reused: a linear 0 to -360 sweep over 2000 ms, repeating
     * forever, so one full turn every two seconds until animIvStop.
     */
    private fun animIvStart() {
        if (!hasInit) return
        if (animIv == null) {
            animIv = ObjectAnimator.ofFloat(ivRefresh, NPStringFog.decode(""), 0f, -360f)
            animIv?.duration = 2000L
            animIv?.interpolator = LinearInterpolator()
            animIv?.repeatCount = ValueAnimator.INFINITE
        }
        animIv?.start()
    }

    private fun animIvStop() {
        if (!hasInit) return
        animIv?.pause()
        animIv?.cancel()
        // Cancelling leaves the icon at whatever angle it had reached, so the angle is put back to
        // zero.
        ivRefresh.rotation = 0f
    }

    /**
     * The context is stored even before creation so that onCreate can use it; after creation the
     * texts are updated at once.
     */
    fun changeLanguageContext(mContextLanguage: Context) {
        this.mContextLanguage = mContextLanguage
        if (hasInit) {
            tvTitle.text = mContextLanguage.getString(rdc.l161.R.string.安全认证)
            tvTop.text = mContextLanguage.getString(rdc.l161.R.string.换一张)
            verificationView.changeLanguageContext(mContextLanguage)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_verification)

        ivRefresh = findViewById(R.id.ivRefresh)
        ivClose = findViewById(R.id.ivClose)
        tvTitle = findViewById(R.id.tvTitle)
        tvTop = findViewById(R.id.tvTop)
        verificationView = findViewById(R.id.verificationView)
        // Falls back to the application context when no language context has been given.
        val context = mContextLanguage ?: Utils.getApp()
        tvTitle.text = context.getString(rdc.l161.R.string.安全认证)
        tvTop.text = context.getString(rdc.l161.R.string.换一张)
        verificationView.changeLanguageContext(context)

        // The view's result is forwarded first, then the spin is stopped and the dialog closed.
        verificationView.setMCallBack {
            mCallBack?.invoke(it)
            setRefreshFail()
            dismiss()
        }

        hasInit = true

        ivRefresh.setOnClickListener {
            // Refresh acts only when isFastClick returns true, and the icon spins only if an
            // mRefresh handler exists.
            if (MyAppUtils.isFastClick()) {
                if (mRefresh != null) {
                    mRefresh.invoke()
                    animIvStart()
                }
            }
        }

        ivClose.setOnClickListener {
            dismiss()
        }

        val window: Window? = window
        if (window != null) {
            // For a 1080 px wide screen, 1080 × 0.82 = 885.6, which toInt truncates to 885 px; the
            // height wraps the content.
            window.setLayout((ScreenUtils.getScreenWidth() * 0.82f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        setCanceledOnTouchOutside(false)

        // Data set before the dialog was created is applied once the view is laid out
        if (mBg64.isNotBlank()) {
            verificationView.post {
                verificationView.setData(mBg64, mFrame64, mTop)
            }
        }
    }

    fun resetVerification() {
        if (hasInit) {
            // Goes through the click listener, so the same isFastClick gate and spin apply.
            ivRefresh.performClick()
        }
    }

    fun setData(mBg64: String, mFrame64: String, mTop: Int) {
        if (hasInit) {
            // A width of zero means the view is not laid out yet, so the data is posted to run
            // after layout.
            if (verificationView.width > 0) {
                animIvStop()
                verificationView.setData(mBg64, mFrame64, mTop)
            } else {
                verificationView.post {
                    verificationView.setData(mBg64, mFrame64, mTop)
                }
            }
        } else {
            // onCreate replays these only when mBg64 is not blank.
            this.mBg64 = mBg64
            this.mFrame64 = mFrame64
            this.mTop = mTop
        }
    }

    fun setRefreshFail() {
        if (!hasInit) return
        animIvStop()
    }
}
