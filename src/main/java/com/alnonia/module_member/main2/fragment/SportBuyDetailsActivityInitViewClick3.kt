/*
 * Handles the send button. After a 600 ms debounce and a guest-mode check, it asks ChatObLiveData
 * whether the user may speak in the sports room for activity.mGameId. It then hands three things
 * to the first ObDetailChatFragment: the trimmed input text, any ObChatBean stored on etInput
 * under id_chat_replay, and SportBuyDetailsActivityInitView8Lambda, which resets the input once
 * the send finishes.
 */
package com.alnonia.module_member.main2.fragment

import android.view.View
import com.cv.impl.R
import com.cv.impl.utils.UserManager
import com.cv.impl.websocket.RoomType
import com.alnonia.module_member.game.ob.ObDetailChatFragment
import com.alnonia.module_member.utils.MyDialogUtils
import rdc.live.coremodel.datamodel.http.chat.ObChatBean
import rdc.live.coremodel.livedata.ChatObLiveData
import kotlin.collections.firstOrNull

class SportBuyDetailsActivityInitViewClick3(private val view: View, private val activity: SportBuyDetailsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // ignore repeated clicks within 600 ms
        val tag = view.getTag(R.id.id_tag_click)
        if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600) {
            // The time is stored before the guest and permission checks. A rejected click
            // therefore still starts a new window: after a click at 1000 ms, one at 1500 ms gives
            // 500 and is dropped.
            view.setTag(R.id.id_tag_click, System.currentTimeMillis())
            if (UserManager.isTravelMode()) {
                MyDialogUtils.showNeedLoginByTravel()
            } else {
                if (ChatObLiveData.检查是否可以发言(RoomType._体育, activity.mGameId)) {
                    // If mFragments holds no ObDetailChatFragment, nothing is sent and the input
                    // keeps its text.
                    val fragment = activity.mFragments.filterIsInstance<ObDetailChatFragment>().firstOrNull()
                    fragment?.sendMsg(
                        activity.viewBinding.etInput.text.toString().trim(),
                        activity.viewBinding.etInput.getTag(com.alnonia.module_member.R.id.id_chat_replay) as? ObChatBean?,
                        SportBuyDetailsActivityInitView8Lambda(activity)
                    )
                }
            }
        }

    }
}
