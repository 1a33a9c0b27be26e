package com.alnonia.module_member.bean.net.b9

import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchBean

/** Hot matches of the third-party feed, grouped: each group's standard market holds its matches. */
data class ObHotIdsThirdParentBean(
    var matchMap: List<Group?>? = null
) {
    data class Group(var standard: Standard? = null)

    data class Standard(var gameList: List<ObMatchBean>? = null)
}
