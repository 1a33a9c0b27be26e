package rdc.live.common.util

import android.widget.CompoundButton

/**
 * Wraps a check box: [applyChecked] sets it without telling the listener, the listener hears only the user's
 * changes, and [destroy] lets go of both.
 */
class CompoundButtonCheckWrapper(button: CompoundButton) {

    private var button: CompoundButton? = button
    private var listener: CompoundButton.OnCheckedChangeListener? = null
    private var applying = false

    init {
        button.setOnCheckedChangeListener { view, isChecked ->
            if (!applying) listener?.onCheckedChanged(view, isChecked)
        }
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        this.listener = listener
    }

    fun applyChecked(checked: Boolean) {
        applying = true
        button?.isChecked = checked
        applying = false
    }

    fun destroy() {
        button?.setOnCheckedChangeListener(null)
        button = null
        listener = null
    }
}
