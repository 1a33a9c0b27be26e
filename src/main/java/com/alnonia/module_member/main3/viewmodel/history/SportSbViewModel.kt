package com.alnonia.module_member.main3.viewmodel.history

import com.alnonia.module_member.bean.net.HistorySbBean
import com.alnonia.module_member.rxhttp.repository.GameRepository

/** Bet history of the Sb sports platform. */
class SportSbViewModel : SportHistoryViewModel<HistorySbBean>() {
    override suspend fun requestHistory(status: Int, page: Int, startDate: String, endDate: String, pageSize: Int) =
        GameRepository.getHistorySb(status, page, startDate, endDate, pageSize)
}
