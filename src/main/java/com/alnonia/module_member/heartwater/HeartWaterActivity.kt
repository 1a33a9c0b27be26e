package com.alnonia.module_member.heartwater

import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.alnonia.module_member.comm.CommBindActivity

/** Hosts the tips area ([HeartWaterMainFragment]) as a screen of its own. */
class HeartWaterActivity : CommBindActivity<ViewBinding>() {
    override fun createViewBinding(): ViewBinding {
        val root = FrameLayout(this).apply { id = android.R.id.widget_frame }
        return ViewBinding { root }
    }

    override fun initView() {
        if (supportFragmentManager.findFragmentById(viewBinding.root.id) == null) {
            supportFragmentManager.beginTransaction()
                .replace(viewBinding.root.id, HeartWaterMainFragment.newInstance())
                .commitAllowingStateLoss()
        }
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, HeartWaterActivity::class.java))
        }
    }
}
