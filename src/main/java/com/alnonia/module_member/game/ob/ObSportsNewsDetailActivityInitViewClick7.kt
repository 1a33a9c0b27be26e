/*
 * Click handler that opens the share-order dialog in the activity's chat fragment. A click must
 * first pass a 600 ms debounce kept as a timestamp tag on v. Guest users get the login prompt
 * instead, and users muted in the sports room for mGameId are stopped silently.
 */
package com.alnonia.module_member.game.ob

import android.view.View
import com.cv.impl.R
import com.cv.impl.utils.UserManager
import com.cv.impl.websocket.RoomType
import com.alnonia.module_member.utils.MyDialogUtils
import rdc.live.common.ext.gone
import rdc.live.coremodel.livedata.ChatObLiveData

//显示晒单弹窗
internal class ObSportsNewsDetailActivityInitViewClick7(
    private val v: View,
    private val activity: ObSportsNewsDetailActivity,
) : View.OnClickListener {
    override fun onClick(it: View) {
        // 600ms 内的重复点击忽略
        val tag = v.getTag(R.id.id_tag_click)
        if (tag != null && System.currentTimeMillis() - tag.toString().toLong() <= 600L) {
            return
        }
        // The tag is refreshed only on accepted clicks, so each later click is timed from the last
        // one that got through.
        v.setTag(R.id.id_tag_click, System.currentTimeMillis())

        if (UserManager.isTravelMode()) {
            MyDialogUtils.showNeedLoginByTravel()
            return
        }

        if (ChatObLiveData.检查是否被禁言(RoomType._体育,activity.mGameId)) {
            return
        }

        // If no ObDetailChatFragment is in mFragments, no dialog opens, but the red-envelope panel
        // is still hidden.
        activity.mFragments.filterIsInstance<ObDetailChatFragment>().firstOrNull()?.showShareOrderDialog()
        activity.viewBinding.clRedEnvelopes.root.gone()
    }
}
