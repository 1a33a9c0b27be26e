package rdc.live.coremodel.datamodel.http.entities.hotob

/** A page of the orders shared in a match's chat rooms. */
data class ObOrderSharePageBean(
    var mRows: MutableList<ObOrderShareBean> = ArrayList()
)
