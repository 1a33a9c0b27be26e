package rdc.live.common.util

import com.alnonia.module_member.web.WebActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils

/** Opens the app's web pages. */
object H5Utils {

    /** Opens the online customer service page [url] in the app's web screen, titled [title]. */
    @JvmStatic
    fun openWebByService(url: String, title: String) {
        val context = ActivityUtils.getTopActivity() ?: Utils.getApp()
        WebActivity.startActivity(context, url, title, false)
    }
}
