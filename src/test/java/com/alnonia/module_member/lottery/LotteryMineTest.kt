package com.alnonia.module_member.lottery

import android.content.Intent
import android.widget.TextView
import appserver.AppServer
import appserver.LotteryApi
import com.alnonia.module_member.buycp.loginWithGameData
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.laidOut
import com.alnonia.module_member.lottery.fragment.LotteryMineFragment
import com.alnonia.module_member.lottery.fragment.LotteryRuleFragment
import com.alnonia.module_member.main3.MainActivity3
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.settle
import com.alnonia.module_member.waitFor
import com.alnonia.module_member.withText
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.xmlToString
import com.cv.impl.utils.MoneyShowUtils
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The lottery hall's Mine tab: the member's win/lose of the last 7 days and the lotteries' rules. */
@RunWith(RobolectricTestRunner::class)
class LotteryMineTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic
        fun start() {
            server = AppServer.start()
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    private fun mineTab(): LotteryMineFragment {
        Robolectric.buildActivity(MainActivity3::class.java).setup()
        settle()
        val hall = Robolectric.buildActivity(LotteryMainActivity::class.java, Intent().putExtra("tab", 4)).setup().get()
        return hall.supportFragmentManager.findFragmentByTag("page3") as LotteryMineFragment
    }

    /** The win/lose sums the bets settled in the last 7 days: not those placed before, nor those waiting for their draw. */
    @Test
    fun mineTabShowsTheWinLoseOfTheBetsSettledInTheLastSevenDays() {
        val now = System.currentTimeMillis()
        server.loginWithGameData("weekplayer", "0")
        LotteryApi.addBet("weekplayer", "5", now / 75_000 - 3, "dw_3", "2", now) // PK10 draws each of 1-10: wins 2 x 9.50
        LotteryApi.addBet("weekplayer", "4", now / 60_000 - 3, "dw_10", "3", now) // SSC draws digits: 10 loses
        LotteryApi.addBet("weekplayer", "4", now / 60_000 - 8 * 1440, "dw_10", "7", now - 8 * 86_400_000L) // 8 days ago
        LotteryApi.addBet("weekplayer", "4", now / 60_000 + 1, "dw_10", "5", now) // its draw is to come
        val text = mineTab().viewBinding.tvWinMoney
        waitFor("the win/lose") { text.text.isNotBlank() }
        assertEquals(MoneyShowUtils.getShowMoney3(14.0), text.text.toString().substringAfterLast(" "))
    }

    /** The rules page lists the lotteries of the base config; it shows every lottery's rules, then the one picked. */
    @Test
    fun rulesPageShowsTheRulesOfTheLotteryPicked() {
        server.loginWithGameData("rulereader", "0")
        val mine = mineTab()
        mine.viewBinding.recyclerMenu.laidOut().getChildAt(2).performClick() // 彩票规则
        val rules = nextActivity(FragmentParentActivity::class.java).currentFragment as LotteryRuleFragment
        val intro = rules.viewBinding.tvIntroduction
        waitFor("the rules") { intro.text.isNotBlank() }
        assertTrue(intro.text.toString(), intro.text.contains("快三A draw every 60 s") && intro.text.contains("PK10A draw every 75 s"))

        var pk10: TextView? = null
        waitFor("the PK10 entry") { pk10 = rules.viewBinding.recyclerType.laidOut().withText("PK10"); pk10 != null }
        (pk10!!.parent as android.view.View).performClick()
        waitFor("the PK10 rules") { !intro.text.contains("快三") }
        assertEquals("PK10A draw every 75 s; bets close 15 s before it.", intro.text.toString())
        val play = rules.viewBinding.recyclerExplain.laidOut().getChildAt(0)
        assertTrue(play.withText("Pick a number from 1 to 10; it wins when drawn.", true) != null)
    }

    /** A base config without a lottery list leaves the rules page with nothing to list: it says there is no data. */
    @Test
    fun rulesPageWithoutLotteriesSaysNoData() {
        server.loginWithGameData("norules", "0")
        val mine = mineTab()
        waitFor("the base config") { AppBaseLiveData.baseConfigLiveData.value != null }
        val config = AppBaseLiveData.baseConfigLiveData.value!!
        val lotteries = config.lottery
        config.lottery = ""
        try {
            mine.viewBinding.recyclerMenu.laidOut().getChildAt(2).performClick() // 彩票规则
            val rules = nextActivity(FragmentParentActivity::class.java).currentFragment as LotteryRuleFragment
            waitFor("no data") { rules.viewBinding.tvLoading.text.toString() == xmlToString(rdc.res.R.string.暂无数据) }
        } finally {
            config.lottery = lotteries
        }
    }
}
