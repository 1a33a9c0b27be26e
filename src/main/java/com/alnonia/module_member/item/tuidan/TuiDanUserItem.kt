package com.alnonia.module_member.item.tuidan

import com.cv.impl.ext.loadHead
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.tuidan.TuiDanUserBean
import com.alnonia.module_member.databinding.ItemTuidanUserBinding

/** A recommended expert at the top of the bet-plan home: head and name. */
class TuiDanUserItem : BaseBindItemView<TuiDanUserBean, ItemTuidanUserBinding>() {
    override fun fillData(bean: TuiDanUserBean, holder: BaseViewHolder<ItemTuidanUserBinding>) {
        holder.viewBinding.ivHead.loadHead(bean.avatar)
        holder.viewBinding.tvName.text = bean.nickname
    }
}
