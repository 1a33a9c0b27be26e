/*
 * Binds one selectable betting option cell showing its name, its odds and up to two rows of
 * coloured number balls. The numbers come from H6Utils.m5XNumbers, looked up by attrTag. They are
 * split so the first row takes the larger half. attrStatus picks between an enabled look with a
 * 150 ms debounced click that calls onClickItem and a disabled look whose click only stamps the
 * time.
 */
package com.alnonia.module_member.item

import com.blankj.utilcode.util.ColorUtils
import com.cv.impl.bean.FullDataAttribute
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemCp6hRightChild5xBinding
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.gone
import rdc.live.common.ext.to2Num
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.common.util.cp.H6Utils

class CpRightListChild6H5XItem(
    private val onClickItem: ((FullDataAttribute) -> Unit)? = null
) : BaseBindItemView<FullDataAttribute, ItemCp6hRightChild5xBinding>() {

    override fun fillData(
        attribute: FullDataAttribute,
        holder: BaseViewHolder<ItemCp6hRightChild5xBinding>
    ) {
        val viewBinding: ItemCp6hRightChild5xBinding = holder.viewBinding
        viewBinding.tvName.text = attribute.attrName
        viewBinding.tvOdds.text = attribute.odds
        // isSelected drives the selector drawables and colour state lists set in the enabled
        // branch below.
        viewBinding.vBg.isSelected = attribute.isSel
        viewBinding.tvName.isSelected = attribute.isSel
        viewBinding.tvOdds.isSelected = attribute.isSel

        // Each row has seven views, so only the first seven numbers of each half get a view.
        val list1 = listOf(
            viewBinding.tvNum11,
            viewBinding.tvNum12,
            viewBinding.tvNum13,
            viewBinding.tvNum14,
            viewBinding.tvNum15,
            viewBinding.tvNum16,
            viewBinding.tvNum17,
        )
        val list2 = listOf(
            viewBinding.tvNum21,
            viewBinding.tvNum22,
            viewBinding.tvNum23,
            viewBinding.tvNum24,
            viewBinding.tvNum25,
            viewBinding.tvNum26,
            viewBinding.tvNum27,
        )
        // The first pair whose first value equals attrTag supplies the numbers. No match gives an
        // empty list, and both rows are hidden.
        val ns = H6Utils.m5XNumbers.firstOrNull { it.first == attribute.attrTag }?.second ?: ArrayList()
        val ds: Int = ns.size
        viewBinding.llNumber1.visibleGone(ds > 0)
        viewBinding.llNumber2.visibleGone(ds > 1)
        val off = ds / 2  // //0 1/2 = 0, 2/2 = 1, 3/2 = 1, 4/2 = 2, 5/2 = 2, 6/2 = 3,
        // For example, with 5 numbers off is 2 and count is 3, so row one shows three and row two
        // shows two. With 1 number, row two is hidden.
        val count = if (ds % 2 == 1) off + 1 else off
        val nums1 = ns.take(count)
        val nums2 = ns.drop(count)

        // Unused views get their text and background cleared so a recycled cell does not show
        // numbers from an earlier binding.
        val resetText = NPStringFog.decode("")
        list1.forEachIndexed { index, textView ->
            if (index < nums1.size) {
                textView.visible()
                textView.text = nums1[index].toInt().to2Num()
                // Each ball's background is chosen from its own number by
                // H6Utils.getBgResByNumber.
                textView.setBackgroundResource(H6Utils.getBgResByNumber(nums1[index].toInt()))
            } else {
                textView.gone()
                textView.text = resetText
                textView.setBackgroundResource(0)
            }
        }
        list2.forEachIndexed { index, textView ->
            if (index < nums2.size) {
                textView.visible()
                textView.text = nums2[index].toInt().to2Num()
                textView.setBackgroundResource(H6Utils.getBgResByNumber(nums2[index].toInt()))
            } else {
                textView.gone()
                textView.text = resetText
                textView.setBackgroundResource(0)
            }
        }

        val status = attribute.attrStatus //1启用，其他禁用
        if (status == 1) {
            // The selector resources react to the isSelected state set above, so selection changes
            // the cell's look.
            viewBinding.vBg.setBackgroundResource(R.drawable.selector_cp_span1_option_bg_h)
            viewBinding.tvName.setTextColor(viewBinding.root.context.getColorStateList(R.color.selector_333_white))
            viewBinding.tvOdds.setTextColor(viewBinding.root.context.getColorStateList(R.color.selector_999_white))
            val root = viewBinding.root
            root.setOnClickListener {
                // ignore clicks within 150 ms of the last accepted one
                val tag = root.getTag(com.cv.impl.R.id.id_tag_click)
                if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 150L) {
                    root.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
                    onClickItem?.invoke(attribute)
                }
            }
        } else {
            // Disabled cells use fixed colours rather than state lists, so selection does not
            // change how they look.
            viewBinding.vBg.setBackgroundResource(R.drawable.shape_r10_disable)
            viewBinding.tvName.setTextColor(ColorUtils.getColor(R.color.cp_disable_txt))
            viewBinding.tvOdds.setTextColor(ColorUtils.getColor(R.color.cp_disable_txt))
            val root = viewBinding.root
            // A listener is still installed so that a recycled cell that was enabled never calls
            // onClickItem for a disabled attribute.
            root.setOnClickListener {
                // only records the click time, no action
                val tag = root.getTag(com.cv.impl.R.id.id_tag_click)
                if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 150L) {
                    root.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
                }
            }
        }
    }
}
