/*
 * Binds one row of a three-dice draw history: the issue, up to three dice images and the sum of
 * the first three values. A third label shows 豹子 for three equal dice; otherwise it shows size and
 * parity. A row with no numbers shows none of these.
 */
package com.alnonia.module_member.item

import rdc.live.common.util.ColorUtil
import android.graphics.Color
import android.widget.ImageView
import com.cv.impl.ext.toIntMy
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemHistoryK3Binding
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.util.MyString
import rdc.live.coremodel.datamodel.http.entities.member.game.Item

class MoreHistoryK3Item : BaseBindItemView<Item, ItemHistoryK3Binding>() {
    override fun fillData(item: Item, holder: BaseViewHolder<ItemHistoryK3Binding>) {
        val viewBinding = holder.viewBinding
        viewBinding.apply {

            val colorBg = when (holder.layoutPosition % 2) {
                0 -> ColorUtil.parseColor(NPStringFog.decode(""))
                else -> 0
            }
            root.setBackgroundColor(colorBg)

            tvQi.text = item.issue

            val numList = item.lotteryNo?.takeIf { it.isNotBlank() }?.let { nums ->
                nums.split(NPStringFog.decode("")).map {
                    it.toIntMy()
                }
            }?.toMutableList()

            //开奖数字（骰子）
            listOf(ivNum1, ivNum2, ivNum3).forEach { it.setImageResource(0) }
            // Values outside 1..6 map to resource 0, which clears the image; indices past 2 are
            // ignored.
            numList?.forEachIndexed { index, value ->
                val bgx = when (value) {
                    1 -> R.drawable.icon_k3_num1
                    2 -> R.drawable.icon_k3_num2
                    3 -> R.drawable.icon_k3_num3
                    4 -> R.drawable.icon_k3_num4
                    5 -> R.drawable.icon_k3_num5
                    6 -> R.drawable.icon_k3_num6
                    else -> 0
                }
                val iv: ImageView? = when (index) {
                    0 -> ivNum1
                    1 -> ivNum2
                    2 -> ivNum3
                    else -> {
                        null
                    }
                }
                iv?.setImageResource(bgx)
            }

            val take = numList?.take(3) ?: ArrayList()

            val sum = take.sum()
            //开奖和值
            val sumResult = sum
            // With no numbers the sum is 0 and is written here, then blanked by the empty branch
            // just below.
            tvType1.text = MyString.valueOf(sumResult)

            //未开奖时不显示和值与大小单双；如果三个号码相同 为豹子 反之大小双单
            if (take.isEmpty()) {
                listOf(tvType1, tvType2, tvType3).forEach { it.text = "" }
            } else if (take.size == 3 && take[0] > 0 && take[0] == take[1] && take[1] == take[2]) {
                // Reached only for exactly three equal positive values, e.g. 4, 4, 4; size and
                // parity are not shown.
                tvType2.text = xmlToString(R.string.豹子)
                tvType3.text = NPStringFog.decode("")
            } else {
                //大小
                val dx = when (sumResult < 11) {
                    // One or two numbers also reach this branch. A sum below 11 is 小: 1, 4, 5
                    // gives 10 → 小, while 2, 4, 5 gives 11 → 大.
                    true -> R.string.小
                    else -> R.string.大
                }
                tvType2.text = xmlToString(dx)

                //单双
                val ds = when (sumResult % 2 == 0) {
                    // An even sum is 双: 3, 4, 5 gives 12 → 双.
                    true -> R.string.双
                    else -> R.string.单
                }
                tvType3.text = xmlToString(ds)

            }

        }
    }
}
