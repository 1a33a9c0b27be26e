package com.alnonia.module_member.bean.net.recharge

/** Which deposit / withdrawal ways are open. */
class DepositWithdrawSwitchBean
