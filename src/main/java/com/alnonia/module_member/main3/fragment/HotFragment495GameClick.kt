/*
 * Click callback for a hot-list game entry: when invoked, it opens GameWeb2Activity from the
 * fragment's mContext with GameType.ALL and the bean's game id, lottery id and series tag.
 */
package com.alnonia.module_member.main3.fragment

import com.alnonia.module_member.game.GameWeb2Activity
import com.alnonia.module_member.main3.viewmodel.GameType
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function0
import obfuse.NPStringFog
import rdc.live.coremodel.datamodel.http.entities.member.LotteryHot

/**
 * 游戏点击事件
 */
internal class HotFragment495GameClick(
    val fragment: HotFragment495,
    val bean: LotteryHot.DataNoParcelable
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // A null id or tag falls back to this one decoded value, so the activity never receives
        // null.
        val empty = NPStringFog.decode("")
        GameWeb2Activity.startActivity(
            fragment.mContext,
            GameType.ALL,
            bean.gameId ?: empty,
            bean.lotteryId ?: empty,
            bean.seriesTag ?: empty
        )
    }
}
