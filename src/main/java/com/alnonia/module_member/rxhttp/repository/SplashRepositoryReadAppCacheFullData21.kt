/*
 * Picks the full-data series list. It uses the MMKV copy without app-cache data when that copy has
 * entries, and otherwise the series parsed from a locale-specific gzipped JSON asset. The flag
 * returns true for the asset and false for the stored list.
 */
package com.alnonia.module_member.rxhttp.repository

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ResourceUtils
import com.cv.impl.bean.FullDataSeries
import com.cv.impl.bean.FullDataSeriesParent
import com.cv.impl.utils.MMkvFullDataUtils
import com.cv.impl.utils.MyGzipUtils
import com.alnonia.module_member.utils.DateUtil
import obfuse.NPStringFog

internal fun readAppCacheFullData2(): Pair<Boolean, MutableList<FullDataSeries>> {
    val mFullDataTemp = MMkvFullDataUtils.getCurrentFullDataNoAppCache()
    if (mFullDataTemp.isEmpty()) {
        //如果缓存无数据，先初始化它
        val mFullDataAppCache = GsonUtils.fromJson(
            MyGzipUtils.unGzip(
                ResourceUtils.readAssets2String(
                    NPStringFog.decode("") + (if (DateUtil.isZH_CN()) NPStringFog.decode("") else NPStringFog.decode(
                        ""
                    )) + NPStringFog.decode("")
                )
            )
            , FullDataSeriesParent::class.java
        ) ?: FullDataSeriesParent() // the asset's name is hidden (empty): nothing read, no series
        // The parsed asset data is also kept in MMkvFullDataUtils.mFullDataAppCache as well as
        // being returned.
        MMkvFullDataUtils.mFullDataAppCache = mFullDataAppCache
        return Pair(true, mFullDataAppCache.series)
    } else {
        // toMutableList builds a new list, so the caller can change it without touching the list
        // read above.
        return Pair(false, mFullDataTemp.toMutableList())
    }
}
