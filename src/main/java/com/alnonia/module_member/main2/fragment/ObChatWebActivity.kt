package com.alnonia.module_member.main2.fragment

import android.content.Context
import android.content.Intent
import android.webkit.WebViewClient
import com.cv.impl.config.AppConfig
import com.alnonia.module_member.comm.CommBindActivity
import com.alnonia.module_member.databinding.ActivityObChatWebBinding

/** A web page of the sports chat rooms (e.g. the rules about banned members), named by its [type]. */
class ObChatWebActivity : CommBindActivity<ActivityObChatWebBinding>() {

    companion object {
        /** The page about the members banned from the chat rooms. */
        const val HeiMingDanInfo = "heiMingDanInfo"
        private const val KEY_TYPE = "type"

        fun startActivity(context: Context, type: String) {
            context.startActivity(Intent(context, ObChatWebActivity::class.java).putExtra(KEY_TYPE, type))
        }
    }

    override fun initView() {
        viewBinding.ivBack.setOnClickListener { finish() }
        val type = intent.getStringExtra(KEY_TYPE) ?: HeiMingDanInfo
        viewBinding.webView.webViewClient = WebViewClient()
        viewBinding.webView.loadUrl(AppConfig.getH5OfficialWebsite().trimEnd('/') + "/chat/" + type)
    }

    override fun onDestroy() {
        viewBinding.webView.destroy()
        super.onDestroy()
    }
}
