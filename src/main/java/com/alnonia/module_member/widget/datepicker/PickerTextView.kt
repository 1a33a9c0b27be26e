package com.alnonia.module_member.widget.datepicker

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** A row of a [PickerView]: drawn in [pTextSelectColor] while it is the wheel's middle row, else in [pTextColor]. */
class PickerTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : TextView(context, attrs, defStyleAttr) {

    var pTextColor: Int = currentTextColor
        set(value) {
            field = value
            if (!centered) setTextColor(value)
        }

    var pTextSelectColor: Int = currentTextColor
        set(value) {
            field = value
            if (centered) setTextColor(value)
        }

    private var centered = false

    fun setCentered(centered: Boolean) {
        if (this.centered == centered) return
        this.centered = centered
        setTextColor(if (centered) pTextSelectColor else pTextColor)
    }
}
