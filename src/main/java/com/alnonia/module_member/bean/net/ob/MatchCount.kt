package com.alnonia.module_member.bean.net.ob

/** Counts of matches by state. */
class MatchCount
