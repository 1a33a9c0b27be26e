package com.alnonia.module_member.bean.net.b9

/** Line-ups of a match. */
class Ob9bZhenRongBean
