package com.alnonia.module_member.main3.fragment

import com.alnonia.module_member.game.GameWeb2Activity
import com.alnonia.module_member.main3.viewmodel.GameType
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import obfuse.NPStringFog
import rdc.live.coremodel.datamodel.http.entities.member.LotteryHot

// Opens the game web page for the tapped item; missing ids fall back to the default value.
internal class HotFragment9BGameClickAction(private val fragment: HotFragment9B, private val bean: LotteryHot.DataNoParcelable) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val fallback = NPStringFog.decode("")
        GameWeb2Activity.startActivity(fragment.mContext, GameType.ALL, bean.gameId ?: fallback, bean.lotteryId ?: fallback, bean.seriesTag ?: fallback)
    }
}
