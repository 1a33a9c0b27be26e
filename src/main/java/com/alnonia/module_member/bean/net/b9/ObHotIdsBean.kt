package com.alnonia.module_member.bean.net.b9

/** Ids of the hot matches. */
class ObHotIdsBean
