package rdc.live.lottery.utils

import org.robolectric.RuntimeEnvironment
import com.alibaba.fastjson.JSON
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The lottery's SPUtils keeps plain values as they are and any other object as fastjson JSON. */
@RunWith(RobolectricTestRunner::class)
class SPUtilsTest {
    @Test
    fun objectIsStoredAsJsonAndPlainValuesAsThemselves() {
        val context = RuntimeEnvironment.getApplication() as Context
        SPUtils.put(context, "bets", listOf("a", "b"))
        SPUtils.put(context, "count", 3)
        assertEquals(listOf("a", "b"), JSON.parseArray(SPUtils.getString(context, "bets", null), String::class.java))
        assertEquals(3, SPUtils.getInt(context, "count", 0))
    }
}
