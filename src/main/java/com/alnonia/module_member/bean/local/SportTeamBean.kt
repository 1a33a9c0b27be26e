package com.alnonia.module_member.bean.local

/** A team found by the sports search. */
class SportTeamBean(var teamName: String? = null)
