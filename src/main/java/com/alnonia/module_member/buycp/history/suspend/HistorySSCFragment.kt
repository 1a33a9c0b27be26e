package com.alnonia.module_member.buycp.history.suspend

import com.alnonia.module_member.buycp.CPSSCFragment
import com.alnonia.module_member.item.MoreHistoryLottoItem

/** The SSC draw history: [HistoryK3Fragment] with the lotto row, closed through [CPSSCFragment]. */
class HistorySSCFragment : HistoryK3Fragment() {

    companion object {
        fun newInstance(seriesTag: String, cpID: String) =
            HistorySSCFragment().apply { arguments = HistoryK3Fragment.newInstance(seriesTag, cpID).arguments }
    }

    override fun historyItem(seriesTag: String, cpId: String) = MoreHistoryLottoItem.newInstance(seriesTag, cpId, "", "")

    override fun hideInParent() {
        (parentFragment as? CPSSCFragment)?.showHideHistory(false)
    }
}
