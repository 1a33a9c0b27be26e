package com.alnonia.module_member.bean.local

/** A question of the FAQ list. */
class TitleItemBean
