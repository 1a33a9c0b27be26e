/*
 * Debounced emoji button handler that applies the same travel-mode and 检查是否可以发言 gate as the send
 * button before it acts.
 */
package com.alnonia.module_member.live.page

import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.cv.impl.R
import com.cv.impl.utils.UserManager
import com.cv.impl.websocket.RoomType
import com.alnonia.module_member.utils.MyDialogUtils
import rdc.live.coremodel.livedata.ChatObLiveData

class SportDetailClickListener6(private val view: View, private val activity: LiveSportDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val tag = view.getTag(R.id.id_tag_click) // 获取timestamp
        if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600) {
            view.setTag(R.id.id_tag_click, System.currentTimeMillis()); // 设置timestamp

            if (UserManager.isTravelMode()) {      //游客做法
                MyDialogUtils.showNeedLoginByTravel()
            } else {
                if (ChatObLiveData.检查是否可以发言(
                        RoomType._体育,
                        activity.mGameId
                    )
                ) {
                    // The activity's keyOpen flag decides the action. When it is true, the emoji
                    // popup is toggled, which does nothing if emojiPopup is null; when it is
                    // false, the soft keyboard is shown on etInput instead of any popup change.
                    if (activity.keyOpen) {
                        activity.emojiPopup?.toggle()
                    } else {
                        KeyboardUtils.showSoftInput(activity.viewBinding.etInput)
                    }
                }
            }
        }
    }

}
