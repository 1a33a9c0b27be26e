package com.alnonia.module_member.bean.net.tuidan

/** Result of following / unfollowing an expert: success, who, whether it was a follow, and which page asked. */
data class TuiDanFollowUserResultBean(
    var apiSuc: Boolean = false,
    var followUid: String? = null,
    var isAddFollow: Boolean = false,
    var fromTag: String? = null,
)
