package com.alnonia.module_member.main3.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.functions.Function1

/**
 * 把函数包装成 Observer
 */
internal class HotFragment495ObserverWrapper(val function: Function1<Any?, Unit>) :
    Observer<Any?>, FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function

    override fun equals(other: Any?): Boolean {

        return other is Observer<*>
                && other is FunctionAdapter
                && functionDelegate == (other as FunctionAdapter).functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
