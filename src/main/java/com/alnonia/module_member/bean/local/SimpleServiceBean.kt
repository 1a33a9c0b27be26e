package com.alnonia.module_member.bean.local

import androidx.annotation.DrawableRes

/** A customer-service channel: kind, icon (resource or url), name and link. */
data class SimpleServiceBean(
    var type: Int = 0,
    @DrawableRes var iconRes: Int = 0,
    var iconUrl: String? = null,
    var name: String? = null,
    var url: String? = null,
)
