package com.alnonia.module_member.item

import android.annotation.SuppressLint
import androidx.core.widget.doAfterTextChanged
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemCpShoppingBinding
import com.cv.impl.bean.CoinTypeBean
import com.cv.impl.config.AppConfig
import com.cv.impl.ext.toDoubleMy
import java.lang.ref.WeakReference
import rdc.live.common.bean.CpShoppingBean
import rdc.live.common.ext.click
import rdc.live.common.ext.visibleGone
import rdc.live.common.util.MoneyShowUtils2

/**
 * 购物车 (投注单) 的一行: 玩法名, 赔率, 金额, 门票, 删除。
 * 点击一行选中它并用键盘输入金额, 再点一次取消选中。
 */
class ShoppingItem(
    private val mGameId: String,
    private var mCoupon: Int,
    private var mCoinTypeBean: CoinTypeBean,
    private val onMoney: ((position: Int, bean: CpShoppingBean, money: Double) -> Unit)? = null,
    private val onAddMul: ((CpShoppingBean) -> Unit)? = null,
    private val onAdd: (CpShoppingBean) -> Unit = {},
    private val onSel: (CpShoppingBean) -> Unit = {},
    private val onChoose: (CpShoppingBean) -> Unit = {},
) : BaseBindItemView<CpShoppingBean, ItemCpShoppingBinding>() {

    /** 跟单下注时的购物车 */
    var isFollowBet = false

    fun updateCouponNum(num: Int) {
        mCoupon = num
        refresh()
    }

    fun changeCoinTypeBean(bean: CoinTypeBean) {
        mCoinTypeBean = bean
        refresh()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refresh() {
        runCatching { adapter.notifyDataSetChanged() }
    }

    override fun fillData(bean: CpShoppingBean, holder: BaseViewHolder<ItemCpShoppingBinding>) {
        val binding = holder.viewBinding
        binding.tvName.text = if (bean.isCombination || bean.isMulPlayClass) {
            bean.mulName
        } else {
            "${bean.playClassName} ${bean.attrName}"
        }
        binding.tvOdds.text = bean.odds
        binding.tvMoney.tag = bean
        binding.tvMoney.text = bean.inputMoney
        binding.tvMoney.isSelected = bean.isSel
        bean.textViewReference = WeakReference(binding.tvMoney)
        if (binding.tvMoney.getTag(binding.tvMoney.id) == null) {
            binding.tvMoney.setTag(binding.tvMoney.id, true)
            binding.tvMoney.doAfterTextChanged { text ->
                val current = binding.tvMoney.tag as? CpShoppingBean ?: return@doAfterTextChanged
                onMoney?.invoke(holder.bindingAdapterPosition, current, text.toString().toDoubleMy())
            }
        }

        val ticketMoney = bean.getTicketMoney(mGameId)
        binding.tvTicket.visibleGone(AppConfig.IS_OPEN_TICKET && !isFollowBet && (mCoupon > 0 || ticketMoney > 0.0))
        binding.tvTicket.text = if (ticketMoney > 0.0) {
            "${mCoinTypeBean.currencySymbol ?: ""}${MoneyShowUtils2.getShowMoney3(ticketMoney)}"
        } else {
            "$mCoupon"
        }
        binding.tvTicket.click { onAddMul?.invoke(bean) }
        binding.ivDel.click { onAdd(bean) }
        binding.root.click {
            if (bean.isSel) onSel(bean) else onChoose(bean)
        }
    }
}
