package com.alnonia.module_member.main2.fragment

import com.alnonia.module_member.bean.net.wos.WosTopBean
import com.alnonia.module_member.web.WebActivity

/** The football header's video button of [SportBuyDetailsActivity]: plays the match's live stream ([WosTopBean.liveUrl]) in the web screen. */
fun footballVideoClick(activity: SportBuyDetailsActivity, data: WosTopBean) {
    val url = data.liveUrl
    if (!url.isNullOrBlank()) {
        WebActivity.startActivity(activity, url, data.competitionName.orEmpty(), false)
    }
}
