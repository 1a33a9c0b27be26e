package com.alnonia.module_member.dialog

/** Picks the draws to list: the latest 30, 50 or 100 (types 1-3), or a period of days (type 0). */
class DialogDateSelDialogNew2 : DateSelDialogBase() {
    /** (start day, end day, number of draws or 0 for the period, label). */
    var mCallBack: ((String, String, Int, String) -> Unit)? = null

    override fun options() = listOf("30", "50", "100")

    override fun onPicked(type: Int, start: String, end: String, startMill: Long, endMill: Long, label: String) {
        mCallBack?.invoke(start, end, if (type == 0) 0 else options()[type - 1].toInt(), label)
    }

    companion object {
        fun newInstance() = DialogDateSelDialogNew2()
    }
}
