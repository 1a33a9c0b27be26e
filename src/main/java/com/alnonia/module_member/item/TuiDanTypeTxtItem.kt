package com.alnonia.module_member.item

import android.graphics.Color
import com.cv.impl.config.AppConfig
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.tuidan.TuiDanTypeBean
import com.alnonia.module_member.databinding.ItemTuidanTypeTxtBinding

/** A sort tab of the bet-plan list (latest, winning streak, hits...): its name, in the main colour when chosen. */
class TuiDanTypeTxtItem : BaseBindItemView<TuiDanTypeBean, ItemTuidanTypeTxtBinding>() {
    override fun fillData(bean: TuiDanTypeBean, holder: BaseViewHolder<ItemTuidanTypeTxtBinding>) {
        holder.viewBinding.root.text = bean.name
        holder.viewBinding.root.isSelected = bean.isSel
        holder.viewBinding.root.setTextColor(if (bean.isSel) AppConfig.APP_MAIN_COLOR else Color.GRAY)
    }
}
