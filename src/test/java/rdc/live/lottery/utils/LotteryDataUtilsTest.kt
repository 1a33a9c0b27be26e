package rdc.live.lottery.utils

import com.cv.impl.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rdc.live.common.util.UIUtils

/** The SSC draw's bull-bull (牛牛) result: three numbers summing to a ten, the other two give the bull. */
@RunWith(RobolectricTestRunner::class)
class LotteryDataUtilsTest {

    @Test
    fun drawNumbersGiveBullBullOrNoBull() {
        assertEquals(UIUtils.getString(R.string.lottery_niuNiu), LotteryDataUtils.syncBull(intArrayOf(1, 2, 7, 5, 5)))
        assertEquals(UIUtils.getString(R.string.lottery_wuniu), LotteryDataUtils.syncBull(intArrayOf(1, 1, 1, 1, 2)))
    }

    @Test
    fun bullNumberIsTheRestOfTheBestTen() {
        // 1+3+6 and 2+3+5 are tens: the rests 2+4=6 and 1+6=7, the higher one counts
        assertEquals(true, LotteryDataUtils.syncBull(intArrayOf(1, 2, 3, 5, 6)).contains("7"))
    }
}
