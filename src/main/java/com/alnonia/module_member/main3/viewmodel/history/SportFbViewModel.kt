package com.alnonia.module_member.main3.viewmodel.history

import com.alnonia.module_member.bean.net.HistoryFbBean
import com.alnonia.module_member.rxhttp.repository.GameRepository

/** Bet history of the Fb sports platform. */
class SportFbViewModel : SportHistoryViewModel<HistoryFbBean>() {
    override suspend fun requestHistory(status: Int, page: Int, startDate: String, endDate: String, pageSize: Int) =
        GameRepository.getHistoryFb(status, page, startDate, endDate, pageSize)
}
