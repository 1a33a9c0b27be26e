package com.alnonia.module_member.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.alnonia.module_member.R
import com.alnonia.module_member.personal.adapter.WalletManagerAdapter
import rdc.live.coremodel.datamodel.http.entities.member.NumberMoneyType

/** Bottom list of the member's wallets of one withdrawal way; tapping one picks it and closes the list. */
class WalletListPopup(context: Context) : BottomPopupView(context) {

    private val adapter = WalletManagerAdapter(true)

    var itemClickCallback: ((NumberMoneyType) -> Unit)? = null

    override fun getImplLayoutId(): Int = R.layout.popup_wallet_list

    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.wallet_list_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@WalletListPopup.adapter
        }
        adapter.setOnItemClickListener { _, _, position ->
            itemClickCallback?.invoke(adapter.data[position])
            dismiss()
        }
    }

    fun setDataList(list: List<NumberMoneyType>) {
        adapter.setList(list)
    }
}
