package com.alnonia.module_member.item.tuidan

import android.annotation.SuppressLint
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.tuidan.TuiDanDetailHideBean
import com.alnonia.module_member.databinding.ItemTuidanDetailHideCpBinding
import rdc.live.common.ext.click
import rdc.live.common.ext.visibleGone

/** Row standing in for a plan's hidden content; a click opens or folds the list of its followers. */
class TuiDanDetailHideItem(
    private val itemClickHide: ((TuiDanDetailHideBean) -> Unit)? = null
) : BaseBindItemView<TuiDanDetailHideBean, ItemTuidanDetailHideCpBinding>() {

    @SuppressLint("")
    override fun fillData(item: TuiDanDetailHideBean, holder: BaseViewHolder<ItemTuidanDetailHideCpBinding>) {
        holder.viewBinding.apply {
            val users = item.followUserList.orEmpty()
            tv1.text = "${users.size}"
            tv2.text = users.joinToString("\n") { it.memberId ?: it.guruId ?: "" }
            tv2.visibleGone(item.selUser)
            iv3.isSelected = item.selUser
            root.click { itemClickHide?.invoke(item) }
        }
    }
}
