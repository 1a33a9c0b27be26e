package com.alnonia.module_member.buycp

import com.cv.impl.bean.FullDataAttribute

// Selected attributes from the groups of the first play class of every tab
fun CPAnimalFragment.selectedAttributes(): List<FullDataAttribute> {
   return  mViewModel.tabLiveData.value?.flatMap {
        it.playClass?.firstOrNull()?.playGroup?.flatMap {
            it.attribute?.filter {
                it.isSel
            }?: emptyList()
        } ?: emptyList()
    } ?: emptyList()
}
