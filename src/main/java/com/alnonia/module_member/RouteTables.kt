package com.alnonia.module_member

import com.alibaba.android.arouter.core.LogisticsCenter

/**
 * Hands ARouter its route tables before ARouter.init, the way the arouter-register Gradle plugin does: at build
 * time it writes a call to LogisticsCenter.register(className) into loadRouterMap() for each table class, which
 * also tells init not to look for them by scanning the APK's dex files (a Robolectric run has no dex to scan).
 * The tables: the app's, checked in under com.alibaba.android.arouter.routes, and arouter-api's own (its
 * interceptor and autowired services).
 */
object RouteTables {

    private val TABLES = listOf(
        "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$app",
        "com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$app",
        "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$arouterapi",
        "com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$arouterapi",
    )

    @JvmStatic
    fun register() {
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        TABLES.forEach { register.invoke(null, it) }
    }
}
