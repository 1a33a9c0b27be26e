package com.alnonia.module_member.item

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.local.DeviceInfoBean
import com.alnonia.module_member.databinding.ItemUserTextRowBinding

/** A line of the device check: what is shown and its value. */
class DeviceInfoNet1Item : BaseBindItemView<DeviceInfoBean, ItemUserTextRowBinding>() {
    override fun fillData(bean: DeviceInfoBean, holder: BaseViewHolder<ItemUserTextRowBinding>) {
        holder.viewBinding.tvTitle.text = bean.title
        holder.viewBinding.tvContent.text = bean.content
    }
}
