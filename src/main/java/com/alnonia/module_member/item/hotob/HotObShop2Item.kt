package com.alnonia.module_member.item.hotob

import android.text.Editable
import android.text.TextWatcher
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemHotObShop2Binding
import rdc.live.common.ext.visibleGone
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchListHpsHlOlBean

/**
 * An option in the bet slip: match, play and option names, odds, and (single bets, [mTypeMode] 0) the amount
 * typed for it; the delete mark hands the option to [onDelete], a changed amount calls [onAmountChange].
 * [mFocusBeanId] is the option whose amount field has the focus.
 */
class HotObShop2Item(
    private val onDelete: (ObMatchListHpsHlOlBean) -> Unit,
    private val onAmountChange: () -> Unit,
) : BaseBindItemView<ObMatchListHpsHlOlBean, ItemHotObShop2Binding>() {

    var mFocusBeanId: String = ""

    /** 0 single bets (an amount per option), 1 parlay (one amount below the list). */
    var mTypeMode: Int = 0

    override fun fillData(bean: ObMatchListHpsHlOlBean, holder: BaseViewHolder<ItemHotObShop2Binding>) {
        val b = holder.viewBinding
        b.tvMatchName.text = listOfNotNull(bean.parentRoot?.mhn, bean.parentRoot?.man).joinToString(" vs ")
        b.tvOptionName.text = listOfNotNull(bean.parentRootHps?.hpn, bean.on).joinToString(" ")
        b.tvOdds.text = if (bean.isOpen) String.format("%.2f", bean.oddsFinally) else "-"
        b.ivDelete.setOnClickListener { onDelete(bean) }

        (b.etAmount.tag as? TextWatcher)?.let { b.etAmount.removeTextChangedListener(it) }
        b.etAmount.visibleGone(mTypeMode == 0)
        b.etAmount.setText(bean.betAmount ?: "")
        if (mFocusBeanId.isNotEmpty() && mFocusBeanId == bean.oid) b.etAmount.requestFocus()
        b.etAmount.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) mFocusBeanId = bean.oid ?: "" }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                bean.betAmount = s?.toString()
                onAmountChange()
            }
        }
        b.etAmount.tag = watcher
        b.etAmount.addTextChangedListener(watcher)
    }
}
