package com.alnonia.module_member.bean.net

/** One odds change pushed by the odds socket. */
class OddsPushDataBean
