package com.alnonia.module_member.tuidan

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.alnonia.module_member.R
import jp.wasabeef.richeditor.RichEditor

/** The text style dialog of the plan editor: bold, italic, underline, strike-through or plain for the selection. */
object EditorAutoUtil {
    fun showEditorSettingDialog(activity: Activity, editor: RichEditor) {
        AlertDialog.Builder(activity)
            .setItems(activity.resources.getStringArray(R.array.editor_text_styles)) { dialog, which ->
                when (which) {
                    0 -> editor.setBold()
                    1 -> editor.setItalic()
                    2 -> editor.setUnderline()
                    3 -> editor.setStrikeThrough()
                    else -> editor.removeFormat()
                }
                dialog.dismiss()
            }
            .show()
    }
}
