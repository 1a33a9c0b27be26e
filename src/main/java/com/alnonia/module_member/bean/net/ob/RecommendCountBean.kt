package com.alnonia.module_member.bean.net.ob

/** Counts of predictions. */
class RecommendCountBean
