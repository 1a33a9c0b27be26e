package com.alnonia.module_member.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.graphics.Typeface

object SpanUtils {
    /** [text] in [color], bold when [fakeBold]. */
    fun getSpanSimple(text: CharSequence?, color: Int, fakeBold: Boolean = false): SpannableString {
        val span = SpannableString(text ?: "")
        span.setSpan(ForegroundColorSpan(color), 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (fakeBold) span.setSpan(StyleSpan(Typeface.BOLD), 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }

    /** [text] in [color] at [textSize] sp, bold when [needBold]. */
    fun getSpanSimpleSize(text: CharSequence?, color: Int, needBold: Boolean = false, textSize: Float): SpannableString {
        val span = getSpanSimple(text, color, needBold)
        span.setSpan(AbsoluteSizeSpan(textSize.toInt(), true), 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }
}
