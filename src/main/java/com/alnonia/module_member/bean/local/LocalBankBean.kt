package com.alnonia.module_member.bean.local

/** A bank supported for a currency. */
class LocalBankBean
