/*
 * Fetches the FAQ list through MainRepository and publishes it as one ObChatBean of msgType 215
 * holding one child bean per entry.
 */
package com.alnonia.module_member.game.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alnonia.module_member.rxhttp.repository.MainRepository

import rdc.live.coremodel.datamodel.http.chat.ObChatBean

internal suspend fun loadFaqList(liveData: MutableLiveData<ObChatBean>) {
    val request = MainRepository.getFaqList()
    // A failed request is swallowed, so on error the LiveData keeps its previous value.
    runCatching {
        request.await()
    }.onSuccess {
        val faqList = it
        liveData.value = ObChatBean().apply {
            msgType = 215
            this.faqList = mutableListOf()
            for (faq in faqList) {
                val childFaq = ObChatBean().apply {
                    title = faq.title
                    this.memberAccno = faq.replyContent
                }
                this.faqList!!.add(childFaq)
            }
        }
    }
}
