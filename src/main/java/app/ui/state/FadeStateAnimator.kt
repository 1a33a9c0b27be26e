/*
 * Fades StateLayout state views in and out over duration milliseconds. The exception is a LOADING
 * view added to a layout not yet remembered, which takes the library's default add and makes that
 * layout the remembered one. Later LOADING adds and removes in the remembered layout fade like any
 * other state. Because only one layout is remembered, a LOADING view in another layout replaces
 * it.
 */
package app.ui.state

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.drake.statelayout.StateChangedHandler
import com.drake.statelayout.StateLayout
import com.drake.statelayout.Status
import java.lang.ref.WeakReference

// 自定义淡入淡出动画实现类
open class FadeStateAnimator(var duration: Long = 400) : StateChangedHandler {
    /**
     * Weak, so the handler never keeps a layout reachable. It becomes null once the layout is
     * collected.
     */
    private var layoutRef = WeakReference<StateLayout?>(null)

    override fun onRemove(
        layout: StateLayout,
        view: View,
        status: Status,
        tag: Any?
    ) {
        if (layout == layoutRef.get() || status != Status.LOADING) {
            // The view is detached only when the fade ends, by the default handler in
            // onAnimationEnd.
            view.animate().setDuration(duration).alpha(0f).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator) {
                    StateChangedHandler.onRemove(layout, view, status, tag)
                }
            }).start()
        } else {
            super.onRemove(layout, view, status, tag) // LOADING页面使用默认的动画实现
        }
    }

    override fun onAdd(
        layout: StateLayout,
        view: View,
        status: Status,
        tag: Any?
    ) {
        if (layout == layoutRef.get() || status != Status.LOADING) {
            super.onAdd(layout, view, status, tag)
            // Alpha is set after the default add so the fade starts from fully transparent.
            view.alpha = 0f
            view.animate().setDuration(duration).alpha(1f).start()
        } else {
            // Remembering the layout here makes the later removal of this LOADING view take the
            // fading branch.
            layoutRef = WeakReference(layout)
            StateChangedHandler.onAdd(layout, view, status, tag) // LOADING页面使用默认的动画实现
        }
    }
}
