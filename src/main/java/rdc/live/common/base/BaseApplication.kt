package rdc.live.common.base

import android.app.Application

/** The app's Application base: keeps the running instance for code that has no context at hand. */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        sBaseApplication = this
    }

    companion object {
        @JvmStatic
        lateinit var sBaseApplication: Application
    }
}
