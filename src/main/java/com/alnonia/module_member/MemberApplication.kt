package com.alnonia.module_member

import android.app.Application
import cn.net.solvono.sharetracesdk.AppData
import cn.net.solvono.sharetracesdk.ShareTrace
import cn.net.solvono.sharetracesdk.ShareTraceInstallListener
import cn.jpush.android.api.JPushInterface
import com.alibaba.android.arouter.launcher.ARouter
import com.alnonia.module_member.rxhttp.config.RxHttpConfig
import com.blankj.utilcode.util.Utils
import com.cv.impl.bean.MyConfigBean
import com.cv.impl.config.AppConfig
import com.talvinor.LanguageUtil
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import com.vanniktech.emoji.EmojiManager
import com.vanniktech.emoji.google.GoogleEmojiProvider

/**
 * The app's Application: sets up the libraries and the app's configuration before the first screen.
 * The API hosts come from the system property "app.server" (see [serverUrl]): the maintenance JSON and the
 * default API line of AppConfig.myConfigBean.
 */
class MemberApplication : Application() {

    companion object {
        /** Invite parameters of the install, from the ShareTrace SDK (read by login and register). */
        @JvmField
        var mShareTraceInfo: String? = null

        /** The statistics SDK's app key and channel, shown on the service and developer pages. */
        @JvmField
        var sBdKey: String = ""

        @JvmField
        var sBdChannel: String = ""

        /** The address of the app's server: the setting "app.server" (a stand-in on loopback in tests). */
        fun serverUrl(): String = System.getProperty("app.server", "")
    }

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        MMKV.initialize(this)
        val server = serverUrl()
        if (server.isNotEmpty()) {
            AppConfig.myConfigBean = MyConfigBean(maintain = server + "maintain.json", host = listOf(server))
        }
        RxHttpConfig.init()
        LanguageUtil.changeAppLanguage(LanguageUtil.getCurrentLanguage())
        RouteTables.register()
        ARouter.init(this)
        JPushInterface.init(this)
        EmojiManager.install(GoogleEmojiProvider())
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
        ShareTrace.init(this)
        ShareTrace.getInstallTrace(object : ShareTraceInstallListener {
            override fun onInstall(data: AppData) {
                mShareTraceInfo = data.paramsData
            }

            override fun onError(code: Int, message: String?) {
            }
        })
    }
}
