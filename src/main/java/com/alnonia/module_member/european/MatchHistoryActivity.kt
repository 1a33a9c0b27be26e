package com.alnonia.module_member.european

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.alnonia.module_member.base.BaseBindActivity
import com.alnonia.module_member.main3.fragment.history.HistorySportSmgFragment

/** The football bet records (the Euro Cup bets among them) opened by the history icon of [EuroCupDetailActivity]: [HistorySportSmgFragment] on a screen of its own. */
class MatchHistoryActivity : BaseBindActivity<ViewBinding>() {

    companion object {
        private const val CONTAINER_ID = 0x00fa0002

        fun startActivity(context: Context, view: View) {
            context.startActivity(Intent(context, MatchHistoryActivity::class.java))
        }
    }

    override fun createViewBinding(): ViewBinding {
        val container = FrameLayout(this).apply { id = CONTAINER_ID }
        return ViewBinding { container }
    }

    override fun initView() {
        if (supportFragmentManager.findFragmentById(CONTAINER_ID) == null) {
            supportFragmentManager.beginTransaction().replace(CONTAINER_ID, HistorySportSmgFragment()).commitNow()
        }
    }
}
