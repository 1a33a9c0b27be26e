package com.alnonia.module_member.heartwater.page

import android.widget.LinearLayout
import com.alnonia.module_member.dialog.BaseCommDialog
import com.cv.impl.ext.toHtml

/** A chat room's notices (the room's two notice texts, HTML). */
class RoomNoticeDialog : BaseCommDialog() {
    private var content1: String = ""
    private var content2: String = ""

    fun setContent1(content: String) {
        content1 = content
    }

    fun setContent2(content: String) {
        content2 = content
    }

    override fun fill(root: LinearLayout) {
        addText(root, content1.toHtml(), false)
        addText(root, content2.toHtml(), false)
        addButton(root, getString(com.alnonia.module_member.R.string.关闭)) { dismissAllowingStateLoss() }
    }

    companion object {
        fun newInstance() = RoomNoticeDialog()
    }
}
