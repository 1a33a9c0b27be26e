/*
 * Binds one row of a ten-number draw history list: the issue number, ten number cells and a
 * summary line. fillData splits lotteryNo into integers, resets all ten cells, then styles each
 * cell by its index according to mTypeShow, which the owner sets before rows are bound. Mode 0
 * shows the two-digit number on a numbered drawable, mode 1 a big/small label, and mode 2 an
 * odd/even label. The summary text is built from the same list, and getDragonOrTiger compares
 * mirrored positions for it. Rows alternate background colour by adapter position.
 */
package com.alnonia.module_member.item

import rdc.live.common.util.ColorUtil
import android.graphics.Color
import com.cv.impl.ext.toIntMy
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemHistoryPk10Binding
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.to2Num
import rdc.live.coremodel.datamodel.http.entities.member.game.Item

class MoreHistoryPK10Item : BaseBindItemView<Item, ItemHistoryPk10Binding>() {

    /**
     * 显示类型：0正常；1大小；2单双
     */
    var mTypeShow = 0

    /**
     * Returns the 龙 string when the first number is larger, 虎 when it is smaller and 和 when they
     * are equal; for example 8 against 3 gives 龙, 2 against 9 gives 虎.
     */
    private fun getDragonOrTiger(num: Int, num2: Int): String {
        return when {
            num > num2 -> xmlToString(R.string.龙)
            num < num2 -> xmlToString(R.string.虎)
            else -> xmlToString(R.string.和)
        }
    }

    override fun fillData(item: Item, holder: BaseViewHolder<ItemHistoryPk10Binding>) {
        with(holder.viewBinding) {
            // Even positions get a fixed colour and odd positions 0, which is transparent, so the
            // history rows are striped.
            root.setBackgroundColor(if (holder.layoutPosition % 2 == 0) ColorUtil.parseColor(NPStringFog.decode("")) else 0)

            tvQi.text = item.issue
            // The same separator both splits lotteryNo and joins the parts of the summary text, so
            // the summary uses the same delimiter as the raw result.
            val separator = NPStringFog.decode("")
            // Null when lotteryNo is null or blank; the rest of fillData treats a null list as "no
            // result yet" and shows placeholders.
            val numList = item.lotteryNo?.takeIf { it.isNotBlank() }?.split(separator)?.map { it.toIntMy() }
            val placeholderText = NPStringFog.decode("")
            // All ten cells are reset first because bound views get reused; a cell with no
            // matching number keeps this reset state, so a list of seven numbers leaves tvNum8 to
            // tvNum10 blank.
            listOf(tvNum1, tvNum2, tvNum3, tvNum4, tvNum5, tvNum6, tvNum7, tvNum8, tvNum9, tvNum10).forEach {
                it.text = placeholderText
                it.setTextColor(Color.BLACK)
                it.setBackgroundResource(0)
            }

            // Each entry is routed by its index i to one cell, and its value decides the drawable
            // or label that cell gets.
            numList?.withIndex()?.forEach { (i, value) ->
                val res = when (value) {
                    1 -> R.drawable.icon_pk10_num1
                    2 -> R.drawable.icon_pk10_num2
                    3 -> R.drawable.icon_pk10_num3
                    4 -> R.drawable.icon_pk10_num4
                    5 -> R.drawable.icon_pk10_num5
                    6 -> R.drawable.icon_pk10_num6
                    7 -> R.drawable.icon_pk10_num7
                    8 -> R.drawable.icon_pk10_num8
                    9 -> R.drawable.icon_pk10_num9
                    10 -> R.drawable.icon_pk10_num10
                    else -> 0
                }
                // Indexes 0 to 9 map to tvNum1 to tvNum10, and any entry past the tenth matches no
                // branch and is ignored. Every block below applies the same rules to its own cell,
                // so a change to the display logic must be made in all ten to keep the cells
                // consistent.
                when (i) {
                    // In mode 0 the cell shows the number padded by to2Num in white on its
                    // numbered drawable.
                    0 -> {
                        if (mTypeShow == 0) {
                            tvNum1.text = value.to2Num()
                            tvNum1.setTextColor(Color.WHITE)
                            tvNum1.setBackgroundResource(res)
                        } else if (mTypeShow == 1) {
                            if (value > 5) {
                                tvNum1.text = xmlToString(R.string.大1)
                                tvNum1.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                tvNum1.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_big21)
                            } else {
                                tvNum1.text = xmlToString(R.string.小1)
                                tvNum1.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                tvNum1.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_small21)
                            }
                        } else if (mTypeShow == 2) {
                            if (value % 2 == 0) {
                                tvNum1.text = xmlToString(R.string.双1)
                                tvNum1.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                tvNum1.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_big21)
                            } else {
                                tvNum1.text = xmlToString(R.string.单1)
                                tvNum1.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                tvNum1.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_small21)
                            }
                        } else {
                            tvNum1.text = placeholderText
                            tvNum1.setTextColor(Color.BLACK)
                            tvNum1.setBackgroundResource(0)
                        }
                    }
                    // Second cell, same four-way choice: a 10 here shows a padded 10 on
                    // icon_pk10_num10 in mode 0, 大1 in mode 1 and 双1 in mode 2.
                    1 -> {
                        if (mTypeShow == 0) {
                            tvNum2.text = value.to2Num()
                            tvNum2.setTextColor(Color.WHITE)
                            tvNum2.setBackgroundResource(res)
                        } else if (mTypeShow == 1) {
                            // 10 is above 5, so in mode 1 it takes the big label and
                            // shape_history_big21.
                            if (value > 5) {
                                tvNum2.text = xmlToString(R.string.大1)
                                tvNum2.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                tvNum2.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_big21)
                            } else {
                                tvNum2.text = xmlToString(R.string.小1)
                                tvNum2.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                tvNum2.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_small21)
                            }
                        } else if (mTypeShow == 2) {
                            if (value % 2 == 0) {
                                tvNum2.text = xmlToString(R.string.双1)
                                tvNum2.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                tvNum2.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_big21)
                            } else {
                                tvNum2.text = xmlToString(R.string.单1)
                                tvNum2.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                tvNum2.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_small21)
                            }
                        } else {
                            tvNum2.text = placeholderText
                            tvNum2.setTextColor(Color.BLACK)
                            tvNum2.setBackgroundResource(0)
                        }
                    }
                    // Third cell: a 3 shows on icon_pk10_num3 in mode 0, as 小1 in mode 1 and as 单1
                    // in mode 2.
                    2 -> {
                        if (mTypeShow == 0) {
                            tvNum3.text = value.to2Num()
                            tvNum3.setTextColor(Color.WHITE)
                            tvNum3.setBackgroundResource(res)
                        } else if (mTypeShow == 1) {
                            // A 3 is not above 5, so it falls to the small branch.
                            if (value > 5) {
                                tvNum3.text = xmlToString(R.string.大1)
                                tvNum3.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                tvNum3.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_big21)
                            } else {
                                tvNum3.text = xmlToString(R.string.小1)
                                tvNum3.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                tvNum3.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_small21)
                            }
                        } else if (mTypeShow == 2) {
                            if (value % 2 == 0) {
                                tvNum3.text = xmlToString(R.string.双1)
                                tvNum3.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                tvNum3.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_big21)
                            } else {
                                tvNum3.text = xmlToString(R.string.单1)
                                tvNum3.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                tvNum3.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_small21)
                            }
                        } else {
                            tvNum3.text = placeholderText
                            tvNum3.setTextColor(Color.BLACK)
                            tvNum3.setBackgroundResource(0)
                        }
                    }
                    // Fourth cell: a 6 is the lowest value that reads as 大1 in mode 1, and in mode
                    // 2 it shows 双1.
                    3 -> {
                        if (mTypeShow == 0) {
                            tvNum4.text = value.to2Num()
                            tvNum4.setTextColor(Color.WHITE)
                            tvNum4.setBackgroundResource(res)
                        } else if (mTypeShow == 1) {
                            // 6 > 5, so 6 is the first big value; changing this threshold moves
                            // the split for all ten cells only if every block is edited.
                            if (value > 5) {
                                tvNum4.text = xmlToString(R.string.大1)
                                tvNum4.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                tvNum4.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_big21)
                            } else {
                                tvNum4.text = xmlToString(R.string.小1)
                                tvNum4.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                tvNum4.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_small21)
                            }
                        } else if (mTypeShow == 2) {
                            if (value % 2 == 0) {
                                tvNum4.text = xmlToString(R.string.双1)
                                tvNum4.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                tvNum4.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_big21)
                            } else {
                                tvNum4.text = xmlToString(R.string.单1)
                                tvNum4.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                tvNum4.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_small21)
                            }
                        } else {
                            tvNum4.text = placeholderText
                            tvNum4.setTextColor(Color.BLACK)
                            tvNum4.setBackgroundResource(0)
                        }
                    }
                    // Fifth cell: a 5 reads 小1 in mode 1 and 单1 in mode 2, so it uses
                    // shape_history_small21 in both modes.
                    4 -> {
                        if (mTypeShow == 0) {
                            tvNum5.text = value.to2Num()
                            tvNum5.setTextColor(Color.WHITE)
                            tvNum5.setBackgroundResource(res)
                        } else if (mTypeShow == 1) {
                            if (value > 5) {
                                tvNum5.text = xmlToString(R.string.大1)
                                tvNum5.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                tvNum5.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_big21)
                            } else {
                                tvNum5.text = xmlToString(R.string.小1)
                                tvNum5.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                tvNum5.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_small21)
                            }
                        } else if (mTypeShow == 2) {
                            // 5 % 2 is 1, so 5 takes the odd branch with 单1.
                            if (value % 2 == 0) {
                                tvNum5.text = xmlToString(R.string.双1)
                                tvNum5.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                tvNum5.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_big21)
                            } else {
                                tvNum5.text = xmlToString(R.string.单1)
                                tvNum5.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                tvNum5.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_small21)
                            }
                        } else {
                            tvNum5.text = placeholderText
                            tvNum5.setTextColor(Color.BLACK)
                            tvNum5.setBackgroundResource(0)
                        }
                    }
                    // Sixth cell: an 8 shows on icon_pk10_num8 in mode 0, and in both mode 1 and
                    // mode 2 it lands on shape_history_big21, as 大1 and 双1.
                    5 -> {
                        if (mTypeShow == 0) {
                            tvNum6.text = value.to2Num()
                            tvNum6.setTextColor(Color.WHITE)
                            tvNum6.setBackgroundResource(res)
                        } else if (mTypeShow == 1) {
                            if (value > 5) {
                                tvNum6.text = xmlToString(R.string.大1)
                                tvNum6.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                tvNum6.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_big21)
                            } else {
                                tvNum6.text = xmlToString(R.string.小1)
                                tvNum6.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                tvNum6.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_small21)
                            }
                        } else if (mTypeShow == 2) {
                            if (value % 2 == 0) {
                                tvNum6.text = xmlToString(R.string.双1)
                                tvNum6.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                tvNum6.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_big21)
                            } else {
                                tvNum6.text = xmlToString(R.string.单1)
                                tvNum6.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                tvNum6.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_small21)
                            }
                        } else {
                            tvNum6.text = placeholderText
                            tvNum6.setTextColor(Color.BLACK)
                            tvNum6.setBackgroundResource(0)
                        }
                    }
                    // Seventh cell: a 7 reads 大1 in mode 1 but 单1 in mode 2, so its shape changes
                    // from big to small between those modes.
                    6 -> {
                        if (mTypeShow == 0) {
                            tvNum7.text = value.to2Num()
                            tvNum7.setTextColor(Color.WHITE)
                            tvNum7.setBackgroundResource(res)
                        } else if (mTypeShow == 1) {
                            if (value > 5) {
                                tvNum7.text = xmlToString(R.string.大1)
                                tvNum7.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                tvNum7.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_big21)
                            } else {
                                tvNum7.text = xmlToString(R.string.小1)
                                tvNum7.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                tvNum7.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_small21)
                            }
                        } else if (mTypeShow == 2) {
                            // 7 % 2 is 1, so the odd branch sets 单1 with shape_history_small21.
                            if (value % 2 == 0) {
                                tvNum7.text = xmlToString(R.string.双1)
                                tvNum7.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                tvNum7.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_big21)
                            } else {
                                tvNum7.text = xmlToString(R.string.单1)
                                tvNum7.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                tvNum7.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_small21)
                            }
                        } else {
                            tvNum7.text = placeholderText
                            tvNum7.setTextColor(Color.BLACK)
                            tvNum7.setBackgroundResource(0)
                        }
                    }
                    // Eighth cell: a 1 shows on icon_pk10_num1 in mode 0, and as 小1 and 单1 in the
                    // other modes.
                    7 -> {
                        if (mTypeShow == 0) {
                            tvNum8.text = value.to2Num()
                            tvNum8.setTextColor(Color.WHITE)
                            tvNum8.setBackgroundResource(res)
                        } else if (mTypeShow == 1) {
                            if (value > 5) {
                                tvNum8.text = xmlToString(R.string.大1)
                                tvNum8.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                tvNum8.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_big21)
                            } else {
                                tvNum8.text = xmlToString(R.string.小1)
                                tvNum8.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                tvNum8.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_small21)
                            }
                        } else if (mTypeShow == 2) {
                            if (value % 2 == 0) {
                                tvNum8.text = xmlToString(R.string.双1)
                                tvNum8.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                tvNum8.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_big21)
                            } else {
                                tvNum8.text = xmlToString(R.string.单1)
                                tvNum8.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                tvNum8.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_small21)
                            }
                        } else {
                            tvNum8.text = placeholderText
                            tvNum8.setTextColor(Color.BLACK)
                            tvNum8.setBackgroundResource(0)
                        }
                    }
                    // Ninth cell: a 2 reads 小1 in mode 1 and 双1 in mode 2, so it moves from the
                    // small shape to the big shape.
                    8 -> {
                        if (mTypeShow == 0) {
                            tvNum9.text = value.to2Num()
                            tvNum9.setTextColor(Color.WHITE)
                            tvNum9.setBackgroundResource(res)
                        } else if (mTypeShow == 1) {
                            if (value > 5) {
                                tvNum9.text = xmlToString(R.string.大1)
                                tvNum9.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                tvNum9.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_big21)
                            } else {
                                tvNum9.text = xmlToString(R.string.小1)
                                tvNum9.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                tvNum9.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_small21)
                            }
                        } else if (mTypeShow == 2) {
                            // 2 % 2 is 0, so the even branch sets 双1 on shape_history_big21.
                            if (value % 2 == 0) {
                                tvNum9.text = xmlToString(R.string.双1)
                                tvNum9.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                tvNum9.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_big21)
                            } else {
                                tvNum9.text = xmlToString(R.string.单1)
                                tvNum9.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                tvNum9.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_small21)
                            }
                        } else {
                            tvNum9.text = placeholderText
                            tvNum9.setTextColor(Color.BLACK)
                            tvNum9.setBackgroundResource(0)
                        }
                    }
                    // Tenth cell, the last one handled; a 9 reads 大1 in mode 1 and 单1 in mode 2.
                    9 -> {
                        if (mTypeShow == 0) {
                            tvNum10.text = value.to2Num()
                            tvNum10.setTextColor(Color.WHITE)
                            tvNum10.setBackgroundResource(res)
                        } else if (mTypeShow == 1) {
                            if (value > 5) {
                                tvNum10.text = xmlToString(R.string.大1)
                                tvNum10.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                tvNum10.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_big21)
                            } else {
                                tvNum10.text = xmlToString(R.string.小1)
                                tvNum10.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                tvNum10.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_small21)
                            }
                        } else if (mTypeShow == 2) {
                            // 9 % 2 is 1, so the odd branch applies here.
                            if (value % 2 == 0) {
                                tvNum10.text = xmlToString(R.string.双1)
                                tvNum10.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                tvNum10.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_big21)
                            } else {
                                tvNum10.text = xmlToString(R.string.单1)
                                tvNum10.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                                tvNum10.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_history_small21)
                            }
                        } else {
                            tvNum10.text = placeholderText
                            tvNum10.setTextColor(Color.BLACK)
                            tvNum10.setBackgroundResource(0)
                        }
                    }
                }
            }

            // Only a null list gets the placeholder summary; any parsed list, however short, goes
            // to the else branch.
            if (numList == null) {
                tvTotal.text = placeholderText
            } else {
                // The summary total covers only the first two numbers; 7 and 6 give 13.
                val sum = numList.take(2).sum()
                // The summary parts are the sum, a big/small word, an odd/even word, then five
                // comparisons of mirrored positions, with the separator between parts and none
                // after the last.
                tvTotal.text = with(StringBuilder().apply {
                    append(sum).append(separator)
                    // Big means a sum strictly above 11: 13 gives 大 and 11 gives 小; with 7 and 6,
                    // 13 is odd, so the parity word is 单.
                    append(xmlToString(if (sum > 11) R.string.大 else R.string.小)).append(separator)
                    append(xmlToString(if (sum % 2 == 0) R.string.双 else R.string.单)).append(separator)
                    // The comparisons read indexes 0 to 9, so this branch expects at least ten
                    // numbers. With 7 first and 2 last the first comparison gives 龙.
                    append(getDragonOrTiger(numList[0], numList[9])).append(separator)
                    // Second against ninth; for example 4 against 4 gives 和.
                    append(getDragonOrTiger(numList[1], numList[8])).append(separator)
                    append(getDragonOrTiger(numList[2], numList[7])).append(separator)
                    append(getDragonOrTiger(numList[3], numList[6])).append(separator)
                    // Fifth against sixth is the innermost pair, and it is appended without a
                    // trailing separator.
                    append(getDragonOrTiger(numList[4], numList[5]))
                }) { toString() }
            }
        }
    }
}
