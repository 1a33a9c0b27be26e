/*
 * Binds one draw-history row of up to seven numbers: the issue, a text-plus-image cell per number,
 * and size and parity labels taken from the last number. Each cell's background comes from H6Utils
 * by number. The mTypeShow field decides whether a cell shows the number and an icon, a name, or a
 * fixed blank marker. Every cell is cleared before filling, so a reused holder never keeps numbers
 * from a longer earlier draw.
 */
package com.alnonia.module_member.item

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.cv.impl.ext.toIntMy
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemHistory6hBinding
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.gone
import rdc.live.common.ext.to2Num
import rdc.live.common.ext.visible
import rdc.live.common.util.cp.H6Utils
import rdc.live.coremodel.datamodel.http.entities.member.game.Item

class MoreHistory6HItem : BaseBindItemView<Item, ItemHistory6hBinding>() {
    //显示类型：0 号码加图标，1 名称，其他为空白
    var mTypeShow: Int = 0

    @SuppressLint("")
    override fun fillData(item: Item, holder: BaseViewHolder<ItemHistory6hBinding>) {
        val viewBinding = holder.viewBinding
        viewBinding.apply {

            // Even positions get the parsed colour and odd positions get 0, which is transparent;
            // both cases are set because holders are reused.
            root.setBackgroundColor(
                when (holder.layoutPosition % 2) {
                    0 -> ColorUtil.parseColor(NPStringFog.decode(""))
                    else -> 0
                }
            )

            tvQi.text = item.issue

            // A null or blank lotteryNo gives a null list, so no cell is filled and the labels
            // take the else branch below.
            val numList = item.lotteryNo?.takeIf { it.isNotBlank() }?.let { nums ->
                nums.split(NPStringFog.decode("")).map {
                    it.toIntMy()
                }
            }?.toMutableList()
            // Clears text, background and icon of all seven cells so that a shorter or missing
            // draw leaves the unused cells blank.
            listOf(tvNum1, tvNum2, tvNum3, tvNum4, tvNum5, tvNum6, tvNum7).forEach { it.text = ""; it.setBackgroundResource(0) }
            listOf(ivNum1, ivNum2, ivNum3, ivNum4, ivNum5, ivNum6, ivNum7).forEach { it.setImageResource(0) }

            numList?.forEachIndexed { index, value ->
                //状态背景
                val bgRes = H6Utils.getBgResByNumber(value)
                // Indices past 6 map to null and are skipped, so any numbers beyond the seventh
                // are ignored.
                val pair: Pair<TextView, AppCompatImageView>? = when (index) {
                    0 -> tvNum1 to ivNum1
                    1 -> tvNum2 to ivNum2
                    2 -> tvNum3 to ivNum3
                    3 -> tvNum4 to ivNum4
                    4 -> tvNum5 to ivNum5
                    5 -> tvNum6 to ivNum6
                    6 -> tvNum7 to ivNum7
                    else -> {
                        null
                    }
                }
                pair?.apply {
                    when (mTypeShow) {
                        0 -> {
                            // Mode 0 shows the icon and writes the number in two-digit form; the
                            // icon depends on both the number and the draw time.
                            second.visible()
                            first.text = value.to2Num()
                            first.setTextColor(Color.BLACK)
                            first.setBackgroundResource(bgRes)
                            second.setImageResource(H6Utils.getIconByText(value, item.lotteryTime))
                        }

                        1 -> {
                            // Mode 1 hides the icon and shows a name looked up from the number and
                            // the draw time.
                            second.gone()
                            first.text = H6Utils.getNameByNumber(value, item.lotteryTime)
                            first.setTextColor(Color.BLACK)
                            first.setBackgroundResource(bgRes)
                        }

                        else -> {
                            second.gone()
                            first.text = NPStringFog.decode("")
                            first.setTextColor(Color.BLACK)
                            // Any other mode uses a fixed red drawable instead of the per-number
                            // background.
                            first.setBackgroundResource(R.drawable.icon_6h_red)
                        }
                    }
                }
            }

            // Labels need at least seven numbers and use the list's last element, so with more
            // than seven it is the final one, not the seventh.
            if (numList != null && numList.size >= 7) {
                val last = numList.last()
                tvBigSmall.text = xmlToString(
                    when (last >= 25) {
                        // The threshold is 25: last = 25 shows 大 and last = 24 shows 小.
                        true -> R.string.大
                        else -> R.string.小
                    }
                )

                tvOddEven.text = xmlToString(
                    when (last % 2 == 0) {
                        // Parity of the same last number: 30 shows 双 and 31 shows 单.
                        true -> R.string.双
                        else -> R.string.单
                    }
                )
            } else {
                // Cleared here so a reused row does not keep labels from a complete draw.
                tvBigSmall.text = NPStringFog.decode("")
                tvOddEven.text = NPStringFog.decode("")
            }

        }
    }
}
