package com.alnonia.module_member.bean.net.b9

/** Competition rules of a match. */
class Ob9bSaiZhiBean
