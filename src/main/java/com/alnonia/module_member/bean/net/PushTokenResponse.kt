package com.alnonia.module_member.bean.net

/** Result of registering the push token. */
class PushTokenResponse
