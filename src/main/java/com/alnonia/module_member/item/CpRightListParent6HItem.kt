package com.alnonia.module_member.item

import android.annotation.SuppressLint
import androidx.recyclerview.widget.GridLayoutManager
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemCpK3RightParentBinding
import com.cv.impl.bean.FullDataAttribute
import com.cv.impl.bean.FullDataPlayGroup
import com.drakeet.multitype.MultiTypeAdapter
import rdc.live.common.util.cp.H6Utils

/**
 * 六合彩右侧长列表的一组: 组名 (点击看规则) 和按选项种类排开的选项 —
 * 号码、半波 (带号码)、五行、尾数、龙虎 (一左一右) 或普通选项。
 * 分类在 [H6Utils.mChooseCountMinMax] 里有最少/最多个数时, 选项合成一注, 由 [onClickChangeShoppingGroup] 处理
 * (返回 true 表示未能选中); 其余选项单独加入投注单 ([onClickChangeShopping])。推单 ([isGenDan]) 时一组只能选一个。
 */
class CpRightListParent6HItem(
    private val cpId: String,
    private val isGenDan: Boolean = false,
    private val onClickRule: ((String, Boolean) -> Unit)? = null,
    private val onClickChangeShoppingGroup: ((FullDataAttribute, FullDataPlayGroup, Boolean, Int, Int) -> Boolean)? = null,
    private val onClickChangeShopping: ((FullDataAttribute, FullDataPlayGroup, Boolean) -> Unit)? = null,
) : BaseBindItemView<FullDataPlayGroup, ItemCpK3RightParentBinding>() {

    var mLeftTag: String = ""
    var mTabTag: String = ""

    @SuppressLint("NotifyDataSetChanged")
    override fun fillData(bean: FullDataPlayGroup, holder: BaseViewHolder<ItemCpK3RightParentBinding>) {
        val binding = holder.viewBinding
        binding.tvTitle.text = bean.groupName
        binding.tvTitle.setOnClickListener { onClickRule?.invoke(bean.groupTag ?: "", false) }

        val attributes = bean.attribute ?: ArrayList()
        val adapter = MultiTypeAdapter()
        val minMax = H6Utils.mChooseCountMinMax.firstOrNull { it.first == mTabTag }
        val onItemClick: (FullDataAttribute) -> Unit = { attribute ->
            val select = !attribute.isSel
            val refused = if (minMax != null && minMax.second > 1) {
                onClickChangeShoppingGroup?.invoke(attribute, bean, select, minMax.second, minMax.third) ?: false
            } else {
                if (isGenDan && select) {
                    attributes.forEach { if (it.attrTag != attribute.attrTag) it.isSel = false }
                }
                onClickChangeShopping?.invoke(attribute, bean, select)
                false
            }
            if (!refused) {
                attribute.isSel = select
                adapter.notifyDataSetChanged()
            }
        }

        var spanCount = 2
        val first = attributes.firstOrNull()?.attrTag ?: ""
        when {
            mLeftTag in H6Utils.mDragonTigerPlayTags -> {
                spanCount = 1
                val half = (attributes.size + 1) / 2
                adapter.register(CpRightListChild6HDragonTigerItem(onItemClick))
                adapter.items = listOf(attributes.take(half) to attributes.drop(half))
            }

            H6Utils.mColorNumbers.any { it.first == first } -> {
                spanCount = 1
                adapter.register(FullDataAttribute::class.java, CpRightListChild6HColorItem(onItemClick))
                adapter.items = attributes
            }

            H6Utils.m5XNumbers.any { it.first == first } -> {
                spanCount = 1
                adapter.register(FullDataAttribute::class.java, CpRightListChild6H5XItem(onItemClick))
                adapter.items = attributes
            }

            H6Utils.mEndNumAttrTag.any { it.first == first } -> {
                spanCount = 1
                adapter.register(FullDataAttribute::class.java, CpRightListChild6HEndNumItem(onItemClick))
                adapter.items = attributes
            }

            attributes.isNotEmpty() && attributes.all { it.attrName?.trim()?.toIntOrNull() != null } -> {
                spanCount = 5
                adapter.register(FullDataAttribute::class.java, CpRightListChild6HNumItem(onItemClick))
                adapter.items = attributes
            }

            else -> {
                adapter.register(FullDataAttribute::class.java, CpRightListChild6HNormalItem(onItemClick))
                adapter.items = attributes
            }
        }
        binding.recycler.layoutManager = GridLayoutManager(binding.root.context, spanCount)
        binding.recycler.adapter = adapter
    }
}
