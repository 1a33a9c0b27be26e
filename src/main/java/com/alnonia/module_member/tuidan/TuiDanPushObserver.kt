/*
 * Wraps a lambda as a LiveData Observer, forwarding each value to it.
 */
package com.alnonia.module_member.tuidan

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class TuiDanPushObserver(
    private val function: (result: Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(result: Any?) {
        function.invoke(result)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality and hashCode both follow the wrapped function, so two wrappers around the same
     * lambda compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode() = getFunctionDelegate().hashCode()
}
