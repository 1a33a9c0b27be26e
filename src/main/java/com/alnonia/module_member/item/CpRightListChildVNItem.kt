/*
 * Binds one attribute cell in a list. It shows the name, picks a background and text colour from
 * three states, and wires clicks. For an unselected item, it first looks at the host activity's
 * current fragment and scans that fragment's shopping list for an entry that already uses the same
 * playGroupTag. An attrStatus other than 1 overrides all of this with disabled styling.
 */
package com.alnonia.module_member.item

import rdc.live.common.util.ColorUtil
import android.graphics.Color
import android.graphics.Typeface
import com.blankj.utilcode.util.ColorUtils
import com.cv.impl.bean.FullDataAttribute
import com.cv.impl.config.AppConfig
import com.alnonia.module_member.base.BaseBindActivity
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.buycp.CPBaseFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.ItemCpVnRightChildBinding
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.click2

/**
 * onClickItem is optional; when it is null, tapping an enabled cell has no effect.
 */
class CpRightListChildVNItem(
    private val onClickItem: ((FullDataAttribute) -> Unit)? = null
) : BaseBindItemView<FullDataAttribute, ItemCpVnRightChildBinding>() {
    override fun fillData(
        item: FullDataAttribute,
        holder: BaseViewHolder<ItemCpVnRightChildBinding>
    ) {
        val viewBinding = holder.viewBinding
        viewBinding.tvName.text = item.attrName
        viewBinding.tvName.text = item.attrName
        // isOtherSel starts as item.isSel, so the shopping-list scan runs only for items that are
        // not selected.
        var isOtherSel = item.isSel
        if (!isOtherSel) {
            // Check whether an entry in the current shopping list already uses this play group
            var ctx = holder.viewBinding.root.context
            // Safe casts mean that any other activity or fragment type leaves isOtherSel false.
            var ba: FragmentParentActivity? = (ctx as? FragmentParentActivity)
            var fg = ba?.currentFragment
            var fragment = (fg as? CPBaseFragment<*>)
            if (fragment != null) {
                val shoppingList = fragment.mShoppingList
                if (shoppingList != null) {
                    for (shopping in shoppingList) {
                        // When 是否是多选() is true, any mulItems element with a matching playGroupTag
                        // counts; otherwise the entry's groupTag is compared.
                        if (shopping.是否是多选()) {
                            isOtherSel = shopping.mulItems.any { x -> x.playGroupTag == item.playGroupTag }
                        } else {
                            isOtherSel = shopping.groupTag == item.playGroupTag
                        }
                        // This stops at the first match, so a later non-matching entry cannot
                        // overwrite true with false.
                        if (isOtherSel) {
                            break
                        }
                    }
                }
            }
        }
        val bgRid: Int
        val textColor: Int
        // Checking isSel first means a selected item keeps its selected style even if another
        // entry shares its group.
        if (item.isSel) {
            bgRid = R.drawable.icon_cp_circle_sel
            textColor = AppConfig.APP_MAIN_COLOR
        } else if (isOtherSel) {
            bgRid = com.alnonia.module_member.R.drawable.icon_cp_circle_gray
            textColor = ColorUtil.parseColor(NPStringFog.decode(""))
        } else {
            bgRid = com.alnonia.module_member.R.drawable.icon_cp_circle_black
            textColor = ColorUtil.parseColor(NPStringFog.decode(""))
        }
        // Bold depends only on isSel, so a disabled but selected item is still bold.
        viewBinding.tvName.typeface =
            Typeface.defaultFromStyle(if (item.isSel) Typeface.BOLD else Typeface.NORMAL)
        // Only attrStatus 1 counts as enabled; for example, status 0 gets the disabled drawable
        // and colour whatever isSel is.
        if (item.attrStatus == 1) {
            viewBinding.vBg.setBackgroundResource(bgRid)
            viewBinding.tvName.setTextColor(textColor)
            viewBinding.root.click2(150L) {
                onClickItem?.invoke(item)
            }
        } else {
            viewBinding.vBg.setBackgroundResource(R.drawable.shape_r10_disable)
            viewBinding.tvName.setTextColor(ColorUtils.getColor(R.color.cp_disable_txt))
            viewBinding.root.click2(150L) {

            }
        }
    }
}
