package com.alnonia.module_member.bean.net.b9

/** Match intelligence. */
class Ob9bQingBaoBean
