package com.alnonia.module_member.item.history

import com.alnonia.module_member.item.MoreHistoryVNItem

/** The UK and VN draw-detail rows are the drawn-issue row of [MoreHistoryVNItem]. */
typealias ItemHistoryDetailUk = MoreHistoryVNItem
typealias ItemHistoryDetailVn = MoreHistoryVNItem
