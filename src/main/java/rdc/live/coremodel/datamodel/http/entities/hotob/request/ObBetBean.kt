package rdc.live.coremodel.datamodel.http.entities.hotob.request

/** One option of a sports bet request. */
class ObBetBean
