/*
 * Wraps a one-argument Kotlin function as an androidx Observer, and each onChanged call passes the
 * value on to that function unchanged.
 */
package com.alnonia.module_member.main3.fragment

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin function to a LiveData Observer; equality follows the wrapped function.
internal class HotFragment9BLifecycleObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Two adapters count as equal when they wrap equal functions, so a separate wrapper around the
     * same function instance matches this one, for example when an observer is removed.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false

    /**
     * Hashes the wrapped function, so adapters that are equal also have equal hash codes.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
