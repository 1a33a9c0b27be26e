/*
 * Fetches the Abpay home URL from MainRepository and opens it in RechargeWebViewActivity. A
 * loading indicator on the top activity is shown when the request starts and hidden once the call
 * ends. Errors are caught and may appear as a centered toast.
 */
package com.alnonia.module_member.main3

import android.view.Gravity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.alnonia.module_member.base.BaseBindActivity
import com.alnonia.module_member.recharge.page.RechargeWebViewActivity
import com.alnonia.module_member.rxhttp.repository.MainRepository
import obfuse.NPStringFog
import rdc.live.common.base.BaseActivity
import rxhttp.onStart

internal suspend fun MainActivity3.goAbpayTask() {
    // runCatching turns a thrown request error into a failed Result. The following apply hides the
    // loading UI for both outcomes before onSuccess or onFailure runs.
    kotlin.runCatching {
        // Each cast yields null when the top activity is not that type, so that call is skipped.
        MainRepository.getAbpayHomeUrl().onStart {
            //IO线程执行之前触发，可以做初始化，弹出加载弹窗等
            (ActivityUtils.getTopActivity() as? BaseBindActivity<*>)?.mLoadingDialog?.show()
            (ActivityUtils.getTopActivity() as? BaseActivity)?.showLoading()
        }.await()
    }.apply {
        (ActivityUtils.getTopActivity() as? BaseBindActivity<*>)?.mLoadingDialog?.dismiss()
        (ActivityUtils.getTopActivity() as? BaseActivity)?.hideLoading()
    }.onSuccess {
        RechargeWebViewActivity.start(it.toString(), NPStringFog.decode(""))
    }.onFailure {
        it.message?.let { msg ->
            if (msg.isNotBlank()) {
                // The toast shows only while the app is in the foreground and the message passes
                // all three text checks. ToastUtils.cancel first clears any toast already showing.
                if (AppUtils.isAppForeground() && msg.toString()
                        .lowercase() != NPStringFog.decode("") &&
                    !msg.toString().contains(NPStringFog.decode("")) &&
                    !msg.toString().contains(NPStringFog.decode(""))
                ) {
                    ToastUtils.cancel()
                    ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(msg)
                }
            }
        }
    }
}
