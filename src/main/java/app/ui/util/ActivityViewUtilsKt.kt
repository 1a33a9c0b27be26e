/*
 * View and Activity helpers: a click listener that drops repeat clicks, and keyboard handling for
 * the content FrameLayout. observeKeyboardInset fixes the content height once laid out and
 * switches the window to resize mode. On every insets dispatch it then sets the height to window
 * height minus the keyboard and passes the insets to the caller.
 */
package app.ui.util

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import com.blankj.utilcode.util.ActivityUtils
import com.cv.impl.R
import util.InsetUtils

/**
 * The last accepted click time is kept in a view tag. With clicks at 1000, 1500 and 1700 ms, the
 * one at 1500 is dropped because it comes 500 ms after 1000. The one at 1700 runs because it comes
 * 700 ms after 1000.
 */
@SuppressLint("CheckResult")
fun View.setOnSingleClickListener(block: (View) -> Unit) {
    setOnClickListener { view ->
        val lastClickTime = getTag(R.id.id_tag_click)
        if (null == lastClickTime || System.currentTimeMillis() - lastClickTime.toString().toLong() > 600) {
            setTag(R.id.id_tag_click, System.currentTimeMillis())
            block(view)
        }
    }
}

/**
 * block receives the stable top inset, the stable bottom inset and the keyboard height.
 */
fun Activity.observeKeyboardInset(block: (Int, Int, Int) -> Unit) {
    // Posted so it runs after layout, when the content view has a real height.
    getContentLayout(this).post {
        resetContentHeight(this)
    }
    // 设置窗口的软输入模式
    window.setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or // 软键盘默认状态隐藏
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE // 通过窗口大小的改变来调整软键盘窗口
    )
    window.decorView.setOnApplyWindowInsetsListener(object : View.OnApplyWindowInsetsListener {
        // 上一次处理的底部 insets
        var lastInsetBottom = 0

        override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
            val activity = this@observeKeyboardInset
            val insetBottom = insets.systemWindowInsetBottom
            // With a bottom inset of 900 and a stable inset of 120, the keyboard part is 780. A
            // bottom inset of 80 is below 120 and stays 80.
            val insetBottomClamp = if (insetBottom < insets.stableInsetBottom) insetBottom
            else insetBottom - insets.stableInsetBottom
            // Zero is always reprocessed so the height is restored when the keyboard hides.
            if (insetBottomClamp != lastInsetBottom || insetBottomClamp == 0) {
                // 当底部 insets 与上一次不相等，或者全面屏底部 insets 等于 0 时，开始修改 FrameLayout 的高度
                // 层叠布局的高度 = 窗口高度 - 键盘高度。切记，一定要判断全面屏窗口的情况
                val windowHeight = getActivity(activity).window.decorView.height
                // Skipped while the decor view is not yet measured and its height is 0.
                if (windowHeight > 0) getContentLayout(activity).layoutParams.height =
                    windowHeight - InsetUtils.clampInset(insetBottom, insets.stableInsetBottom)
                lastInsetBottom = insetBottomClamp
                block(insets.stableInsetTop, insets.stableInsetBottom, insetBottomClamp)
            }
            // Setting a listener replaces the decor view's own inset handling, so insets are
            // passed back to it here.
            val consume = getActivity(activity).window.decorView.onApplyWindowInsets(insets)
            return consume
        }
    })
}

/**
 * Copies the measured height into layoutParams, turning it into a fixed pixel height.
 */
fun resetContentHeight(activity: Activity) {
    getContentLayout(activity).layoutParams.height =
        getContentLayout(activity).height
}

fun getActivity(activity: Activity): Activity {
    return activity
}

/**
 * The last fallback is a new FrameLayout that is not attached to any window, so height changes on
 * it show nowhere.
 */
fun getContentLayout(activity: Activity?): FrameLayout {
    return activity?.findViewById<FrameLayout>(android.R.id.content)
        ?: (activity?.window?.decorView as? FrameLayout)
        ?: FrameLayout(ActivityUtils.getTopActivity())
}
