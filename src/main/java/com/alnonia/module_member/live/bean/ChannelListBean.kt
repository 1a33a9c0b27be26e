package com.alnonia.module_member.live.bean

/** A channel (tab) of the live area. */
class ChannelListBean {
    var channelId: String? = null
    var unionId: String? = null
    var displayName: String? = null
}
