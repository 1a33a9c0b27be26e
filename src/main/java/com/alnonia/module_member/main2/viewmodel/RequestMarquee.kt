/*
 * Fetches notices of the given type, strips decoded substrings from each notice's content and
 * publishes the result to marqueeLiveData. marqueeStart posts Start with the old list when the
 * request begins. Success posts SuccessRefresh with the cleaned list, and failure posts
 * FailRefresh that keeps the old list.
 */
package com.alnonia.module_member.main2.viewmodel

import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.rxhttp.repository.MainRepository
import obfuse.NPStringFog
import rdc.live.coremodel.datamodel.http.entities.member.Notice
import rxhttp.awaitResult
import rxhttp.map
import rxhttp.onStart

suspend fun requestMarquee(
    type: Int,
    it: RecommendViewModel,
    old: MutableList<Notice.Data>
) {
    MainRepository.getNotice(type).onStart {
        marqueeStart(it, old)
    }.map {
        it.apply {
            forEach {
                // Each removal runs on the result of the previous one, and the notice is changed
                // in place inside the returned list.
                it.content = it.content.replace(NPStringFog.decode(""), "")
                    .replace(NPStringFog.decode(""), "")
                    .replace(NPStringFog.decode(""), "")
                    .replace(NPStringFog.decode(""), "")
                    .replace(NPStringFog.decode(""), "")
                    .replace(NPStringFog.decode(""), "")
                    .replace(NPStringFog.decode(""), "")
                    .replace(NPStringFog.decode(""), "")
            }
        }
    }.awaitResult { list ->
        it.marqueeLiveData.value = DataState.SuccessRefresh(list, false)
    }.onFailure { e ->
        it.marqueeLiveData.value = DataState.FailRefresh(old, e)
    }
}
