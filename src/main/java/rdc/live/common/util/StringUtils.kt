package rdc.live.common.util

import androidx.annotation.StringRes
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import java.util.regex.Pattern

object StringUtils {

    /** The string resource, formatted with [args] when given, in the app's language. */
    @JvmStatic
    fun getString(@StringRes id: Int, vararg args: Any?): String {
        val context = Utils.getApp()
        return if (args.isEmpty()) context.getString(id) else context.getString(id, *args)
    }

    /** The string resource as the screen on top shows it (its language), or the app's. */
    @JvmStatic
    fun getString2(@StringRes id: Int): String {
        val context = ActivityUtils.getTopActivity() ?: Utils.getApp()
        return context.getString(id)
    }

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

    /** Whether the text is empty or only whitespace, or reads "null". */
    @JvmStatic
    fun isEmptyAll(text: CharSequence?): Boolean =
        text == null || text.isBlank() || text.toString().trim().equals("null", ignoreCase = true)

    private val chinese = Pattern.compile("[\u4e00-\u9fa5]")

    @JvmStatic
    fun isContainChinese(text: String?): Boolean = text != null && chinese.matcher(text).find()
}
