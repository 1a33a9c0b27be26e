/*
 * Binds one payment method tile. It shows the icon, picks the displayed name from payPlatformName
 * or receivingBank according to line and type, and shows a bonus label when givePercent is above
 * zero. isSel from the bean chooses between two background and text-colour styles, so selection
 * changes appear only after the tile is rebound. Clicks reach callClickItem through a 600 ms
 * debounce stored in the view's tag.
 */
package com.alnonia.module_member.item

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color
import com.cv.impl.ext.loadImgSquare
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.PayAwayBean
import com.alnonia.module_member.databinding.ItemPayAwayBinding
import com.alnonia.module_member.utils.DateUtil
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.delEnd0
import rdc.live.common.ext.gone
import rdc.live.common.ext.visible

class PayAwayItem(private val callClickItem: ((PayAwayBean) -> Unit)? = null)  : BaseBindItemView<PayAwayBean, ItemPayAwayBinding>() {
    @SuppressLint("")
    override fun fillData(itemBean: PayAwayBean,holder: BaseViewHolder<ItemPayAwayBinding>) {
        holder.viewBinding.apply {
            ivCoin.loadImgSquare(itemBean.icon)
            // For this line value the platform name is shown, with a fallback string when it is
            // null.
            if (itemBean.line == NPStringFog.decode("")) {
                tvName.text = itemBean.payPlatformName ?: NPStringFog.decode("")
            }else {
                // For this type, receivingBank (with null replaced by a fallback) is compared
                // case-insensitively against constants. Matches get a fixed label and anything
                // else shows the bank name unchanged.
                if (itemBean.type == NPStringFog.decode("")) {
                    val receivingBank = itemBean.receivingBank ?: NPStringFog.decode("")
                    if (receivingBank.equals(NPStringFog.decode(""), true)){
                        if (receivingBank.equals(NPStringFog.decode(""), true)){
                            tvName.text = NPStringFog.decode("")
                        }else if (receivingBank.equals(NPStringFog.decode(""), true)){
                            tvName.text = NPStringFog.decode("")
                        }else {
                            tvName.text = receivingBank
                        }
                    }else {
                        tvName.text = receivingBank
                    }
                }else {
                    // For any other type the raw receivingBank is shown, and it may be null.
                    tvName.text = itemBean.receivingBank
                }
            }

            if (itemBean.givePercent.toDoubleMy() <= 0){
                tvExt.gone()
            }else {
                tvExt.visible()
                tvExt.text = "${xmlToString(R.string.赠)}${if (!DateUtil.isZH_CN()) NPStringFog.decode("") else NPStringFog.decode("")}${itemBean.givePercent.toDoubleMy().delEnd0()}%"
            }

            // Both branches set the background and the text colour, so a recycled tile never keeps
            // the other state's styling.
            if (itemBean.isSel){
                root.setBackgroundResource(com.alnonia.module_member.R.drawable.icon_bank_bg)
                tvName.setTextColor(Color.WHITE)
            }else {
                root.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_r15_f7f7f7)
                tvName.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
            }

            // Ignores repeated clicks within 600 ms
            root.setOnClickListener {
                // The tag stores the last accepted click time, and any click within 600 ms of it
                // is dropped.
                if (it.getTag(com.cv.impl.R.id.id_tag_click) == null || System.currentTimeMillis() - it.getTag(com.cv.impl.R.id.id_tag_click).toString().toLong() > 600
                ) {
                    it.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
                    callClickItem?.invoke(itemBean)
                }
            }
        }
    }

}
