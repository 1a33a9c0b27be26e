package rdc.live.coremodel.bean.hotob

import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObPlayCollapseType
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType

/** A league header of a sports list: league name, match count and the play column titles. */
class HotObTitleBean2(
    val name: String?,
    val num: Int,
    val arrayList: List<String>,
    val obTransType: ObPlayCollapseType,
    val obSportType: ObSportType
) {
    var isExpand: Boolean = true
}
