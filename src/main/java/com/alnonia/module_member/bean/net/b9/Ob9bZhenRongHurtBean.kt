package com.alnonia.module_member.bean.net.b9

/** Injured players of a match. */
class Ob9bZhenRongHurtBean
