package rdc.live.coremodel.datamodel.http.entities.hotob

/** A page of the member's sports orders. */
class ObOrderBean {
    var records: MutableList<ObOrderListBean> = mutableListOf()
}
