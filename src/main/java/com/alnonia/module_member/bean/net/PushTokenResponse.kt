package com.alnonia.module_member.bean.net

/** Result of registering the push token: the token the odds push socket connects with. */
data class PushTokenResponse(
    var data: Data? = null
) {
    data class Data(var pushToken: String? = null)
}
