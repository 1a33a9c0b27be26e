package com.alnonia.module_member.bean.local

import androidx.annotation.DrawableRes

/** An entry of the lottery "mine" menu. */
data class MyLotMenuBean(var name: String = "", @DrawableRes var iconRes: Int = 0)
