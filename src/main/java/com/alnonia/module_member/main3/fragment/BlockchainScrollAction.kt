/*
 * Forwards each game type it receives to the fragment's scroll2Blockchain method.
 */
package com.alnonia.module_member.main3.fragment

import com.alnonia.module_member.main3.viewmodel.GameType

internal class  BlockchainScrollAction(private val fragment: HotFragment9B) : Function1<GameType, Unit> {

    override fun invoke(gameType: GameType) {
        fragment.scroll2Blockchain(gameType)
    }

}
