/*
 * Receives a comment from SendShengXiaoPopuwindow, closes the activity's popup if one is set, then
 * passes the content and uri on to sendPictureComment.
 */
package com.alnonia.module_member.heartwater

import com.alnonia.module_member.heartwater.dialog.SendShengXiaoPopuwindow

internal class AddOnClick3SendCommentCallback(private val activity: LiuHeTuKuDetailsActivity) : SendShengXiaoPopuwindow.OnCommentCallBack {
    public override fun sendComment(content: String, uri: String): Unit {
        activity.sendShengXiaoPopuwindow?.dismissPopupWindow()
        activity.sendPictureComment(content, uri)
    }
}
