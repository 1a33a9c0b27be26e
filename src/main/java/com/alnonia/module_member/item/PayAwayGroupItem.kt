/*
 * Binds one payment group row: the first account supplies the icon, and a bonus label shows the
 * highest givePercent among the group's accounts. When mInputMoney parses above zero, only
 * accounts whose min/max range holds that amount count toward the label. The row is recalculated
 * only when fillData runs. Clicks pass the whole group bean to callClickItem, with a 600 ms
 * debounce kept in the view's tag.
 */
package com.alnonia.module_member.item

import android.annotation.SuppressLint
import com.cv.impl.ext.loadImgHorizontal
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.PayAwayParentBean
import com.alnonia.module_member.databinding.ItemPayAwayTypeNewBinding
import com.alnonia.module_member.utils.DateUtil
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.delEnd0
import rdc.live.common.ext.gone
import rdc.live.common.ext.visible
import kotlin.math.max

class PayAwayGroupItem(private val callClickItem: ((PayAwayParentBean) -> Unit)? = null)  : BaseBindItemView<PayAwayParentBean, ItemPayAwayTypeNewBinding>() {
    /**
     * Read only inside fillData, so changing it has no effect on a row until that row is bound
     * again.
     */
    var mInputMoney: String = NPStringFog.decode("")
    @SuppressLint("")
    override fun fillData(itemBean: PayAwayParentBean,holder: BaseViewHolder<ItemPayAwayTypeNewBinding>) {
        // An empty account list returns before touching the views, so a recycled row keeps the
        // content and click listener from its previous bind.
        val bean = itemBean.paymentAccountList.firstOrNull() ?: return
        holder.viewBinding.apply {
            ivNewIcon.visible()
            // Prefers bigIcon and falls back to icon when bigIcon is null.
            ivNewIcon.loadImgHorizontal(bean.bigIcon ?: bean.icon,2.6f,true)
            val exBet = mInputMoney.toDoubleMy()
            // With an amount entered, only accounts whose range contains it count
            val ex = if (exBet > 0) {
                var maxEx = 0.0
                itemBean.paymentAccountList.firstOrNull()?.let {
                    maxEx = it.run {
                        // Both range bounds are inclusive, so an amount equal to minAmount or
                        // maxAmount still qualifies.
                        if (minAmount.toDoubleMy() <= mInputMoney.toDoubleMy() && mInputMoney.toDoubleMy() <= maxAmount.toDoubleMy()) {
                            givePercent.toDoubleMy()
                        }else 0.0
                    }
                }
                // The first account is visited again here, which leaves the maximum unchanged.
                // Example: input 150 with accounts (100..200, 5) and (0..100, 10) gives 5, because
                // the second account is out of range and counts as 0.
                itemBean.paymentAccountList.forEach {
                    maxEx = max(maxEx, it.run {
                        if (minAmount.toDoubleMy() <= mInputMoney.toDoubleMy() && mInputMoney.toDoubleMy() <= maxAmount.toDoubleMy()) {
                            givePercent.toDoubleMy()
                        }else 0.0
                    })
                }
                maxEx
            }else {
                // With no positive amount, ranges are ignored and the plain highest givePercent is
                // used.
                var maxEx = 0.0
                itemBean.paymentAccountList.firstOrNull()?.let {
                    maxEx = it.run {
                        givePercent.toDoubleMy()
                    }
                }
                itemBean.paymentAccountList.forEach {
                    maxEx = max(maxEx, it.run {
                        givePercent.toDoubleMy()
                    })
                }
                maxEx
            }
            // A result of zero, for example when no account's range holds the amount, hides the
            // label.
            if (ex <= 0.0){
                tvExt.gone()
            }else {
                tvExt.visible()
                // The label joins the resource prefix, a locale-dependent separator and the
                // percentage passed through delEnd0.
                tvExt.text = "${xmlToString(R.string.赠)}${if (DateUtil.isZH_CN()) NPStringFog.decode("") else NPStringFog.decode("")}${ex.delEnd0()}%"
            }

            // Ignores repeated clicks within 600 ms
            root.setOnClickListener {
                // The tag holds the time of the last accepted click in milliseconds. On the first
                // click there is no tag, so the click is accepted.
                if (it.getTag(com.cv.impl.R.id.id_tag_click) == null || System.currentTimeMillis() - it.getTag(com.cv.impl.R.id.id_tag_click).toString().toLong() > 600
                ) {
                    it.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
                    callClickItem?.invoke(itemBean)
                }
            }
        }
    }

}
