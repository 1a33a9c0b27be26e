package com.alnonia.module_member.bean.net.splash

/** A splash picture: its link and the local file it was saved to. */
data class SplashImgBean(var url: String? = null, var path: String? = null)
