package com.alnonia.module_member.bean.net.xpj

/** A security question of the account check. */
class VerifiXpjQuestionBean
