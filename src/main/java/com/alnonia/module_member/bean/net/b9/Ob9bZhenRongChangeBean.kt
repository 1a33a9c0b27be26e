package com.alnonia.module_member.bean.net.b9

/** Substitutions of a match. */
class Ob9bZhenRongChangeBean
