/*
 * Binds one Euro Cup betting option into a grid cell of a detail list. The cell switches between
 * two layouts, with their own background ratio, drawables and pair of name/odds text views, based
 * on the option type and the holder's layout position. An option is tappable only while enabled
 * with positive odds. Its selected look comes from whether its id is in the shared shopping-list
 * live data, and its unselected odds color from comparing the odds with the old odds.
 */
package com.alnonia.module_member.item.europcup

import rdc.live.common.util.ColorUtil
import android.graphics.Color
import android.util.TypedValue

import androidx.constraintlayout.widget.ConstraintSet

import com.blankj.utilcode.util.ColorUtils
import com.cv.impl.ext.to2pointDown
import com.alnonia.module_member.R
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.european.EuroCupOptionBean
import com.alnonia.module_member.bean.net.european.EuroCupOptionType
import com.alnonia.module_member.databinding.ItemEuroCupDetailNormalChildBinding
import com.alnonia.module_member.livedata.EuroCupLiveData

import obfuse.NPStringFog

import rdc.live.common.ext.gone
import rdc.live.common.ext.visible

/**
 * onClickOption gets the tapped bean; when it is null, taps on open cells do nothing.
 */
class EuroCupDetailNormalChildItem(
    private val onClickOption: ((EuroCupOptionBean) -> Unit)? = null
) : BaseBindItemView<EuroCupOptionBean, ItemEuroCupDetailNormalChildBinding>() {


    override fun fillData(bean: EuroCupOptionBean, holder: BaseViewHolder<ItemEuroCupDetailNormalChildBinding>) {
        bean.run {
            holder.viewBinding.run {
                // Only three type/position pairs give span4. For example, _平比分 at layout position
                // 4 is true, while _胜比分 at position 4 is false because that type needs position
                // 12.
                val span4 = bean.type == EuroCupOptionType._胜比分.type && holder.layoutPosition == 12
                        || bean.type == EuroCupOptionType._平比分.type && holder.layoutPosition == 4
                        || bean.type == EuroCupOptionType._负比分.type && holder.layoutPosition == 12

                // The root's current constraints are cloned first, so that applying the set
                // changes only the two dimension ratios and keeps every other constraint.
                val fillRatio = ConstraintSet()
                fillRatio.clone(root)
                fillRatio.setDimensionRatio(vBg1.id, if (span4) NPStringFog.decode("") else "")
                fillRatio.setDimensionRatio(vBg2.id, if (span4) NPStringFog.decode("") else "")
                fillRatio.applyTo(root)
                if (span4) {
                    vBg1.setBackgroundResource(R.drawable.icon_euro_detail_option_span1_sel_no)
                    vBg2.setBackgroundResource(R.drawable.svg_euro_detail_option_span1_sel)
                } else {
                    vBg1.setBackgroundResource(R.drawable.icon_euro_detail_option_span4_sel_no)
                    vBg2.setBackgroundResource(R.drawable.svg_euro_detail_option_span4_sel)
                }

                //value
                tvName1.text = name
                // Long names get a smaller size: a five-character name is set to 12.5sp and a
                // four-character name to 14sp.
                tvName1.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (name.length > 4) 12.5f else 14f)

                tvOdds1.text = odds.to2pointDown()

                tvName2.text = name
                tvOdds2.text = odds.to2pointDown()

                //click
                clContent.setOnClickListener(null)
                // The listener is cleared just above, so a recycled view left locked keeps no tap
                // handler from an earlier bind. Zero or negative odds lock the cell even when it
                // is enabled.
                if (enable && odds > 0.0) {
                    ivLock.gone()
                    // Only one pair of name/odds views is shown at a time, matching the layout
                    // chosen by span4.
                    if (span4) {
                        tvName1.gone()
                        tvOdds1.gone()
                        tvName2.visible()
                        tvOdds2.visible()
                    } else {
                        tvName1.visible()
                        tvOdds1.visible()
                        tvName2.gone()
                        tvOdds2.gone()
                    }

                    //select
                    val listId = EuroCupLiveData.euroCupShoppingListLiveData.value?.map { it.euroCupOptionBean.id } ?: mutableListOf()
                    // A null shopping-list value is treated as an empty list, so the option shows
                    // as unselected.
                    if (bean.id in listId) {
                        vBg2.visible()
                        tvName1.setTextColor(Color.WHITE)
                        tvOdds1.setTextColor(Color.WHITE)
                        tvName2.setTextColor(Color.WHITE)
                        tvOdds2.setTextColor(Color.WHITE)
                    } else {
                        tvName1.setTextColor(ColorUtils.getColor(rdc.l161.R.color.color_theme_609))
                        tvName2.setTextColor(ColorUtils.getColor(rdc.l161.R.color.color_theme_609))
                        vBg2.gone()
                        // An oldOdds of zero or less counts as having no earlier price. Otherwise
                        // rising, falling and equal odds each get their own color; for example,
                        // odds 2.1 against oldOdds 1.9 take the rising branch.
                        if (bean.oldOdds <= 0.0) {
                            tvOdds1.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                            tvOdds2.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                        } else if (bean.odds > bean.oldOdds) {
                            tvOdds1.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                            tvOdds2.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                        } else if (bean.odds < bean.oldOdds) {
                            tvOdds1.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                            tvOdds2.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                        } else {
                            tvOdds1.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                            tvOdds2.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                        }
                    }

                    //click, ignoring repeats within 600 ms
                    clContent.setOnClickListener {
                        // The tag holds the time in milliseconds of the last accepted tap on this
                        // view, and it survives rebinds of the same view.
                        val lastClick = clContent.getTag(com.cv.impl.R.id.id_tag_click)
                        // With a last tap at 1000 ms, a tap at 1500 ms is dropped because the gap
                        // is 500, while one at 1700 ms is accepted and stored.
                        if (lastClick == null || System.currentTimeMillis() - lastClick.toString().toLong() > 600L) {
                            clContent.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
                            onClickOption?.invoke(bean)
                        }
                    }
                } else {
                    // A locked cell shows only the lock icon and has no click listener.
                    ivLock.visible()
                    vBg2.gone()
                    tvName1.gone()
                    tvOdds1.gone()
                    tvName2.gone()
                    tvOdds2.gone()
                }
            }
        }
    }
}
