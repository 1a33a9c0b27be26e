package com.alnonia.module_member.bean.net.tuidan

/** Rules of the bet plans: a title and its explanation (HTML). */
class TuiDanRuleBean(var title: String? = null, var explainContent: String? = null)
