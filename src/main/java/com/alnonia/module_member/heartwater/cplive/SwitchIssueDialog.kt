package com.alnonia.module_member.heartwater.cplive

import android.content.DialogInterface
import android.graphics.Typeface
import android.widget.LinearLayout
import com.alnonia.module_member.dialog.BaseCommDialog

/** Picks a draw issue of [mutableList] ([currentPosition] marked); [mCallBack] gets its text and position. */
class SwitchIssueDialog : BaseCommDialog() {
    var mCallBack: ((String, Int) -> Unit)? = null
    var mCancelCallBack: IssueDialogCancelCallBack? = null
    var currentPosition: Int = 0
    var mutableList: List<String> = emptyList()
    private var picked = false

    override fun fill(root: LinearLayout) {
        mutableList.forEachIndexed { index, text ->
            addButton(root, text) {
                picked = true
                dismissAllowingStateLoss()
                mCallBack?.invoke(text, index)
            }.apply { if (index == currentPosition) setTypeface(typeface, Typeface.BOLD) }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!picked) mCancelCallBack?.cancel()
    }

    companion object {
        fun newInstance() = SwitchIssueDialog()
    }
}
