package rdc.live.common.util

import android.content.Context
import com.blankj.utilcode.util.Utils

/** Small settings kept in the app's shared preferences. */
object SPUtil {

    private const val FILE = "sp_util"

    private val prefs get() = Utils.getApp().getSharedPreferences(FILE, Context.MODE_PRIVATE)

    @JvmStatic
    fun put(key: String, value: Any?) {
        val editor = prefs.edit()
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }
}
