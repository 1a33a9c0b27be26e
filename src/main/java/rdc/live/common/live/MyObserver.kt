package rdc.live.common.live

import androidx.lifecycle.Observer
import rdc.live.common.ext.logE

/**
 * LiveData observer taking lambdas: [success] gets each value; an exception thrown by it goes to [onError]
 * (logged when there is none) instead of crashing the observing screen.
 */
class MyObserver<T>(
    private val onError: ((Throwable?) -> Unit)? = null,
    private val success: (T) -> Unit
) : Observer<T> {

    override fun onChanged(t: T) {
        try {
            success(t)
        } catch (e: Exception) {
            onError?.invoke(e) ?: e.logE()
        }
    }
}
