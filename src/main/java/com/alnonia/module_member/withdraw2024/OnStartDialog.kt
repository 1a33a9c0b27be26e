package com.alnonia.module_member.withdraw2024

import com.alnonia.module_member.comm.CommBindFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext

/** Start block of a request: shows [fragment]'s loading dialog until the coroutine awaiting the request ends. */
fun onStartDialog(fragment: CommBindFragment<*>): suspend () -> Unit = {
    fragment.showLoadingDialog()
    currentCoroutineContext()[Job]?.invokeOnCompletion { fragment.hideLoadingDialog() }
}
