package com.alnonia.module_member.buycp.viewmodel

import com.cv.impl.bean.FullDataPlayGroup
import com.cv.impl.bean.OddsChangeBean

/**
 * Odds of the betting page ([CPViewModel]): pushed odds changes and the groups of the chosen play class.
 */
internal object CPOddsChange {

    /** Writes a pushed odds change into the loaded data; true when an option's odds changed. */
    fun checkOddsChange(vm: CPViewModel, bean: OddsChangeBean): Boolean {
        val attrTag = bean.attributeTag ?: bean.attrTag ?: return false
        var changed = false
        vm.mFullData.forEach { series ->
            series.lottery?.filter { it.lotteryId == bean.lotteryId }?.forEach { lottery ->
                lottery.play?.forEach { play ->
                    play.playClass?.forEach { playClass ->
                        playClass.playGroup?.filter { bean.groupTag.isNullOrBlank() || it.groupTag == bean.groupTag }
                            ?.forEach { group ->
                                group.attribute?.filter { it.attrTag == attrTag && it.odds != bean.odds }?.forEach {
                                    it.odds = bean.odds
                                    changed = true
                                }
                            }
                    }
                }
            }
        }
        return changed
    }

    /** The groups of play class [ptName] under play [playTag] of the shown lottery. */
    fun loadRightList(vm: CPViewModel, playTag: String, ptName: String): List<FullDataPlayGroup> {
        val play = vm.leftMenuInfo.value?.firstOrNull { it.playTag == playTag } ?: return emptyList()
        return play.playClass?.firstOrNull { it.tag == ptName }?.playGroup ?: emptyList()
    }
}
