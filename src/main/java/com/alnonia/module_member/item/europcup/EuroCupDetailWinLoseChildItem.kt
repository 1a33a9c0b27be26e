/*
 * Binds one option of a win/draw/lose market into a list cell, labelling it by the cell's position
 * and showing its odds. Options that are enabled and have positive odds can be tapped, and their
 * colours depend on whether their id is in the shared shopping-list LiveData and on how the odds
 * compare with the previous odds. Other options show only a lock. Tapping passes the option to the
 * optional callback.
 */
package com.alnonia.module_member.item.europcup

import rdc.live.common.util.ColorUtil
import android.graphics.Color

import com.blankj.utilcode.util.ColorUtils
import com.cv.impl.ext.to2pointDown
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.european.EuroCupOptionBean
import com.alnonia.module_member.databinding.ItemEuroCupDetailWinLoseChildBinding
import com.alnonia.module_member.livedata.EuroCupLiveData

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.ext.gone
import rdc.live.common.ext.visible

/**
 * @property [onClickOption] 选择了小项
 */
internal class EuroCupDetailWinLoseChildItem(
    private val onClickOption: ((EuroCupOptionBean) -> Unit)? = null,
) : BaseBindItemView<EuroCupOptionBean, ItemEuroCupDetailWinLoseChildBinding>() {
    override fun fillData(
        bean: EuroCupOptionBean,
        holder: BaseViewHolder<ItemEuroCupDetailWinLoseChildBinding>,
    ) {
        val viewBinding = holder.viewBinding
        // The label comes from the position modulo 3, so labels are right only if options arrive
        // in groups of three in this order. For example, position 4 gives 1 (draw) and position 5
        // gives 2 (home lose).
        val listPosition = holder.layoutPosition % 3
        val title = when (listPosition) {
            0 -> xmlToString(R.string.主胜)
            1 -> xmlToString(R.string.平)
            else -> xmlToString(R.string.主负)
        }

        viewBinding.tvName.text = title
        viewBinding.tvOdds.text = bean.odds.to2pointDown()

        //重置监听
        viewBinding.clContent.setOnClickListener(null)
        // Both conditions are needed, so an enabled option with odds of 0 is still locked.
        if (bean.enable && bean.odds > 0) {
            //允许投注
            viewBinding.ivLock.gone()
            viewBinding.tvName.visible()
            viewBinding.tvOdds.visible()
            //判断是否在清单中，背景头和字颜色
            val tempAllIds = EuroCupLiveData.euroCupShoppingListLiveData.value?.map { it.euroCupOptionBean.id }
                    ?: mutableListOf()//id
            // A null shopping list counts as empty, so no cell is highlighted as selected.
            if (tempAllIds.contains(bean.id)) {
                viewBinding.vBg2.visible()
                viewBinding.tvName.setTextColor(Color.WHITE)
                viewBinding.tvOdds.setTextColor(Color.WHITE)
            } else {
                viewBinding.vBg2.gone()
                viewBinding.tvName.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                // With no positive previous odds there is nothing to compare, so a fixed colour is
                // used.
                if (bean.oldOdds <= 0) {
                    viewBinding.tvOdds.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                } else {
                    // For example, odds 2.1 after an oldOdds of 1.9 take the rising branch, and
                    // equal odds fall through to the theme colour.
                    when {
                        bean.odds > bean.oldOdds -> viewBinding.tvOdds.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                        bean.odds < bean.oldOdds -> viewBinding.tvOdds.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                        else -> viewBinding.tvOdds.setTextColor(ColorUtils.getColor(R.color.color_theme_609))
                    }
                }
            }
            // The listener was cleared earlier and is set again only here, so locked cells stay
            // untappable even in a reused view.
            viewBinding.clContent.click {
                //点击
                onClickOption?.invoke(bean)
            }
        } else {
            //禁止投注
            viewBinding.ivLock.visible()
            // Hiding the highlight here keeps a selection shown in an earlier binding of this
            // reused view from appearing over the lock.
            viewBinding.vBg2.gone()
            viewBinding.tvName.gone()
            viewBinding.tvOdds.gone()
        }
    }
}
