package com.alnonia.module_member.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/** A lottery's information page (history, tools, references): shows the given web page under its title. */
class ZiXunInfoActivity : AppCompatActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        val title = intent.getStringExtra(KEY_TITLE)
        val lotteryName = intent.getStringExtra(KEY_LOTTERY_NAME)
        setTitle(if (intent.getBooleanExtra(KEY_SHOW_TITLE, true) && !title.isNullOrBlank()) title else lotteryName)
        intent.getStringExtra(KEY_URL)?.takeIf { it.isNotBlank() }?.let { webView.loadUrl(it) }
    }

    companion object {
        const val KEY_LOTTERY_ID = "lotteryId"
        const val KEY_LOTTERY_NAME = "lotteryName"
        const val KEY_SERIES_ID = "seriesId"
        const val KEY_URL = "url"
        const val KEY_TITLE = "title"
        const val KEY_SHOW_TITLE = "showTitle"

        fun startActivity(
            context: Context,
            lotteryId: String?,
            lotteryName: String?,
            seriesId: String?,
            url: String?,
            title: String?,
            showTitle: Boolean = true
        ) {
            context.startActivity(Intent(context, ZiXunInfoActivity::class.java)
                .putExtra(KEY_LOTTERY_ID, lotteryId)
                .putExtra(KEY_LOTTERY_NAME, lotteryName)
                .putExtra(KEY_SERIES_ID, seriesId)
                .putExtra(KEY_URL, url)
                .putExtra(KEY_TITLE, title)
                .putExtra(KEY_SHOW_TITLE, showTitle))
        }
    }
}
