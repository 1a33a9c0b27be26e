package com.alnonia.module_member.item

import android.graphics.Color
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemUserTextRowBinding
import com.cv.impl.bean.FullDataSeries

/** A lottery series tab of the rules page; the selected one is marked. */
class ItemLotterySeries : BaseBindItemView<FullDataSeries, ItemUserTextRowBinding>() {
    override fun fillData(bean: FullDataSeries, holder: BaseViewHolder<ItemUserTextRowBinding>) {
        holder.viewBinding.run {
            tvTitle.text = bean.seriesName ?: ""
            tvTitle.setTextColor(if (bean.sel) Color.RED else Color.BLACK)
            tvContent.text = ""
        }
    }
}
