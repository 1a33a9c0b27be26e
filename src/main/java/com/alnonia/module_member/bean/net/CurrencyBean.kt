package com.alnonia.module_member.bean.net

/** A currency offered on the home page. */
class CurrencyBean
