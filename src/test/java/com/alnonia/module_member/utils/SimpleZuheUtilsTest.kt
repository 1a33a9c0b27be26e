package com.alnonia.module_member.utils

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The sports bet slip's parlay lines: each "N legs" line pays the sum of the products of its legs' odds. */
@RunWith(RobolectricTestRunner::class)
class SimpleZuheUtilsTest {

    @Test
    fun parlayLinesSumTheOddsProductsOfEachLegCount() {
        var lines: List<Pair<String, Double>>? = null
        SimpleZuheUtils.combination(listOf(2.0, 3.0, 1.5)) { lines = it }
        val end = System.currentTimeMillis() + 5000
        while (lines == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // 2 legs: 2*3 + 2*1.5 + 3*1.5; 3 legs: 2*3*1.5; the last line (3 legs, 4 bets) adds them up
        assertEquals(listOf(13.5, 9.0, 22.5), lines!!.map { it.second })
    }
}
