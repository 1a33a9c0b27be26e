package com.alnonia.module_member.bean.net.ob

/** Other options of a prediction: an option ([optionName], [odds]) of the play [typeName]. */
data class ObPlanOptionsOtherBean(var typeName: String? = null, var optionName: String? = null, var odds: String? = null)
