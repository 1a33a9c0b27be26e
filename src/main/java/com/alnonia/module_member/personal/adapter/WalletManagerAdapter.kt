/*
 * Binds each NumberMoneyType into an item_wallet_manager row with its icon, bank name, card number
 * and any remark, and in selectable mode keeps one row marked as chosen. The chosen row is tracked
 * by holding its root view and selectedView, not by a flag in the data. convert marks row 0 as
 * chosen and stores its views. setOnItemClick then unmarks the stored pair, marks the clicked row
 * and stores that one instead.
 */
package com.alnonia.module_member.personal.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.R
import com.alnonia.module_member.databinding.ItemWalletManagerBinding

import obfuse.NPStringFog

import rdc.live.common.ext.dp2px
import rdc.live.common.util.GlideUtils
import rdc.live.common.util.SpannUtils
import rdc.live.coremodel.datamodel.http.entities.member.NumberMoneyType

class WalletManagerAdapter :
    BaseQuickAdapter<NumberMoneyType, BaseDataBindingHolder<ItemWalletManagerBinding>> {
    /**
     * Root and label views of the currently chosen row; they are null until row 0 is bound or a
     * row is clicked.
     */
    private var itemRootView: View? = null
    private var itemChildView: TextView? = null
    /**
     * Set once by the constructor; when false, the selected label stays invisible and convert
     * skips all selection handling.
     */
    private val isClick: Boolean

    constructor() : super(R.layout.item_wallet_manager) {
        this.isClick = false
    }

    constructor(isClick: Boolean) : super(R.layout.item_wallet_manager) {
        this.isClick = isClick
    }

    override fun convert(holder: BaseDataBindingHolder<ItemWalletManagerBinding>, type: NumberMoneyType) {
        val binding = holder.dataBinding ?: return
        GlideUtils.showImage(binding.iconView, type.icon, 30.dp2px())
        binding.nameView.text = type.bank
        binding.addressView.text = type.cardNumber

        // The remark is added only after the card number is set, so it is written into the address
        // view's existing text.
        if (type.remark.isNullOrEmpty().not()) {
            // 有备注信息
            SpannUtils.getBuilder(binding.addressView).append(NPStringFog.decode("") + type.remark + "").build()
        }
        if (isClick) {
            // Only position 0 starts out chosen; every other row gets the unselected state and the
            // "select" label.
            binding.root.isSelected = holder.layoutPosition == 0

            binding.selectedView.isSelected = holder.layoutPosition == 0
            // also() stores row 0's views so that the first click can unmark them.
            binding.selectedView.text = if (holder.layoutPosition == 0) rdc.l161.R.string.当前选择.xmlToString().also {
                itemRootView = binding.root
                itemChildView = binding.selectedView
            }
            else rdc.l161.R.string.选择.xmlToString()
        }

    }

    override fun onItemViewHolderCreated(viewHolder: BaseDataBindingHolder<ItemWalletManagerBinding>, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // INVISIBLE rather than GONE, so rows keep the same layout whether or not selection is
        // enabled.
        viewHolder.dataBinding?.selectedView?.visibility = if (isClick) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The old row must be unmarked before the new references overwrite it; v is the clicked row,
     * and !! throws if it has no selectedView.
     */
    override fun setOnItemClick(v: View, position: Int) {
        super.setOnItemClick(v, position)
        this.itemRootView?.isSelected = false
        this.itemChildView?.isSelected = false
        this.itemChildView?.text = rdc.l161.R.string.选择.xmlToString()
        v.isSelected = true
        this.itemRootView = v
        val bind = v.findViewById<TextView>(R.id.selectedView)!!
        bind.isSelected = true
        bind.text = rdc.l161.R.string.当前选择.xmlToString()
        this.itemChildView = bind
    }
}
