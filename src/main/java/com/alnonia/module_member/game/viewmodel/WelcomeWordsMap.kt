/*
 * Awaits the chat welcome words, parses each item's extras JSON into extrasBean, copies its
 * content into memberAccno, then sorts with welcomeWordsComparator.
 */
package com.alnonia.module_member.game.viewmodel

import com.blankj.utilcode.util.GsonUtils
import rdc.live.coremodel.datamodel.http.chat.ObChatBean
import rxhttp.wrapper.coroutines.Await

suspend fun Await<MutableList<ObChatBean>>.mapWelcomeWords(): MutableList<ObChatBean> {
    val list = await()
    // Items with null extras keep their existing extrasBean and memberAccno.
    list?.forEach {
        val extras = it.extras
        if (extras != null) {
            it.extrasBean = GsonUtils.fromJson(extras, ObChatBean::class.java)
            it.memberAccno = it.extrasBean?.content
        }
    }
    list?.sortWith(welcomeWordsComparator)
    return list
}
