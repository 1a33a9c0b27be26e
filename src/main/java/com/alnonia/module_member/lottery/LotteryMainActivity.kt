package com.alnonia.module_member.lottery

import android.content.Context
import android.content.Intent
import com.alnonia.module_member.buycp.CPBaseFragment
import com.alnonia.module_member.main3.SeriesGamesActivity
import com.cv.impl.bean.FullDataLottery
import com.cv.impl.ext.toIntMy

/** The lotteries (series below 100), or those of series [KEY_SERIES]; a lottery opens its betting screen. */
class LotteryMainActivity : SeriesGamesActivity() {
    override fun seriesTags(): (String?) -> Boolean {
        val series = intent.getStringExtra(KEY_SERIES).orEmpty()
        return { if (series.isBlank()) it.toIntMy() < 100 else it == series }
    }

    override fun onGame(lottery: FullDataLottery) {
        CPBaseFragment.startFragment(this, lottery.lotteryId.orEmpty(), lottery.seriesTag.orEmpty())
    }

    companion object {
        private const val KEY_TAB = "tab"
        private const val KEY_SERIES = "series_tag"

        fun startActivity(context: Context, tab: Int = 0, seriesTag: String = "") {
            context.startActivity(Intent(context, LotteryMainActivity::class.java).putExtra(KEY_TAB, tab).putExtra(KEY_SERIES, seriesTag))
        }
    }
}
