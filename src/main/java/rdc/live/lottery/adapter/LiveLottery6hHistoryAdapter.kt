package rdc.live.lottery.adapter

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cv.impl.ext.xmlToString
import lib4.lottery.R
import lib4.lottery.databinding.ItemLiveLotteryHistory6hBinding
import rdc.live.common.util.cp.H6Utils
import rdc.live.coremodel.datamodel.http.entities.member.game.Item

/** Draw history of a mark-six lottery in a live room: the issue, then its seven numbers on their colour balls. */
class LiveLottery6hHistoryAdapter :
    BaseQuickAdapter<Item, BaseDataBindingHolder<ItemLiveLotteryHistory6hBinding>>(R.layout.item_live_lottery_history_6h) {

    override fun onItemViewHolderCreated(holder: BaseDataBindingHolder<ItemLiveLotteryHistory6hBinding>, viewType: Int) {
        super.onItemViewHolderCreated(holder, viewType)
        val root = holder.itemView as LinearLayout
        val context = root.context
        root.addView(TextView(context))
        val balls = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        repeat(BALLS) {
            balls.addView(TextView(context).apply { gravity = Gravity.CENTER }, LinearLayout.LayoutParams(0, -2, 1f))
        }
        root.addView(balls)
    }

    override fun convert(holder: BaseDataBindingHolder<ItemLiveLotteryHistory6hBinding>, item: Item) {
        val root = holder.itemView as LinearLayout
        (root.getChildAt(0) as TextView).text =
            xmlToString(com.cv.impl.R.string.第) + item.issue + xmlToString(com.cv.impl.R.string.期)
        val numbers = item.lotteryNo.orEmpty().split(",").filter { it.isNotBlank() }
        val balls = root.getChildAt(1) as LinearLayout
        for (i in 0 until BALLS) {
            val ball = balls.getChildAt(i) as TextView
            val number = numbers.getOrNull(i)?.trim()
            ball.text = number.orEmpty()
            number?.toIntOrNull()?.let { ball.setBackgroundResource(H6Utils.getBgResByNumber(it)) }
        }
    }

    private companion object {
        const val BALLS = 7
    }
}
