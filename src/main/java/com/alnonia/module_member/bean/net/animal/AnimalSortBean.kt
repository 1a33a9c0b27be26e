package com.alnonia.module_member.bean.net.animal

/** A zodiac animal's count in the recent draws: its label and count. */
data class AnimalSortBean(var name: String = "", var count: Int = 0)
