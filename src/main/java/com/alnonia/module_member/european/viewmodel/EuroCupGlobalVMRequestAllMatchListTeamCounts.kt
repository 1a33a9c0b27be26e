/*
 * When every match shares one currentStage at or above _预选赛.type, keeps matches whose stageId is
 * at least that value. For example, currentStage 5 everywhere drops stageId 4. Otherwise the list
 * is returned unchanged.
 */
package com.alnonia.module_member.european.viewmodel

import com.alnonia.module_member.bean.net.european.EuroCup2024StepType
import com.alnonia.module_member.bean.net.european.EuroCupMatchBean

internal fun mapTeamCounts(list: MutableList<EuroCupMatchBean>) =
    list
        .map { it.currentStage }
        .distinct()
        .run {
            if (size == 1 && first() >= EuroCup2024StepType._预选赛.type)
                list
                    .filter { it.stageId >= this.first() }
                    .toMutableList()
            else
                list
        }
