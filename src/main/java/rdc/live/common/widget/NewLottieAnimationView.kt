package rdc.live.common.widget

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

/** A Lottie view that can also be told simply whether to loop. */
class NewLottieAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LottieAnimationView(context, attrs) {

    fun setRepeatCount(loop: Boolean) {
        repeatCount = if (loop) LottieDrawable.INFINITE else 0
    }
}
