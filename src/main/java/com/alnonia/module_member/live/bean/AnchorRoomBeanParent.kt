package com.alnonia.module_member.live.bean

/** A row of live rooms shown together. */
class AnchorRoomBeanParent(var list: MutableList<AnchorRoomBean>? = null)
