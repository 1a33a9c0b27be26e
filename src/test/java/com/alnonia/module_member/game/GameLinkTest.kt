package com.alnonia.module_member.game

import android.webkit.WebView
import appserver.AppServer
import appserver.HomeApi
import com.alnonia.module_member.buycp.loginWithGameData
import com.alnonia.module_member.find
import com.alnonia.module_member.main3.MainActivity3
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.settle
import com.alnonia.module_member.waitFor
import com.alnonia.module_member.zdr.RecommendActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Third-party games: series tags from 100 open the game's H5 page. */
@RunWith(RobolectricTestRunner::class)
class GameLinkTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic
        fun start() {
            server = AppServer.start()
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    /** A recommended platform's page links a slot game of the catalogue: the game opens at the play address the server gave the member. */
    @Test
    fun aGameLinkInAPageOpensTheGame() {
        server.banners = """[{"id":9,"title":"Platforms","position":20,"richText":"<a href='x'>PG</a>"}]"""
        val main = Robolectric.buildActivity(MainActivity3::class.java).setup().get()
        settle()
        server.loginWithGameData("slotfan", "0")
        RecommendActivity.startActivity(main, 1, 0) // as the hub's menu does: the guaranteed platforms first
        val page = nextActivity(RecommendActivity::class.java)
        var web: WebView? = null
        waitFor("the platforms' page") { web = page.window.decorView.find { it is WebView && it.isShown } as WebView?; web != null }

        // the page's link names a game of the catalogue: its series (from 100: a third-party game), lottery and game id
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, """{"pageId":"143","seriesTag":"112","lotteryId":"pg-1","gameId":"1"}""")
        val game = nextActivity(GameWeb2Activity::class.java)
        settle()
        val session = HomeApi.gameSessions.entries.single { it.value == "slotfan:112" }.key
        val gameWeb = game.window.decorView.find { it is WebView } as WebView
        assertEquals(server.url() + "game/play?session=" + session, shadowOf(gameWeb).lastLoadedUrl)
    }
}
