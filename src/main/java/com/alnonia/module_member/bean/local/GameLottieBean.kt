package com.alnonia.module_member.bean.local

/** Header of a game hall group: animation (asset or url) or picture, title, tag and description. */
data class GameLottieBean(
    var lottieAsset: String? = null,
    var lottieUrl: String? = null,
    var image: String? = null,
    var title: String = "",
    var tag: String = "",
    var desc: String? = null,
)
