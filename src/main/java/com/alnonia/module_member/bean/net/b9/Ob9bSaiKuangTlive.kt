package com.alnonia.module_member.bean.net.b9

/** A line of a match's text commentary. */
class Ob9bSaiKuangTlive
