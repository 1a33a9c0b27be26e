package com.alnonia.module_member.heartwater

import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.alnonia.module_member.base.BaseBindActivity
import com.alnonia.module_member.buycp.history.suspend.History6HFragment
import com.cv.impl.config.GameSeriesType

/** The draw records of a Mark Six lottery ([History6HFragment]). */
class CpenHappy6MyRecordsActivity : BaseBindActivity<ViewBinding>() {
    companion object {
        private const val KEY_LOTTERY_ID = "lotteryId"
        private const val CONTAINER_ID = 0x00fa0012

        fun startActivity(context: Context, lotteryId: String) {
            context.startActivity(Intent(context, CpenHappy6MyRecordsActivity::class.java).putExtra(KEY_LOTTERY_ID, lotteryId))
        }
    }

    override fun createViewBinding(): ViewBinding {
        val container = FrameLayout(this).apply { id = CONTAINER_ID }
        return ViewBinding { container }
    }

    override fun initView() {
        if (supportFragmentManager.findFragmentById(CONTAINER_ID) == null) {
            val lotteryId = intent.getStringExtra(KEY_LOTTERY_ID).orEmpty()
            supportFragmentManager.beginTransaction()
                .replace(CONTAINER_ID, History6HFragment.newInstance(GameSeriesType._六合彩.id ?: "", lotteryId))
                .commitNow()
        }
    }
}
