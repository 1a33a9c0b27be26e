package com.alnonia.module_member.comm

import android.content.Context
import com.alnonia.module_member.main.ServiceActivity
import rdc.live.common.util.H5Utils
import rdc.live.coremodel.livedata.AppLiveData

/** Opens the customer service: its online (H5) page when one is configured, else the service screen. */
class CustomerServiceActivity {
    companion object {
        fun startH5UI(context: Context) {
            val service = AppLiveData.serviceLiveData.value
            val url = service?.onLineService1()
            if (url.isNullOrBlank()) ServiceActivity.startActivity() else H5Utils.openWebByService(url, "")
        }
    }
}
