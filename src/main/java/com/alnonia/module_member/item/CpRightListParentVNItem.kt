/*
 * Binds one play group as a row: a clickable title and a five-column grid of that group's
 * attributes. Tapping the title passes the group tag to onClickRule. Tapping a cell looks up the
 * minimum and maximum pick counts for the current mTabTag in VNUtils.mChooseCountMinMax. That
 * minimum decides whether the group callback or the single callback handles the change. If the
 * callback does not handle it, the cell's selection is toggled locally.
 */
package com.alnonia.module_member.item

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder
import androidx.recyclerview.widget.GridLayoutManager
import com.cv.impl.bean.FullDataAttribute
import com.cv.impl.bean.FullDataPlayGroup
import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemCpVnRightParentBinding
import com.alnonia.module_member.utils.SpanUtils
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.util.cp.VNUtils

class CpRightListParentVNItem(
    private val onClickRule: ((String) -> Unit)? = null,
    private val onClickChangeShoppingGroup: ((individual: FullDataAttribute, group: FullDataPlayGroup, selected: Boolean, uiSelCount: Int, uiChooseCount: Int) -> Boolean)? = null,
    private val onClickChangeShopping: ((individual: FullDataAttribute, group: FullDataPlayGroup, selected: Boolean) -> Boolean)? = null
) : BaseBindItemView<FullDataPlayGroup, ItemCpVnRightParentBinding>() {

    var mLeftTag: String = NPStringFog.decode("")   //左边菜单 选中的tag
    /**
     * Read at click time, not at bind time, so it must hold the current tab tag before the user
     * taps a cell.
     */
    var mTabTag: String = NPStringFog.decode("")    //上面菜单 选中的tag

    @SuppressLint("NotifyDataSetChanged")
    override fun fillData(
        group: FullDataPlayGroup,
        holder: BaseViewHolder<ItemCpVnRightParentBinding>
    ) {
        val itemBinding = holder.viewBinding
        // The odds span uses only the first attribute's odds, so a null or empty attribute list
        // shows the fixed default instead.
        itemBinding.tvTitle.text = SpannableStringBuilder().append(group.groupName)
            .append(NPStringFog.decode(""))
            .append(R.string.赔率.xmlToString())
            .append(NPStringFog.decode(""))
            .append(
                SpanUtils.getSpanSimple(
                    group.attribute?.firstOrNull()?.odds ?: NPStringFog.decode(""), ColorUtil.parseColor(""), false
                )
            )
        itemBinding.tvTitle.click {
            onClickRule?.invoke(group.groupTag ?: NPStringFog.decode(""))
        }
        val childBinder = MultiTypeAdapter().also { childBinder ->
            childBinder.register(FullDataAttribute::class.java, CpRightListChildVNItem {
                var isOk = false
                // Each entry is a triple: first is the tab tag, second the minimum count, third
                // the maximum; with no matching entry both counts default to 1.
                val itemChooseCount = VNUtils.mChooseCountMinMax.firstOrNull { childItem ->
                    childItem.first == mTabTag
                }
                val intChooseCount = itemChooseCount?.second ?: 1   //最小投注数量
                val maxChooseCount = itemChooseCount?.third ?: 1    //最大投注数量
                // For example, an entry of (tag, 3, 5) gives a minimum of 3, so the group callback
                // receives 3 and 5; a minimum of 1 sends the tap to the single callback.
                if (intChooseCount > 1) {
                    //选择需要是扣动多次
                    isOk = onClickChangeShoppingGroup?.invoke(
                        it,
                        group,
                        !it.isSel,
                        intChooseCount,
                        maxChooseCount
                    ) ?: false
                } else {
                    isOk = onClickChangeShopping?.invoke(it, group, !it.isSel) ?: false
                }
                // A true return means the callback took over the change; a false return or a
                // missing callback (null becomes false) flips isSel here and redraws the whole
                // grid.
                if (!isOk) {
                    //未被拦截时直接切换选中状态
                    it.isSel = !it.isSel
                    childBinder.notifyDataSetChanged()
                }
            })
        }
        // A new adapter is built on every bind, and a null attribute list becomes an empty grid.
        childBinder.items = group.attribute ?: arrayListOf()
        itemBinding.recycler.layoutManager = GridLayoutManager(itemBinding.root.context, 5)
        itemBinding.recycler.adapter = childBinder
    }
}
