package com.alnonia.module_member.heartwater

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    public override val functionDelegate: Function<*>
        get() = function

    public override fun equals(`object`: Any?): Boolean {
        if (`object` is Observer<*> && `object` is FunctionAdapter) {
            return functionDelegate == (`object` as FunctionAdapter).functionDelegate
        }
        return false
    }

    public override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    public override fun onChanged(t: Any?): Unit {
        function.invoke(t)
    }
}
