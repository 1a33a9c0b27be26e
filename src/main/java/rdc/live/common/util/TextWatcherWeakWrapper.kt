package rdc.live.common.util

import android.text.Editable
import android.text.TextWatcher
import java.lang.ref.WeakReference

/**
 * A TextWatcher that holds its owner (a screen) only weakly, so a view outliving the screen does not keep it.
 * Subclasses override the callbacks they need; given a TextWatcher as owner, it passes the calls on to it while
 * that is alive.
 */
open class TextWatcherWeakWrapper(owner: Any?) : TextWatcher {

    private val ownerRef = WeakReference(owner)

    /** The owner while it is still alive. */
    fun getOwner(): Any? = ownerRef.get()

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        (ownerRef.get() as? TextWatcher)?.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        (ownerRef.get() as? TextWatcher)?.onTextChanged(s, start, before, count)
    }

    override fun afterTextChanged(s: Editable?) {
        (ownerRef.get() as? TextWatcher)?.afterTextChanged(s)
    }
}
