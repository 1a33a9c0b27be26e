package com.alnonia.module_member.bean.local

import androidx.annotation.DrawableRes

/** A share target of the referral page: its kind, name and icon. */
data class ShareMakeMoneyBean(var type: Int = 0, var name: String = "", @DrawableRes var iconRes: Int = 0)
