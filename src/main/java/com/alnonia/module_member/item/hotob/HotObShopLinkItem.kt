/*
 * Binds one HotObLinkBean into an ItemHotObShopLinkBinding row: a link name picked from numX, a
 * bet count with a singular or plural label, the odds, and a numberEdit amount field. The item
 * instance keeps mFocusNumX across every row it binds, so that when a row is recycled and bound
 * again, the row whose numX matches gets edit focus back. Focus changes reported by numberEdit
 * switch the row between showing tvOdds with tvMaxWin and showing tvRangeAmount, and the same
 * switch is applied once at bind time. Typed amounts are written back into bean.betAmount and
 * reported through callChangeAmount.
 */
package com.alnonia.module_member.item.hotob

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color

import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemHotObShopLinkBinding

import obfuse.NPStringFog

import rdc.live.common.ext.gone
import rdc.live.common.ext.visible
import rdc.live.coremodel.bean.hotob.HotObLinkBean
import rdc.res.R

/**
 * The optional callChangeAmount is called with the changed bean after every input change; passing
 * null means no one is told. mFocusNumX holds the numX of the focused row, and 0 once focus is
 * cleared.
 */
class HotObShopLinkItem(
    private val callChangeAmount: ((HotObLinkBean) -> Unit)? = null
) :
    BaseBindItemView<HotObLinkBean, ItemHotObShopLinkBinding>() {

    //当前聚焦的 注单数量
    var mFocusNumX = 0

    /**
     * fillData runs on every bind, so it rebuilds all text, visibility and listeners from the
     * bean. It must not rely on what an earlier bind left on the recycled view.
     */
    @SuppressLint("")
    override fun fillData(bean: HotObLinkBean, holder: BaseViewHolder<ItemHotObShopLinkBinding>) {
        holder.viewBinding.run {
            //串一
            this.tvLinkName.text = when (bean.numX) {
                // numX values 2 through 10 each map to their own string resource. Any other value,
                // such as 0, 1 or 11, falls back to the 其他 string. For example, numX 4 shows 四串一.
                2 -> xmlToString(R.string.二串一)
                3 -> xmlToString(R.string.三串一)
                4 -> xmlToString(R.string.四串一)
                5 -> xmlToString(R.string.五串一)
                6 -> xmlToString(R.string.六串一)
                7 -> xmlToString(R.string.七串一)
                8 -> xmlToString(R.string.八串一)
                9 -> xmlToString(R.string.九串一)
                10 -> xmlToString(R.string.十串一)
                else -> xmlToString(R.string.其他)
            }
            // A count above 1 uses the 注s label. A count of 1 or less, including 0, uses 注d. For
            // example, count 3 shows "3 " followed by the 注s text.
            this.tvBetCount.text = "${bean.count} ${
                if (bean.count > 1) {
                    xmlToString(R.string.注s)
                } else {
                    xmlToString(R.string.注d)
                }
            }"
            this.tvOdds.text = "${bean.odds}"

            // A null rangeMin or rangeMax is replaced by a decoded string before it is passed on,
            // so numberEdit never gets null bounds.
            this.numberEdit.setRangeMinMax(
                bean.rangeMin ?: NPStringFog.decode(""),
                bean.rangeMax ?: NPStringFog.decode("")
            )
            // Only a bean whose numX equals the stored mFocusNumX asks for focus. After a clear
            // resets the field to 0, only a bean with numX 0 would match.
            this.numberEdit.setEditFocus(bean.numX == mFocusNumX)
            this.numberEdit.mClickClearFocus = {
                mFocusNumX = 0
            }
            // The row that most recently gained focus writes its numX last. That value decides
            // which row regains focus on the next bind.
            this.numberEdit.mClickHasFocus = {
                mFocusNumX = bean.numX
            }
            // This listener gets a boolean focus flag. While the field is focused, the row shows
            // the limit or win text in tvRangeAmount; when focus is lost, it shows that text in
            // tvMaxWin.
            this.numberEdit.mCallFocus = {
                if (it) {
                    //赔率/最高赢额
                    gone(tvOdds)
                    gone(tvMaxWin)
                    //限额范围/已赢金额
                    visible(tvRangeAmount)
                    // A null or blank amount always shows the 限额2 range text. The colour check can
                    // still fail here: for a whitespace-only amount, isNullOrEmpty is false, so if
                    // inputMoneyIsOk is false the second colour is used.
                    if (bean.betAmount.isNullOrBlank()) {
                        tvRangeAmount.text =
                            "${xmlToString(R.string.限额2)}${bean.rangeMin ?: NPStringFog.decode("")}~${bean.rangeMax ?: NPStringFog.decode("")}"
                        tvRangeAmount.setTextColor(
                            ColorUtil.parseColor(
                                if (bean.inputMoneyIsOk() || bean.betAmount.isNullOrEmpty()) {
                                    ""
                                } else {
                                    NPStringFog.decode("")
                                }
                            )
                        )
                    } else {
                        // A non-blank amount that passes inputMoneyIsOk shows the 可赢额2 text with
                        // bean.maxWin.
                        if (bean.inputMoneyIsOk()) {
                            tvRangeAmount.text =
                                "${xmlToString(R.string.可赢额2)}${bean.maxWin}"
                            tvRangeAmount.setTextColor(ColorUtil.parseColor(""))
                        } else {
                            // Here inputMoneyIsOk is false and the amount is non-blank, so it is
                            // also non-empty. The colour condition is therefore false, and the
                            // second branch is always taken.
                            tvRangeAmount.text =
                                "${xmlToString(R.string.限额2)}${bean.rangeMin ?: NPStringFog.decode("")}~${bean.rangeMax ?: NPStringFog.decode("")}"
                            tvRangeAmount.setTextColor(
                                ColorUtil.parseColor(
                                    if (bean.inputMoneyIsOk() || bean.betAmount.isNullOrEmpty()) {
                                        ""
                                    } else {
                                        NPStringFog.decode("")
                                    }
                                )
                            )
                        }
                    }
                } else {
                    //赔率/最高赢额
                    visible(tvOdds)
                    visible(tvMaxWin)
                    //限额范围/已赢金额
                    gone(tvRangeAmount)
                    // This is the unfocused case. It uses the same text and colour choices as the
                    // focused case, but writes into tvMaxWin instead of tvRangeAmount.
                    if (bean.betAmount.isNullOrBlank()) {
                        tvMaxWin.text =
                            "${xmlToString(R.string.限额2)}${bean.rangeMin ?: NPStringFog.decode("")}~${bean.rangeMax ?: NPStringFog.decode("")}"
                        tvMaxWin.setTextColor(
                            ColorUtil.parseColor(
                                if (bean.inputMoneyIsOk() || bean.betAmount.isNullOrEmpty()) {
                                    ""
                                } else {
                                    NPStringFog.decode("")
                                }
                            )
                        )
                    } else {
                        if (bean.inputMoneyIsOk()) {
                            tvMaxWin.text =
                                "${xmlToString(R.string.可赢额2)}${bean.maxWin}"
                            tvMaxWin.setTextColor(ColorUtil.parseColor(""))
                        } else {
                            tvMaxWin.text =
                                "${xmlToString(R.string.限额2)}${bean.rangeMin ?: NPStringFog.decode("")}~${bean.rangeMax ?: NPStringFog.decode("")}"
                            tvMaxWin.setTextColor(
                                ColorUtil.parseColor(
                                    if (bean.inputMoneyIsOk() || bean.betAmount.isNullOrEmpty()) {
                                        ""
                                    } else {
                                        NPStringFog.decode("")
                                    }
                                )
                            )
                        }
                    }
                }
            }
            // Apply the current focus state right away
            if (this.numberEdit.hasFocus()) {
                //赔率/最高赢额
                gone(tvOdds)
                gone(tvMaxWin)
                //限额范围/已赢金额
                visible(tvRangeAmount)
                // The focus listener fires only on later focus changes. So this block repeats the
                // same choices now, which replaces whatever a recycled view still shows from its
                // previous bean.
                if (bean.betAmount.isNullOrBlank()) {
                    tvRangeAmount.text =
                        "${xmlToString(R.string.限额2)}${bean.rangeMin ?: NPStringFog.decode("")}~${bean.rangeMax ?: NPStringFog.decode("")}"
                    tvRangeAmount.setTextColor(
                        ColorUtil.parseColor(
                            if (bean.inputMoneyIsOk() || bean.betAmount.isNullOrEmpty()) {
                                ""
                            } else {
                                NPStringFog.decode("")
                            }
                        )
                    )
                } else {
                    if (bean.inputMoneyIsOk()) {
                        tvRangeAmount.text =
                            "${xmlToString(R.string.可赢额2)}${bean.maxWin}"
                        tvRangeAmount.setTextColor(ColorUtil.parseColor(""))
                    } else {
                        tvRangeAmount.text =
                            "${xmlToString(R.string.限额2)}${bean.rangeMin ?: NPStringFog.decode("")}~${bean.rangeMax ?: NPStringFog.decode("")}"
                        tvRangeAmount.setTextColor(
                            ColorUtil.parseColor(
                                if (bean.inputMoneyIsOk() || bean.betAmount.isNullOrEmpty()) {
                                    ""
                                } else {
                                    NPStringFog.decode("")
                                }
                            )
                        )
                    }
                }
            } else {
                //赔率/最高赢额
                visible(tvOdds)
                visible(tvMaxWin)
                //限额范围/已赢金额
                gone(tvRangeAmount)
                // This is the unfocused case at bind time. It writes into tvMaxWin, the same way
                // the listener's false case does.
                if (bean.betAmount.isNullOrBlank()) {
                    tvMaxWin.text =
                        "${xmlToString(R.string.限额2)}${bean.rangeMin ?: NPStringFog.decode("")}~${bean.rangeMax ?: NPStringFog.decode("")}"
                    tvMaxWin.setTextColor(
                        ColorUtil.parseColor(
                            if (bean.inputMoneyIsOk() || bean.betAmount.isNullOrEmpty()) {
                                ""
                            } else {
                                NPStringFog.decode("")
                            }
                        )
                    )
                } else {
                    if (bean.inputMoneyIsOk()) {
                        tvMaxWin.text =
                            "${xmlToString(R.string.可赢额2)}${bean.maxWin}"
                        tvMaxWin.setTextColor(ColorUtil.parseColor(""))
                    } else {
                        tvMaxWin.text =
                            "${xmlToString(R.string.限额2)}${bean.rangeMin ?: NPStringFog.decode("")}~${bean.rangeMax ?: NPStringFog.decode("")}"
                        tvMaxWin.setTextColor(
                            ColorUtil.parseColor(
                                if (bean.inputMoneyIsOk() || bean.betAmount.isNullOrEmpty()) {
                                    ""
                                } else {
                                    NPStringFog.decode("")
                                }
                            )
                        )
                    }
                }
            }
            val betAmount = bean.betAmount
            // The input listener is removed before the stored amount is written. If setInputStr
            // triggers mCallInput, this stops a listener from an earlier bind from writing into
            // that earlier bean and calling callChangeAmount.
            this.numberEdit.mCallInput = null
            if (!betAmount.isNullOrBlank()) {
                this.numberEdit.setInputStr(betAmount)
            } else {
                // A null or blank betAmount resets the field to a decoded string, so the previous
                // row's text does not stay in the field.
                this.numberEdit.setInputStr(NPStringFog.decode(""))
            }
            // The typed value is stored in bean.betAmount before inputMoneyIsOk and maxWin are
            // read. This listener updates only tvRangeAmount, whatever the focus state, and it
            // calls callChangeAmount even when the amount fails inputMoneyIsOk.
            this.numberEdit.mCallInput = { money ->
                bean.betAmount = money
                if (!bean.betAmount.isNullOrBlank() && bean.inputMoneyIsOk()) {
                    //有输入内容 并且 输入内容 符合事件
                    tvRangeAmount.text =
                        "${xmlToString(R.string.可赢额2)}${bean.maxWin}"
                    tvRangeAmount.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))

                } else {
                    // Here the amount is blank, or it failed inputMoneyIsOk. The text goes back to
                    // the 限额2 range built from rangeMin and rangeMax, with the same null fallbacks
                    // used above.
                    tvRangeAmount.text =
                        "${xmlToString(R.string.限额2)}${bean.rangeMin ?: NPStringFog.decode("")}~${bean.rangeMax ?: NPStringFog.decode("")}"
                    // The colour is chosen between two decoded strings. An empty or passing amount
                    // takes the first one; a whitespace-only or failing amount takes the second.
                    tvRangeAmount.setTextColor(
                        ColorUtil.parseColor(
                            if (bean.inputMoneyIsOk() || bean.betAmount.isNullOrEmpty()) {
                                NPStringFog.decode("")
                            } else {
                                NPStringFog.decode("")
                            }
                        )
                    )
                }
                callChangeAmount?.invoke(bean)
            }
        }
    }
}
