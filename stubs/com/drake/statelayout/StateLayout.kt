// Stand-in for StateLayout (com.drake.statelayout, not served): a FrameLayout that shows its content or
// one of the loading / empty / error layouts, with callbacks when each is shown.
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

enum class Status { LOADING, EMPTY, ERROR, CONTENT }

interface StateChangedHandler {
    fun onRemove(container: StateLayout, state: View, status: Status, tag: Any?) {
        if (container.indexOfChild(state) != -1) state.visibility = View.GONE
    }

    fun onAdd(container: StateLayout, state: View, status: Status, tag: Any?) {
        if (container.indexOfChild(state) == -1) {
            (state.parent as? android.view.ViewGroup)?.removeView(state)
            container.addView(state)
        }
        state.visibility = View.VISIBLE
    }

    companion object DEFAULT : StateChangedHandler
}

/** Global defaults for every StateLayout. */
object StateConfig {
    @LayoutRes
    @JvmStatic
    var emptyLayout: Int = View.NO_ID

    @LayoutRes
    @JvmStatic
    var errorLayout: Int = View.NO_ID

    @LayoutRes
    @JvmStatic
    var loadingLayout: Int = View.NO_ID

    @JvmStatic
    var stateChangedHandler: StateChangedHandler = StateChangedHandler
}

class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val views = HashMap<Status, View>()
    private var onEmpty: (View.(Any?) -> Unit)? = null
    private var onError: (View.(Any?) -> Unit)? = null
    private var onLoading: (View.(Any?) -> Unit)? = null
    private var onContent: (View.(Any?) -> Unit)? = null
    private var onRefresh: (StateLayout.(Any?) -> Unit)? = null

    var status: Status = Status.CONTENT
        private set

    @LayoutRes
    var emptyLayout: Int = StateConfig.emptyLayout

    @LayoutRes
    var errorLayout: Int = StateConfig.errorLayout

    @LayoutRes
    var loadingLayout: Int = StateConfig.loadingLayout

    var stateChangedHandler: StateChangedHandler = StateConfig.stateChangedHandler

    fun onEmpty(block: View.(tag: Any?) -> Unit) = apply { onEmpty = block }
    fun onError(block: View.(tag: Any?) -> Unit) = apply { onError = block }
    fun onLoading(block: View.(tag: Any?) -> Unit) = apply { onLoading = block }
    fun onContent(block: View.(tag: Any?) -> Unit) = apply { onContent = block }
    fun onRefresh(block: StateLayout.(tag: Any?) -> Unit) = apply { onRefresh = block }

    @JvmOverloads
    fun showLoading(tag: Any? = null, silent: Boolean = false, refresh: Boolean = true) {
        if (!silent) show(Status.LOADING, tag)
        if (refresh) onRefresh?.invoke(this, tag)
    }

    @JvmOverloads
    fun showEmpty(tag: Any? = null) = show(Status.EMPTY, tag)

    @JvmOverloads
    fun showError(tag: Any? = null) = show(Status.ERROR, tag)

    @JvmOverloads
    fun showContent(tag: Any? = null) = show(Status.CONTENT, tag)

    /** The content is the layout's own first child that is not a state view. */
    private fun contentView(): View? = (0 until childCount).map { getChildAt(it) }.firstOrNull { it !in views.values }

    private fun stateView(status: Status): View? {
        views[status]?.let { return it }
        if (status == Status.CONTENT) return contentView()?.also { views[status] = it }
        val layout = when (status) {
            Status.EMPTY -> emptyLayout
            Status.ERROR -> errorLayout
            else -> loadingLayout
        }
        if (layout == View.NO_ID || layout == 0) return null
        return LayoutInflater.from(context).inflate(layout, this, false).also { views[status] = it }
    }

    private fun show(status: Status, tag: Any?) {
        val target = stateView(status)
        views.filterKeys { it != status }.forEach { (s, v) -> stateChangedHandler.onRemove(this, v, s, tag) }
        if (status != Status.CONTENT) contentView()?.let { if (it !== target) stateChangedHandler.onRemove(this, it, Status.CONTENT, tag) }
        this.status = status
        val view = target ?: return
        stateChangedHandler.onAdd(this, view, status, tag)
        when (status) {
            Status.EMPTY -> onEmpty
            Status.ERROR -> onError
            Status.LOADING -> onLoading
            Status.CONTENT -> onContent
        }?.invoke(view, tag)
    }
}
