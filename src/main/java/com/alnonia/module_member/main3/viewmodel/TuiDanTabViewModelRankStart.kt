/*
 * Posts a Start state to 当前排行榜, carrying the previous rank data, which may be null.
 */
package com.alnonia.module_member.main3.viewmodel

import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.tuidan.TuiDanRankParentBean

internal fun TuiDanTabViewModel.rankStart(old: TuiDanRankParentBean?){
    当前排行榜.value = DataState.Start(old)
}
