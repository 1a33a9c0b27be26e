package com.alnonia.module_member.bean.local

import androidx.annotation.DrawableRes

/** A zodiac animal of the animal lottery: its picture, name and numbers. */
data class AnimalBean(@DrawableRes var res: Int = 0, var name: String = "", var nums: String = "")
