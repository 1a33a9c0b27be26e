/*
 * Wraps a (Any?) -> Unit function as a LiveData Observer and forwards each onChanged value to it.
 * Equality and hash code come from the wrapped function, so two wrappers around the same function
 * compare equal.
 */
package com.alnonia.module_member.heartwater

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    public override fun getFunctionDelegate(): Function<*> = function

    public override fun equals(`object`: Any?): Boolean {
        // Only objects that are both an Observer and a FunctionAdapter can match; anything else,
        // including null, is unequal.
        if (`object` is Observer<*> && `object` is FunctionAdapter) {
            return getFunctionDelegate() == (`object` as FunctionAdapter).getFunctionDelegate()
        }
        return false
    }

    public override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    public override fun onChanged(t: Any?): Unit {
        function.invoke(t)
    }
}
