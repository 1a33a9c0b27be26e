package com.alnonia.module_member.main3

import android.content.Context
import android.content.Intent
import com.alnonia.module_member.game.GameWeb2Activity
import com.alnonia.module_member.main3.viewmodel.GameType
import com.cv.impl.bean.FullDataLottery

/** The slot games of series [KEY_SERIES]; a game opens in [GameWeb2Activity]. */
class SlotsActivity : SeriesGamesActivity() {
    override fun seriesTags(): (String?) -> Boolean {
        val series = intent.getStringExtra(KEY_SERIES).orEmpty()
        return { series.isBlank() || it == series }
    }

    override fun onGame(lottery: FullDataLottery) {
        GameWeb2Activity.startActivity(this, GameType.SLOTS, lottery.gameId.orEmpty(), lottery.lotteryId.orEmpty(), lottery.seriesTag.orEmpty())
    }

    companion object {
        private const val KEY_SERIES = "series_tag"

        fun startActivity(context: Context, seriesTag: String) {
            context.startActivity(Intent(context, SlotsActivity::class.java).putExtra(KEY_SERIES, seriesTag))
        }
    }
}
