package com.alnonia.module_member.bean.net

/** Details of a promotion. */
class EventDetailBean
