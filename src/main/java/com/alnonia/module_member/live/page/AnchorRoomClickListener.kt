/*
 * Debounced click handler for the first room of the fragment's first anchor category. It requires
 * a logged-in user, then chooses by the category's dataSource: it either opens CpLiveBaseFragment
 * with the room's series and lottery fields or hands the room to the fragment's toDetailsView.
 */
package com.alnonia.module_member.live.page

import android.view.View
import com.cv.impl.R
import com.cv.impl.utils.UserManager
import com.alnonia.module_member.heartwater.cplive.CpLiveBaseFragment
import rdc.live.common.util.UIUtils
import obfuse.NPStringFog

/**
 * 首个主播分类中第一个房间的点击：未登录时去登录，否则按数据来源打开对应页面
 */
class AnchorRoomClickListener(
    private val clickedView: View,
    private val fragment: LiveHotChannelFragment,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // This uses the same 600 ms window as the other listeners, kept in the R.id.id_tag_click
        // tag of clickedView rather than of v.
        if (clickedView.getTag(R.id.id_tag_click) == null ||
            System.currentTimeMillis() - clickedView.getTag(R.id.id_tag_click).toString().toLong() > 600
        ) {
            clickedView.setTag(R.id.id_tag_click, System.currentTimeMillis())
            val mCurrentChannel = fragment.firstAnchorCategoryBean ?: return
            // Nothing opens when the category is null or its anchorRoom list is null or empty, but
            // the timestamp is already stored by then.
            val anchorRoomList = mCurrentChannel.anchorRoom?.firstOrNull() ?: return
            if (!UserManager.isLogin()) {
                // The login check comes after the room lookup, so a logged-out user is only sent
                // to login when a room exists.
                UIUtils.openLoginActivity()
            } else {
                if (mCurrentChannel.dataSource == NPStringFog.decode("")) {
                    CpLiveBaseFragment.startFragment(
                        context = fragment.mContext,
                        seriesTag = anchorRoomList.seriesTag ?: NPStringFog.decode(""),
                        cpId = anchorRoomList.lotteryId ?: NPStringFog.decode(""),
                        cpName = anchorRoomList.lotteryName ?: NPStringFog.decode(""),
                        issue = anchorRoomList.issue ?: NPStringFog.decode(""),
                    )
                } else {
                    fragment.toDetailsView(anchorRoomList)
                }
            }
        }
    }

}
