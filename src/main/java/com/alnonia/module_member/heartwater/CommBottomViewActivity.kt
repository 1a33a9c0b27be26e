package com.alnonia.module_member.heartwater

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.alnonia.module_member.base.BaseBindActivity

/** A screen with a [title] bar over one fragment ([start] hands it the fragment, arguments set). */
class CommBottomViewActivity : BaseBindActivity<ViewBinding>() {
    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_FRAGMENT = "fragment_name"
        private const val KEY_ARGS = "fragment_args"
        private const val CONTAINER_ID = 0x00fa0011

        fun start(context: Context, title: String, fragment: Fragment) {
            context.startActivity(
                Intent(context, CommBottomViewActivity::class.java)
                    .putExtra(KEY_TITLE, title)
                    .putExtra(KEY_FRAGMENT, fragment.javaClass.name)
                    .putExtra(KEY_ARGS, fragment.arguments)
            )
        }
    }

    override fun createViewBinding(): ViewBinding {
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val pad = (12 * resources.displayMetrics.density).toInt()
        root.addView(TextView(this).apply {
            gravity = Gravity.CENTER
            setPadding(pad, pad, pad, pad)
            text = intent.getStringExtra(KEY_TITLE)
        })
        root.addView(FrameLayout(this).apply { id = CONTAINER_ID }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        return ViewBinding { root }
    }

    override fun initView() {
        val name = intent.getStringExtra(KEY_FRAGMENT) ?: return finish()
        if (supportFragmentManager.findFragmentById(CONTAINER_ID) == null) {
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, name)
            fragment.arguments = intent.getBundleExtra(KEY_ARGS)
            supportFragmentManager.beginTransaction().replace(CONTAINER_ID, fragment).commitNow()
        }
    }
}
