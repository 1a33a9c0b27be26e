package com.alnonia.module_member.bean.net

/** A record of the deposit history. */
class TransHistoryRechargeBean
