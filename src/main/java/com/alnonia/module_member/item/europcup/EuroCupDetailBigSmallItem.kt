/*
 * Binds one expandable list row of a match-detail screen that offers two options, taken from the
 * first and last entries of item.datas. Each option gets its own slot with a name, odds and a lock
 * icon. fillData reads the collapse state from EuroCupCollapseUtil.Detail.names and the current
 * selections from EuroCupLiveData.euroCupShoppingListLiveData, then sets visibility, text, colours
 * and click listeners. Taps on the title or arrow go to onClickExpand, and taps on an open slot go
 * to onClickOption; both callbacks are optional and skipped when null. Because holders are
 * recycled, each call clears listeners and texts before setting them again.
 */
package com.alnonia.module_member.item.europcup

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder
import com.blankj.utilcode.util.ColorUtils
import com.cv.impl.ext.to2pointDown
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.european.EuroCupMatchTabBean
import com.alnonia.module_member.bean.net.european.EuroCupOptionBean
import com.alnonia.module_member.databinding.ItemEuroCupDetailBigSmallBinding
import com.alnonia.module_member.livedata.EuroCupLiveData
import com.alnonia.module_member.utils.EuroCupCollapseUtil
import com.alnonia.module_member.utils.SpanUtils
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.ext.gone
import rdc.live.common.ext.visible

/**
 * The two constructor callbacks are the only way this row reports user actions; the shown code
 * only reads the collapse set and the shopping list and never changes them.
 */
class EuroCupDetailBigSmallItem(
    private val onClickExpand: ((item: EuroCupMatchTabBean) -> Unit)? = null,
    private val onClickOption: ((item: EuroCupMatchTabBean, bean: EuroCupOptionBean) -> Unit)? = null
) : BaseBindItemView<EuroCupMatchTabBean, ItemEuroCupDetailBigSmallBinding>() {

    /**
     * Resolved once per instance and reused for every bound row; the first two are joined with a
     * space and styled, and the third is appended after them.
     */
    private val 进球 = R.string.进球.xmlToString()
    private val 大小球 = R.string.大小球.xmlToString()
    private val 九十分钟内两队的总分 = R.string.九十分钟内两队的总分.xmlToString()

    @SuppressLint("")
    override fun fillData(item: EuroCupMatchTabBean, holder: BaseViewHolder<ItemEuroCupDetailBigSmallBinding>) {
        val binding = holder.viewBinding
        // Cleared up front so a recycled holder does not keep the previous item's expand listener
        // while it is rebound; it is set again at the end of fillData.
        binding.ivExpand.setOnClickListener(null)

        // Only the row at adapter position 0 gets the drawable with rounded top corners; every
        // other row gets a plain white fill.
        if (holder.layoutPosition == 0) {
            binding.root.setBackgroundResource(R.drawable.shape_r20_white_top)
        } else {
            binding.root.setBackgroundColor(Color.WHITE)
        }
        // The joined first two strings are drawn in the theme colour, with true passed to
        // SpanUtils.getSpanSimple, then followed by a decoded piece and the third string in
        // default style.
        val spannable = SpannableStringBuilder()
        spannable.append(SpanUtils.getSpanSimple("$进球 $大小球", ColorUtils.getColor(R.color.color_theme_609), true))
            .append(NPStringFog.decode(""))
            .append(九十分钟内两队的总分)
        binding.tvTitle.text = spannable

        // Rows start open: a row is collapsed only while its expandName is in
        // EuroCupCollapseUtil.Detail.names, and the same flag picks which of the two arrow icons
        // is shown.
        val isOpen =
            !EuroCupCollapseUtil.Detail.names.contains(item.expandName)
        binding.ivExpand.setImageResource(
            if (isOpen) com.alnonia.module_member.R.drawable.icon_more_gray_v2
            else com.alnonia.module_member.R.drawable.icon_more_gray_v
        )
        if (!isOpen) {
            binding.clContent.gone()
        } else {
            // Both slots are reset to empty and unselected here, because the branches below write
            // only what they need, and a recycled row could otherwise keep the last item's option.
            binding.clContent.visible()
            binding.ivBgBig2.gone()
            binding.ivBgSmall2.gone()
            binding.tvNameBig.text = ""
            binding.tvOddsBig.text = ""
            binding.tvNameSmall.text = ""
            binding.tvOddsSmall.text = ""

            binding.ivBgBig1.setOnClickListener(null)
            binding.ivBgBig2.setOnClickListener(null)
            binding.ivBgSmall1.setOnClickListener(null)
            binding.ivBgSmall2.setOnClickListener(null)

            // ids of the options already in the shopping list
            val imId = EuroCupLiveData.euroCupShoppingListLiveData.value?.map {
                // Only ids are compared below; if the live data has no value yet, the fallback
                // list makes every contains check false.
                it.euroCupOptionBean.id
            } ?: arrayListOf()

            // With no options, the first slot shows locked with no text and no taps; firstOrNull
            // then returns null and the let block is skipped.
            if (item.datas.size < 1) {
                binding.ivLockBig.visible()
                binding.tvNameBig.text = ""
                binding.tvOddsBig.text = ""
                binding.ivBgBig1.setOnClickListener(null)
                binding.ivBgBig2.setOnClickListener(null)
            }
            item.datas.firstOrNull()?.let { value ->
                if (!value.enable || value.odds <= 0) {
                    // A disabled option, or one with odds of zero or less, is shown locked; for
                    // example, odds 0.0 with enable true still locks the slot.
                    binding.ivLockBig.visible()
                    binding.tvNameBig.text = ""
                    binding.tvOddsBig.text = ""
                    binding.ivBgBig1.setOnClickListener(null)
                    binding.ivBgBig2.setOnClickListener(null)
                }
                else {
                    binding.ivLockBig.gone()
                    binding.tvNameBig.text = value.name
                    binding.tvOddsBig.text = (to2pointDown(value.odds))
                    // A selected option shows the ivBgBig2 layer and white text, and skips the
                    // odds-movement colouring.
                    if (imId.contains(value.id)) {
                        binding.ivBgBig2.visible()
                        binding.tvNameBig.setTextColor(Color.WHITE)
                        binding.tvOddsBig.setTextColor(Color.WHITE)
                    } else {
                        binding.ivBgBig2.gone()
                        binding.tvNameBig.setTextColor(ColorUtils.getColor(R.color.color_theme_609))
                        // The odds colour follows the change from oldOdds: no earlier value
                        // (oldOdds 0 or less), a rise, a fall and no change each take their own
                        // branch; for example, odds 1.95 with oldOdds 1.90 takes the rise branch.
                        if (value.oldOdds <= 0) {
                            binding.tvOddsBig.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                        } else if (value.odds > value.oldOdds) {
                            binding.tvOddsBig.setTextColor(ColorUtil.parseColor(""))
                        } else if (value.odds < value.oldOdds) {
                            binding.tvOddsBig.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                        } else {
                            binding.tvOddsBig.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                        }
                    }
                    // ivBgBig2 is only visible while the option is selected, so both layers
                    // forward the tap to onClickOption and it is handled the same whichever layer
                    // is showing.
                    binding.ivBgBig1.click {
                        onClickOption?.invoke(item, value)
                    }
                    binding.ivBgBig2.click {
                        onClickOption?.invoke(item, value)
                    }
                }
            }

            // The second slot mirrors the first but uses lastOrNull, so with exactly two options
            // it shows datas[1]; entries between the first and the last are never shown.
            if (item.datas.size < 2) {
                binding.ivLockSmall.visible()
                binding.tvNameSmall.text = ""
                binding.tvOddsSmall.text = ""
                binding.ivBgSmall1.setOnClickListener(null)
                binding.ivBgSmall2.setOnClickListener(null)
            }
            item.datas.lastOrNull()?.let { value ->
                if (!value.enable || value.odds <= 0) {
                    binding.ivLockSmall.visible()
                    binding.tvNameSmall.text = ""
                    binding.tvOddsSmall.text = ""
                    binding.ivBgSmall1.setOnClickListener(null)
                    binding.ivBgSmall2.setOnClickListener(null)
                }
                else {
                    binding.ivLockSmall.gone()
                    binding.tvNameSmall.text = value.name
                    binding.tvOddsSmall.text = (to2pointDown(value.odds))
                    if (imId.contains(value.id)) {
                        binding.ivBgSmall2.visible()
                        binding.tvNameSmall.setTextColor(Color.WHITE)
                        binding.tvOddsSmall.setTextColor(Color.WHITE)
                    } else {
                        binding.ivBgSmall2.gone()
                        binding.tvNameSmall.setTextColor(ColorUtils.getColor(R.color.color_theme_609))
                        // Uses the same four-way odds colouring as the first slot, driven by this
                        // option's own odds and oldOdds.
                        if (value.oldOdds <= 0) {
                            binding.tvOddsSmall.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                        } else if (value.odds > value.oldOdds) {
                            binding.tvOddsSmall.setTextColor(ColorUtil.parseColor(""))
                        } else if (value.odds < value.oldOdds) {
                            binding.tvOddsSmall.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                        } else {
                            binding.tvOddsSmall.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                        }
                    }
                    binding.ivBgSmall1.click {
                        onClickOption?.invoke(item, value)
                    }
                    binding.ivBgSmall2.click {
                        onClickOption?.invoke(item, value)
                    }
                }
            }
        }

        // The title and the arrow share onClickExpand and are wired even while the row is
        // collapsed, so a collapsed row still reports taps.
        binding.ivExpand.click {
            onClickExpand?.invoke(item)
        }
        binding.tvTitle.click {
            onClickExpand?.invoke(item)
        }
    }
}
