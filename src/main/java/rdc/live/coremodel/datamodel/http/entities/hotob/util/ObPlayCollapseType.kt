package rdc.live.coremodel.datamodel.http.entities.hotob.util

/** The lists whose play groups can be collapsed, each remembering its own collapsed groups. */
enum class ObPlayCollapseType {
    _首页_精选,
    _首页_滚球,
    _首页_即将,
    _滚球_列表通用,
    _滚球_收藏_列表通用,
    _滚球_冠军_一级,
    _滚球_收藏_冠军_一级
}
