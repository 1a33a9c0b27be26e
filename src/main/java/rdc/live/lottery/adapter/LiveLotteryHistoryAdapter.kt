/*
 * Binds each past draw (Item) into a row. convert writes the issue label, colors part of it, then
 * splits lotteryNo across the ball views in numberContainer, picking each ball's background by
 * lottery type. onItemViewHolderCreated runs first for each new row and decides how many children
 * are visible, which limits how many balls convert fills. Both methods read the lateinit type, so
 * the one-argument constructor or setLotteryType must set it before rows are created, or access
 * throws.
 */
package rdc.live.lottery.adapter

import rdc.live.common.util.ColorUtil
import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.forEachIndexed
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cv.impl.ext.xmlToString
import lib4.lottery.R
import lib4.lottery.databinding.ItemLiveLotteryHistoryBinding
import obfuse.NPStringFog
import rdc.live.common.util.LotteryIconUtils
import rdc.live.common.util.SpannUtils
import rdc.live.common.util.cp.CpAnimInfo
import rdc.live.common.util.cp.H6Utils
import rdc.live.coremodel.datamodel.http.entities.member.game.Item

class LiveLotteryHistoryAdapter : BaseQuickAdapter<Item, BaseDataBindingHolder<ItemLiveLotteryHistoryBinding>> {

    /**
     * Sets the ball count when a row is created and the ball style on every bind.
     */
    private lateinit var type: CpAnimInfo

    constructor() : super(R.layout.item_live_lottery_history)

    constructor(type: CpAnimInfo) : super(R.layout.item_live_lottery_history) {
        this.type = type
    }

    override fun convert(holder: BaseDataBindingHolder<ItemLiveLotteryHistoryBinding>, item: Item) {
        holder.dataBinding?.apply {
            issueText.setText(xmlToString(com.cv.impl.R.string.第) + item.issue + xmlToString(com.cv.impl.R.string.期))
            // Colors from length-4 up to, but not including, length-1: the three characters before
            // the last one. For a 12-character label, that is indices 8 to 10.
            SpannUtils.getBuilder(issueText)
                    .setTextColor(issueText.text.length - 4, issueText.text.length - 1,
                            ColorUtil.parseColor(NPStringFog.decode(""))).build()
            // The return below exits convert, not just this child, so filling stops at the first
            // hidden view. The ball at index i takes numbers[i - 1], so the split needs at least
            // as many parts as there are visible balls.
            val numbers = item.lotteryNo.split(NPStringFog.decode(""))
            // The first child is a label; the ball views after it show the drawn numbers
            numberContainer.forEachIndexed { i, child ->
                if (child.visibility != View.VISIBLE) return
                if (i > 0) {
                    (child as AppCompatTextView).run {
                        text = numbers[i - 1]
                        when (type) {
                            // These cases parse the text with toInt, so a non-numeric part throws
                            // NumberFormatException.
                            CpAnimInfo._六合 -> setBackgroundResource(H6Utils.getBgResByNumber(text.toString().toInt()))
                            CpAnimInfo._时时 -> setBackgroundResource(com.cv.impl.R.drawable.icon_ball_pattern)
                            CpAnimInfo._快三 -> {
                                // The icon is chosen from the number before the next line replaces
                                // the text, which then no longer holds it.
                                setBackgroundResource(LotteryIconUtils.getCPK3Icon(text.toString().toInt()))
                                text = NPStringFog.decode("")
                            }
                            CpAnimInfo._PK10 -> setBackgroundResource(LotteryIconUtils.getPK10Icon(text.toString().toInt()))
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    /**
     * The non-local return stops at lastVisibleIndex. For 时时 (5), children 0 to 5 become visible:
     * the label plus five balls.
     */
    override fun onItemViewHolderCreated(holder: BaseDataBindingHolder<ItemLiveLotteryHistoryBinding>, viewType: Int) {
        super.onItemViewHolderCreated(holder, viewType)
        holder.dataBinding?.run {
            val lastVisibleIndex = when (type) {
                CpAnimInfo._六合 -> 7
                CpAnimInfo._时时 -> 5
                CpAnimInfo._快三 -> 3
                CpAnimInfo._PK10 -> 10
                else -> 3
            }
            numberContainer.forEachIndexed { index, view ->
                view.visibility = View.VISIBLE
                if (index == lastVisibleIndex) return
            }
        }
    }

    /**
     * Rows already created keep their visibility, but later binds draw them with the new type.
     */
    fun setLotteryType(type: CpAnimInfo) {
        this.type = type
    }
}
