package com.cv.impl.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app caches its configuration gzipped and Base64-encoded (MyGzipUtils), and reads it back the same way. */
@RunWith(RobolectricTestRunner::class)
class MyGzipUtilsTest {
    @Test
    fun cachedTextReadsBackAndPlainTextPassesThrough() {
        val json = "{\"list\":[1,2,3],\"name\":\"配置\"}"
        assertEquals(json, MyGzipUtils.unGzip(MyGzipUtils.gzip(json)))
        assertEquals("not gzipped", MyGzipUtils.unGzip("not gzipped"))
    }
}
