/*
 * Adapts a one-argument function into an androidx Observer, forwarding each onChanged value to it
 * and exposing it as the function delegate.
 */
package com.alnonia.module_member.main3.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.functions.Function1

/**
 * 把函数包装成 Observer
 */
internal class HotFragment495ObserverWrapper(val function: Function1<Any?, Unit>) :
    Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two wrappers around the same function compare equal, because only the delegates are
     * compared.
     */
    override fun equals(other: Any?): Boolean {

        return other is Observer<*>
                && other is FunctionAdapter
                && getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
    }

    /**
     * Hashes the delegate so that equal wrappers share a hash code.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
