package com.alnonia.module_member.main3.viewmodel.history

import com.alnonia.module_member.bean.net.History188Bean
import com.alnonia.module_member.rxhttp.repository.GameRepository

/** Bet history of the 188 sports platform. */
class Sport188ViewModel : SportHistoryViewModel<History188Bean>() {
    override suspend fun requestHistory(status: Int, page: Int, startDate: String, endDate: String, pageSize: Int) =
        GameRepository.getHistory188(status, page, startDate, endDate, pageSize)
}
