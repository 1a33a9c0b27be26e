/*
 * Keeps the lottery series catalogue and a separate status overlay as JSON in one MMKV store,
 * under keys that append AppConfig.APP_LANGUAGE and AppConfig.APP_ZUHU_CODE to a prefix, so each
 * language and tenant has its own entries. getCurrentFullData parses the stored series (or falls
 * back to mFullDataAppCache), keeps only status 1 and 3 series, prunes their lotteries, rebuilds
 * mLoNameIdMap and the two maintenance lists, and on its first run pushes per-series lottery ID
 * sets to CPUtils2. updateFullDataByStatus merges a status list into the stored series, posts
 * feature maintenance pairs to AppWeihuLiveData and writes both back. Results reach
 * AppBaseLiveData.fullDataLiveData either by postValue or, from getFullDataByAsync, by a
 * main-thread set.
 */
package com.cv.impl.utils

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.cv.impl.R
import com.cv.impl.bean.FullDataLottery
import com.cv.impl.bean.FullDataSeries
import com.cv.impl.bean.FullDataSeriesParent
import com.cv.impl.bean.FullDataStatusSeries
import com.cv.impl.config.AppConfig
import com.cv.impl.config.GameSeriesType
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.constant.AppWeihuLiveData
import com.cv.impl.ext.toIntMy
import com.cv.impl.ext.toLongMy
import com.cv.impl.ext.xmlToString
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import obfuse.NPStringFog

object MMkvFullDataUtils {
    /**
     * Stays null until getMMMKVDefault first opens the store, then that one instance is reused for
     * every read and write.
     */
    private var mMMKVDefault: MMKV? = null
    private const val KKMV_KEY_FULL_DATA = ""
    private const val KKMV_KEY_FULL_DATA_VERSION = ""
    private const val KKMV_KEY_FULL_DATA_STATUS = ""
    /**
     * Maps lotteryId to lotteryName for every lottery seen by getCurrentFullData, whatever its
     * status; nothing in this object clears it, so entries from earlier calls stay.
     */
    val mLoNameIdMap = hashMapOf<String, String>()
    /**
     * TypeToken keeps the generic element type that a plain class literal would lose, so Gson
     * builds FullDataSeries items rather than maps.
     */
    private val fullDataType: Type = object : TypeToken<List<FullDataSeries>>() {}.type
    private val fullDataStatusType: Type = object : TypeToken<List<FullDataStatusSeries>>() {}.type

    private var hasUpdateIds = false

    private fun getMMMKVDefault(): MMKV? {
        if (mMMKVDefault == null) {
            mMMKVDefault = MMKV.mmkvWithID(NPStringFog.decode(""))
        }
        return mMMKVDefault
    }

    //app cache data
    var mFullDataAppCache: FullDataSeriesParent? = null

    /**
     * Returns the stored series with no status filtering or lottery pruning, so
     * updateFullDataByStatus merges into the full set rather than the filtered view.
     */
    private fun getFullDataNoFilter(): List<FullDataSeries> {
        val list = arrayListOf<FullDataSeries>()
        getMMMKVDefault()?.decodeString(
            "${NPStringFog.decode("")}${AppConfig.APP_LANGUAGE}${AppConfig.APP_ZUHU_CODE}"
        )?.let {
            // Only a string that passes both the prefix and the suffix check is given to Gson;
            // anything else leaves the list empty.
            if (it.startsWith(NPStringFog.decode("")) and it.endsWith(NPStringFog.decode(""))) {
                val dataList = GsonUtils.fromJson<List<FullDataSeries>>(it, fullDataType)
                list.addAll(dataList)
            }
        }
        list.let {
            // When the cache is used, the returned series are the cached objects themselves, so
            // later edits to them change the cache too.
            if (it.isEmpty()) mFullDataAppCache?.series?.let { data -> list.addAll(data) }
        }
        return list
    }

    //现在的“维护中的系列”
    val 维护中的系列 = mutableListOf<String>()

    //现在的“维护中的彩种”
    val 维护中的彩种 = mutableListOf<String>()

    /**
     * emptyReadCache decides whether an empty store falls back to mFullDataAppCache; byThis true
     * skips the postValue at the end so the caller can deliver the list itself.
     */
    internal fun getCurrentFullData(emptyReadCache: Boolean, byThis: Boolean): List<FullDataSeries> {

        //首次打印
        val firstPrint = isFirstPrint
        // Read then cleared, so the maintenance log lines below appear only during the first call
        // of the process.
        isFirstPrint = false

        val list = arrayListOf<FullDataSeries>()
        //拿到数据
        var getList = listOf<FullDataSeries>()
        getMMMKVDefault()?.decodeString(
            "${NPStringFog.decode("")}${AppConfig.APP_LANGUAGE}${AppConfig.APP_ZUHU_CODE}"
        )?.let {
            if (it.startsWith(NPStringFog.decode("")) and it.endsWith(NPStringFog.decode(""))) {
                getList = GsonUtils.fromJson<MutableList<FullDataSeries>>(it, fullDataType)
            }
        }
        // Falls back only when the caller asks for it; getCurrentFullDataNoAppCache passes false
        // and gets an empty list instead.
        if (getList.isEmpty() and emptyReadCache) {
            mFullDataAppCache?.series?.let { getList = it }
        }
        //本次统计出的“维护中的系列” 和 “维护中的彩种”
        val maintainSeriesTemp = arrayListOf<String>()
        val maintainLotteryTemp = arrayListOf<String>()

        // Maintenance is tallied from the statuses as stored, before the status 3 branch below
        // rewrites lotteryStatus in this same iteration.
        getList.forEach { series ->
            if (series.status != 1) {
                //该系列不在正常状态：系列及麾下全部彩种都计入维护
                series.seriesTag?.let { maintainSeriesTemp.add(it) }
                // Lotteries with a null lotteryId are skipped by mapNotNull, so they never enter
                // the maintenance list.
                maintainLotteryTemp.addAll(with(series) { lottery?.mapNotNull { it.lotteryId } ?: emptyList() })
            } else {
                //该系列正常：只计入麾下不在正常状态的彩种
                maintainLotteryTemp.addAll(
                    with(series) {
                        lottery?.mapNotNull { data -> if (data.lotteryStatus != 1) data.lotteryId else null } ?: emptyList()
                    }
                )
            }

            // Runs only until the first call finishes, because hasUpdateIds is set afterwards even
            // if the list was empty; IDs pass through toIntMy, nulls and duplicates drop out, and
            // they are turned back into strings.
            if (!hasUpdateIds) {
                //更新彩种集合
                (series.lottery?.mapNotNull { data -> data.lotteryId?.toIntMy() }?.filterNotNull()?.distinct() ?: emptyList()).apply {
                    // A tag matching none of these branches is ignored; if two series share a tag,
                    // the later one's setter call replaces the earlier set.
                    when (series.seriesTag) {
                        GameSeriesType._六合彩.id -> CPUtils2.set六合彩ID合集(ArrayList(this.map { data -> data.toString() }))
                        GameSeriesType._时时彩.id -> CPUtils2.set时时彩ID合集(ArrayList(this.map { data -> data.toString() }))
                        GameSeriesType._PK10.id -> CPUtils2.setPK10ID合集(ArrayList(this.map { data -> data.toString() }))
                        GameSeriesType._快三.id -> CPUtils2.set快3ID合集(ArrayList(this.map { data -> data.toString() }))
                        GameSeriesType._乐透.id -> CPUtils2.set乐透彩ID合集(ArrayList(this.map { data -> data.toString() }))
                        GameSeriesType._越南系列.id -> CPUtils2.set越南彩ID合集(ArrayList(this.map { data -> data.toString() }))
                        GameSeriesType._数字货币.id -> CPUtils2.set数字货币ID合集(ArrayList(this.map { data -> data.toString() }))
                        // Unlike the other series, an empty 动物会 ID list is not pushed, so the
                        // previous set stays in CPUtils2.
                        GameSeriesType._动物会.id -> if (isNotEmpty()) CPUtils2.set动物会ID合集(ArrayList(this.map { data -> data.toString() }))
                    }
                }
            }

            //如果系列和麾下彩种都在维护，那么将该系列标识成维护状态
            when (series.status) {
                // Only series with status 1 or 3 can reach the result list; any other status only
                // feeds the name map.
                1, 3 -> {
                    val dataList = arrayListOf<FullDataLottery>()
                    series.lottery?.forEach {
                        //构建彩名id对应集合
                        if (AppConfig.is9BZDRChannel()) {
                            if (it.lotteryName?.lowercase() == NPStringFog.decode("")) {
                                it.lotteryName = NPStringFog.decode("")
                            }
                        }
                        mLoNameIdMap[it.lotteryId ?: NPStringFog.decode("")] = it.lotteryName ?: NPStringFog.decode("")
                        // Lotteries with a status other than 0 or 1 are removed from the series.
                        if (it.lotteryStatus == 0 || it.lotteryStatus == 1) {
                            // In a status 3 series every kept lottery is forced to 0, so the
                            // all-in-maintenance count below always matches for it.
                            if (series.status == 3) {
                                it.lotteryStatus = 0
                            }
                            dataList.add(it)
                        }
                    }
                    series.sel = false
                    // The series object itself gets the pruned list and sel reset, so callers see
                    // the changed objects and not copies.
                    series.lottery = dataList

                    // Series whose tag equals either of two fixed tags skip the empty and
                    // all-in-maintenance checks and are always added.
                    if (series.seriesTag != NPStringFog.decode("") && series.seriesTag != NPStringFog.decode("")) {
                        // A series left with no lotteries is not added to the result; it is only
                        // logged on the first call.
                        if (dataList.isEmpty()) {
                            if (firstPrint) {
                                ("${NPStringFog.decode("")}${series.seriesName}").let {
                                    if (it.isNotBlank()) {
                                        AppConfig.logI(it)
                                    }
                                }
                            }
                        } else {
                            //如果该系列麾下的彩种全部都在维护，那么将该系列置成维护
                            dataList.count { data -> data.lotteryStatus == 0 }
                                .let {
                                    // Example: kept statuses [1, 0] give a count of 1 against a
                                    // size of 2, so the series is added unchanged; [0, 0] gives 2
                                    // == 2 and the series becomes status 3.
                                    if (it == dataList.size) {
                                        if (firstPrint) {
                                            ("${NPStringFog.decode("")}${series.seriesName}").let { msg ->
                                                if (msg.isNotBlank()) {
                                                    AppConfig.logI(msg)
                                                }
                                            }
                                        }
                                        //该系列状态改为维护
                                        series.status = 3
                                        list.add(series)
                                    } else {
                                        list.add(series)
                                    }
                                }
                        }
                    } else {
                        list.add(series)
                    }
                }

                else -> {
                    series.lottery?.forEach {
                        //构建彩名id对应集合
                        if (AppConfig.is9BZDRChannel()) {
                            if (it.lotteryName?.lowercase() == NPStringFog.decode("")) {
                                it.lotteryName = NPStringFog.decode("")
                            }
                        }
                        mLoNameIdMap[it.lotteryId ?: NPStringFog.decode("")] = it.lotteryName ?: NPStringFog.decode("")
                    }
                    //其他状态的系列只记录彩名，不加入结果
                }
            }
        }
        //赋值 - “维护中的系列” 和 “维护中的彩种”
        维护中的系列.also {
            // Clear and refill happen under the list's own lock, so a reader that locks the same
            // list never sees it half-filled.
            synchronized(it) {
                it.clear()
                it.addAll(maintainSeriesTemp)
            }
        }
        维护中的彩种.also {
            synchronized(it) {
                it.clear()
                it.addAll(maintainLotteryTemp)
            }
        }
        hasUpdateIds = true
        // postValue is used here because this path may run off the main thread.
        if (!byThis) {
            AppBaseLiveData.fullDataLiveData.postValue(list)
        }
        return list
    }

    @JvmStatic
    fun getFullDataByAsync(callback: ((List<FullDataSeries>) -> Unit)? = null) {
        // Failures inside the coroutine are only logged, and the callback is not invoked.
        val handler = CoroutineExceptionHandler { _, throwable ->
            throwable.message.let { if (!it.isNullOrBlank()) AppConfig.logE(it) }
        }
        // The read runs on IO, then the result is handled on Main, because LiveData.value may only
        // be set on the main thread; byThis is true so the list is not also posted.
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(Dispatchers.Main + handler) {
            withContext(Dispatchers.IO) { getCurrentFullData(true, true) }.let {
                ("${NPStringFog.decode("")}${it.size}").let { msg -> if (msg.isNotBlank()) AppConfig.logE(msg) }
                AppBaseLiveData.fullDataLiveData.value = (it)
                callback?.invoke(it)
            }
        }
    }

    /**
     * Public read with cache fallback; it posts the result to fullDataLiveData.
     */
    fun getCurrentFullData(): List<FullDataSeries> {
        return getCurrentFullData(true, false)
    }

    /**
     * Like getCurrentFullData(), but returns an empty list when the store has nothing, ignoring
     * mFullDataAppCache.
     */
    fun getCurrentFullDataNoAppCache(): List<FullDataSeries> {
        return getCurrentFullData(false, false)
    }

    /**
     * Parses the stored status overlay with the same prefix and suffix check, giving an empty list
     * when it is missing or rejected.
     */
    fun getCurrentFullDataStatus(): List<FullDataStatusSeries> {
        val list = arrayListOf<FullDataStatusSeries>()
        getMMMKVDefault()?.decodeString("${NPStringFog.decode("")}${AppConfig.APP_LANGUAGE}${AppConfig.APP_ZUHU_CODE}")?.let {
            if (it.startsWith(NPStringFog.decode("")) and it.endsWith(NPStringFog.decode(""))) {
                val dataList = GsonUtils.fromJson<List<FullDataStatusSeries>>(it, fullDataStatusType)
                list.addAll(dataList)
            }
        }
        return list
    }

    fun getCurrentFullDataVersion(): String {
        // A missing key yields the decoded default string.
        return getMMMKVDefault()?.decodeString("${NPStringFog.decode("")}${AppConfig.APP_LANGUAGE}${AppConfig.APP_ZUHU_CODE}", NPStringFog.decode("")) ?: NPStringFog.decode("")
    }

    fun setCurrentFullDataVersion(version: String) {
        // A blank version removes the stored key instead of saving whitespace.
        if (version.isBlank()) {
            getMMMKVDefault()?.removeValueForKey("${NPStringFog.decode("")}${AppConfig.APP_LANGUAGE}${AppConfig.APP_ZUHU_CODE}")
        } else {
            getMMMKVDefault()?.encode("${NPStringFog.decode("")}${AppConfig.APP_LANGUAGE}${AppConfig.APP_ZUHU_CODE}", version)
        }
    }

    private fun setCurrentFullData(list: List<FullDataSeries>) {
        // An empty list removes the key, which later reads treat the same as never written.
        if (list.isEmpty()) {
            getMMMKVDefault()?.removeValueForKey("${NPStringFog.decode("")}${AppConfig.APP_LANGUAGE}${AppConfig.APP_ZUHU_CODE}")
        } else {
            getMMMKVDefault()?.encode("${NPStringFog.decode("")}${AppConfig.APP_LANGUAGE}${AppConfig.APP_ZUHU_CODE}", GsonUtils.toJson(list))
        }
    }

    private fun setCurrentFullDataStatus(list: List<FullDataStatusSeries>) {
        if (list.isEmpty()) {
            getMMMKVDefault()?.removeValueForKey("${NPStringFog.decode("")}${AppConfig.APP_LANGUAGE}${AppConfig.APP_ZUHU_CODE}")
        } else {
            getMMMKVDefault()?.encode("${NPStringFog.decode("")}${AppConfig.APP_LANGUAGE}${AppConfig.APP_ZUHU_CODE}", GsonUtils.toJson(list))
        }
    }

    //拿到mutable的原数据
    fun updateFullDataByStatus(data: List<FullDataSeries>, status: List<FullDataStatusSeries>) {
        // The copies let empty inputs be refilled from the store without touching the caller's
        // lists; the series objects are shared, so the merge below edits the caller's items.
        val mutableData = arrayListOf<FullDataSeries>()
        val mutableStatus = arrayListOf<FullDataStatusSeries>()
        mutableData.addAll(data)
        mutableStatus.addAll(status)
        if (mutableData.isEmpty()) {
            mutableData.addAll(getFullDataNoFilter())
        }
        if (mutableStatus.isEmpty()) {
            mutableStatus.addAll(getCurrentFullDataStatus())
        }
        // If either side is still empty no merge happens; caller data is saved as given, and an
        // empty caller list leaves the store untouched.
        if (mutableData.isEmpty() or mutableStatus.isEmpty()) {
            if (data.isNotEmpty()) {
                setCurrentFullData(data)
            }
        } else {
            mutableStatus.forEach {
                val isInMaintenance = it.status == 3
                val startTimeStr = it.startTime
                val endTimeStr = it.endTime
                // Both times present gives the two formatted strings joined; a single time is
                // formatted alone; neither gives the unKnown text.
                val maintenanceTime = if (!startTimeStr.isNullOrBlank() && !endTimeStr.isNullOrBlank()) {
                    "${TimeUtils.millis2String(startTimeStr.toLongMy(), NPStringFog.decode(""))}${TimeUtils.millis2String(endTimeStr.toLongMy(), NPStringFog.decode(""))}"
                } else if (!startTimeStr.isNullOrBlank()) {
                    TimeUtils.millis2String(startTimeStr.toLongMy(), NPStringFog.decode(""))
                } else if (!endTimeStr.isNullOrBlank()) {
                    TimeUtils.millis2String(endTimeStr.toLongMy(), NPStringFog.decode(""))
                } else {
                    unKnown
                }
                // Each of the six feature tags posts an (inMaintenance, time text) pair, where
                // inMaintenance is true only for status 3; postValue allows this from any thread.
                when (it.seriesTag) {
                    GameSeriesType._WH_任务中心.id -> AppWeihuLiveData.isInMaintenanceTask.postValue(Pair(isInMaintenance, maintenanceTime))
                    GameSeriesType._WH_优惠活动.id -> AppWeihuLiveData.isInMaintenanceEvent.postValue(Pair(isInMaintenance, maintenanceTime))
                    GameSeriesType._WH_推单.id -> AppWeihuLiveData.isInMaintenanceTuiDan.postValue(Pair(isInMaintenance, maintenanceTime))
                    GameSeriesType._WH_体讯.id -> AppWeihuLiveData.isInMaintenanceSportNews.postValue(Pair(isInMaintenance, maintenanceTime))
                    GameSeriesType._WH_彩讯.id -> AppWeihuLiveData.isInMaintenanceXinShui.postValue(Pair(isInMaintenance, maintenanceTime))
                    GameSeriesType._WH_直播.id -> AppWeihuLiveData.isInMaintenanceLive.postValue(Pair(isInMaintenance, maintenanceTime))
                }
                // Matches the first stored series with the same tag and copies status and times;
                // status lotteries with no matching lotteryId in that series are ignored.
                mutableData.firstOrNull { data -> data.seriesTag == it.seriesTag }?.apply {
                    this.status = it.status
                    startTime = it.startTime
                    endTime = it.endTime
                    it.lottery?.forEach {
                        lottery?.firstOrNull { ll -> ll.lotteryId == it.lotteryId }?.apply {
                            lotteryStatus = it.lotteryStatus
                        }
                    }
                }
            }
            setCurrentFullData(mutableData)
        }
        // Only caller-supplied status is saved, so a status list read back from the store is never
        // rewritten.
        if (status.isNotEmpty()) {
            setCurrentFullDataStatus(status)
        }
        ("${NPStringFog.decode("")}${data.size}${NPStringFog.decode("")}${status.size}${NPStringFog.decode("")}${getCurrentFullDataVersion()}${NPStringFog.decode("")}${AppConfig.APP_LANGUAGE}").let {
            if (it.isNotBlank()) {
                AppConfig.logE(it)
            }
        }
    }

    /**
     * Resolved once while the object is being set up, so later resource or language changes do not
     * update it.
     */
    private val unKnown = R.string.未知.xmlToString()
    /**
     * Cleared by the first getCurrentFullData call and never set back to true here.
     */
    private var isFirstPrint = true
}
