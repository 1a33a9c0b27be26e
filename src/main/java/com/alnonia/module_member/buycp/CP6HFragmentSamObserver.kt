/*
 * Adapts a Kotlin function into a LiveData Observer whose onChanged forwards each value to that
 * function. Equality and hash code follow the wrapped function, so two wrappers of one function
 * compare equal.
 */
package com.alnonia.module_member.buycp

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

internal class CP6HFragmentSamObserver(private val function: Function1<Any?, Unit>) : Observer<Any>,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(o: Any?): Boolean {
        // The other object must be both an Observer and a FunctionAdapter before the delegates are
        // compared.
        return o is Observer<*> && o is FunctionAdapter && functionDelegate == o.functionDelegate
    }

    override fun getFunctionDelegate(): Function1<Any?, Unit> = function

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
