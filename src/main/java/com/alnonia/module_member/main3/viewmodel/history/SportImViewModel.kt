package com.alnonia.module_member.main3.viewmodel.history

import com.alnonia.module_member.bean.net.HistoryImBean
import com.alnonia.module_member.rxhttp.repository.GameRepository

/** Bet history of the Im sports platform. */
class SportImViewModel : SportHistoryViewModel<HistoryImBean>() {
    override suspend fun requestHistory(status: Int, page: Int, startDate: String, endDate: String, pageSize: Int) =
        GameRepository.getHistoryIm(status, page, startDate, endDate, pageSize)
}
