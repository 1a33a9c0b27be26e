package com.alnonia.module_member.bean.net.tuidan

/** Row shown in place of a bet plan's hidden content. */
class TuiDanDetailHideBean
