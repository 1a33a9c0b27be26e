package com.alnonia.module_member.bean.net

/** An odds change pushed by the odds socket; [data] is a JSON array of changes. */
data class OddsPushBean(var data: String? = null)
