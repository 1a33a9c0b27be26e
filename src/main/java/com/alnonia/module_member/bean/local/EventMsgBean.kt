package com.alnonia.module_member.bean.local

/** A message handed between chat screens: its type, tag and payload. */
data class EventMsgBean(var dataType: String = "", var msgTag: String = "", var msgData: Any? = null)
