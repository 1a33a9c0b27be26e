package com.alnonia.module_member.live.bean

/** A category of live rooms with its first rooms. */
class AnchorCategoryBean {
    var categoryId: String? = null
    var categoryName: String? = null
    var categoryIcon: String? = null
    var unionId: String? = null
    var roomIds: String? = null
    var dataSource: String? = null
    var liveCount: Int = 0
    var anchorRoom: MutableList<AnchorRoomBean>? = null
}
