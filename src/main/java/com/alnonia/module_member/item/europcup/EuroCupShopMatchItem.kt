package com.alnonia.module_member.item.europcup

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.european.EuroCupShoppingBean
import com.alnonia.module_member.databinding.ItemEuroCupShopMatchBinding
import com.alnonia.module_member.utils.EuroCupBetOptionUtils

/**
 * A match of the European championship slip with the options chosen in it (one list per match);
 * [onDelete] gets them when the delete button is clicked, [onClick] when the options are clicked.
 */
class EuroCupShopMatchItem(
    private val onDelete: (List<EuroCupShoppingBean>) -> Unit,
    private val onClick: (List<EuroCupShoppingBean>) -> Unit,
) : BaseBindItemView<MutableList<*>, ItemEuroCupShopMatchBinding>() {

    override fun fillData(bean: MutableList<*>, holder: BaseViewHolder<ItemEuroCupShopMatchBinding>) {
        val options = bean.filterIsInstance<EuroCupShoppingBean>()
        val match = options.firstOrNull()?.euroCupMatchBean
        holder.viewBinding.tvMatchName.text =
            match?.name ?: listOfNotNull(match?.homeTeamName, match?.awayTeamName).joinToString(" vs ")
        holder.viewBinding.tvOptions.text = options.joinToString("  ") {
            EuroCupBetOptionUtils.getBetName(it) + " " + it.euroCupOptionBean.odds
        }
        holder.viewBinding.ivDelete.setOnClickListener { onDelete(options) }
        holder.viewBinding.tvOptions.setOnClickListener { onClick(options) }
    }
}
