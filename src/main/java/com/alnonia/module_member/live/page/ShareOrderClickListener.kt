/*
 * Debounces a click to share an order. Travel-mode users are sent to login, and muted users are
 * stopped. Everyone else gets the share dialog from the first chat fragment, and the red-envelope
 * panel is hidden.
 */
package com.alnonia.module_member.live.page

import android.view.View
import com.cv.impl.R
import com.cv.impl.utils.UserManager
import com.cv.impl.websocket.RoomType
import com.alnonia.module_member.game.ob.ObDetailChatFragment
import com.alnonia.module_member.utils.MyDialogUtils
import rdc.live.common.ext.gone
import rdc.live.coremodel.livedata.ChatObLiveData

/**
 * 用户分享订单点击监听器
 */
internal class ShareOrderClickListener(
    private val clickedView: View,
    private val activity: LiveSportDetailActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        val lastClickTime = clickedView.getTag(R.id.id_tag_click)
        if (lastClickTime == null || System.currentTimeMillis() - lastClickTime.toString()
                .toLong() > 600L
        ) {
            clickedView.setTag(R.id.id_tag_click, System.currentTimeMillis())
            // Travel mode is checked before muting, so a travel user sees only the login prompt.
            if (UserManager.isTravelMode()) {
                MyDialogUtils.showNeedLoginByTravel()
                return
            }
            // The mute check is scoped to the sports room type and the activity's mGameId. A muted
            // user returns here with no dialog, and the panel stays visible.
            if (ChatObLiveData.检查是否被禁言(RoomType._体育,activity.mGameId)) return
            (activity.mFragments.filterIsInstance<ObDetailChatFragment>().firstOrNull())?.showShareOrderDialog()

            // The panel is hidden even when no ObDetailChatFragment exists to show the dialog.
            activity.viewBinding.clRedEnvelopes.root.gone()
        }
    }
}
