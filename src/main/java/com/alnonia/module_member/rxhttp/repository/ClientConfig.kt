package com.alnonia.module_member.rxhttp.repository

/** Client identity sent when the sports platform's token is fetched: the member id (setting `app.pm.member`) and the device's system. */
object ClientConfig {
    val MEMBER_ID: String = System.getProperty("app.pm.member", "")

    fun getDos(): String = "android"
}
