package com.alnonia.module_member.main3.viewmodel

import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchBean

/** Orders the matches of a league by start time, earliest first. */
class ObMatchSortComparator : Comparator<ObMatchBean> {
    override fun compare(o1: ObMatchBean, o2: ObMatchBean): Int =
        (o1.mgt?.toLongOrNull() ?: Long.MAX_VALUE).compareTo(o2.mgt?.toLongOrNull() ?: Long.MAX_VALUE)
}

/** Followed matches: those in play first, then by start time. */
class ObMatchFavoriteSortComparator : Comparator<ObMatchBean> {
    override fun compare(o1: ObMatchBean, o2: ObMatchBean): Int {
        if (o1.isInStart != o2.isInStart) return if (o1.isInStart) -1 else 1
        return ObMatchSortComparator().compare(o1, o2)
    }
}

/** Outrights: by the end time of their first play, then by start time. */
internal fun outrightsSortComparator(): Comparator<ObMatchBean> =
    compareBy<ObMatchBean> { it.hps.firstOrNull()?.hmed?.toLongOrNull() ?: Long.MAX_VALUE }
        .then(ObMatchSortComparator())
