package com.alnonia.module_member.tuidan

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class TuiDanPushObserver(
    private val function: (result: Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(result: Any?) {
        function.invoke(result)
    }

    override val functionDelegate: Function<*>
        get() = function

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return functionDelegate == other.functionDelegate
    }

    override fun hashCode() = functionDelegate.hashCode()
}
