package com.alnonia.module_member.bean.net.b9

/** Matches linked to a match. */
class Ob9bGuanLianBean
