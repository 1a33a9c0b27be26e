package rdc.live.coremodel.datamodel.http.entities.hotob.request

/** One option of a parlay combination. */
class ObBetListBean
