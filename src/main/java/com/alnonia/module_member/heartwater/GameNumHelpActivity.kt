package com.alnonia.module_member.heartwater

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.alnonia.module_member.base.BaseBindActivity
import com.cv.impl.ext.xmlToString
import rdc.live.common.util.cp.CpEnumType
import rdc.live.lottery.utils.LotteryDataUtils
import rdc.live.lottery.utils.LotteryUtils

/** The Mark Six number table of this lunar year: each number 1-49 with its zodiac and element. */
class GameNumHelpActivity : BaseBindActivity<ViewBinding>() {
    companion object {
        private const val KEY_LOTTERY_ID = "lotteryId"

        fun startActivity(context: Context, lotteryId: String) {
            context.startActivity(Intent(context, GameNumHelpActivity::class.java).putExtra(KEY_LOTTERY_ID, lotteryId))
        }
    }

    private lateinit var mList: LinearLayout

    override fun createViewBinding(): ViewBinding {
        val scroll = ScrollView(this)
        mList = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        scroll.addView(mList)
        return ViewBinding { scroll }
    }

    override fun initView() {
        val pad = (8 * resources.displayMetrics.density).toInt()
        title = when (intent.getStringExtra(KEY_LOTTERY_ID)) {
            CpEnumType._香港6H.id -> rdc.l161.R.string.香港六合彩.xmlToString()
            CpEnumType._新澳门6H.id -> rdc.l161.R.string.新澳门六合彩.xmlToString()
            CpEnumType._快乐6合彩.id -> rdc.l161.R.string.快乐6合彩.xmlToString()
            else -> title
        }
        val lunarYear = LotteryUtils.getLunarYearByTime(System.currentTimeMillis())
        for (num in 1..49) {
            val code = LotteryDataUtils.addZero(num)
            mList.addView(TextView(this).apply {
                setPadding(pad, pad, pad, pad)
                text = "$code  ${LotteryDataUtils.getZodiac(num, lunarYear)}  ${LotteryDataUtils.setWuxin(this@GameNumHelpActivity, num.toString(), lunarYear)}"
            })
        }
    }
}
