/*
 * Makes a result callback for a bet request that hides the loading dialog of a BaseBindActivity
 * and then shows either a success dialog for the returned order detail or a short centered toast
 * when only an error arrives.
 */
package com.alnonia.module_member.widget

import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ToastUtils
import com.cv.impl.config.AppConfig
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindActivity
import com.alnonia.module_member.bean.net.SportOrderDetailBean
import rdc.l161.R

fun betResultHandler(activity: AppCompatActivity): (Boolean?, SportOrderDetailBean?, Throwable?) -> Unit {
    return { success, data, fail ->
        if (success == true) {
            if ("".isNotBlank()) {
                AppConfig.logE("")
            }
        } else {
            // Data is checked before fail, so when both are present only the dialog path runs; a
            // null success flag is treated like false.
            if (data != null) {
                // 隐藏对应的旋转弹窗
                (activity as? BaseBindActivity<*>)?.mLoadingDialog?.dismiss()
                EuroMathBetDialog2.showSucDialog(data)
            } else if (fail != null) {
                // 隐藏对应的旋转弹窗
                (activity as? BaseBindActivity<*>)?.mLoadingDialog?.dismiss()
                val message = R.string.投注成功.xmlToString()
                if (!message.isNullOrBlank()) {
                    // Cancelling first replaces any toast still on screen.
                    ToastUtils.cancel()
                    ToastUtils.make().setDurationIsLong(false).setGravity(Gravity.CENTER, 0, 0).show(message)
                }
            } else {
                // 隐藏对应的旋转弹窗
                (activity as? BaseBindActivity<*>)?.mLoadingDialog?.dismiss()
            }
        }
    }
}
