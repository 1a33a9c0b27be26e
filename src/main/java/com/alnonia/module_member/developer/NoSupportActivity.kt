/*
 * Shows a notice that phones below Android 7 are not supported: it first closes every other
 * activity, then fills the screen with one bold, centred, black-on-white TextView, and a tap on it
 * closes the activity.
 */
package com.alnonia.module_member.developer

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ActivityUtils
import com.cv.impl.ext.xmlToString
import com.gyf.immersionbar.ImmersionBar
import rdc.l161.R
import rdc.live.common.ext.dp2px

class NoSupportActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the status bar visible and uses dark icons, which show up on the white background.
        ImmersionBar.with(this).fullScreen(false).statusBarDarkFont(true).init()

        // Leaves this notice as the only activity still open.
        ActivityUtils.finishOtherActivities(NoSupportActivity::class.java)


        val textView = TextView(this)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        textView.setTextColor(Color.BLACK)
        textView.setBackgroundColor(Color.WHITE)
        textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        textView.gravity = Gravity.CENTER
        textView.text = xmlToString(R.string.不支持低于安卓7的手机使用请及时升级手机系统版本谢谢)
        textView.setPadding(15.dp2px(), 0, 15.dp2px(), 0)
        textView.setOnClickListener {
            // ignore repeated taps within 600 ms
            val lastClickTime = textView.getTag(com.cv.impl.R.id.id_tag_click)
            // The tag holds the last accepted tap time, so the finish() call runs again only after
            // more than 600 ms have passed.
            if (lastClickTime == null || System.currentTimeMillis() - lastClickTime.toString().toLong() > 600L) {
                textView.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
                finish()
            }
        }
        setContentView(textView)

    }
}
