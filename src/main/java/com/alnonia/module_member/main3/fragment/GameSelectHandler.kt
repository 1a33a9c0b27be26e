/*
 * Opens the screen for a chosen game category and passes it the selected series id.
 */
package com.alnonia.module_member.main3.fragment

import com.cv.impl.config.GameSeriesType
import com.alnonia.module_member.lottery.LotteryMainActivity
import com.alnonia.module_member.main3.PokerFishActivity
import com.alnonia.module_member.main3.SlotsActivity
import com.alnonia.module_member.main3.viewmodel.GameType

internal class  GameSelectHandler(private val fragment: HotFragment9B) : Function2<GameType, GameSeriesType, Unit> {

    override fun invoke(gameType: GameType, type: GameSeriesType) {
        // Slots and lottery each have their own activity. Poker and fishing share one activity,
        // which receives the game type to tell them apart. Any other type does nothing.
        when (gameType) {
            GameType.SLOTS -> {
                SlotsActivity.startActivity(fragment.mContext, type.id)
            }

            GameType.LOTTERY -> {
                // The lottery screen also receives a fixed 1 before the series id.
                LotteryMainActivity.startActivity(fragment.mContext, 1, type.id)
            }

            GameType.POKER,
            GameType.FISHING -> {
                PokerFishActivity.startActivity(fragment.mContext, gameType, type.id)
            }

            else -> {}
        }
    }

}
