package com.alnonia.module_member.bean.net.b9

/** Head-to-head records of a match. */
class Ob9bZhanJiBean
