package rdc.live.coremodel.datamodel.http.entities.obsport

/** A column title of a play's options. */
class ObMatchHpsTitleBean {
    var osn: String? = null
}
