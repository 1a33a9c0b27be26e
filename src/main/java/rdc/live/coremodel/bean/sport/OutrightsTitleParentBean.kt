package rdc.live.coremodel.bean.sport

import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObPlayCollapseType
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType

/** The sport header above a sports list: sort by time or league, play name, expand state. */
class OutrightsTitleParentBean(
    val obSportType: ObSportType,
    var isTimeSort: Boolean,
    var transName: String,
    val obTransType: ObPlayCollapseType
) {
    var isFirst: Boolean = false
    var isExpand: Boolean = true
}
