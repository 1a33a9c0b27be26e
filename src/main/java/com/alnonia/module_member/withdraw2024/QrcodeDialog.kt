package com.alnonia.module_member.withdraw2024

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.cv.impl.utils.glide.MyGlideUrl
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.livedata.BindSucLiveData
import com.alnonia.module_member.rxhttp.repository.BaseMainRepository
import kotlinx.coroutines.launch
import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.ext.dp2px
import rdc.live.coremodel.datamodel.http.entities.member.BankInfoData
import rxhttp.onStart

/**
 * The receiving QR code of [bankInfo] shown large over [anchor]'s window, with a delete button that hands
 * the account's id to [onDelete]; a tap elsewhere closes it.
 */
class QrcodeDialog(
    private val fragment: Fragment,
    private val anchor: View,
    private val bankInfo: BankInfoData,
    private val onDelete: (String) -> Unit,
) : PopupWindow(anchor.context) {

    init {
        val context = anchor.context
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }
        val ivCode = ImageView(context)
        root.addView(ivCode, LinearLayout.LayoutParams(200.dp2px(), 200.dp2px()))
        Glide.with(fragment).load(MyGlideUrl.dealUrl(bankInfo.cardNumber)).into(ivCode)
        val tvDelete = TextView(context).apply {
            text = R.string.删除.xmlToString()
            gravity = Gravity.CENTER
            setPadding(0, 12.dp2px(), 0, 12.dp2px())
        }
        root.addView(tvDelete, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        tvDelete.click {
            dismiss()
            onDelete(bankInfo.id ?: "")
        }
        contentView = root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        isOutsideTouchable = true
        root.setOnClickListener { dismiss() }
    }

    fun showAtLocation(gravity: Int, x: Int, y: Int) {
        showAtLocation(anchor, gravity, x, y)
    }
}

/**
 * Removes the WeChat receiving account [id] (the account with a QR code); the WeChat accounts are then
 * fetched again (through [BindSucLiveData]).
 */
fun CommBindFragment<*>.requestDeleteAddress(id: String) {
    lifecycleScope.launch {
        kotlin.runCatching {
            BaseMainRepository().deleteAddress(id).onStart(onStartDialog(this@requestDeleteAddress)).await()
        }.onSuccess {
            if (it.code == 200) {
                BindSucLiveData.addBindSuc.value = 1
            } else {
                xmlToast(it.msg ?: "")
            }
        }.onFailure {
            xmlToast(R.string.操作失败请重试)
        }
    }
}
