package rdc.live.coremodel.datamodel.http.entities.hotob

/** The video/animation links of a match. */
class ObVideoUrlBean
