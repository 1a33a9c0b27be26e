/*
 * Returns a new mutable list sorted by currentStage, and the stable sort keeps feed order for
 * ties.
 */
package com.alnonia.module_member.european.viewmodel

import com.alnonia.module_member.bean.net.european.EuroCupMatchBean

internal fun sortStage(list: List<EuroCupMatchBean>) =
    list
        .run {
            sortedWith((compareBy { it.currentStage })).toMutableList()
        }
