package com.alnonia.module_member.bean.net.tuidan

/** Row shown when a bet plan has no comments. */
class TuiDanDetailCommentEmptyBean
