/*
 * Binds one row of a lottery draw history list: the issue number, the drawn numbers as a nested
 * list of balls, and up to two optional sum labels. newInstance picks once which nested item
 * binder the row uses. On each bind, fillData builds a fresh MultiTypeAdapter, registers that
 * binder for CpNumBean and picks a grid or horizontal layout from the lottery id. It then fills
 * the list with the parsed numbers, or with blank placeholder balls when there are none.
 * setShowType passes a display mode through to the lotto binder.
 */
package com.alnonia.module_member.item

import rdc.live.common.util.ColorUtil
import android.graphics.Color
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cv.impl.config.GameSeriesType
import com.cv.impl.ext.toIntMy
import com.cv.impl.utils.CPUtils2
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.local.CpNumBean
import com.alnonia.module_member.databinding.ItemHistoryLottoBinding
import obfuse.NPStringFog
import rdc.live.common.ext.visibleGone
import rdc.live.coremodel.datamodel.http.entities.member.game.Item

class MoreHistoryLottoItem(
        private val mCpId: String,
        private val sum1Str: String,
        private val sum2Str: String
) : BaseBindItemView<Item, ItemHistoryLottoBinding>() {

    companion object {
        /**
         * Sets exactly one of the two nested binders, chosen by comparing cpID with a fixed id;
         * fillData relies on the other one staying null.
         */
        fun newInstance(seriesTag: String, cpID: String, sum1Str: String, sum2Str: String): MoreHistoryLottoItem {
            val item = MoreHistoryLottoItem(cpID, sum1Str, sum2Str)
            if (NPStringFog.decode("") == cpID) {
                item.mLottoBingoItem = CpNumberLottoBingoItem()
            } else {
                item.mLottoItem = CpNumberLottoItem.newInstance(seriesTag, cpID)
            }
            return item
        }
    }

    /**
     * A row made with the constructor directly leaves both binders null, so fillData then
     * registers nothing for CpNumBean.
     */
    private var mLottoBingoItem: CpNumberLottoBingoItem? = null
    private var mLottoItem: CpNumberLottoItem? = null

    override fun fillData(item: Item, holder: BaseViewHolder<ItemHistoryLottoBinding>) {
        with(holder.viewBinding) {
            // The two sum strings only act as switches here; when a label is shown, it gets a
            // total computed from the numbers further down, not the string itself.
            tvSum1.visibleGone(sum1Str.isNotBlank())
            tvSum2.visibleGone(sum2Str.isNotBlank())
            // Even adapter positions get a fixed colour and odd ones get 0, which is transparent,
            // so rows alternate.
            root.setBackgroundColor(if (holder.layoutPosition % 2 == 0) ColorUtil.parseColor(NPStringFog.decode("")) else 0)

            tvQi.text = item.issue

            val adapter = MultiTypeAdapter()
            mLottoItem?.let {
                adapter.register(CpNumBean::class)
                        .to(it)
                        .withKotlinClassLinker { _, _ ->
                            CpNumberLottoItem::class
                        }
            }
            // Keeps a single binder for CpNumBean: when both are set, the lotto binder wins and
            // the bingo one is skipped.
            if (mLottoItem == null) {
                mLottoBingoItem?.let {
                    adapter.register(CpNumBean::class)
                            .to(it)
                            .withKotlinClassLinker { _, _ ->
                                CpNumberLottoBingoItem::class
                            }
                }
            }

            // This lottery is shown in a 10-column grid, all others in a single row
            val gridCpId = NPStringFog.decode("")
            if (gridCpId == mCpId) {
                val layoutManager = GridLayoutManager(root.context, 10)
                recyclerNum.layoutManager = layoutManager
            } else {
                val layoutManager = LinearLayoutManager(root.context, RecyclerView.HORIZONTAL, false)
                recyclerNum.layoutManager = layoutManager
            }

            // A null or blank lotteryNo gives an empty list; otherwise each piece between
            // separators becomes one ball tagged with this lottery id and the lotto series id.
            val list = item.lotteryNo?.takeIf { it.isNotBlank() }
                    ?.split(NPStringFog.decode(""))?.map { CpNumBean(mCpId, it, GameSeriesType._乐透.id) }
                    ?.toMutableList() ?: ArrayList<CpNumBean>()
            // Number of placeholder balls shown when no result is available yet
            val size = when (mCpId) {
                // Ids are matched top to bottom, so an id that fits two branches takes the first
                // one; any id not listed gets 0 and so no placeholder balls.
                NPStringFog.decode(""),
                NPStringFog.decode(""),
                -> 6

                NPStringFog.decode(""),
                NPStringFog.decode(""),
                -> 7

                in CPUtils2.get乐透3D系列() -> 3
                NPStringFog.decode("") -> 5

                NPStringFog.decode("") -> 4
                gridCpId -> 20
                else -> 0
            }

            // tvSum1 adds the first three numbers and tvSum2 adds all of them; with numbers 3, 5,
            // 8 and 1 the labels read 16 and 17, and an empty list gives 0 for both.
            if (sum1Str.isNotBlank()) {
                tvSum1.text = list.take(3).sumBy { it.num.toIntMy() }.toString()
            }
            if (sum2Str.isNotBlank()) {
                tvSum2.text = list.sumBy { it.num.toIntMy() }.toString()
            }

            // Placeholders appear only when there are no numbers and the id has a count above
            // zero; otherwise the parsed list is shown, even when it is empty.
            if (list.isEmpty() && size > 0) {
                adapter.items = ArrayList<CpNumBean>().apply {
                    for (i in 0 until size) {
                        add(CpNumBean(mCpId, NPStringFog.decode(""), GameSeriesType._乐透.id))
                    }
                }
            } else {
                adapter.items = list
            }
            recyclerNum.adapter = adapter
        }
    }

    /**
     * Only the lotto binder has a display mode, so for rows built with the bingo binder this call
     * has no effect.
     */
    fun setShowType(showType: Int) {
        mLottoItem?.mTypeShow = showType
    }
}
