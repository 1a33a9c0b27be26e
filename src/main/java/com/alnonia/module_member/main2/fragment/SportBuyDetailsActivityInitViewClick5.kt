/*
 * Handles the red-envelope button. After the 600 ms debounce and the guest-mode check, and only
 * when ChatObLiveData allows speaking in the sports room for mGameId, it hides the soft keyboard
 * on etInput and shows the clRedEnvelopes panel.
 */
package com.alnonia.module_member.main2.fragment

import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.cv.impl.R
import com.cv.impl.utils.UserManager
import com.cv.impl.websocket.RoomType
import com.alnonia.module_member.utils.MyDialogUtils
import rdc.live.common.ext.visible
import rdc.live.coremodel.livedata.ChatObLiveData

class SportBuyDetailsActivityInitViewClick5(private val view: View, private val activity: SportBuyDetailsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // ignore repeated clicks within 600 ms
        val tag = view.getTag(R.id.id_tag_click)
        if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600) {
            // Guest users also refresh the tag here, so they get at most one login prompt per 600
            // ms.
            view.setTag(R.id.id_tag_click, System.currentTimeMillis())
            if (UserManager.isTravelMode()) {
                MyDialogUtils.showNeedLoginByTravel()
            } else {
                if (ChatObLiveData.检查是否可以发言(RoomType._体育, activity.mGameId)) {
                    KeyboardUtils.hideSoftInput(activity.viewBinding.etInput)
                    activity.viewBinding.clRedEnvelopes.root.visible()
                }
            }
        }

    }
}
