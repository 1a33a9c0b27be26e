package com.alnonia.module_member.item.europcup

import androidx.recyclerview.widget.GridLayoutManager
import com.alnonia.module_member.bean.net.european.EuroCupMatchTabBean
import com.alnonia.module_member.bean.net.european.EuroCupOptionType

/** Four columns; the "other score" option of each score group takes a whole row. */
class EuroCupSpanSizeLookup(private val bean: EuroCupMatchTabBean) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val type = bean.datas.getOrNull(position)?.type ?: return 1
        val wide = type == EuroCupOptionType._胜比分.type && position == 12
                || type == EuroCupOptionType._平比分.type && position == 4
                || type == EuroCupOptionType._负比分.type && position == 12
        return if (wide) 4 else 1
    }
}
