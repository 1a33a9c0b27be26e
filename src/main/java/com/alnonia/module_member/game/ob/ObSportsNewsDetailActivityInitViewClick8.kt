/*
 * Click handler that starts red-envelope editing in the activity's chat fragment. It uses the same
 * 600 ms tag debounce and guest-login check as the other click handlers. It then goes on only if
 * ChatObLiveData allows sending red envelopes. Finally it hides the clRedEnvelopes panel.
 */
package com.alnonia.module_member.game.ob

import android.view.View
import com.cv.impl.R
import com.cv.impl.utils.UserManager
import com.alnonia.module_member.utils.MyDialogUtils
import rdc.live.common.ext.gone
import rdc.live.coremodel.livedata.ChatObLiveData

//编辑红包
internal class ObSportsNewsDetailActivityInitViewClick8(
    private val v: View,
    private val activity: ObSportsNewsDetailActivity,
) : View.OnClickListener {
    override fun onClick(it: View) {
        // 600ms 内的重复点击忽略
        val tag = v.getTag(R.id.id_tag_click)
        if (tag != null && System.currentTimeMillis() - tag.toString().toLong() <= 600L) {
            return
        }
        v.setTag(R.id.id_tag_click, System.currentTimeMillis())

        if (UserManager.isTravelMode()) {
            MyDialogUtils.showNeedLoginByTravel()
            return
        }
        if(!ChatObLiveData.检查是否可以发红包()) {
            return
        }

        // The safe call skips editing when no ObDetailChatFragment exists, but the panel is still
        // hidden.
        activity.mFragments.filterIsInstance<ObDetailChatFragment>().firstOrNull()?.editRedEnvelope()
        activity.viewBinding.clRedEnvelopes.root.gone()
    }
}
