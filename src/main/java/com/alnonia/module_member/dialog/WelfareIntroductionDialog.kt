package com.alnonia.module_member.dialog

import android.content.Context
import android.widget.TextView
import com.alnonia.module_member.R
import com.cv.impl.ext.toHtml
import com.lxj.xpopup.core.CenterPopupView
import rdc.live.common.ext.gone

/** Explains a VIP welfare: the server's explanation text [explain] (HTML). */
class WelfareIntroductionDialog(context: Context, private val explain: String?) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.popup_social_text

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_title)!!.text = context.getString(R.string.福利介绍)
        findViewById<TextView>(R.id.tv_content)!!.text = explain.toHtml()
        findViewById<TextView>(R.id.tv_confirm)!!.apply {
            text = context.getString(R.string.确定)
            setOnClickListener { dismiss() }
        }
        findViewById<TextView>(R.id.tv_cancel)!!.gone()
    }
}
