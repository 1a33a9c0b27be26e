package com.alnonia.module_member.bean.net.european

/** A pick of the European championship slip: the match and the option chosen. */
data class EuroCupShoppingBean(var euroCupMatchBean: EuroCupMatchBean, var euroCupOptionBean: EuroCupOptionBean)
