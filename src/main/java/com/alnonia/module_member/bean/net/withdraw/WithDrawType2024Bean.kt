package com.alnonia.module_member.bean.net.withdraw

/** A withdrawal way. */
class WithDrawType2024Bean
