package com.alnonia.module_member.game.viewmodel

import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchHpsBean

/** Orders a match's plays by their place number. */
internal class ObSportDetailViewModelLunXunSortBy1 : (ObMatchHpsBean) -> Int {
    override fun invoke(bean: ObMatchHpsBean): Int = bean.hn
}
