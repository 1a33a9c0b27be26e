package rdc.live.common.keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

/**
 * Keeps a button of a screen above the soft keyboard: while registered, when the keyboard covers the button the
 * content is lifted just enough, and put back when it closes. The listener hears View.VISIBLE / View.GONE as the
 * keyboard shows and hides.
 */
class PreventKeyboardBlockUtil private constructor(private val activity: Activity) {

    private var btnView: View? = null
    private var keyboardListener: ((Int) -> Unit)? = null
    private var keyboardShown = false
    private val content: ViewGroup? get() = activity.findViewById(android.R.id.content)

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val root = activity.window.decorView
        val visible = Rect().also { root.getWindowVisibleDisplayFrame(it) }
        val keyboardHeight = root.rootView.height - visible.bottom
        val shown = keyboardHeight > root.rootView.height / 5
        if (shown != keyboardShown) {
            keyboardShown = shown
            keyboardListener?.invoke(if (shown) View.VISIBLE else View.GONE)
        }
        val btn = btnView ?: return@OnGlobalLayoutListener
        val content = content ?: return@OnGlobalLayoutListener
        if (shown) {
            val location = IntArray(2).also { btn.getLocationInWindow(it) }
            val btnBottom = location[1] + btn.height - content.translationY
            val cover = btnBottom - visible.bottom
            content.translationY = if (cover > 0) -cover else 0f
        } else {
            content.translationY = 0f
        }
    }

    fun setBtnView(view: View): PreventKeyboardBlockUtil {
        btnView = view
        return this
    }

    fun setKeyboardChangeListener(listener: (Int) -> Unit): PreventKeyboardBlockUtil {
        keyboardListener = listener
        return this
    }

    fun register(): PreventKeyboardBlockUtil {
        val observer = activity.window.decorView.viewTreeObserver
        observer.removeOnGlobalLayoutListener(layoutListener)
        observer.addOnGlobalLayoutListener(layoutListener)
        return this
    }

    fun unRegister() {
        activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        content?.translationY = 0f
        keyboardShown = false
        if (instance === this) instance = null
    }

    companion object {
        private var instance: PreventKeyboardBlockUtil? = null

        @JvmStatic
        fun getInstance(activity: Activity): PreventKeyboardBlockUtil {
            val current = instance
            if (current != null && current.activity === activity) return current
            current?.unRegister()
            return PreventKeyboardBlockUtil(activity).also { instance = it }
        }
    }
}
