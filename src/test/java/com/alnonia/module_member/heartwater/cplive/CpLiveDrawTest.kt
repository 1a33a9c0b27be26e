package com.alnonia.module_member.heartwater.cplive

import android.webkit.WebSettings
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import appserver.LiveApi
import com.alnonia.module_member.buycp.loginWithGameData
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.laidOut
import com.alnonia.module_member.live.page.LiveLotteryPrizeFragment
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.waitFor
import com.cv.impl.config.GameSeriesType
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rdc.l161.R

@RunWith(RobolectricTestRunner::class)
class CpLiveDrawTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic
        fun start() {
            server = AppServer.start()
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    /**
     * The live draws list opens the Mark Six live draw. The page's extras share one hidden key, so it reads the issue, put
     * last, as its name and lottery id: its title is the server's open issue; the issues it asks for by that id are refused.
     */
    @Test
    fun markSixLiveDrawShowsTheServersIssue() {
        server.loginWithGameData("drawfan", "0")
        LiveApi.LIVE_LOTTERIES["draws"] = listOf("2")
        LiveLotteryPrizeFragment.startFragment(RuntimeEnvironment.getApplication(), "draws", "开奖直播")
        val list = nextActivity(FragmentParentActivity::class.java).currentFragment!!.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        waitFor("the live lotteries") { list.adapter?.itemCount == 1 }
        val open = list.laidOut().getChildAt(0).findViewById<TextView>(R.id.tv_lottery_issue).text.filter { it.isDigit() }
        list.getChildAt(0).performClick()

        val page = nextActivity(FragmentParentActivity::class.java).currentFragment as CpLive6HFragment
        waitFor("the issues' refusal") { page.isLoaded && page.viewModel.lotteryIssueLiveData.value is DataState.FailRefresh }
        assertEquals("${open}直播开奖", page.cpLiveBinding.tvTitle.text.toString())
        assertEquals("No such lottery", (page.viewModel.lotteryIssueLiveData.value as DataState.FailRefresh).exc.message)
    }

    /** The live draw page loads no plain-http content into a secure page. */
    @Test
    fun liveDrawPageBlocksPlainHttpContent() {
        CpLiveBaseFragment.startFragment(RuntimeEnvironment.getApplication(), GameSeriesType._六合彩.id, "2")
        val page = nextActivity(FragmentParentActivity::class.java).currentFragment as CpLive6HFragment
        waitFor("the page") { page.isLoaded }
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.cpLiveBinding.webView.settings.mixedContentMode)
    }
}
