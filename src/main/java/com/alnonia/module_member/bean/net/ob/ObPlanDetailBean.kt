package com.alnonia.module_member.bean.net.ob

/** A prediction plan. */
class ObPlanDetailBean
