package com.cv.impl.utils

import android.annotation.SuppressLint
import android.provider.Settings
import com.blankj.utilcode.util.Utils
import java.util.UUID

/**
 * 设备信息
 */
object SystemUtilBase {

    private var mDeviceId: String? = null

    /** 设备 id: ANDROID_ID, 取不到时用本次运行生成的随机 id */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(): String {
        mDeviceId?.let { return it }
        val id = try {
            Settings.Secure.getString(Utils.getApp().contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            null
        }
        return (if (id.isNullOrBlank()) UUID.randomUUID().toString().replace("-", "") else id).also { mDeviceId = it }
    }
}
