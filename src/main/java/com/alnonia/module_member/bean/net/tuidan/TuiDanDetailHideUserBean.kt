package com.alnonia.module_member.bean.net.tuidan

/** Row of a hidden follower list. */
class TuiDanDetailHideUserBean
