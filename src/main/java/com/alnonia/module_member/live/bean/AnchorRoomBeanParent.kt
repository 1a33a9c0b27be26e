package com.alnonia.module_member.live.bean

/** A row of live rooms shown together. */
class AnchorRoomBeanParent(list: List<AnchorRoomBean>? = null) {
    var list: MutableList<AnchorRoomBean>? = list?.toMutableList()
}
