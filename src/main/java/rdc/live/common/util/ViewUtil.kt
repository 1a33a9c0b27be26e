package rdc.live.common.util

import android.view.View

/** Guards against repeated clicks. */
object ViewUtil {

    private const val INTERVAL = 500L
    private val clickKey = "rdc.live.common.util.ViewUtil".hashCode()
    private var lastSyncClick = 0L

    /** False when the same view was clicked within the last 500 ms. */
    @JvmStatic
    fun isValidClick(view: View): Boolean {
        val now = System.currentTimeMillis()
        val last = view.getTag(clickKey) as? Long ?: 0L
        if (now - last < INTERVAL) return false
        view.setTag(clickKey, now)
        return true
    }

    /** False when any view checked here was clicked within the last 500 ms. */
    @JvmStatic
    @Synchronized
    fun isValidClickSync(view: View?): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastSyncClick < INTERVAL) return false
        lastSyncClick = now
        return true
    }
}
