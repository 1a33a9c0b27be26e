package rdc.live.lottery.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import lib4.lottery.R
import lib4.lottery.databinding.ItemHistoryContentBinding
import rdc.live.coremodel.datamodel.http.entities.member.game.Item
import rdc.live.coremodel.viewmodel.LivingViewModel

/** Draw history of a live room's lottery as plain lines: the issue and its drawn numbers. */
class PopLayout3Adapter : BaseQuickAdapter<Item, BaseViewHolder>(R.layout.item_history_content) {

    private var lotteryId: String = ""
    private var lotteryTag: String = ""

    /** The room's view model, when the list is shown in a live room. */
    var livingViewModel: LivingViewModel? = null

    fun setLotteryId(lotteryId: String) {
        this.lotteryId = lotteryId
    }

    fun setLotteryTag(lotteryTag: String) {
        this.lotteryTag = lotteryTag
    }

    override fun convert(holder: BaseViewHolder, item: Item) {
        ItemHistoryContentBinding.bind(holder.itemView).tvContent.text =
            listOfNotNull(item.issue, item.lotteryNo).joinToString("  ")
    }
}
