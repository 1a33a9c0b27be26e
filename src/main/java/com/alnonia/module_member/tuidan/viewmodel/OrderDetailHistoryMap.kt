/*
 * Awaits a list of HistoryPmBean and checks each bean's betRecordList text against a start and end
 * marker. When the text passes, it is parsed with Gson into a list of HistoryPmItemsBean, and
 * those entries are appended to the bean's betRecordList2.
 */
package com.alnonia.module_member.tuidan.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.alnonia.module_member.bean.net.HistoryPmBean
import com.alnonia.module_member.bean.net.HistoryPmItemsBean
import obfuse.NPStringFog
import rxhttp.wrapper.coroutines.Await

class OrderDetailHistoryMap(
    private val await: Await<List<HistoryPmBean>>
) {

    suspend operator fun invoke(): List<HistoryPmBean> = await.await().also { list ->
        list.forEach {
            if (!it.betRecordList.isNullOrBlank() && it.betRecordList!!.startsWith(NPStringFog.decode("")) && it.betRecordList!!.endsWith(NPStringFog.decode(""))) {
                val type = object : TypeToken<List<HistoryPmItemsBean>>() {}.type
                // A parse error only prints its stack trace, so that bean's betRecordList2 stays
                // unchanged and the remaining beans are still processed.
                try {
                    it.betRecordList2.addAll(GsonUtils.fromJson<List<HistoryPmItemsBean>>(it.betRecordList, type))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
