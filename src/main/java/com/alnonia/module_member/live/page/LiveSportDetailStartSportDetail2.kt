/*
 * Looks up the match linked to a news item with getGuanLian and then either opens
 * LiveSportDetailActivity or shows a toast. The page opens only when three things hold: the lookup
 * returns a thirdMatchId, the item's status allows it, and the platform is not in maintenance. In
 * that case the lookup result goes into the Intent as JSON, together with the caller's tab, sport,
 * channel, category, room and source values.
 */
package com.alnonia.module_member.live.page

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.GsonUtils
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.xmlToast
import com.alnonia.module_member.base.BaseBindActivity
import com.alnonia.module_member.bean.net.ob.ObSportNewsBeans
import com.alnonia.module_member.livedata.B9MatchLiveData
import com.alnonia.module_member.rxhttp.repository.Ob9bDataRepository
import obfuse.NPStringFog
import rdc.res.R

/**
 * Looks up the linked match and opens the detail page, or shows a toast when it can't be opened.
 */
suspend fun startSportDetail2(
    bean: ObSportNewsBeans,
    ac: BaseBindActivity<*>,
    context: Context,
    tabIndex: Int,
    sportTypeId: Int,
    channelId: String,
    categoryList: String,
    roomId: String,
    superiorSourceType: Int,
) {
    val s =
        Ob9bDataRepository.getGuanLian(bean.matchId.toString(), NPStringFog.decode(""))
    // The loading dialog is dismissed as soon as the lookup returns and before either branch, so
    // it closes whether the page opens or a toast is shown.
    ac.mLoadingDialog?.dismiss()
    val thirdMatchId = s.thirdMatchId
    // Only a matchStatus of 2 blocks opening, and null or any other value allows it; for example,
    // status 1 with a non-blank thirdMatchId opens the page.
    if (!thirdMatchId.isNullOrBlank() && (bean.matchStatus == null || bean.matchStatus != 2) && !AppBaseLiveData.isObInMaintenance()
    ) {
        // Both shared LiveData values are reset before the new page starts, so it does not begin
        // with data from a previously opened match.
        B9MatchLiveData.matchLiveData.value = null
        B9MatchLiveData.matchLinkLiveData.value = null

        val intent = Intent(context, LiveSportDetailActivity::class.java)
        intent.putExtra("", s.thirdMatchId ?: NPStringFog.decode(""))
        intent.putExtra(NPStringFog.decode(""), GsonUtils.toJson(s))
        intent.putExtra(NPStringFog.decode(""), tabIndex)
        intent.putExtra(NPStringFog.decode(""), sportTypeId)
        intent.putExtra(NPStringFog.decode(""), channelId)
        intent.putExtra(NPStringFog.decode(""), categoryList)
        intent.putExtra(NPStringFog.decode(""), roomId)
        intent.putExtra(NPStringFog.decode(""), superiorSourceType)
        context.startActivity(intent)
    } else {
        // The toast depends only on the lookup result: a blank matchId shows 赛事已结束, and otherwise
        // 暂无比赛详情 is shown, even when status 2 or maintenance was the real block.
        if (s.matchId.isNullOrBlank()) {
            R.string.赛事已结束.xmlToast()
        } else {
            R.string.暂无比赛详情.xmlToast()
        }
    }
}
