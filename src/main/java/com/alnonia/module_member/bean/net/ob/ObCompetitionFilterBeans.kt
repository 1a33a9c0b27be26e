package com.alnonia.module_member.bean.net.ob

/** Competitions to filter matches by. */
class ObCompetitionFilterBeans
