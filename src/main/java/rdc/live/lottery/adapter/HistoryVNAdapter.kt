package rdc.live.lottery.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import lib4.lottery.R
import lib4.lottery.databinding.ItemHistoryLotteryVnBinding
import rdc.live.coremodel.datamodel.http.entities.member.game.Item
import rdc.live.lottery.entity.HistoryVNNumBean
import rdc.live.lottery.entity.VnNumExpandBean

/** Draw history of a Vietnamese lottery: each issue with its prize rows (the item's obj, a [HistoryVNNumBean]). */
class HistoryVNAdapter : BaseQuickAdapter<Item, BaseViewHolder>(R.layout.item_history_lottery_vn) {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        val vb = ItemHistoryLotteryVnBinding.bind(viewHolder.itemView)
        vb.recyclerNum.layoutManager = LinearLayoutManager(vb.root.context)
        vb.recyclerNum.adapter = RowAdapter()
    }

    override fun convert(holder: BaseViewHolder, item: Item) {
        val vb = ItemHistoryLotteryVnBinding.bind(holder.itemView)
        vb.tvQi.text = item.issue
        vb.tvTime.text = if (item.lotteryTime > 0) TimeUtils.millis2String(item.lotteryTime) else ""
        (vb.recyclerNum.adapter as RowAdapter).setList((item.obj as? HistoryVNNumBean)?.list)
    }

    /** The prize rows of one draw, each row's numbers side by side. */
    private class RowAdapter :
        BaseQuickAdapter<VnNumExpandBean, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        override fun convert(holder: BaseViewHolder, item: VnNumExpandBean) {
            holder.setText(android.R.id.text1, item.nums.joinToString(" "))
        }
    }
}
