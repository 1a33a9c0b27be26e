/*
 * Shows the chosen style name in tvStyle and sets richEditor's font size from it, overriding the
 * starting size only when the name matches one of four known entries.
 */
package com.alnonia.module_member.tuidan

import obfuse.NPStringFog

class TuiDanFontSizeSelector(
    private val fragment: TuiDanPushFragment,
) : Function2<Int, String, Unit> {
    override fun invoke(position: Int, data: String) {
        fragment.apply {
            viewBinding.tvStyle.text = data
            // Names that match no branch keep this default of 1.
            var num: Number = 1
            // Style names are matched by hash code first, then by value
            when (data.hashCode()) {
                -1955878649 -> {
                    if (data == NPStringFog.decode("")) num = 12
                }
                2260683 -> {
                    if (data == NPStringFog.decode("")) num = 15.600000000000001
                }
                73190171 -> {
                    if (data == NPStringFog.decode("")) num = 13.799999999999999
                }
                79996135 -> {
                    if (data == NPStringFog.decode("")) num = 10.2
                }
            }
            viewBinding.richEditor.run {
                // toInt() truncates the fractional sizes: 15.6 gives 15, 13.8 gives 13 and 10.2
                // gives 10.
                setEditorFontSize(num.toInt())
            }
        }
    }
}
