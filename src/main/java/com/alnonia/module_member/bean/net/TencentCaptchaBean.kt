package com.alnonia.module_member.bean.net

/** Result of the slide captcha: ticket and random string handed to the login request. */
data class TencentCaptchaBean(var ticket: String? = null, var randstr: String? = null)
