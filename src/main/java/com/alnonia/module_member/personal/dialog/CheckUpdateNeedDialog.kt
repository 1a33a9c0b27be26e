package com.alnonia.module_member.personal.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.alnonia.module_member.R
import com.lxj.xpopup.core.CenterPopupView
import rdc.live.common.ext.visibleGone
import rdc.live.coremodel.datamodel.http.entities.member.CheckVersionData

/** Tells that version [data] is out: "update" opens its download address; a forced update (shown not dismissable by back) can't be closed. */
class CheckUpdateNeedDialog(context: Context, private val data: CheckVersionData) : CenterPopupView(context) {
    var dialogClose: (() -> Unit)? = null

    override fun getImplLayoutId(): Int = R.layout.popup_social_text

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_title)!!.text = context.getString(R.string.发现新版本)
        findViewById<TextView>(R.id.tv_content)!!.text = data.version
        findViewById<TextView>(R.id.tv_confirm)!!.apply {
            text = context.getString(R.string.立即更新)
            setOnClickListener {
                if (!data.url.isNullOrBlank()) {
                    runCatching {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    }
                }
            }
        }
        findViewById<TextView>(R.id.tv_cancel)!!.apply {
            text = context.getString(R.string.关闭)
            visibleGone(popupInfo.isDismissOnBackPressed != false)
            setOnClickListener { dismiss() }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        dialogClose?.invoke()
    }
}
