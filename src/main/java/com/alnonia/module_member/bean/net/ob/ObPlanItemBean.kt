package com.alnonia.module_member.bean.net.ob

/** A prediction plan of the list. */
class ObPlanItemBean
