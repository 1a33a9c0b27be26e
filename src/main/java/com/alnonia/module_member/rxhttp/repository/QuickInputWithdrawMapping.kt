package com.alnonia.module_member.rxhttp.repository

import com.alnonia.module_member.bean.net.QuickInputBean
import rxhttp.wrapper.coroutines.Await

/**
 * 将快捷金额列表接口转换为非空结果。
 */
suspend fun Await<List<QuickInputBean>?>.mapQuickInputAmounts(): List<String> =
    await()?.mapNotNull { it.amount }?.toMutableList() ?: ArrayList()
