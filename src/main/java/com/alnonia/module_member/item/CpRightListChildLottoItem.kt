/*
 * Binds one lotto attribute cell with its name, bold text when selected, and a circle and text
 * colour chosen from three states. An unselected item asks the hosting activity's current fragment
 * whether its shopping list already holds the item's play group, and uses the gray look if so.
 * Only items with attrStatus 1 forward taps to the callback.
 */
package com.alnonia.module_member.item

import rdc.live.common.util.ColorUtil
import android.graphics.Color
import android.graphics.Typeface
import com.blankj.utilcode.util.ColorUtils
import com.cv.impl.bean.FullDataAttribute
import com.cv.impl.config.AppConfig
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.buycp.CPBaseFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.ItemCpLottoRightChildBinding
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.click2

class CpRightListChildLottoItem(
        private val onClickItem: ((item: FullDataAttribute) -> Unit)? = null
) : BaseBindItemView<FullDataAttribute, ItemCpLottoRightChildBinding>() {

    override fun fillData(item: FullDataAttribute, holder: BaseViewHolder<ItemCpLottoRightChildBinding>) {
        val itemView = holder.viewBinding

        itemView.tvName.text = item.attrName
        itemView.tvName.text = item.attrName

        //组别集合中也存在这个选项
        val multiGroup = if (!item.isSel) {
            // The lookup gives null, and multiGroup false, unless the context is a
            // FragmentParentActivity whose current fragment is a CPBaseFragment.
            val fragment = holder.viewBinding.root.context.let {
                if (it is FragmentParentActivity) it else null
            }?.currentFragment.let {
                if (it is CPBaseFragment<*>) it else null
            }
            fragment?.mShoppingList?.any {
                // Multi-select entries match when any inner item has the same playGroupTag, and
                // single entries match on their own groupTag.
                if (it.是否是多选()) {
                    it.mulItems.any { it.playGroupTag == item.playGroupTag }
                } else {
                    it.groupTag == item.playGroupTag
                }
            } ?: false
        } else {
            false
        }

        val defColorTxt: Int
        val defColorRes: Int
        // multiGroup is only true for unselected items, so the first two branches never overlap.
        when {
            item.isSel -> {
                defColorTxt = AppConfig.APP_MAIN_COLOR
                defColorRes = R.drawable.icon_cp_circle_sel
            }
            multiGroup -> {
                defColorTxt = ColorUtil.parseColor(NPStringFog.decode(""))
                defColorRes = com.alnonia.module_member.R.drawable.icon_cp_circle_gray
            }
            else -> {
                defColorTxt = ColorUtil.parseColor(NPStringFog.decode(""))
                defColorRes = com.alnonia.module_member.R.drawable.icon_cp_circle_black
            }
        }

        itemView.tvName.setTypeface(Typeface.defaultFromStyle(if (item.isSel) Typeface.BOLD else Typeface.NORMAL))
        // Any status other than 1, such as 0, shows the disabled background and text colour
        // whatever the selection, and taps do nothing.
        if (item.attrStatus == 1) {
            itemView.vBg.setBackgroundResource(defColorRes)
            itemView.tvName.setTextColor(defColorTxt)
            itemView.root.click2(150L) {
                onClickItem?.run { this(item) }
            }
        } else {
            //禁用
            itemView.vBg.setBackgroundResource(R.drawable.shape_r10_disable)
            itemView.tvName.setTextColor(ColorUtils.getColor(R.color.cp_disable_txt))
            itemView.root.click2(150L) {
            }
        }
    }

}
