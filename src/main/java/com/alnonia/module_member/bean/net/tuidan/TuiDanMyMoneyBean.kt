package com.alnonia.module_member.bean.net.tuidan

/** The expert's earnings. */
class TuiDanMyMoneyBean
