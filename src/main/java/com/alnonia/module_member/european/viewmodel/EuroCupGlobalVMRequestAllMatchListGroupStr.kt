/*
 * For matches whose stageId is one of the four listed EuroCup2024StepType stages, groupStr is
 * overwritten with stageName while other matches keep theirs, and the list is changed in place and
 * returned.
 */
package com.alnonia.module_member.european.viewmodel

import com.alnonia.module_member.bean.net.european.EuroCup2024StepType
import com.alnonia.module_member.bean.net.european.EuroCupMatchBean

internal fun mapGroupStr(list: MutableList<EuroCupMatchBean>) =
    list
        .onEach {
            it.stageId.let { stageId ->
                if (stageId == EuroCup2024StepType._8分之1决赛.type || stageId == EuroCup2024StepType._4分之1决赛.type
                    || stageId == EuroCup2024StepType._半决赛.type || stageId == EuroCup2024StepType._决赛.type
                )
                    it.groupStr = it.stageName
            }
        }
