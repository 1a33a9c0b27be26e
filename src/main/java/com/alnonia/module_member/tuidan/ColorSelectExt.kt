package com.alnonia.module_member.tuidan

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import com.alnonia.module_member.R

/** The colour as web colour text: #RRGGBB, or #AARRGGBB when [alpha]. */
fun Int.toWebColor(alpha: Boolean = false): String =
    if (alpha) String.format("#%08X", this) else String.format("#%06X", this and 0xFFFFFF)

/**
 * A colour picker for the plan editor: sliders for red, green, blue (and opacity when [isFully]) starting at
 * [setOriginalColor]. "Confirm" hands the colour to [callback] (its second value, "set as the text's colour", stays
 * false: the colour goes to the selection). [isFontColor] tells a text colour from a background colour (the title).
 */
fun Activity.selectColor(
    setOriginalColor: Int,
    isFontColor: Boolean,
    isFully: Boolean,
    isCanSetTextColor: Boolean,
    callback: (Int, Boolean) -> Unit
) {
    val layout = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
    val preview = View(this).apply { setBackgroundColor(setOriginalColor) }
    layout.addView(preview, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120))
    val start = listOf(Color.alpha(setOriginalColor), Color.red(setOriginalColor),
        Color.green(setOriginalColor), Color.blue(setOriginalColor))
    val bars = start.mapIndexed { i, value ->
        SeekBar(this).apply {
            max = 255
            progress = value
            visibility = if (i == 0 && !isFully) View.GONE else View.VISIBLE
        }
    }
    fun color() = Color.argb(bars[0].progress, bars[1].progress, bars[2].progress, bars[3].progress)
    bars.forEach { bar ->
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) =
                preview.setBackgroundColor(color())

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        layout.addView(bar)
    }
    AlertDialog.Builder(this)
        .setTitle(if (isFontColor) R.string.文字颜色 else R.string.背景颜色)
        .setView(layout)
        .setPositiveButton(R.string.确定) { _, _ -> callback(color(), false) }
        .show()
}
