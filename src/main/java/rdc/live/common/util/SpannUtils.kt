package rdc.live.common.util

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView

/** Styles the text of a TextView piece by piece: what it shows already, then what is appended. */
object SpannUtils {

    @JvmStatic
    fun getBuilder(view: TextView): Builder = Builder(view)

    class Builder(private val view: TextView) {
        private val text = SpannableStringBuilder(view.text ?: "")
        private var lastStart = 0

        fun append(part: CharSequence?): Builder {
            lastStart = text.length
            text.append(part ?: "")
            return this
        }

        /** Colours the part appended last. */
        fun setTextColor(color: Int): Builder = setTextColor(lastStart, text.length, color)

        fun setTextColor(start: Int, end: Int, color: Int): Builder {
            val s = start.coerceIn(0, text.length)
            val e = end.coerceIn(s, text.length)
            text.setSpan(ForegroundColorSpan(color), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return this
        }

        /** Sets the size (sp) of the part appended last. */
        fun setTextSize(sp: Int): Builder {
            text.setSpan(AbsoluteSizeSpan(sp, true), lastStart, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return this
        }

        /** Makes the part appended last bold. */
        fun setBold(): Builder {
            text.setSpan(StyleSpan(Typeface.BOLD), lastStart, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return this
        }

        fun build() {
            view.text = text
        }
    }
}
