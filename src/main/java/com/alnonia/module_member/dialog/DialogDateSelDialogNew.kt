package com.alnonia.module_member.dialog

import com.alnonia.module_member.R
import com.blankj.utilcode.util.StringUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Picks a period of records: today, yesterday, this week, this month (types 1-4) or chosen days (type 0). */
class DialogDateSelDialogNew : DateSelDialogBase() {
    /** (start day, end day, start ms, end ms, label). */
    var mCallBack: ((String, String, Long, Long, String) -> Unit)? = null

    override fun options() = listOf(R.string.今日, R.string.昨日, R.string.本周, R.string.本月).map { StringUtils.getString(it) }

    override fun onPicked(type: Int, start: String, end: String, startMill: Long, endMill: Long, label: String) {
        if (type == 0) {
            mCallBack?.invoke(start, end, startMill, endMill, label)
            return
        }
        val from = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        val to = from.clone() as Calendar
        when (type) {
            2 -> { from.add(Calendar.DAY_OF_MONTH, -1); to.add(Calendar.DAY_OF_MONTH, -1) }
            3 -> from.set(Calendar.DAY_OF_WEEK, from.firstDayOfWeek)
            4 -> from.set(Calendar.DAY_OF_MONTH, 1)
        }
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        mCallBack?.invoke(format.format(from.time), format.format(to.time), from.timeInMillis, to.timeInMillis, label)
    }

    companion object {
        fun newInstance() = DialogDateSelDialogNew()
    }
}
