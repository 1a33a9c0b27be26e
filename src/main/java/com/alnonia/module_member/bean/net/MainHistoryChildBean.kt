package com.alnonia.module_member.bean.net

/** A record of the history tab. */
class MainHistoryChildBean
