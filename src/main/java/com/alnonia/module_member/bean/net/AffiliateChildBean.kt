package com.alnonia.module_member.bean.net

/** A member referred by the user. */
class AffiliateChildBean
