package com.alnonia.module_member.bean.net

/** A record of the account history. */
class TransHistoryAccountBean
