package com.alnonia.module_member.bean.net.ob

/** An option of a prediction: play and type names. */
data class ObPlanOptionsBean(var playName: String? = null, var typeName: String? = null, var type: String? = null)
