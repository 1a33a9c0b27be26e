package com.alnonia.module_member.dialog

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.SizeUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Picks a period: one of [options] (type 1, 2, ... in order, marked when it is [mDefaultType]) or, with type 0,
 * a start and an end day chosen in date pickers (starting at [mDefaultStart] / [mDefaultEnd], "yyyy-MM-dd").
 */
abstract class DateSelDialogBase : DialogFragment() {
    var mDefaultType = 0
    var mDefaultStart = ""
    var mDefaultEnd = ""

    abstract fun options(): List<String>

    /** The chosen period: [type] (0 = the days [start]..[end], as "yyyy-MM-dd" and as ms at their start). */
    abstract fun onPicked(type: Int, start: String, end: String, startMill: Long, endMill: Long, label: String)

    fun show(manager: FragmentManager) = show(manager, javaClass.simpleName)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val pad = SizeUtils.dp2px(16f)
        val rows = options().mapIndexed { i, name -> (i + 1) to name } + (0 to "$mDefaultStart ~ $mDefaultEnd".trim(' ', '~'))
        rows.forEach { (type, name) ->
            list.addView(TextView(context).apply {
                text = if (type == mDefaultType) "✓ $name" else name.ifEmpty { "…" }
                setPadding(pad, pad, pad, pad)
                setOnClickListener {
                    if (type == 0) pickRange() else {
                        dismiss()
                        onPicked(type, "", "", 0L, 0L, name)
                    }
                }
            })
        }
        return Dialog(context).apply { setContentView(list) }
    }

    private fun pickRange() {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val start = Calendar.getInstance().apply { runCatching { time = format.parse(mDefaultStart)!! } }
        DatePickerDialog(requireContext(), { _, y, m, d ->
            start.set(y, m, d, 0, 0, 0)
            start.set(Calendar.MILLISECOND, 0)
            val end = Calendar.getInstance().apply { runCatching { time = format.parse(mDefaultEnd)!! } }
            DatePickerDialog(requireContext(), { _, y2, m2, d2 ->
                end.set(y2, m2, d2, 0, 0, 0)
                end.set(Calendar.MILLISECOND, 0)
                val s = format.format(start.time)
                val e = format.format(end.time)
                dismiss()
                onPicked(0, s, e, start.timeInMillis, end.timeInMillis, "$s ~ $e")
            }, end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH)).show()
        }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH)).show()
    }
}
