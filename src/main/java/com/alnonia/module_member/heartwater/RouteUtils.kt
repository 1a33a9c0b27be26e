package com.alnonia.module_member.heartwater

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

/** ARouter routes of the picture pages. */
object RouteUtils {
    const val PATH_PICTURE_COMMENT_RECORD = "/heartwater/pictureCommentRecord"

    /** The picture's comment records, where the member writes a comment (a Fragment route). */
    val pictureCommentRecord: Postcard get() = ARouter.getInstance().build(PATH_PICTURE_COMMENT_RECORD)
}
