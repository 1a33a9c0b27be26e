package com.alnonia.module_member.personal.adapter

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.module_member.listener.MemberClickEventHandlers
import rdc.live.coremodel.datamodel.http.entities.member.BankInfoData

/**
 * The member's bank cards: bank, holder and card number (the full number once fetched, [BankInfoData.cardNumberAll]);
 * a tap on the number asks to see it in full ([clickShowAll]); [handlers] hears clicks on the rows (null: rows only show).
 */
class BankInfoAdapter(private val handlers: MemberClickEventHandlers?) : RecyclerView.Adapter<BankInfoAdapter.Holder>() {
    private val data = mutableListOf<BankInfoData>()
    var clickShowAll: ((BankInfoData) -> Unit)? = null

    class Holder(val root: LinearLayout, val tvBank: TextView, val tvName: TextView, val tvNumber: TextView) : RecyclerView.ViewHolder(root)

    fun clear() {
        data.clear()
    }

    fun addData(list: List<BankInfoData>?) {
        if (list != null) data.addAll(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val tvBank = TextView(context)
        val tvName = TextView(context)
        val tvNumber = TextView(context)
        root.addView(tvBank)
        root.addView(tvName)
        root.addView(tvNumber)
        return Holder(root, tvBank, tvName, tvNumber)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = data[position]
        holder.tvBank.text = bean.bank
        holder.tvName.text = bean.realName
        holder.tvNumber.text = bean.cardNumberAll ?: bean.cardNumber
        holder.tvNumber.setOnClickListener { clickShowAll?.invoke(bean) }
        holder.root.setOnClickListener(if (handlers == null) null else ({ handlers.onClick(it) }))
    }

    override fun getItemCount(): Int = data.size
}
