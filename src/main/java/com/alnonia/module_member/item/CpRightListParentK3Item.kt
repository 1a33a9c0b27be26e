/*
 * Binds one FullDataPlayGroup into a row that shows a clickable title above a nested RecyclerView
 * of its FullDataAttribute options. fillData builds a new MultiTypeAdapter and picks the child
 * item view and a grid or list layout from the K3Utils tag sets that contain the group's tag. It
 * then fills the adapter with attributes shaped by mLeftTag and mTabTag. Every child click goes
 * through one shared lambda. The lambda first clears any paired option, then hands the change to
 * onClickChangeShoppingGroup or onClickChangeShopping, and flips the selection locally unless the
 * group callback reports that it handled it.
 */
package com.alnonia.module_member.item

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.cv.impl.bean.FullDataAttribute
import com.cv.impl.bean.FullDataPlayGroup
import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemCpK3RightParentBinding
import com.alnonia.module_member.utils.SpanUtils
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.util.cp.K3Utils

/**
 * A true return from onClickChangeShoppingGroup means the caller applied the selection change
 * itself, so the item skips its local toggle.
 */
class CpRightListParentK3Item(
    val isGenDan: Boolean = false,//是否是跟投页面
    val onClickRule: ((tag: String) -> Unit)? = null,
    val onClickChangeShoppingGroup: ((FullDataAttribute, FullDataPlayGroup, Boolean, Int, Int) -> Boolean)? = null,
    val onClickChangeShopping: ((FullDataAttribute, FullDataPlayGroup, Boolean) -> Unit)? = null,
) : BaseBindItemView<FullDataPlayGroup, ItemCpK3RightParentBinding>() {
    /**
     * Read during fillData to choose how attributes are shaped, so it must be set before the
     * holder is bound.
     */
    var mLeftTag: String = NPStringFog.decode("")
    /**
     * Read at bind time and again on every click, where it is looked up in
     * K3Utils.mChooseCountMinMax.
     */
    var mTabTag: String = NPStringFog.decode("")

    @SuppressLint("NotifyDataSetChanged")
    override fun fillData(
        item: FullDataPlayGroup,
        holder: BaseViewHolder<ItemCpK3RightParentBinding>,
    ) {
        holder.viewBinding.apply {
            // A new adapter is made on every bind, so refreshes from the click lambda reach only
            // the list bound in this pass.
            val adapter = MultiTypeAdapter()

            // Min and max fall back to 1 when mTabTag has no entry, which sends the click down the
            // local-toggle path.
            val onItemClick: (FullDataAttribute) -> Unit = { curItem ->
                /**
                 * 是否是三不同连和三不同号这种最小最大选号的情况
                 * 如果是这种情况，则额外处理对于最大选的  最小选中取消时，取消其他的
                 */
                val chooseCountMinMaxMap =
                    K3Utils.mChooseCountMinMax.firstOrNull { it.first == mTabTag }
                val chooseCountMin = chooseCountMinMaxMap?.second ?: 1
                val chooseCountMax = chooseCountMinMaxMap?.third ?: 1

                if (!curItem.isSel) {
                    // The pairs in mSingleChoose exclude each other: for a pair (A, B), selecting
                    // A clears B here, and the else branch clears A when B is selected.
                    val single = K3Utils.mSingleChoose.firstOrNull { it.first == curItem.attrTag }

                    //如果当前选中的单选数据是单独存在的
                    if (single != null) {
                        adapter.items.filterIsInstance<FullDataAttribute>().firstOrNull {
                            it.attrTag == single.second
                        }?.let {
                            if (it.isSel) {
                                // The cleared partner is reported through the group callback with
                                // false whatever chooseCountMin is, and the callback's result is
                                // ignored.
                                onClickChangeShoppingGroup?.invoke(
                                    it,
                                    item,
                                    false,
                                    chooseCountMin,
                                    chooseCountMax
                                )
                                it.isSel = false
                            }
                        }
                    } else {
                        val relatedSingles = K3Utils.mSingleChoose.firstOrNull {
                            it.second == curItem.attrTag
                        }
                        if (relatedSingles != null) {
                            adapter.items.filterIsInstance<FullDataAttribute>().firstOrNull {
                                it.attrTag == relatedSingles.first
                            }?.let {
                                if (it.isSel) {
                                    onClickChangeShoppingGroup?.invoke(
                                        it,
                                        item,
                                        false,
                                        chooseCountMin,
                                        chooseCountMax
                                    )
                                    it.isSel = false
                                }
                            }
                        }
                    }
                }

                //这种情况走外部自己处理，有可能点击全部 成功后，其他的要被取消
                val mDealed = if (chooseCountMin > 1) {
                    // With a minimum above 1 the caller decides. A false result, or a missing
                    // callback that yields null and falls back to false through the trailing
                    // elvis, makes the item toggle locally.
                    onClickChangeShoppingGroup?.invoke(
                        curItem,
                        item,
                        !curItem.isSel,
                        chooseCountMin,
                        chooseCountMax
                    )
                } else {
                    /**
                     * 如果是跟投页面，则其他的直接取消选中
                     */
                    if (isGenDan) {
                        // In isGenDan mode every other attribute is cleared, and the clicked one
                        // keeps its flag for now. It is flipped below because this branch returns
                        // false, so at most one option ends up selected.
                        adapter.items.forEach {
                            if (it is FullDataAttribute) {
                                if (it.attrTag.equals(curItem.attrTag)) {
                                    it.isSel = curItem.isSel
                                } else {
                                    it.isSel = false
                                }
                            }
                        }
                    }
                    // The new state is passed as !isSel because the flag itself is flipped only
                    // after this call.
                    onClickChangeShopping?.invoke(curItem, item, !curItem.isSel)
                    false
                } ?: false
                if (!mDealed) {
                    //本地做选中处理
                    curItem.isSel = !curItem.isSel
                    // A full refresh is needed because partners or sibling options may also have
                    // changed above.
                    adapter.notifyDataSetChanged()
                }
            }
            // Tags in m2PanTags or link3Tags both get a grid of CpRightListChildK3NormalItem and
            // an odds title.
            val isM2pSingle = K3Utils.m2PanTags.contains(item.groupTag)
            val isLink = K3Utils.link3Tags.contains(item.groupTag)
            val isGrid: Boolean
            val normalItem = if (isM2pSingle) {
                isGrid = true
                CpRightListChildK3NormalItem(onItemClick)
            } else if (isLink) {
                isGrid = true
                CpRightListChildK3NormalItem(onItemClick)
            } else if (K3Utils.same3AllTags.contains(item.groupTag)) {
                isGrid = false
                // The first attribute takes the group's name as its label, and this case uses a
                // single-column list.
                item.attribute?.first()?.let {
                    it.attrName = item.groupName
                }
                CpRightListChildK3Same3AllItem(onItemClick)
            } else if (K3Utils.mGroupNormalTags.contains(item.groupTag)) {
                isGrid = true
                CpRightListChildItem(
                    onItemClick = onItemClick
                )
            } else {
                isGrid = true
                CpRightListChildItem(
                    onItemClick = onItemClick
                )
            }

            // Only the K3 normal item shows odds in the title: group name, separators, the
            // localized odds label, then the first attribute's odds as a colored span.
            if (normalItem is CpRightListChildItem) {
                tvTitle.text = item.groupName
            } else if (normalItem is CpRightListChildK3Same3AllItem) {
                tvTitle.text = item.groupName
            } else {
                tvTitle.text = SpannableStringBuilder()
                    .append(item.groupName)
                    .append(NPStringFog.decode(""))
                    .append(xmlToString(R.string.赔率))
                    .append(NPStringFog.decode(""))
                    .append(SpanUtils.getSpanSimple(item.attribute?.first()?.odds ?: NPStringFog.decode(""), ColorUtil.parseColor(""), false))
            }
            // The last accepted click time is stored in the view's tag, so repeat clicks are
            // ignored: after a click accepted at t=1000 ms, a click at 1500 is dropped (500 ≤ 600)
            // and one at 1700 is accepted.
            tvTitle.setOnClickListener {
                val tagClickTime = it.getTag(com.cv.impl.R.id.id_tag_click)
                if (tagClickTime == null || System.currentTimeMillis() - tagClickTime.toString()
                        .toLong() > 600
                ) {
                    it.setTag(
                        com.cv.impl.R.id.id_tag_click,
                        System.currentTimeMillis()
                    )
                    onClickRule?.invoke(item.groupTag ?: NPStringFog.decode(""))
                }
            }

            // The binder is registered before items are set, so every FullDataAttribute row has a
            // view type.
            adapter.register(FullDataAttribute::class.java, normalItem)
            if (K3Utils.mSame2PlayTags.contains(mLeftTag) && NPStringFog.decode("") == mTabTag) {
                val tempListNew = ArrayList<FullDataAttribute>()
                // Entries are interleaved by index: tempList [t0, t1] with attributes [a0, a1]
                // gives [t0, a0, t1, a1], and each attribute is flagged show2Name.
                item.tempList?.forEachIndexed { index, tempName ->
                    tempListNew.add(tempName)
                    item.attribute?.get(index)?.let {
                        it.show2Name = true
                        tempListNew.add(it)
                    }
                }
                adapter.items = tempListNew
            } else if (NPStringFog.decode("") == mLeftTag && NPStringFog.decode("") == item.groupTag) {
                // apply changes the group's own attribute objects, so the show3Name flag stays on
                // them after this bind.
                val attr3PanList = item.attribute?.let { list ->
                    list.map { attr ->
                        attr.apply {
                            this.show3Name = true
                        }
                    }.toMutableList()
                } ?: ArrayList()
                adapter.items = attr3PanList

            } else if (K3Utils.mSame2PlayTags.contains(mLeftTag) && NPStringFog.decode("") == mTabTag) {
                // Same in-place flagging as above, but with show2Name and no header entries mixed
                // in.
                adapter.items = item.attribute?.let { list ->
                    list.map { attr ->
                        attr.apply {
                            this.show2Name = true
                        }
                    }.toMutableList()
                } ?: ArrayList()
            } else {
                // A null attribute list binds as empty.
                adapter.items = item.attribute ?: ArrayList()
            }

            //是否grid显示 或者 纵向列表显示
            if (isGrid) {
                // Grid groups use two columns.
                val gridLayoutManager = GridLayoutManager(root.context, 2)
                recycler.layoutManager = gridLayoutManager
            } else {
                recycler.layoutManager = LinearLayoutManager(root.context)
            }
            recycler.adapter = adapter
        }
    }
}
