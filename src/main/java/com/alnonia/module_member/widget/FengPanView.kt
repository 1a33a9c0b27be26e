/*
 * Shows a dimmed overlay with a looping Lottie animation stacked above a thin horizontal progress
 * bar, which callers drive as a countdown. The constructor builds and adds both children in order,
 * so the animation sits above the bar. After that, only updateTime changes the bar.
 */
package com.alnonia.module_member.widget

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.airbnb.lottie.LottieDrawable
import com.flyco.tablayout.widget.NewLottieAnimationView
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.getDrawableRes
import rdc.live.common.ext.visible
import rdc.live.common.ext.xmlToColor

class FengPanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var mLottieView: NewLottieAnimationView
    private var mProgressBar: ProgressBar

    init {
        // Being clickable makes the overlay consume taps, so they do not reach the views
        // underneath it.
        isClickable = true
        gravity = Gravity.CENTER
        orientation = VERTICAL
        setBackgroundColor(xmlToColor(R.color.black_50))

        setPadding(dp2px(20f), 0, dp2px(20f), 0)

        mLottieView = NewLottieAnimationView(context).apply {
            visible()
            imageAssetsFolder = NPStringFog.decode("")
            NPStringFog.decode("").takeIf { it.isNotEmpty() }?.let { setAnimation(it) } // an asset name hidden (empty) is passed over
            setRepeatCount(true)
            // INFINITE keeps the animation looping until it is stopped, and playAnimation starts
            // it as soon as the view is built.
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
        addView(mLottieView, LayoutParams(dp2px(100f), dp2px(100f)))

        mProgressBar =
            ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
                progressDrawable = context.getDrawableRes(com.alnonia.module_member.R.drawable.progress_fengpan)
            }
        addView(
            mProgressBar,
            LayoutParams(LayoutParams.MATCH_PARENT, dp2px(4f)).apply {
                // The 55dp top margin places the 4dp bar well below the 100dp animation.
                topMargin = dp2px(55f)
            }
        )
    }

    /**
     * Rounds to the nearest pixel using the system density. For example, at density 3.0, 20dp
     * gives 20*3+0.5 = 60.5, which truncates to 60.
     */
    private fun dp2px(dpValue: Float): Int {
        val scale = Resources.getSystem().displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * The bar shows the time left: with secondsBeforeSend 60 and openCloseDelayByUser 15, max is
     * 60 and progress is 45. Both Long values are truncated by toInt.
     */
    fun updateTime(openCloseDelayByUser: Long, secondsBeforeSend: Long) {
        mProgressBar.max = secondsBeforeSend.toInt()
        mProgressBar.progress = secondsBeforeSend.toInt() - openCloseDelayByUser.toInt()
    }

}
