/*
 * Shows one betting option as a grid cell: its label, its odds cut to two decimals, and a
 * selected, normal or locked look. On each bind, selection is read by option id from the shared
 * EuroCupLiveData shopping list, so the cell matches that list as it stands at bind time. Only an
 * enabled option with positive odds gets a click handler, which passes the bean to onClickOption;
 * any other option shows just the lock icon.
 */
package com.alnonia.module_member.item.europcup

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color
import com.blankj.utilcode.util.ColorUtils
import com.cv.impl.ext.to2pointDown
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.european.EuroCupOptionBean
import com.alnonia.module_member.bean.net.european.EuroCupOptionType
import com.alnonia.module_member.databinding.ItemEuroContestChildBinding
import com.alnonia.module_member.livedata.EuroCupLiveData
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.ext.gone
import rdc.live.common.ext.visible

class EuroContestMatchChildItem(
    private val newbie: Boolean = false,
    // 点击赔率
    internal val onClickOption: ((EuroCupOptionBean) -> Unit)? = null
) : BaseBindItemView<EuroCupOptionBean, ItemEuroContestChildBinding>() {
    @SuppressLint("")
    override fun fillData(bean: EuroCupOptionBean, holder: BaseViewHolder<ItemEuroContestChildBinding>) {
        holder.viewBinding.apply {
            if (newbie) {
                // In newbie mode the label depends only on position and cycles every three cells,
                // ignoring the bean's name: position 4 gives 4 % 3 = 1, the 平 string.
                tvName.setText(when (holder.layoutPosition % 3) {
                    0 -> xmlToString(R.string.主胜)
                    1 -> xmlToString(R.string.平)
                    else -> xmlToString(R.string.主负)
                })
            } else {
                if (bean.type == EuroCupOptionType._让球.type) {
                    // For 让球 options, only the part of the name before the separator is shown.
                    tvName.setText(bean.name.split(NPStringFog.decode("")).firstOrNull() ?: NPStringFog.decode(""))
                } else {
                    tvName.setText(bean.name)
                }
            }

            tvOdds.setText(bean.odds.to2pointDown())
            // Clears any listener left by an earlier bind of a recycled holder; the locked branch
            // sets no new one.
            root.setOnClickListener(null)
            // Odds of zero or below are rendered as locked, the same as a disabled option.
            if (bean.enable && !(bean.odds <= 0.0)) {
                ivLock.gone()
                tvName.visible()
                tvOdds.visible()

                // When the shopping list has no value yet, the id list is empty and the cell shows
                // as unselected.
                val ids = EuroCupLiveData.euroCupShoppingListLiveData.value?.map { it.euroCupOptionBean.id } ?: arrayListOf()
                // 选中
                if (ids.contains(bean.id)) {
                    root.setBackgroundResource(com.alnonia.module_member.R.drawable.svg_option_68v50)

                    tvName.setTextColor(Color.WHITE)
                    tvOdds.setTextColor(Color.WHITE)
                } else {
                    root.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_r8_s1px_white_e4e4e4)

                    if (bean.type == EuroCupOptionType._胜平负独赢.type) {
                        tvName.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                    } else {
                        tvName.setTextColor(ColorUtils.getColor(R.color.color_theme_656))
                    }

                    // An oldOdds of zero or below means there is no earlier price to compare, so
                    // the default odds colour is used.
                    if (bean.oldOdds <= 0.0) {
                        tvOdds.setTextColor(ColorUtils.getColor(R.color.color_theme_609))
                    } else {
                        // Rising and falling odds each get their own colour, and equal odds keep
                        // the default: odds 2.10 against oldOdds 1.95 takes the rising colour.
                        if (bean.odds > bean.oldOdds) {
                            tvOdds.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                        } else if (bean.odds < bean.oldOdds) {
                            tvOdds.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                        } else {
                            tvOdds.setTextColor(ColorUtils.getColor(R.color.color_theme_609))
                        }
                    }
                }

                root.click {
                    onClickOption?.invoke(bean)
                }
            } else {
                ivLock.visible()

                // Locked cells always get the unselected background, even when their id is in the
                // shopping list.
                root.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_r8_s1px_white_e4e4e4)
                tvName.gone()
                tvOdds.gone()
            }
        }
    }

}
