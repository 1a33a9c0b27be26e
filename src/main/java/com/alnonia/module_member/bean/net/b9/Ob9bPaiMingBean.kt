package com.alnonia.module_member.bean.net.b9

/** Rankings of a match's teams. */
class Ob9bPaiMingBean
