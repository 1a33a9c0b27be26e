package rdc.live.common.bean

import com.cv.impl.bean.CoinTypeBean
import com.cv.impl.bean.FullDataAttribute
import com.cv.impl.bean.TicketInfoBean
import com.cv.impl.config.GameSeriesType
import com.cv.impl.constant.AppBaseLiveData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.cv.impl.utils.CPUtils2
import rdc.live.common.util.cp.LottoUtils
import rdc.live.common.util.cp.VNUtils

/** A lottery cart line counts its bets by the play's rule, and a coupon pays only on a stake that reaches its threshold, on the lotteries it is for. */
@RunWith(RobolectricTestRunner::class)
class CpShoppingBeanTest {

    private fun line(series: String, playTag: String, playClassTag: String, min: Int, vararg picks: Pair<String, String>, loId: String = "lo1") =
        CpShoppingBean(loId, "L", series, null, "p", playTag, "pc", playClassTag, "g", null, "grp", "a", "tag", "2.0", "100", "1")
            .apply {
                mulMinCount = min
                mulItems = picks.map { (group, tag) -> FullDataAttribute(attrName = tag, attrTag = tag, playGroupTag = group) }.toMutableList()
            }

    private fun picks(group: String, n: Int) = Array(n) { group to "$group$it" }

    @Test
    fun combinationPlayCountsAndListsEveryChoice() {
        val bean = line(GameSeriesType._六合彩.id, "lm", "lm3", 3, *picks("n", 5))
        assertEquals(10L, bean.computeMulCount())
        var lines: List<CpShoppingBean> = emptyList()
        bean.getItemsMul { lines = it }
        assertEquals(10, lines.size)
        assertEquals(10, lines.map { it.mulTags }.distinct().size)
        assertEquals(0L, line(GameSeriesType._六合彩.id, "lm", "lm3", 3, *picks("n", 2)).computeMulCount())
    }

    @Test
    fun lottoPicksCountRedTimesBlueCombinations() {
        val lotto = GameSeriesType._乐透.id
        val power = line(lotto, LottoUtils.get_美国强力球_选号(), "lotto_powerball_pick_class", 5,
            *picks("lotto_powerball_normal", 6), *picks("lotto_powerball_special", 2))
        assertEquals(12L, power.computeMulCount())
        val euro = line(lotto, LottoUtils.get_欧洲百万_选号(), "lotto_euro_pick_class", 5,
            *picks("lotto_euro_normal", 6), *picks("lotto_euro_special", 3))
        assertEquals(18L, euro.computeMulCount())
        var lines: List<CpShoppingBean> = emptyList()
        euro.getItemsMul { lines = it }
        assertEquals(18, lines.size)
    }

    @Test
    fun everyGroupPlaysMultiplyTheGroupsAnd3dPairsTwoGroupsAtATime() {
        VNUtils.mChooseEveryOnePlayClass["vn_pc"] = mutableListOf("a", "b")
        LottoUtils.mChooseEveryOnePlayClass["3d_pc"] = mutableListOf("h", "t", "u")
        try {
            val vn = line(GameSeriesType._越南系列.id, "vn_2d_every_group", "vn_pc", 1, *picks("a", 2), *picks("b", 3))
                .apply { isMulPlayClass = true }
            assertEquals(6L, vn.computeMulCount())
            var lines: List<CpShoppingBean> = emptyList()
            vn.getItemsMul { lines = it }
            assertEquals(6, lines.map { it.mulTags }.distinct().size)
            val d3 = line(GameSeriesType._乐透.id, "lotto_3d_group", "3d_pc", 1, *picks("h", 2), *picks("t", 3), *picks("u", 1),
                loId = CPUtils2.get乐透3D系列()[0]).apply { isMulPlayClass = true }
            assertEquals(11L, d3.computeMulCount())
            d3.getItemsMul { lines = it }
            assertEquals(11, lines.size)
        } finally {
            VNUtils.mChooseEveryOnePlayClass.clear()
            LottoUtils.mChooseEveryOnePlayClass.clear()
        }
    }

    @Test
    fun couponPaysOnlyFromItsThresholdInTheBetCoinAndOnItsLotteries() {
        AppBaseLiveData.coinTypeLiveData.value = CoinTypeBean("c", typeRate = 2.0)
        val bean = line(GameSeriesType._六合彩.id, "tm", "tm", 1).apply {
            mTicketInfoBean = TicketInfoBean(couponStandard = "50", couponAmount = "5")
        }
        bean.inputMoney = "100"
        assertEquals(10.0, bean.getTicketMoney("lo1"), 0.0)
        bean.inputMoney = "99"
        assertEquals(0.0, bean.getTicketMoney("lo1"), 0.0)
        bean.inputMoney = "100"
        bean.mTicketInfoBean!!.couponScope = "lo2" // a coupon for another lottery only
        assertEquals(0.0, bean.getTicketMoney("lo1"), 0.0)
    }
}
