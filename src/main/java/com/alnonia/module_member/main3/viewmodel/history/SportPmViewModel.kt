package com.alnonia.module_member.main3.viewmodel.history

import com.alnonia.module_member.bean.net.HistoryPmBean
import com.alnonia.module_member.rxhttp.repository.GameRepository

/** Bet history of the Pm sports platform. */
class SportPmViewModel : SportHistoryViewModel<HistoryPmBean>() {
    override suspend fun requestHistory(status: Int, page: Int, startDate: String, endDate: String, pageSize: Int) =
        GameRepository.getHistoryPm(status, page, startDate, endDate, pageSize)
}
