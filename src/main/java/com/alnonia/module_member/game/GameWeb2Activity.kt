package com.alnonia.module_member.game

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.alnonia.module_member.base.BaseBindActivity
import com.alnonia.module_member.main3.viewmodel.GameType
import com.alnonia.module_member.rxhttp.repository.GameRepository
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.launch

/** Plays a third-party game: asks the server for the game's address, then shows it. */
class GameWeb2Activity : BaseBindActivity<ViewBinding>() {
    private lateinit var web: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun createViewBinding(): ViewBinding {
        web = WebView(this)
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        web.webViewClient = WebViewClient()
        return ViewBinding { web }
    }

    override fun initView() {
        val gameId = intent.getStringExtra(KEY_GAME_ID).orEmpty()
        val lotteryId = intent.getStringExtra(KEY_LOTTERY_ID).orEmpty()
        val seriesTag = intent.getStringExtra(KEY_SERIES).orEmpty()
        lifecycleScope.launch {
            runCatching { GameRepository.getGameUrl(gameId, lotteryId, seriesTag).await() }
                .onSuccess { url -> web.loadUrl(url.toString()) }
                .onFailure { ToastUtils.showShort(it.message); finish() }
        }
    }

    override fun onBackPressed() {
        if (web.canGoBack()) web.goBack() else super.onBackPressed()
    }

    companion object {
        private const val KEY_TYPE = "game_type"
        private const val KEY_GAME_ID = "game_id"
        private const val KEY_LOTTERY_ID = "lottery_id"
        private const val KEY_SERIES = "series_tag"

        fun startActivity(context: Context, type: GameType, gameId: String, lotteryId: String, seriesTag: String) {
            context.startActivity(
                Intent(context, GameWeb2Activity::class.java).putExtra(KEY_TYPE, type.name).putExtra(KEY_GAME_ID, gameId)
                    .putExtra(KEY_LOTTERY_ID, lotteryId).putExtra(KEY_SERIES, seriesTag)
            )
        }
    }
}
