/*
 * Adapts a one-argument function into an androidx Observer that passes each emitted value to that
 * function.
 */
package com.alnonia.module_member.heartwater

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

private class LiuHeTuKuFragmentObserver(
    private val function: Function1<Any?, Unit>,
) : Observer<Any?>,
    FunctionAdapter {

    /**
     * Two wrappers are equal when they wrap the same function, and hashCode uses the same
     * delegate, so lookups such as observer removal can match by function.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter)
            return false
        return this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return this.getFunctionDelegate().hashCode()
    }

    override fun onChanged(o: Any?) {
        function.invoke(o)
    }
}
