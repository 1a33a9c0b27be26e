package com.alnonia.module_member.dialog

import androidx.fragment.app.FragmentManager

/** Shows a [NoticeDialog] set up by [block]. */
fun noticeDialog(manager: FragmentManager, cancelable: Boolean, touchOutside: Boolean, block: (NoticeDialog) -> Unit) {
    val dialog = NoticeDialog.newInstance()
    dialog.isCancelable = cancelable
    dialog.canTouchOutside = touchOutside
    block(dialog)
    dialog.show(manager)
}
