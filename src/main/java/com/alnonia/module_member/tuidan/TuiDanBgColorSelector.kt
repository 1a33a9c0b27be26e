/*
 * Applies a picked background colour: flags the chosen entry in tvBgColorList and sets its parsed
 * colour on the vBgColor swatch and as richEditor's text background.
 */
package com.alnonia.module_member.tuidan

import rdc.live.common.util.ColorUtil
import android.graphics.Color
import com.alnonia.module_member.heartwater.beans.ColorBeans

class TuiDanBgColorSelector(
    private val fragment: TuiDanPushFragment,
) : Function2<ColorBeans, Int, Unit> {
    override fun invoke(data: ColorBeans, position: Int) {
        fragment.apply {
            data.let {
                // The identity check below leaves only the passed instance selected, and an empty
                // list skips everything, so no colour is applied.
                for (e in tvBgColorList) {
                    viewBinding.vBgColor.setBackgroundColor(ColorUtil.parseColor(data.color))
                    e.isSel = e === data
                    viewBinding.richEditor.run {
                        setTextBackgroundColor(ColorUtil.parseColor(data.color))
                    }
                }
            }
        }
    }
}
