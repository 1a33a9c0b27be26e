package com.alnonia.module_member.bean.net.withdraw

import rdc.live.coremodel.datamodel.http.entities.member.BankInfoData

/** The receiving accounts (wallet address, WeChat, Alipay or bank cards) set for one withdrawal way. */
data class DepositSetBean(var list: List<BankInfoData>? = null)
