/*
 * Wraps a one-argument function as a LiveData Observer that passes each value to that function.
 */
package com.alnonia.module_member.heartwater

import androidx.lifecycle.Observer

import kotlin.Function1
import kotlin.jvm.internal.FunctionAdapter

class HeartRecommendFragmentObserver(private val function: Function1<Any?, Unit>): Observer<Any?>,
    FunctionAdapter {
    /**
     * Two wrappers around the same function compare equal, and hashCode below matches this.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }
    override fun getFunctionDelegate() = function
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
