package com.alnonia.module_member.push

import cn.jpush.android.service.JCommonService

/** The app's declaration of the push SDK's core service. */
class MemberPushService : JCommonService()
