package com.alnonia.module_member.item.tuidan

import android.annotation.SuppressLint
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.tuidan.TuiDanMyMoneyBean
import com.alnonia.module_member.databinding.ItemTuidanDetailHideCpBinding
import com.cv.impl.ext.toDoubleMy
import rdc.live.common.ext.gone
import rdc.live.common.ext.to3pointDown

/** One of my follow orders under a plan: amount and profit. */
class TuiDanDetailMyFollowItem : BaseBindItemView<TuiDanMyMoneyBean, ItemTuidanDetailHideCpBinding>() {

    @SuppressLint("")
    override fun fillData(item: TuiDanMyMoneyBean, holder: BaseViewHolder<ItemTuidanDetailHideCpBinding>) {
        holder.viewBinding.apply {
            tv1.text = item.followAmount.toDoubleMy().to3pointDown()
            tv2.text = item.followOrderProfit.toDoubleMy().to3pointDown()
            iv3.gone()
        }
    }
}
