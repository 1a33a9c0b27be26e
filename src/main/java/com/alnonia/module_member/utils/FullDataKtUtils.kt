/*
 * Downloads the full lottery catalogue as a protobuf message, turns it into JSON and then Gson
 * beans, and makes it the in-memory and cached working set. getFullData drives the flow: an RxHttp
 * request parses the body on the IO scheduler, hands the JSON to saveFull2File for a background
 * file write and passes the series list to handleFullData. A main-thread subscriber then updates
 * live data and the status text. mDisposable keeps a second request from starting while one is
 * still active, and isDownloadFullData is true from request start until either subscriber callback
 * runs.
 */
package com.alnonia.module_member.utils

import app.scheduler.AndroidSchedulers
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.TimeUtils
import com.cv.impl.bean.FullDataSeries
import com.cv.impl.bean.FullDataSeriesParent
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.utils.MMkvFullDataUtils
import com.cv.impl.utils.MyGzipUtils
import com.google.gson.reflect.TypeToken
import com.alnonia.module_member.constants.AppConstants
import com.alnonia.module_member.rxhttp.config.HeaderManger
import com.alnonia.module_member.rxhttp.repository.GameRepository
import java.io.File
import java.net.Proxy
import java.util.Date
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Response
import proto.LotteryData
import rdc.live.coremodel.livedata.AppLiveData
import rdc.live.coremodel.util.MyGsonUtil
import rxhttp.live.RxHttp
import io.reactivex.disposables.Disposable
import com.google.protobuf.util.JsonFormat
import io.reactivex.schedulers.Schedulers
import obfuse.NPStringFog
import com.alnonia.module_member.rxhttp.config.setHeaderNamed

/**
 * A singleton object, so mOriginFull, the download flag and the disposable are shared by every
 * caller in the process.
 */
object FullDataKtUtils {


    /**
     * handleFullData clears and refills this list in place, so a reference taken earlier sees the
     * new contents.
     */
    var mOriginFull = mutableListOf<FullDataSeries>()


    /**
     * Set true when getFullData starts a request and back to false in both the success and error
     * callbacks; getFullData itself does not read it.
     */
    var isDownloadFullData = false

    private val fullDataType = object : TypeToken<List<FullDataSeries>>() {}.type


    //处理完整数据
    fun handleFullData(
            fullDataSeries: List<FullDataSeries>,
            version: String
    ): Boolean {
        //遍历一边设置其他状态
        fullDataSeries.forEach { seriesData ->
            seriesData.status = 1
            // Every level of the tree is forced to status 1 before storing; the safe calls skip
            // null child lists, so a series with no lottery list still gets status 1 itself.
            seriesData.lottery?.forEach { lottery ->
                lottery.seriesName = seriesData.seriesName ?: NPStringFog.decode("")
                lottery.lotteryStatus = 1
                lottery.play?.forEach { play ->
                    play.playStatus = 1
                    play.playClass?.forEach { playClass ->
                        playClass.status = 1
                        playClass.playGroup?.forEach { playGroup ->
                            playGroup.groupStatus = 1
                            playGroup.attribute?.forEach { attribute ->
                                attribute.attrStatus = 1
                            }
                        }
                    }
                }
            }
        }
        // The in-memory list is replaced before the version and status are written to
        // MMkvFullDataUtils.
        mOriginFull.clear()
        mOriginFull.addAll(fullDataSeries)
        // A blank version is swapped for the decoded default, so no blank string is passed on as
        // the version.
        MMkvFullDataUtils.setCurrentFullDataVersion(version.ifBlank { NPStringFog.decode("") })
        //处理后再刷新数据
        MMkvFullDataUtils.updateFullDataByStatus(fullDataSeries, GameRepository.mOriginFullStatus)

        // The log line is written only when the decoded text is not blank.
        val handledLog = NPStringFog.decode("")
        if (!handledLog.isBlank()) {
            AppConfig.logE(handledLog)
        }
        // Always returns true, so the caller's success flag depends only on a successful response
        // with a body and a non-empty series list.
        return true
    }

    /**
     * 模拟器一直存储，非模拟器仅仅在没有文件的时候存储
     */
    fun saveFull2File(json: String) {
        // A new scope is made on each call and nothing holds it, so the write outlives the caller.
        // The empty exception handler swallows any failure, so a file error never reaches
        // getFullData.
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
                Dispatchers.Main + CoroutineExceptionHandler { _, _ -> },
                CoroutineStart.DEFAULT
        ) {
            // File work runs on Dispatchers.Default, off the main thread and off the RxJava IO
            // thread that called this.
            withContext(Dispatchers.Default) {
                // On an emulator a gzip copy is written on every call; the false flag means
                // overwrite rather than append.
                if (AppConfig.是否是模拟器 && json.isNotBlank()) {
                    val importDir = PathUtils.getExternalAppCachePath()
                    if (!importDir.isBlank()) {
                        // The name joins APP_ZUHU_CODE, a fixed part, a part chosen by
                        // DateUtil.isZH_CN and a suffix.
                        val importFile = File(
                                importDir, AppConfig.APP_ZUHU_CODE + NPStringFog.decode("") + (if (DateUtil.isZH_CN()) NPStringFog.decode("") else "") + NPStringFog.decode(""))
                        if (FileUtils.createOrExistsFile(importFile)) {
                            FileIOUtils.writeFileFromBytesByChannel(
                                    importFile,
                                    MyGzipUtils.gzip(json).toByteArray(),
                                    false
                            )
                        }
                    }

                }


                // This second write runs on every device, emulators included.
                val importDir = PathUtils.getExternalAppCachePath()
                if (!importDir.isBlank()) {
                    val importFile = File(
                            importDir,
                            AppConfig.APP_ZUHU_CODE + NPStringFog.decode("") + (if (!DateUtil.isZH_CN()) "" else NPStringFog.decode("")) + NPStringFog.decode("")
                    )
                    // All four checks must pass, left to right: non-blank JSON, no existing file,
                    // the file created, and the JSON starting with the decoded prefix. Because of
                    // the exists check, once the file is on disk, later calls write nothing here.
                    val realFileFull = json.isNotBlank() && !importFile.exists() && FileUtils.createFileByDeleteOldFile(importFile) && json.startsWith(NPStringFog.decode(""))
                    if (realFileFull) {
                        // When the JSON equals the decoded marker, only a timestamp wrapped in
                        // decoded text is written.
                        if (json == NPStringFog.decode("")) {
                            FileIOUtils.writeFileFromString(
                                importFile,
                                NPStringFog.decode("") + TimeUtils.date2String(Date()) + NPStringFog.decode("")
                            )
                        } else {
                            // Otherwise substring(1) drops the first character of the JSON and the
                            // rest follows the timestamp; for example, input "{a}" writes "a}"
                            // after the date.
                            FileIOUtils.writeFileFromString(
                                importFile,
                                NPStringFog.decode("") + TimeUtils.date2String(Date()) + NPStringFog.decode("") + json.substring(1)
                            )
                        }

                    }
                }
            }
        }
    }

    /**
     * Subscription of the current request, checked by getFullData as the in-flight guard.
     */
    private var mDisposable: Disposable? = null

    fun getFullData(
            token: String,
            version: String,
            baseUrl: String = NPStringFog.decode(""),
    ) {
        // A request whose subscription is still active blocks a new one; the call logs and returns
        // without touching isDownloadFullData.
        if (mDisposable !=null && !mDisposable!!.isDisposed) {
            val requestingLog = NPStringFog.decode("")
            if (!requestingLog.isBlank()) {
                AppConfig.logE(requestingLog)
            }
             return
        }
        val requestLog = NPStringFog.decode("")
        if (!requestLog.isBlank()) {
            AppConfig.logE(requestLog)
        }
        isDownloadFullData = true
        // mPreFDInfo holds readable progress text: set here with the version, then replaced on
        // success, failure or error.
        AppConstants.mPreFDInfo = NPStringFog.decode("") + version
        // A blank baseUrl falls back to AppConfig.getMyBaseUrl(); the client connects directly
        // without any proxy and adds the log and last interceptors.
        val fullObservable =
                RxHttp.get((if (baseUrl.isBlank()) AppConfig.getMyBaseUrl() else baseUrl) + NPStringFog.decode("")).setOkClient(
                        AppConfig.getOkBuilder(60,false).proxy(Proxy.NO_PROXY).apply {
                                AppConfig.addLogInInterceptor(this)
                                AppConfig.addLastInterceptor(this)

                        }.build()
                ).setHeaderNamed(NPStringFog.decode(""), token)
                        .addAllHeader(HeaderManger.getStaticHeaders())
                        .toObservable<Response> {
                                // The raw OkHttp Response is passed through unparsed, because map
                                // reads the body as protobuf bytes.
                                it//获取原生接口,无需解析
                        }.map {
                                var full: LotteryData.FullData? = null
                                var isSuc = false
                                // An unsuccessful response or a null body leaves isSuc false; a
                                // successful one is parsed, printed as JSON, saved, converted and
                                // cached before handleFullData sets the result.
                                if (it.isSuccessful) {
                                        it.body?.bytes()?.let { bytes ->
                                                full = LotteryData.FullData.parseFrom(bytes)
                                                //完整数据生成
                                                val fullDataJson = JsonFormat.printer().print(full)

                                                //存文件
                                                saveFull2File(fullDataJson)
                                                // The printed JSON is read back with Gson into
                                                // FullDataSeriesParent; a parse exception here goes
                                                // to the error callback rather than yielding false.
                                                val fullDataSeries =
                                                        MyGsonUtil.fromJson<FullDataSeriesParent>(
                                                                fullDataJson,
                                                                FullDataSeriesParent::class.java
                                                        )
                                                MMkvFullDataUtils.mFullDataAppCache = fullDataSeries
                                                //处理最新的版本回来的完整数据
                                                val fullDataSeriesList = fullDataSeries.series
                                                // An empty series list leaves isSuc false, so a
                                                // response with no series counts as a failure even
                                                // though mFullDataAppCache was already set.
                                                if (fullDataSeriesList.isNotEmpty()) {
                                                        isSuc = handleFullData(fullDataSeriesList, version)
                                                }
                                        }
                                }
                                isSuc
                        }.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        // Both callbacks run on the main thread because of observeOn, so LiveData values can be
        // set directly.
        mDisposable = fullObservable.subscribe({
                isDownloadFullData = false
                if (it) {
                        AppConstants.mPreFDInfo = NPStringFog.decode("")
                        // If live data holds no full data yet, it is loaded asynchronously first
                        // and success is posted only when that load's callback runs.
                        val fullDatas = AppBaseLiveData.fullDataLiveData.value
                        if (fullDatas == null || fullDatas.isEmpty()) {
                                MMkvFullDataUtils.getFullDataByAsync { res ->
                                        AppLiveData.fullDataDownSuc.value = true
                                }
                        } else {
                                AppLiveData.fullDataDownSuc.value = true
                        }
                } else {
                        // A false result stores and logs the decoded failure text, then posts
                        // false.
                        val failInfo = NPStringFog.decode("")
                        AppConstants.mPreFDInfo = failInfo
                        if (!failInfo.isBlank()) {
                                AppConfig.logE(failInfo)
                        }
                        AppLiveData.fullDataDownSuc.value = false
                }
        }, {
                // Network, parse and handling exceptions end here; the exception message is
                // appended to both the status text and the log.
                AppConstants.mPreFDInfo = NPStringFog.decode("") + it.message
                isDownloadFullData = false
                val errorInfo = NPStringFog.decode("") + it.message
                if (!errorInfo.isBlank()) {
                        AppConfig.logE(errorInfo)
                }
                AppLiveData.fullDataDownSuc.value = false
        })

    }


}
