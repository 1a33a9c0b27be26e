package rdc.live.coremodel.datamodel.http.entities.hotob

/** The sports league list. */
class ObLeagueBean
