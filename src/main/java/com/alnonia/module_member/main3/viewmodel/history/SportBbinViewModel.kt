package com.alnonia.module_member.main3.viewmodel.history

import com.alnonia.module_member.bean.net.HistoryBBinBean
import com.alnonia.module_member.rxhttp.repository.GameRepository

/** Bet history of the Bbin sports platform. */
class SportBbinViewModel : SportHistoryViewModel<HistoryBBinBean>() {
    override suspend fun requestHistory(status: Int, page: Int, startDate: String, endDate: String, pageSize: Int) =
        GameRepository.getHistoryBbin(status, page, startDate, endDate, pageSize)
}
