/*
 * Adapts a plain Kotlin function into a LiveData Observer that hands each changed value to it.
 * Equality and hash code come from the wrapped function, so two adapters around one function count
 * as equal.
 */
package com.alnonia.module_member.main3.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Any other Observer that is also a FunctionAdapter matches when its delegate equals this
     * one's.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
