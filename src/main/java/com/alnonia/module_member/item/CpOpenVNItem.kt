/*
 * Binds one lottery row: name, cover image, issue text and a nested list of drawn numbers that the
 * user can expand or collapse. The inner MultiTypeAdapter is built fresh on every bind. Its item
 * list comes from the first NumExpandBean's expand flag, which is the state the shared
 * CpNumberVNParentItem callback toggles. The row is clickable only when onClickItem is supplied,
 * and then with a 600 ms debounce.
 */
package com.alnonia.module_member.item

import android.annotation.SuppressLint
import com.cv.impl.ext.loadImgHorizontal
import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.local.CpVNNumBean
import com.alnonia.module_member.bean.local.NumExpandBean
import com.alnonia.module_member.databinding.ItemCpOpenVnBinding
import com.alnonia.module_member.utils.DateUtil
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.invisible
import rdc.live.common.ext.pressEffectBgColor
import rdc.live.common.ext.pressEffectDisable
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.coremodel.datamodel.http.entities.member.game.Item

class CpOpenVNItem(
    private val onClickItem: ((Item) -> Unit)? = null
) : BaseBindItemView<Item, ItemCpOpenVnBinding>() {

    @SuppressLint("", "NotifyDataSetChanged")
    override fun fillData(item: Item, holder: BaseViewHolder<ItemCpOpenVnBinding>) {
        val viewBinding: ItemCpOpenVnBinding = holder.viewBinding
        viewBinding.tvName.text = item.lotteryName

        // The divider shows on every row except the one at adapter position 0.
        viewBinding.vLine.visibleGone(holder.layoutPosition != 0)
        viewBinding.ivCover.loadImgHorizontal(item.lotteryIcon, 1.0f)
        if (DateUtil.isZH_CN()) {
            viewBinding.tvQi.text = NPStringFog.decode("") + item.issue + NPStringFog.decode("")
        } else {
            viewBinding.tvQi.text = "${R.string.期.xmlToString()} ${item.issue}"
        }
        // If obj is not a CpVNNumBean, the list is empty, parentBean is null and the number list
        // shows nothing.
        val dataModel: CpVNNumBean? = item.obj as? CpVNNumBean
        val list = dataModel?.numbers ?: ArrayList()
        val parentBean = list.getOrNull(0)
        val adapter = MultiTypeAdapter().apply {
            // The toggle flips the stored expand flag and swaps items between the first bean alone
            // and the whole list. With no beans it falls back to a new NumExpandBean.
            register(NumExpandBean::class.java, CpNumberVNParentItem(parentBean) {
                if (it.expand) {
                    list.getOrNull(0)?.expand = false
                    parentBean?.expand = false
                    items = listOf(parentBean ?: NumExpandBean())
                } else {
                    list.getOrNull(0)?.expand = true
                    parentBean?.expand = true
                    items = list
                }
                notifyDataSetChanged()
            })
        }
        if (parentBean != null) {
            // Reading the stored flag keeps a recycled row expanded or collapsed as it was before.
            adapter.items = if (parentBean.expand) list else listOf(parentBean)
        } else {
            adapter.items = ArrayList()
        }
        viewBinding.recyclerNum.adapter = adapter
        // Both branches set the listener and press effect explicitly, so a recycled view never
        // keeps the previous row's click behaviour.
        if (onClickItem == null) {
            viewBinding.ivMore.invisible()
            viewBinding.root.pressEffectDisable()
            viewBinding.root.setOnClickListener(null)
        } else {
            viewBinding.ivMore.visible()
            viewBinding.root.pressEffectBgColor()
            val root = viewBinding.root
            root.setOnClickListener {
                // ignore clicks within 600 ms of the last accepted one
                val tag = root.getTag(com.cv.impl.R.id.id_tag_click)
                // The tag holds the last accepted click time. For example, a click at 1000 ms is
                // accepted, one at 1400 ms is dropped (400 is not over 600), and one at 1700 ms is
                // accepted.
                if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600L) {
                    root.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
                    onClickItem(item)
                }
            }
        }
    }


}
