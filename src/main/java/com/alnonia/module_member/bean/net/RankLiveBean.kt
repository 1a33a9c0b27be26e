package com.alnonia.module_member.bean.net

/** An anchor of the live ranking. */
class RankLiveBean
