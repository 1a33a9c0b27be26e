package com.alnonia.module_member.bean.net.ob

/** Other options of a prediction. */
class ObPlanOptionsOtherBean
