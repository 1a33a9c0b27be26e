/*
 * Binds one EuroCupMatchTabBean as a market section in a list, built on BaseBindItemView. fillData
 * takes a title and header labels from the type of the bean's first option, and checks
 * EuroCupCollapseUtil.Detail.names to decide whether the section is expanded. It then shows or
 * hides the title, the header row and the option grid. Options are laid out in a nested four-span
 * grid with its own MultiTypeAdapter, and taps are passed back with the bean through onClickExpand
 * and onClickOption. The collapse state is kept in EuroCupCollapseUtil, so this item only reads it
 * on each bind.
 */
package com.alnonia.module_member.item.europcup

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ColorUtils
import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.R
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.european.EuroCupMatchTabBean
import com.alnonia.module_member.bean.net.european.EuroCupOptionBean
import com.alnonia.module_member.bean.net.european.EuroCupOptionType
import com.alnonia.module_member.databinding.ItemEuroCupDetailNormalBinding
import com.alnonia.module_member.utils.EuroCupCollapseUtil
import com.alnonia.module_member.utils.SpanUtils
import obfuse.NPStringFog
import rdc.live.common.ext.click
import rdc.live.common.ext.gone
import rdc.live.common.ext.isVisible
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone

/**
 * Both callbacks are optional; when they are null, taps on the expand icon, the title or an option
 * do nothing.
 */
class EuroCupDetailNormalItem(
    val onClickExpand: ((EuroCupMatchTabBean) -> Unit)? = null,
    private val onClickOption: ((EuroCupMatchTabBean, EuroCupOptionBean) -> Unit)? = null
) :
    BaseBindItemView<EuroCupMatchTabBean, ItemEuroCupDetailNormalBinding>() {
    /**
     * These label strings are resolved once, when the item instance is constructed, so every bind
     * reuses them.
     */
    private val 比分 = xmlToString(rdc.l161.R.string.比分)
    private val 九十分钟内两队的比分 = xmlToString(rdc.l161.R.string.九十分钟内两队的比分2)
    private val 总进球 = xmlToString(rdc.l161.R.string.总进球)
    private val 九十分钟内两队的比分总数 = xmlToString(rdc.l161.R.string.九十分钟内两队的比分总数2)
    private val 半全场 = xmlToString(rdc.l161.R.string.半全场)
    private val 九十分钟内主队的半全场结果 = xmlToString(rdc.l161.R.string.九十分钟内主队的半全场结果2)
    private val 主队 = xmlToString(rdc.l161.R.string.主队)
    private val 胜比分 = xmlToString(rdc.l161.R.string.胜比分)
    private val 平比分 = xmlToString(rdc.l161.R.string.平比分)
    private val 负比分 = xmlToString(rdc.l161.R.string.负比分)

    @SuppressLint("NotifyDataSetChanged")
    override fun fillData(
        bean: EuroCupMatchTabBean,
        holder: BaseViewHolder<ItemEuroCupDetailNormalBinding>
    ) {
        val viewBinding = holder.viewBinding
        // Holders are recycled, so the old expand listener is cleared first; it is set again only
        // when the section stays visible.
        viewBinding.ivExpand.setOnClickListener(null)
        // Only the row at layout position 0 gets the rounded-top drawable; every other row is
        // reset to plain white, so a recycled first row does not keep the rounded shape.
        if (holder.layoutPosition == 0) {
            viewBinding.root.setBackgroundResource(rdc.l161.R.drawable.shape_r20_white_top)
        } else {
            viewBinding.root.setBackgroundColor(Color.WHITE)
        }
        // The section counts as expanded unless its expandName is listed in the collapse set.
        val isRecyclerVisible = !EuroCupCollapseUtil.Detail.names.contains(bean.expandName)
        viewBinding.ivExpand.setImageResource(if (isRecyclerVisible) R.drawable.icon_more_gray_v2 else R.drawable.icon_more_gray_v)
        var vLine = false
        var scoreRq1 = NPStringFog.decode("")
        var scoreRq2 = NPStringFog.decode("")
        var rq = false

        val spanTitle = SpannableStringBuilder()
        // The layout is chosen by the first option's type alone; an empty datas list gives null,
        // which falls to the else branch and leaves rq false and the title empty.
        when (bean.datas.firstOrNull()?.type) {
            EuroCupOptionType._胜比分.type -> {
                // For this type the divider shows only while the section is collapsed.
                vLine = !isRecyclerVisible
                scoreRq1 = 主队
                scoreRq2 = 胜比分
                spanTitle.append(
                    SpanUtils.getSpanSimple(比分, ColorUtils.getColor(rdc.l161.R.color.color_theme_609), true)
                )
                    .append(NPStringFog.decode(""))
                    .append(九十分钟内两队的比分)
                rq = true
            }

            EuroCupOptionType._平比分.type -> {
                scoreRq2 = 平比分
                spanTitle.append(
                    SpanUtils.getSpanSimple(比分, ColorUtils.getColor(rdc.l161.R.color.color_theme_609), true)
                )
                    .append(NPStringFog.decode(""))
                    .append(九十分钟内两队的比分)

            }

            EuroCupOptionType._负比分.type -> {
                vLine = true
                scoreRq1 = 主队
                scoreRq2 = 负比分
                spanTitle.append(
                    SpanUtils.getSpanSimple(比分, ColorUtils.getColor(rdc.l161.R.color.color_theme_609), true)
                )
                    .append(NPStringFog.decode(""))
                    .append(九十分钟内两队的比分)
            }

            EuroCupOptionType._进球.type -> {
                vLine = true
                scoreRq1 = 总进球
                spanTitle.append(
                    SpanUtils.getSpanSimple(总进球, ColorUtils.getColor(rdc.l161.R.color.color_theme_609), true)
                )
                    .append(NPStringFog.decode(""))
                    .append(九十分钟内两队的比分总数)
                rq = true
            }

            EuroCupOptionType._半全场.type -> {
                vLine = true
                scoreRq1 = 半全场
                spanTitle.append(
                    SpanUtils.getSpanSimple(半全场, ColorUtils.getColor(rdc.l161.R.color.color_theme_609), true)
                )
                    .append(NPStringFog.decode(""))
                    .append(九十分钟内主队的半全场结果)
                rq = true
            }

            else -> {}
        }

        // rq marks the types that carry a title and an expand icon. Expanded with rq: everything
        // shows. Expanded without rq (_平比分, _负比分 or an unknown type): no title or icon, only the
        // labels and the grid. Collapsed with rq: the title and icon only. Collapsed without rq:
        // the whole content is gone, so these rows disappear entirely.
        if (isRecyclerVisible || rq) {
            viewBinding.vLine.visibleGone(vLine)
            viewBinding.clContent.visible()
            viewBinding.tvTitle.text = spanTitle
            if (isRecyclerVisible && rq) {
                viewBinding.tvTitle.visible()
                viewBinding.ivExpand.visible()
                viewBinding.llRq.visible()
                viewBinding.recycler.visible()
            } else
                if (isRecyclerVisible) {
                    viewBinding.tvTitle.gone()
                    viewBinding.ivExpand.gone()
                    viewBinding.llRq.visible()
                    viewBinding.recycler.visible()
                } else {
                    viewBinding.tvTitle.visible()
                    viewBinding.ivExpand.visible()
                    viewBinding.llRq.gone()
                    viewBinding.recycler.gone()
                }

            // The labels are filled only when the header row is shown, and each one is hidden
            // while its text is blank.
            if (viewBinding.llRq.isVisible()) {
                viewBinding.tvRq1.text = scoreRq1
                viewBinding.tvRq2.text = scoreRq2
                viewBinding.tvRq1.visibleGone(scoreRq1.isNotBlank())
                viewBinding.tvRq2.visibleGone(scoreRq2.isNotBlank())
            }

            if (viewBinding.recycler.isVisible()) {
                // A new adapter is built on every bind; each tap on a child option is forwarded
                // together with this section's bean.
                val adapter: MultiTypeAdapter = MultiTypeAdapter()
                adapter.register(
                    EuroCupOptionBean::class.java,
                    EuroCupDetailNormalChildItem {
                        onClickOption?.invoke(bean, it)
                    })
                adapter.items = bean.datas
                // The grid has four spans; EuroCupSpanSizeLookup, built from the bean, sets how
                // many spans each option takes.
                val gridLayoutManager = GridLayoutManager(viewBinding.root.context, 4)
                gridLayoutManager.spanSizeLookup = EuroCupSpanSizeLookup(bean)
                viewBinding.recycler.layoutManager = gridLayoutManager
                viewBinding.recycler.adapter = adapter
            }

            viewBinding.ivExpand.click { onClickExpand?.invoke(bean) }
            viewBinding.tvTitle.click { onClickExpand?.invoke(bean) }
        } else {
            viewBinding.clContent.gone()
        }
    }
}
