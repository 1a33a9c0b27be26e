package com.alnonia.module_member.buycp.history.suspend

import com.alnonia.module_member.buycp.CPPK10Fragment
import com.alnonia.module_member.item.MoreHistoryPK10Item

/** The PK10 draw history: [HistoryK3Fragment] with the PK10 row, closed through [CPPK10Fragment]. */
class HistoryPK10Fragment : HistoryK3Fragment() {

    companion object {
        fun newInstance(seriesTag: String, cpID: String) =
            HistoryPK10Fragment().apply { arguments = HistoryK3Fragment.newInstance(seriesTag, cpID).arguments }
    }

    override fun historyItem(seriesTag: String, cpId: String) = MoreHistoryPK10Item()

    override fun hideInParent() {
        (parentFragment as? CPPK10Fragment)?.showHideHistory(false)
    }
}
