/*
 * Builds the date strip and group tabs and returns them as Triple(tabs, dates, list) with the same
 * list, which requestAllMatchListBody unpacks into three states. Dates come from formatted
 * matchTime values. Tabs come from distinct groupNum and groupStr pairs, filtered against the
 * stage of the earliest match whose matchStatus is not 8.
 */
package com.alnonia.module_member.european.viewmodel

import com.blankj.utilcode.util.TimeUtils
import com.alnonia.module_member.bean.net.european.EuroCup2024StepType
import com.alnonia.module_member.bean.net.european.EuroCupMatchBean
import com.alnonia.module_member.bean.net.european.EuroDateBean
import com.alnonia.module_member.bean.net.european.EuroSimpleTabBean
import obfuse.NPStringFog.decode

internal fun mapTabsDates(list: MutableList<EuroCupMatchBean>) =
    list
        .run {
            val tabs = mutableListOf<EuroSimpleTabBean>()
            val dates = mutableListOf<EuroDateBean>()

            // Match times are formatted with the decode pattern and deduplicated, keeping the
            // first match's stageName. They are then sorted as strings and parsed back to millis,
            // so matches sharing a formatted text share one date entry.
            map { Pair(TimeUtils.millis2String(it.matchTime, decode("")), it.stageName ?: "") }
                .distinctBy { it.first }
                .sortedBy { it.first }
                .forEach { dates.add(EuroDateBean(TimeUtils.string2Millis(it.first, decode("")), it.second)) }

            // Falls back to 0 when the list is empty or every match has matchStatus 8.
            val currentStageId = filter { it.matchStatus != 8 }
                .minByOrNull { it.matchTime }
                ?.stageId ?: 0

            // Tabs are ordered by groupNum as strings, and the first match having each pair
            // decides the stageId.
            map { Pair(it.groupNum ?: "", it.groupStr ?: "") }
                .distinctBy { it.first + "" + it.second }
                .sortedBy { it.first }
                .forEach { pair ->
                    firstOrNull { it.groupNum + "" + it.groupStr == pair.first + "" + pair.second }
                        ?.let { match ->
                            // 这些阶段只保留最早一场 matchStatus != 8 的比赛所在阶段的分组
                            val groupStr = when (match.stageId) {
                                EuroCup2024StepType._预选赛.type,
                                EuroCup2024StepType._附加赛.type,
                                EuroCup2024StepType._小组赛.type,
                                EuroCup2024StepType._附加赛决赛.type,
                                EuroCup2024StepType._8分之1决赛.type,
                                EuroCup2024StepType._4分之1决赛.type,
                                EuroCup2024StepType._半决赛.type,
                                EuroCup2024StepType._决赛.type ->
                                    if (currentStageId == match.stageId) match.groupStr else null
                                else -> match.groupStr
                            }
                            // A null or blank groupStr, including the null given to a non-current
                            // stage, drops the tab.
                            if (!groupStr.isNullOrBlank()) {
                                tabs.add(EuroSimpleTabBean(pair.first, groupStr))
                            }
                        }
                }

            // Only the first tab and the first date are preselected, and empty lists mark nothing.
            tabs.firstOrNull()?.sel = true
            dates.firstOrNull()?.sel = true

            Triple(
                tabs,
                dates,
                this)
        }
