package com.alnonia.module_member.bean.net.tuidan

/** Rules of the bet plans. */
class TuiDanRuleBean
