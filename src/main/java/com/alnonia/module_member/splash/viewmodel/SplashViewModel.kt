/*
 * Runs a startup sequence of timed steps. It reads local caches, fetches maintenance info and a
 * host list, checks those hosts, picks a base URL, loads the base configuration, and then tells
 * the screen to continue. step1AwsJsonFile asks for maintenance info and sets a 3-second fallback
 * to step2CheckHost. step2CheckHost starts one check per host and sets a 5-second fallback to
 * step3LoadBaseConfig. step3LoadBaseConfig picks a host from mUrlMs, sets a 2-second fallback to
 * goNext, and loads base config unless a preload already did. Flags stop step2 and step3 from
 * running twice when a timer and a network callback both reach them, and every stage appends
 * progress text to mSbStatus.
 */
package com.alnonia.module_member.splash.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.TimeUtils
import com.cv.impl.api.ApiUrl
import com.cv.impl.bean.BaseConfigBean
import com.cv.impl.bean.LianLuBean
import com.cv.impl.bean.MyTriple
import com.cv.impl.config.AppConfig
import com.cv.impl.config.SportInPlayType
import com.cv.impl.ext.xmlToString
import com.cv.impl.utils.AppUrlUtils
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.constants.AppConstants
import com.alnonia.module_member.main3.WeiHuActivity
import com.alnonia.module_member.ping.PingMsUtils
import com.alnonia.module_member.rxhttp.repository.RedEnvelopeRepository
import com.alnonia.module_member.rxhttp.repository.SplashRepository
import com.alnonia.module_member.utils.MyFileUtils
import io.reactivex.disposables.Disposable
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import obfuse.NPStringFog
import okhttp3.Call
import rdc.l161.R
import rdc.live.common.ext.logE
import rxhttp.RxHttpPlugins
import app.scheduler.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SplashViewModel : CommViewModel() {
    /**
     * Shared progress log. Each update posts the whole trimmed text, so observers always receive
     * the full log so far, not just the newest line. StringBuffer is synchronized, so appends from
     * callbacks on different threads do not mix inside a single append.
     */
    internal val mSbStatus = StringBuffer()
    /**
     * postValue is used throughout, so updates may come from any thread and observers receive them
     * on the main thread.
     */
    val processLiveData = MutableLiveData<String>()
    /**
     * goNext posts true to continue. The maintenance branch of step1AwsJsonFile posts false.
     */
    val finishLiveData = MutableLiveData<Boolean>()

    private var mDisposableAws: Disposable? = null
    private var mDisposableBaseConfig: Disposable? = null
    private var mDisposablePreLoad: Disposable? = null
    /**
     * OkHttp calls returned by SplashRepository.checkHostEnable in step2CheckHost. They are
     * cancelled when the step-3 timer fires and in release.
     */
    private val mDisposableHost = ArrayList<Call>()
    private var mJobHost: Job? = null
    /**
     * Pairs of a host triple and its measured value. step3LoadBaseConfig takes a snapshot with
     * toList. The copy-on-write list lets that snapshot be taken while other threads still add
     * entries.
     */
    internal val mUrlMs = CopyOnWriteArrayList<Pair<MyTriple<String, String, String>, Long>>()
    /**
     * These four link lists are only read here in step3LoadBaseConfig, where they build the host
     * summary saved in AppConstants.mPreHostInfo.
     */
    internal var mLinkUrl1: MutableList<String> = ArrayList()
    internal var mLinkUrl2: MutableList<String> = ArrayList()
    internal var mLinkUrl3: MutableList<String> = ArrayList()
    internal var mLinkUrl4: MutableList<String> = ArrayList()
    /**
     * Set the first time step2CheckHost runs, and also by the maintenance branch, so any later
     * call to step2CheckHost returns at once.
     */
    private var hasFinishStep1 = false
    /**
     * Guards step3LoadBaseConfig so that only the first caller runs it, whether that is the step-3
     * timer or another caller.
     */
    internal var hasFinishStep2 = false
    /**
     * One-shot flag for requestDeviceToken. It is set before the request is launched, so a failed
     * request is not retried by a second call.
     */
    internal var hasRequestDeviceToken = false
    /**
     * One-shot flag for startPreLoad. It is only set once a traveler token exists.
     */
    private var hasPreLoad = false
    /**
     * Set when the preload's base-config request succeeds. If it is non-null when step 3 runs,
     * step 3 skips its own base-config request and finishes immediately.
     */
    private var mBaseConfigBeanPreLoad: BaseConfigBean? = null
    /**
     * Uses the main looper, so all three step runnables, and the steps they call, run on the main
     * thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Fallback for when maintenance info does not arrive within 3 seconds. It drops the pending
     * request and its tagged calls, then checks whatever AppConfig.jsonBaseHots currently holds.
     */
    private var mRunnableStep2 = Runnable {
        mDisposableAws?.dispose()
        NPStringFog.decode("").let { text -> if (!text.isNullOrBlank()) AppConfig.logE(text) }
        mSbStatus.append(NPStringFog.decode(""))
        processLiveData.postValue(mSbStatus.trim().toString())
        RxHttpPlugins.cancelAll(SplashRepository.tagRequestMaintain)
        step2CheckHost(AppConfig.jsonBaseHots)
    }
    /**
     * Fallback for when host checks have not all finished within 5 seconds. It cancels the
     * outstanding calls, so step 3 only sees the measurements already in mUrlMs.
     */
    private var mRunnableStep3 = Runnable {
        for (itCall in mDisposableHost) {
            itCall.cancel()
        }
        NPStringFog.decode("").let { text -> if (!text.isNullOrBlank()) AppConfig.logE(text) }
        RxHttpPlugins.cancelAll(SplashRepository.tagRequestCheck)
        step3LoadBaseConfig(false)
    }
    /**
     * Safety net set by step3LoadBaseConfig. It ensures goNext still runs when the base-config
     * request fails through onError, because that path does not call goNext itself.
     */
    private var mRunnableEnd = Runnable {
        NPStringFog.decode("").let { text -> if (!text.isNullOrBlank()) AppConfig.logE(text) }
        mSbStatus.append(NPStringFog.decode(""))
        processLiveData.postValue(mSbStatus.trim().toString())
        goNext()
    }

    /**
     * Removes every pending step timer so that none fires after the finish signal. It also cancels
     * any remaining base-config requests before posting true.
     */
    private fun goNext() {
        mHandler.removeCallbacks(mRunnableStep2)
        mHandler.removeCallbacks(mRunnableStep3)
        mHandler.removeCallbacks(mRunnableEnd)
        RxHttpPlugins.cancelAll(SplashRepository.tagRequestBaseConfig)
        finishLiveData.postValue(true)
    }

    /**
     * Starts three cache reads. Each one reports a message, which is logged and appended to the
     * progress log on its own line.
     */
    private fun initAppCacheWithStep1() {
        NPStringFog.decode("").let { text -> if (!text.isNullOrBlank()) AppConfig.logE(text) }
        mSbStatus.append(NPStringFog.decode(""))
        processLiveData.postValue(mSbStatus.trim().toString())
        SplashRepository.readAppCacheFullData { _, msg ->
            (NPStringFog.decode("") + msg).let { text -> if (!text.isNullOrBlank()) AppConfig.logE(text) }
            mSbStatus.append("\n$msg")
            processLiveData.postValue(mSbStatus.trim().toString())
        }
        SplashRepository.readAppCacheBaseConfig { _, msg ->
            (NPStringFog.decode("") + msg).let { text -> if (!text.isNullOrBlank()) AppConfig.logE(text) }
            mSbStatus.append("\n$msg")
            processLiveData.postValue(mSbStatus.trim().toString())
        }
        SplashRepository.readAppCacheCoinRate { _, msg ->
            (NPStringFog.decode("") + msg).let { text -> if (!text.isNullOrBlank()) AppConfig.logE(text) }
            mSbStatus.append("\n$msg")
            processLiveData.postValue(mSbStatus.trim().toString())
        }
    }

    /**
     * The flag is set before the launch, so repeated calls start at most one request. The
     * coroutine runs in its own scope rather than the view model's, and release does not cancel
     * it. Exceptions are only logged by the handler.
     */
    internal fun requestDeviceToken(dvt: String) {
        if (hasRequestDeviceToken) {
            return
        }
        hasRequestDeviceToken = true
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
            Dispatchers.Main + CoroutineExceptionHandler { _, throwable -> throwable.logE() }
        ) {
            requestDeviceTokenFlow(dvt)
        }
    }

    /**
     * Returns without setting hasPreLoad while there is no traveler token, so a later call can
     * still start the preload. Once the preload starts, further calls are ignored.
     */
    internal fun startPreLoad(url0: String, bAddTime: Boolean) {
        var url = url0
        if (hasPreLoad) {
            return
        }
        val mBan = AppConstants.mTravelerTokenBan?.token
        if (mBan.isNullOrBlank()) {
            return
        }
        hasPreLoad = true
        // Removes one trailing character when the URL ends with the decoded suffix. All later uses
        // of url get the trimmed form.
        if (url.endsWith(NPStringFog.decode(""))) {
            url = url.substring(0, url.length - 1)
        }

        mSbStatus.append(NPStringFog.decode(""))
        if (bAddTime) {
            mSbStatus.append("\n" + TimeUtils.millis2String(System.currentTimeMillis(), NPStringFog.decode("")))
        }
        processLiveData.postValue(mSbStatus.trim().toString())

        // On success, stores the bean so step 3 can skip its own request, then starts
        // SplashRepository.preLoad on the trimmed URL. On failure, it only logs the error and
        // appends to the progress log.
        mDisposablePreLoad = SplashRepository.updateBaseConfig(url + NPStringFog.decode(""))
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                MyFileUtils.dealSplashImageUrl(it.startImg)
                mBaseConfigBeanPreLoad = it
                when (it.source) {
                    0 -> AppConfig.SPORT_IN_PLAY_TYPE = SportInPlayType._PM数据源
                    1 -> AppConfig.SPORT_IN_PLAY_TYPE = SportInPlayType._FB数据源
                    else -> AppConfig.SPORT_IN_PLAY_TYPE = SportInPlayType._PM数据源
                }
                AppConfig.SPORT_IN_PLAY_TYPE = SportInPlayType._PM数据源

                mSbStatus.append(NPStringFog.decode(""))
                mSbStatus.append("\n" + TimeUtils.millis2String(System.currentTimeMillis(), NPStringFog.decode("")))
                SplashRepository.preLoad(url, PreLoadStatusAppender(this@SplashViewModel))

                processLiveData.postValue(mSbStatus.trim().toString())
            }, {
                it.logE()
                mSbStatus.append(NPStringFog.decode(""))
                mSbStatus.append("\n" + TimeUtils.millis2String(System.currentTimeMillis(), NPStringFog.decode("")))
                processLiveData.postValue(mSbStatus.trim().toString())
            })
        // Runs right after subscribing and does not wait for the base-config result.
        PingMsUtils.refreshLianLuInfo(false, url)
    }

    /**
     * Only the first call does any work. It clears all pending timers and sets the 5-second step-3
     * fallback before any check starts, so a slow host lookup cannot stall the sequence.
     */
    private fun step2CheckHost(list: List<MyTriple<String, String, String>>) {
        if (hasFinishStep1) {
            return
        }
        hasFinishStep1 = true
        mHandler.removeCallbacks(mRunnableStep2)
        mHandler.removeCallbacks(mRunnableStep3)
        mHandler.removeCallbacks(mRunnableEnd)
        // Go on to step 3 if the host checks have not finished in time
        mHandler.postDelayed(mRunnableStep3, 5000L)
        // The job is kept so release can cancel it. The host lookup runs on the IO dispatcher,
        // while the checks are started back on the main thread.
        mJobHost = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
            Dispatchers.Main + CoroutineExceptionHandler { _, throwable -> throwable.logE() }
        ) {
            val result: List<MyTriple<String, String, String>> =
                withContext(Dispatchers.IO) {
                    loadHostLinks(list)
                }
            mSbStatus.append(NPStringFog.decode("") + result.size)
            processLiveData.postValue(mSbStatus.trim().toString())
            // Starts one check per host that loadHostLinks returned. For example, 4 hosts produce
            // 4 stored calls. Each HostProbeCallback receives the host, its URL and the full
            // result list.
            for (item in result) {
                val disposable = SplashRepository.checkHostEnable(item.two,
                    HostProbeCallback(this@SplashViewModel, item.two, item, result))
                mDisposableHost.add(disposable)
            }
        }
    }

    /**
     * Only the first call runs. It picks a base URL from the measured hosts, starts a background
     * summary of the link lists, sets the 2-second end fallback, then either finishes at once (if
     * a preload exists) or requests base config.
     */
    internal fun step3LoadBaseConfig(showLoading: Boolean) {
        if (hasFinishStep2) {
            return
        }
        hasFinishStep2 = true

        // Keep only hosts with a measured value between 1 and 99998
        val mMsList = mUrlMs.toList().filter {
            it.second in 1L until 99999L
        }

        if (mMsList.isNotEmpty()) {
            mSbStatus.append("\n" + TimeUtils.millis2String(System.currentTimeMillis(), NPStringFog.decode("")))
            mSbStatus.append("\n" + (if (showLoading) NPStringFog.decode("") else NPStringFog.decode(""))
                    + NPStringFog.decode("") + mMsList.size)

            // The list is known to be non-empty here, so first() cannot throw. sortedBy is stable,
            // so when values tie, the entry added to mUrlMs earliest wins.
            val minResult = mMsList.sortedBy {
                it.second
            }.first()
            val first = minResult.first
            // When the user has picked a line manually and that exact URL was measured, it is
            // kept. Otherwise the fastest measured host replaces it.
            if (AppConfig.isChangeLineByUser) {
                val resultByUser = mMsList.firstOrNull {
                    it.first.two == AppConfig.getMyBaseUrl()
                }?.first
                if (resultByUser == null) {
                    mSbStatus.append(NPStringFog.decode("") + minResult.second + ""
                            + first.two.replace(NPStringFog.decode(""), ""))
                    AppConfig.setMyBaseUrl(LianLuBean(first.one, first.three, first.two), false)
                } else {
                    mSbStatus.append(NPStringFog.decode("") + minResult.second + ""
                            + resultByUser.two.replace(NPStringFog.decode(""), ""))
                    AppConfig.setMyBaseUrl(LianLuBean(resultByUser.one, resultByUser.three,
                        resultByUser.two), false)
                }
            } else {
                mSbStatus.append(NPStringFog.decode("") + minResult.second + ""
                        + first.two.replace(NPStringFog.decode(""), ""))
                AppConfig.setMyBaseUrl(LianLuBean(first.one, first.three, first.two), false)
            }
        } else {
            mSbStatus.append(NPStringFog.decode("")
                    + (if (showLoading) NPStringFog.decode("") else NPStringFog.decode("")) + ")")

            mSbStatus.append("\n" + TimeUtils.millis2String(System.currentTimeMillis(), NPStringFog.decode("")))
            SplashRepository.preLoad(AppConfig.getMyBaseUrl()) {
                mSbStatus.append("\n$it")
            }
            processLiveData.postValue(mSbStatus.trim().toString())
        }
        // Runs on the IO dispatcher in a separate scope and is not awaited. For every link in the
        // four lists, it looks for the first measured host whose URL the link contains, writes a
        // line with or without that host's value, and stores the trimmed text in
        // AppConstants.mPreHostInfo.
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
            Dispatchers.IO + CoroutineExceptionHandler { _, throwable -> throwable.logE() }
        ) {
            val sb = StringBuilder()
            for (itLink1 in mLinkUrl1) {
                val itResult = mMsList.firstOrNull {
                    itLink1.contains(it.first.two)
                }
                if (itResult == null) {
                    sb.append(NPStringFog.decode("") + itLink1.replace(NPStringFog.decode(""), ""))
                } else {
                    sb.append(NPStringFog.decode("") + itResult.second + NPStringFog.decode("")
                            + itLink1.replace(NPStringFog.decode(""), ""))
                }
            }
            for (itLink2 in mLinkUrl2) {
                val itResult = mMsList.firstOrNull {
                    itLink2.contains(it.first.two)
                }
                if (itResult == null) {
                    sb.append(NPStringFog.decode("") + itLink2.replace(NPStringFog.decode(""), ""))
                } else {
                    sb.append(NPStringFog.decode("") + itResult.second + NPStringFog.decode("")
                            + itLink2.replace(NPStringFog.decode(""), ""))
                }
            }
            for (itLink3 in mLinkUrl3) {
                val itResult = mMsList.firstOrNull {
                    itLink3.contains(it.first.two)
                }
                if (itResult == null) {
                    sb.append(NPStringFog.decode("") + itLink3.replace(NPStringFog.decode(""), ""))
                } else {
                    sb.append(NPStringFog.decode("") + itResult.second + NPStringFog.decode("")
                            + itLink3.replace(NPStringFog.decode(""), ""))
                }
            }
            for (itLink4 in mLinkUrl4) {
                val itResult = mMsList.firstOrNull {
                    itLink4.contains(it.first.two)
                }
                if (itResult == null) {
                    sb.append(NPStringFog.decode("") + itLink4.replace(NPStringFog.decode(""), ""))
                } else {
                    sb.append(NPStringFog.decode("") + itResult.second + NPStringFog.decode("")
                            + itLink4.replace(NPStringFog.decode(""), ""))
                }
            }
            val linksUrl = sb.trim().toString()
            AppConstants.mPreHostInfo = linksUrl
        }

        // Replaces any earlier timers with a single 2-second end fallback, so the sequence ends
        // even if the request below never completes.
        mHandler.removeCallbacks(mRunnableStep2)
        mHandler.removeCallbacks(mRunnableStep3)
        mHandler.removeCallbacks(mRunnableEnd)
        mHandler.postDelayed(mRunnableEnd, 2000L)

        // The preload already fetched base config, so no second request is made and the sequence
        // finishes immediately.
        if (mBaseConfigBeanPreLoad != null) {
            mSbStatus.append(NPStringFog.decode(""))
            mSbStatus.append("\n" + TimeUtils.millis2String(System.currentTimeMillis(), NPStringFog.decode("")))
            processLiveData.postValue(mSbStatus.trim().toString())
            goNext()
        } else {
            mSbStatus.append(NPStringFog.decode("")
                    + AppConfig.getMyBaseUrl().replace(NPStringFog.decode(""), ""))
            processLiveData.postValue(mSbStatus.trim().toString())

            // The result arrives on the main thread. Both the success case and the case where the
            // bean carries a throwable call goNext. The onError case leaves the finish to
            // mRunnableEnd.
            mDisposableBaseConfig = SplashRepository
                .updateBaseConfig(ApiUrl.Comm.baseConfig)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    if (it.throwable == null) {
                        NPStringFog.decode("").let { text -> if (!text.isNullOrBlank()) AppConfig.logE(text) }
                        MyFileUtils.dealSplashImageUrl(it.startImg)
                        // The bean is applied only when it carries no throwable.
                        SplashRepository.initBaseConfig(it)
                        mSbStatus.append(NPStringFog.decode(""))
                        mSbStatus.append(NPStringFog.decode(""))
                        mSbStatus.append("\n" + TimeUtils.millis2String(System.currentTimeMillis(), ""))
                        processLiveData.postValue(mSbStatus.trim().toString())
                        goNext()
                    } else {
                        (NPStringFog.decode("") + it.throwable!!.message)
                            .let { text -> if (!text.isNullOrBlank()) AppConfig.logE(text) }
                        mSbStatus.append(NPStringFog.decode(""))
                        mSbStatus.append(NPStringFog.decode(""))
                        mSbStatus.append("\n" + TimeUtils.millis2String(System.currentTimeMillis(), ""))
                        processLiveData.postValue(mSbStatus.trim().toString())
                        goNext()
                    }
                }, {
                    (NPStringFog.decode("") + it.message)
                        .let { text -> if (!text.isNullOrBlank()) AppConfig.logE(text) }
                    mSbStatus.append(NPStringFog.decode(""))
                    mSbStatus.append(NPStringFog.decode(""))
                    mSbStatus.append("\n" + TimeUtils.millis2String(System.currentTimeMillis(), NPStringFog.decode("")))
                    processLiveData.postValue(mSbStatus.trim().toString())
                })
        }
        // 获取系统红包配置
        RedEnvelopeRepository.refreshConfig()
    }

    /**
     * Public entry point and start of the sequence. Calling it again disposes the previous
     * maintenance request and sets the 3-second step-2 fallback again, but step2CheckHost itself
     * still runs only once.
     */
    fun step1AwsJsonFile() {
        initAppCacheWithStep1()

        mDisposableAws?.dispose()
        mHandler.removeCallbacks(mRunnableStep2)
        mHandler.removeCallbacks(mRunnableStep3)
        mHandler.removeCallbacks(mRunnableEnd)
        // Go on to step 2 with the local host list if the maintain info does not arrive in time
        mHandler.postDelayed(mRunnableStep2, 3000L)
        mSbStatus.append("\n" + TimeUtils.millis2String(System.currentTimeMillis(), NPStringFog.decode("")))
        mSbStatus.append(NPStringFog.decode(""))
        processLiveData.postValue(mSbStatus.trim().toString())
        mDisposableAws = SplashRepository.getMaintainInfo()
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                mSbStatus.append(NPStringFog.decode(""))
                mSbStatus.append("\n" + TimeUtils.millis2String(System.currentTimeMillis(), NPStringFog.decode("")))
                processLiveData.postValue(mSbStatus.trim().toString())
                // When the response carries a throwable, host checking continues with an empty
                // list. The same happens in the onError case below.
                if (it.throwable != null) {
                    (NPStringFog.decode("") + it.throwable!!.message)
                        .let { text -> if (!text.isNullOrBlank()) AppConfig.logE(text) }
                    mSbStatus.append(NPStringFog.decode(""))
                    processLiveData.postValue(mSbStatus.trim().toString())
                    step2CheckHost(ArrayList())
                } else {
                    // The maintenance bean is kept in AppConstants.mMaintainBean whenever no
                    // throwable came back, whether or not maintenance is active.
                    AppConstants.mMaintainBean = it
                    // 是否处于维护状态中
                    if (it.hasMaintain == NPStringFog.decode("")) {
                        NPStringFog.decode("").let { text -> if (!text.isNullOrBlank()) AppConfig.logE(text) }
                        // Marks step 1 as finished, so the still-pending step-2 timer reaches
                        // step2CheckHost and returns without checking hosts. The screen then gets
                        // false and the maintenance activity opens on the top activity.
                        hasFinishStep1 = true
                        mSbStatus.append(NPStringFog.decode(""))
                        processLiveData.postValue(mSbStatus.trim().toString())
                        finishLiveData.postValue(false)
                        WeiHuActivity.startActivity(ActivityUtils.getTopActivity())
                    } else {
                        // Rebuilds the shared host list from the response. It strips one trailing
                        // character from each line and numbers entries from 1000. For example,
                        // three lines become ids "1000", "1001" and "1002", each labelled by
                        // formatting the 备用线路 string with its id.
                        AppConfig.jsonBaseHots.clear()
                        val data =
                            it.lines?.map { data ->
                                var url = data
                                if (url.endsWith(NPStringFog.decode(""))) {
                                    url = url.substring(0, url.length - 1)
                                }
                                url
                            } ?: emptyList()
                        if (data.isNotEmpty()) {
                            data.forEachIndexed { index, item ->
                                val id = index + 1000
                                AppConfig.jsonBaseHots.add(
                                    MyTriple(id.toString(), item,
                                        String.format(xmlToString(R.string.备用线路),
                                            id.toString()))
                                )
                            }
                            AppUrlUtils.updateAllHost()
                            // When hasLines matches and the user has not picked a line manually,
                            // the first line becomes the base URL before the checks start. If no
                            // lines came back, the cleared list means step 2 checks nothing.
                            if (it.hasLines == NPStringFog.decode("") && !AppConfig.isChangeLineByUser) {
                                AppConfig.setMyBaseUrl(LianLuBean(NPStringFog.decode(""),
                                    String.format(xmlToString(R.string.备用线路), NPStringFog.decode("")),
                                    data.first()), false)
                            }
                        }
                        (NPStringFog.decode("") + data.size)
                            .let { text -> if (!text.isNullOrBlank()) AppConfig.logE(text) }
                        step2CheckHost(AppConfig.jsonBaseHots)
                    }
                }
            }, {
                (NPStringFog.decode("") + it.message)
                    .let { text -> if (!text.isNullOrBlank()) AppConfig.logE(text) }
                mSbStatus.append(NPStringFog.decode(""))
                mSbStatus.append("\n" + TimeUtils.millis2String(System.currentTimeMillis(), NPStringFog.decode("")))
                processLiveData.postValue(mSbStatus.trim().toString())
                step2CheckHost(ArrayList())
            })
    }

    /**
     * Disposes the three Rx subscriptions, cancels the host calls and the host job, and cancels
     * every request with the three SplashRepository tags.
     */
    fun release() {
        mDisposableAws?.dispose()
        mDisposableBaseConfig?.dispose()
        mDisposablePreLoad?.dispose()
        for (itCall in mDisposableHost) {
            itCall.cancel()
        }
        mJobHost?.cancel()
        RxHttpPlugins.cancelAll(SplashRepository.tagRequestMaintain)
        RxHttpPlugins.cancelAll(SplashRepository.tagRequestCheck)
        RxHttpPlugins.cancelAll(SplashRepository.tagRequestBaseConfig)
    }
}
