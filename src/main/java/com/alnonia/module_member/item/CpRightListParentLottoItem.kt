/*
 * Binds one play group row: it sets a clickable title, fills a nested grid or list of attribute
 * cells, and shows a row of Boolean filter chips below it. A click on an attribute cell goes
 * through onItemClick. That handler reads the LottoUtils tables for the tab's selection range and
 * for paired attributes that exclude each other. It then calls the group or single shopping
 * callback before flipping isSel. mTabTag should be set before clicks arrive, because it picks the
 * range. data.filterList feeds the chip row, and an attribute click can replace it.
 */
package com.alnonia.module_member.item

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.cv.impl.R
import com.cv.impl.bean.FullDataAttribute
import com.cv.impl.bean.FullDataPlayGroup
import com.cv.impl.ext.toIntMy
import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemCpLottoRightParentBinding
import com.alnonia.module_member.utils.SpanUtils
import java.util.ArrayList
import obfuse.NPStringFog
import rdc.live.common.ext.visibleGone
import rdc.live.common.util.cp.LottoUtils

/**
 * Every callback is optional and is skipped when null. A null group callback counts as false, so
 * the cell still toggles locally.
 */
class CpRightListParentLottoItem(
    private val isGenDan: Boolean = false,
    private val cancelSel: ((String) -> Unit)? = null,
    private val onClickRule: ((String) -> Unit)? = null,
    private val filterClick: ((FullDataPlayGroup, Int) -> Unit)? = null,
    private val onClickChangeShoppingGroup: ((FullDataAttribute, FullDataPlayGroup, Boolean, Int, Int) -> Boolean)? = null,
    private val onClickChangeShopping: ((FullDataAttribute, FullDataPlayGroup, Boolean) -> Boolean)? = null,
) : BaseBindItemView<FullDataPlayGroup, ItemCpLottoRightParentBinding>() {

    var mLeftTag: String = NPStringFog.decode("")
    /**
     * Each click matches this against the first element of the mChooseCountMinMax entries. With no
     * match, both min and max fall back to 1.
     */
    var mTabTag: String = NPStringFog.decode("")

    @SuppressLint("NotifyDataSetChanged")
    override fun fillData(
        data: FullDataPlayGroup,
        holder: BaseViewHolder<ItemCpLottoRightParentBinding>,
    ) {
        val binding = holder.viewBinding
        // Groups in either span-tag set show only their name. All other groups get the name, the
        // odds label, and the first attribute's odds as a span.
        if (LottoUtils.mGroup2SpanTags.contains(data.groupTag) || LottoUtils.mGroup1SpanTags.contains(
                data.groupTag
            )
        ) {
            binding.tvTitle.text = data.groupName//标题 玩法名称
        } else {
            binding.tvTitle.text = SpannableStringBuilder().append(data.groupName)
                .append(NPStringFog.decode(""))
                .append(xmlToString(rdc.l161.R.string.赔率))
                .append(NPStringFog.decode(""))
                .append(SpanUtils.getSpanSimple(
                    data.attribute?.firstOrNull()?.odds ?: NPStringFog.decode(""),
                    ColorUtil.parseColor(""),
                    false
                ))
        }
        binding.tvTitle.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The view tag holds the time of the last accepted click in ms. For example,
                // clicks at 1000 and 1400 accept only the first, while a click at 1700 passes
                // because 700 > 600.
                if (v.getTag(R.id.id_tag_click) == null || (System.currentTimeMillis() - v.getTag(R.id.id_tag_click).toString().toLong()) > 600L) {
                    v.setTag(R.id.id_tag_click, System.currentTimeMillis())
                    onClickRule?.invoke(data.groupTag ?: NPStringFog.decode(""))
                }
            }
        })

        val adapter = MultiTypeAdapter()
        val list = data.attribute ?: ArrayList()
        val onItemClick: (FullDataAttribute) -> Unit = { attribute: FullDataAttribute ->
            val (minSel, maxSel) = LottoUtils.mChooseCountMinMax.firstOrNull {
                it.first == mTabTag
            }.let {
                (it?.second ?: 1) to (it?.third ?: 1)
            }
            if (!attribute.isSel) {
                // This runs only when the attribute is being selected. If it is one side of a
                // mSingleChooseAttr pair, its partner is cancelled, whichever side it is on.
                LottoUtils.mSingleChooseAttr.firstOrNull { it.first == attribute.attrTag }
                    ?.apply {
                        cancelSel?.invoke(second)
                    } ?: LottoUtils.mSingleChooseAttr.firstOrNull { it.second == attribute.attrTag }
                    ?.apply {
                        cancelSel?.invoke(first)
                    }
            }
            val isScanning = if (minSel > 1) onClickChangeShoppingGroup?.invoke(
                attribute, data, !attribute.isSel, minSel, maxSel
            ) ?: false else {
                // In isGenDan mode, every other attribute in this adapter is cleared, so at most
                // this one stays selected after the toggle below.
                if (isGenDan) {
                    adapter.items.forEach {
                        if (it is FullDataAttribute) {
                            if (it.attrTag != attribute.attrTag) {
                                it.isSel = false
                            } else {
                                it.isSel = attribute.isSel
                            }
                        }
                    }
                }
                onClickChangeShopping?.invoke(
                    attribute, data, !attribute.isSel
                )
                // The single path always yields false, so its toggle always runs. In the group
                // path, a true result leaves isSel unchanged.
                false
            }
            if (!isScanning) {
                attribute.isSel = !attribute.isSel
                // The whole list is redrawn because other cells may have been cleared above.
                adapter.notifyDataSetChanged()
            }
        }
        // Assigned exactly once in each branch below and read when the layout manager is chosen.
        val needLayoutMgr: Boolean
        adapter.register(
            FullDataAttribute::class.java,
            if (LottoUtils.mGroup2SpanTags.contains(data.groupTag)) {
                needLayoutMgr = true
                // Two-span groups use a 2-column grid, one-span groups a linear list, and every
                // other group a 5-column grid of the Lotto child cell.
                CpRightListChildItem(2, onItemClick)
            } else if (LottoUtils.mGroup1SpanTags.contains(data.groupTag)) {
                needLayoutMgr = false
                CpRightListChildItem(1, onItemClick)
            } else {
                needLayoutMgr = true
                CpRightListChildLottoItem({ attribute ->
                    val ad: MultiTypeAdapter? = binding.recyclerFilter.adapter as? MultiTypeAdapter
                    // Index of the first checked chip. Nothing happens if no chip is checked.
                    ad?.items?.filterIsInstance<Boolean>()?.indexOf(true)?.takeIf { it >= 0 }
                        ?.apply {
                            // For example, selecting "6" yields indices 2 (since 6 > 4) and 3
                            // (since 6 is even), so chip 2 or 3 resets. Deselecting "3" yields 2
                            // (since 3 < 5) and 4 (since 3 is odd). Chip 5 always resets on select
                            // and chip 0 on deselect.
                            val reset = if (!attribute.isSel) {
                                when (this) {
                                    5 -> true
                                    else -> this == (if (attribute.attrName.toIntMy() <= 4) 1 else 2) ||
                                            this == (if (attribute.attrName.toIntMy() % 2 == 0) 3 else 4)
                                }
                            } else {
                                when (this) {
                                    0 -> true
                                    else -> this == (if (attribute.attrName.toIntMy() >= 5) 1 else 2) ||
                                            this == (if (attribute.attrName.toIntMy() % 2 == 1) 3 else 4)
                                }
                            }
                            if (reset) {
                                // Six false entries uncheck every chip, and the new list replaces
                                // the adapter's items so that no chip shows as active.
                                data.filterList = listOf(
                                    false, false, false,
                                    false, false, false
                                )
                                ad.items = data.filterList ?: ArrayList()
                                ad.notifyDataSetChanged()
                            }
                        }
                    // Normal selection handling runs whether or not the filter was reset.
                    onItemClick.invoke(attribute)
                })
            }
        )
        adapter.items = list
        if (needLayoutMgr) binding.recycler.layoutManager = GridLayoutManager(
            binding.root.context, if (LottoUtils.mGroup2SpanTags.contains(data.groupTag)) 2 else 5
        ).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Positions past the end of the items get span 1.
                    return if ((adapter.items.size) > position) {
                        // Attributes whose attrTag appears in mGroup2SpanTags fill two columns,
                        // and all others fill one.
                        when ((adapter.items[position] as? FullDataAttribute)?.attrTag
                            ?: NPStringFog.decode("")) {
                            in LottoUtils.mGroup2SpanTags -> 2
                            else -> 1
                        }
                    } else 1
                }
            }
        } else binding.recycler.layoutManager = LinearLayoutManager(binding.root.context)
        binding.recycler.adapter = adapter


        val filterAdapter = MultiTypeAdapter().apply {
            @Suppress("UNCHECKED_CAST")
            register(
                Boolean::class.javaObjectType as Class<Any>, CpRightListChildLottoFilterItem { position: Int ->
                    this@apply.notifyDataSetChanged()
                    // The whole chip row is redrawn before the group and the chip position are
                    // passed to filterClick.
                    filterClick?.invoke(data, position)
                }
            )
            // A null filterList gives an empty list, and an empty list hides the chip row below.
            items = data.filterList ?: ArrayList()
        }
        binding.recyclerFilter.adapter = filterAdapter
        binding.recyclerFilter.visibleGone(filterAdapter.items.isNotEmpty())
    }

}
