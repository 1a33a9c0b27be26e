package com.alnonia.module_member.buycp.history.suspend

import com.alnonia.module_member.buycp.CP6HFragment
import com.alnonia.module_member.item.MoreHistory6HItem

/** The Mark Six draw history: [HistoryK3Fragment] with the Mark Six row, closed through [CP6HFragment]. */
class History6HFragment : HistoryK3Fragment() {

    companion object {
        fun newInstance(seriesTag: String, cpID: String) =
            History6HFragment().apply { arguments = HistoryK3Fragment.newInstance(seriesTag, cpID).arguments }
    }

    override fun historyItem(seriesTag: String, cpId: String) = MoreHistory6HItem()

    override fun hideInParent() {
        (parentFragment as? CP6HFragment)?.showHideHistory(false)
    }
}
