package com.alnonia.module_member.task

import android.app.Application
import appserver.AppServer
import org.robolectric.RuntimeEnvironment

/** The promo tests' session: the stand-in server and the app. */
object PromoSession {
    val server: AppServer by lazy { AppServer.start() }
    val app: Application get() = RuntimeEnvironment.getApplication()
}
