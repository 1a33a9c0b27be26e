/*
 * Polls home-page match lists for a view model and publishes them as four LiveData sections:
 * horizontal (hot), in-play, featured and soon. startLunXunHomeMatch runs a 15-second loop on an
 * IO coroutine that calls requestHorizontalAndOther. That method launches on viewModelScope,
 * fetches position-tagged match IDs, then fetches match details and sorts them into the sections.
 * Each refresh first republishes the current lists as Start, then ends each section with
 * SuccessRefresh or FailRefresh carrying either the old data or the new data. The two Job fields
 * are shared so stopLunXunHomeMatch can cancel both the loop and an in-flight request, and
 * mLastHotMatchInfos keeps the last non-empty hot list as a fallback.
 */
package com.alnonia.module_member.main3.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.ActivityUtils
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.AppBaseLiveData
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.constants.AppConstants
import com.alnonia.module_member.main3.MainActivity3
import com.alnonia.module_member.main3.fragment.HomeFragment3
import com.alnonia.module_member.rxhttp.repository.HomeRepository
import com.alnonia.module_member.rxhttp.repository.Ob9bDataRepository
import com.alnonia.module_member.rxhttp.repository.ObRepository2
import com.alnonia.module_member.utils.ObDataUtils

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import obfuse.NPStringFog

import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportMenuId
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchBean

/**
 * All LiveData writes happen inside viewModelScope coroutines, so they run on the main thread even
 * when the refresh is triggered from the IO polling loop.
 */
class ObHomeViewModel : CommViewModel() {

    /**
     * Polling loop job started by startLunXunHomeMatch. It is replaced on each start and cancelled
     * by stopLunXunHomeMatch, which the loop itself also calls when the home page is not visible.
     */
    private var mJonLunXun: Job? = null
    /**
     * In-flight refresh job. While it is active, requestHorizontalAndOther returns at once, so a
     * poll tick that arrives during a refresh is skipped.
     */
    private var mJobHorizontalAndFeatured: Job? = null

    //热门赛事
    val mMatchLiveDataHorizontal: MutableLiveData<DataState<List<ObMatchBean>>> = MutableLiveData()
    //精选赛事
    val mMatchLiveDataFeatured: MutableLiveData<DataState<List<ObMatchBean>>> = MutableLiveData()
    /**
     * In-play section, filled from ID entries with position 3 and ordered by sport group.
     */
    val mMatchLiveDataInPlay: MutableLiveData<DataState<List<ObMatchBean>>> = MutableLiveData()
    /**
     * Starting-soon section, filled from ID entries with position 4 and ordered by sport group.
     */
    val mMatchLiveDataSoon: MutableLiveData<DataState<List<ObMatchBean>>> = MutableLiveData()

    //热门赛事
    private var mLastHotMatchInfos: MutableList<ObMatchBean> = arrayListOf()
    /**
     * Replaced after each successful split with the in-play, featured and soon matches, in that
     * order, before sport filtering.
     */
    private var mLastOtherMatchInfos: MutableList<ObMatchBean> = arrayListOf()

    /**
     * Runs one refresh of all four sections and returns immediately if the previous refresh job is
     * still active. Callers need not be on the main thread because the work is launched on
     * viewModelScope.
     */
    private fun requestHorizontalAndOther() {
        if (mJobHorizontalAndFeatured != null && mJobHorizontalAndFeatured?.isActive == true) {
            //正在请求数据，忽略掉
            return
        }
        // Snapshots the data already shown in each section, so every later state, including
        // failures, can carry the old list and the UI keeps it visible. A section with no value
        // yet starts from an empty list.
        mJobHorizontalAndFeatured = viewModelScope.launch {

            //热门赛事
            val tempHorizontal = mMatchLiveDataHorizontal.value?.data ?: arrayListOf()
            //滚球赛事
            val tempInPlay = mMatchLiveDataInPlay.value?.data ?: arrayListOf()
            //精选赛事
            val tempFeatured = mMatchLiveDataFeatured.value?.data ?: arrayListOf()
            //即将开赛
            val tempSoon = mMatchLiveDataSoon.value?.data ?: arrayListOf()

            // Start is posted with the old data before any network call, so observers see a
            // loading state without losing their current items.
            mMatchLiveDataHorizontal.value = DataState.Start(tempHorizontal)
            mMatchLiveDataInPlay.value = DataState.Start(tempInPlay)
            mMatchLiveDataFeatured.value = DataState.Start(tempFeatured)
            mMatchLiveDataSoon.value = DataState.Start(tempSoon)

            // Set when there is no usable hot list. It triggers the fallback fetch of matches near
            // the end of the builder block.
            var needReqGood = false

            // The builder collects a diagnostic trace of this refresh. Its trimmed text is stored
            // in AppConstants.mHomeSportInfo when the block finishes.
            AppConstants.mHomeSportInfo = StringBuilder().run {
                append(NPStringFog.decode(""))
                // First stage fetches ID entries, each with a matchId and a position that picks
                // the section. The result is a triple of success flag, error text and entry list.
                val idsResult = Ob9bDataRepository.getHomeHotIds()
                // If the ID fetch fails, all four sections fail with their old data and the
                // repository error, and the coroutine ends.
                if (!idsResult.first) {
                    append(NPStringFog.decode("") + idsResult.second)
                    mMatchLiveDataHorizontal.value =
                        DataState.FailRefresh(tempHorizontal, Throwable(idsResult.second))
                    mMatchLiveDataInPlay.value =
                        DataState.FailRefresh(tempInPlay, Throwable(idsResult.second))
                    mMatchLiveDataFeatured.value =
                        DataState.FailRefresh(tempFeatured, Throwable(idsResult.second))
                    mMatchLiveDataSoon.value =
                        DataState.FailRefresh(tempSoon, Throwable(idsResult.second))
                    // The trace is stored here because return@launch below leaves the launch block
                    // before the outer assignment runs.
                    AppConstants.mHomeSportInfo = toString()
                    return@launch
                } else {
                    //成功，接下来走
                    append(NPStringFog.decode("") + idsResult.third.size)
                    // An empty ID list counts as success with nothing to show. The three lower
                    // sections are cleared, while the horizontal section stays in Start until the
                    // fallback fetch below fills it.
                    if (idsResult.third.isEmpty()) {
                        append(NPStringFog.decode(""))
                        needReqGood = true
                        mMatchLiveDataInPlay.value = DataState.SuccessRefresh(arrayListOf(), false)
                        mMatchLiveDataFeatured.value = DataState.SuccessRefresh(arrayListOf(), false)
                        mMatchLiveDataSoon.value = DataState.SuccessRefresh(arrayListOf(), false)
                    } else {
                        //有推荐赛事数据，请求赛事信息

                        val obInfosResult = ObRepository2.getHomeObInfos(
                            idsResult.third.mapNotNull { it.matchId }.distinct()
                                .joinToString(NPStringFog.decode(""))
                        )
                        // Second stage failed. Horizontal and in-play carry the repository error,
                        // while featured and soon carry a fixed message. There is no early return,
                        // so control reaches the needReqGood check (still false on this path), and
                        // the outer assignment then stores the trimmed trace.
                        if (!obInfosResult.first) {
                            append(NPStringFog.decode("") + obInfosResult.second)
                            mMatchLiveDataHorizontal.value =
                                DataState.FailRefresh(tempHorizontal, Throwable(obInfosResult.second))
                            mMatchLiveDataInPlay.value =
                                DataState.FailRefresh(tempInPlay, Throwable(obInfosResult.second))
                            mMatchLiveDataFeatured.value = DataState.FailRefresh(
                                tempFeatured, Throwable(
                                    NPStringFog.decode("")
                                )
                            )
                            mMatchLiveDataSoon.value = DataState.FailRefresh(
                                tempSoon, Throwable(
                                    NPStringFog.decode("")
                                )
                            )
                            AppConstants.mHomeSportInfo = toString()
                        } else {
                            //推荐赛事数据，和其他赛事数据获取成功，开始处理数据
                            val tempInPlayMatchInfos = arrayListOf<ObMatchBean>()
                            val tempSoonMatchInfos = arrayListOf<ObMatchBean>()
                            val tempFeaturedMatchInfos = arrayListOf<ObMatchBean>()
                            val tempHotMatchInfos = arrayListOf<ObMatchBean>()
                            //处理一下各自的赛事数据，热门赛事数据，滚球，即将开赛，精选
                            idsResult.third.forEach { tempId ->
                                val find =
                                    obInfosResult.third.firstOrNull { it.mid == tempId.matchId }
                                // Each ID entry is matched to its detail by mid == matchId, and
                                // entries without a detail are dropped. Order follows the ID list,
                                // and a match listed under two positions lands in both sections.
                                if (find != null) {
                                    // Positions 1 to 4 map to hot, featured, in-play and soon; any
                                    // other position is ignored. For example, entries (A,1),
                                    // (B,3), (C,9) give hot=[A] and in-play=[B], and C is skipped.
                                    when (tempId.position) {
                                        1 -> {
                                            tempHotMatchInfos.add(find)
                                        }

                                        2 -> {
                                            tempFeaturedMatchInfos.add(find)
                                        }

                                        3 -> {
                                            tempInPlayMatchInfos.add(find)
                                        }

                                        4 -> {
                                            tempSoonMatchInfos.add(find)
                                        }

                                        else -> {
                                        }
                                    }
                                }
                            }

                            // The fallback is needed when no entry has position 1 at all. It is
                            // also needed when position-1 entries exist but none resolved and the
                            // hot cache is empty. If they failed to resolve but the cache has
                            // items, the cache is shown later instead.
                            val first = idsResult.third.any { it.position == 1 }
                            if (!first) {
                                //没有热门赛事
                                append(NPStringFog.decode(""))
                                needReqGood = true
                            } else if (tempHotMatchInfos.isEmpty() && mLastHotMatchInfos.isEmpty()) {
                                //没有热门赛事，也没有缓存
                                append(NPStringFog.decode(""))
                                needReqGood = true
                            }

                            // When every section is empty after matching, all four fail with their
                            // old data. needReqGood may still be true, and then the fallback below
                            // replaces the horizontal failure with a success.
                            if (tempHotMatchInfos.isEmpty() &&
                                tempInPlayMatchInfos.isEmpty() &&
                                tempFeaturedMatchInfos.isEmpty() &&
                                tempSoonMatchInfos.isEmpty()
                            ) {
                                //没有数据
                                append(NPStringFog.decode(""))
                                mMatchLiveDataHorizontal.value =
                                    DataState.FailRefresh(
                                        tempHorizontal,
                                        Throwable(NPStringFog.decode(""))
                                    )
                                mMatchLiveDataInPlay.value =
                                    DataState.FailRefresh(
                                        tempInPlay,
                                        Throwable(NPStringFog.decode(""))
                                    )
                                mMatchLiveDataFeatured.value =
                                    DataState.FailRefresh(
                                        tempFeatured,
                                        Throwable(NPStringFog.decode(""))
                                    )
                                mMatchLiveDataSoon.value =
                                    DataState.FailRefresh(
                                        tempSoon,
                                        Throwable(NPStringFog.decode(""))
                                    )
                                AppConstants.mHomeSportInfo = toString()
                            } else {
                                //有数据
                                ObDataUtils.fillParent2Child(tempHotMatchInfos)
                                ObDataUtils.fillParent2Child(tempInPlayMatchInfos)
                                ObDataUtils.fillParent2Child(tempFeaturedMatchInfos)
                                ObDataUtils.fillParent2Child(tempSoonMatchInfos)

                                ObDataUtils.fillOldOdds2NewData(
                                    tempHorizontal,
                                    tempHotMatchInfos, false
                                )
                                ObDataUtils.fillOldOdds2NewData(
                                    tempInPlay,
                                    tempInPlayMatchInfos, false
                                )
                                ObDataUtils.fillOldOdds2NewData(
                                    tempFeatured,
                                    tempFeaturedMatchInfos, false
                                )
                                ObDataUtils.fillOldOdds2NewData(
                                    tempSoon,
                                    tempSoonMatchInfos, false
                                )
                                //加入缓存
                                if (tempHotMatchInfos.isNotEmpty()) {
                                    // The hot cache is replaced only by a non-empty result, so an
                                    // empty hot list here does not wipe the last one.
                                    mLastHotMatchInfos.clear()
                                    mLastHotMatchInfos.addAll(tempHotMatchInfos)
                                }

                                mLastOtherMatchInfos.clear()
                                mLastOtherMatchInfos.addAll(tempInPlayMatchInfos)
                                mLastOtherMatchInfos.addAll(tempFeaturedMatchInfos)
                                mLastOtherMatchInfos.addAll(tempSoonMatchInfos)

                                // The lower sections keep only matches whose csid equals the
                                // string form of ObSportType._足球, _篮球 or _网球. Matches of any other
                                // csid are dropped from them, while the hot list keeps every
                                // match.
                                val tempInplayMatchFoot =
                                    tempInPlayMatchInfos.filter { it.csid == ObSportType._足球.type.toString() }
                                        .toMutableList()
                                val tempInplayMatchBasket =
                                    tempInPlayMatchInfos.filter { it.csid == ObSportType._篮球.type.toString() }
                                        .toMutableList()
                                val tempInplayMatchInterface =
                                    tempInPlayMatchInfos.filter { it.csid == ObSportType._网球.type.toString() }
                                        .toMutableList()

                                val tempFeaturedMatchFoot =
                                    tempFeaturedMatchInfos.filter { it.csid == ObSportType._足球.type.toString() }
                                        .toMutableList()
                                val tempFeaturedMatchBasket =
                                    tempFeaturedMatchInfos.filter { it.csid == ObSportType._篮球.type.toString() }
                                        .toMutableList()
                                val tempFeaturedMatchInterface =
                                    tempFeaturedMatchInfos.filter { it.csid == ObSportType._网球.type.toString() }
                                        .toMutableList()

                                val tempSoonMatchFoot =
                                    tempSoonMatchInfos.filter { it.csid == ObSportType._足球.type.toString() }
                                        .toMutableList()
                                val tempSoonMatchBasket =
                                    tempSoonMatchInfos.filter { it.csid == ObSportType._篮球.type.toString() }
                                        .toMutableList()
                                val tempSoonMatchInterface =
                                    tempSoonMatchInfos.filter { it.csid == ObSportType._网球.type.toString() }
                                        .toMutableList()

                                val tempResHot = arrayListOf<ObMatchBean>()
                                val tempResInPlay = arrayListOf<ObMatchBean>()
                                val tempResFeatured = arrayListOf<ObMatchBean>()
                                val tempResSoon = arrayListOf<ObMatchBean>()


                                // Hot is taken as is. Each lower section is rebuilt from the
                                // splitMatchGroupByName output for _足球, then _篮球, then _网球,
                                // appended in that order. For example, in-play entries with csid
                                // of _网球, _足球, _篮球 come out with the _足球 group first, then _篮球,
                                // then _网球.
                                tempResHot.addAll(tempHotMatchInfos)

                                tempResInPlay.addAll(
                                    ObDataUtils.splitMatchGroupByName(tempInplayMatchFoot)
                                )
                                tempResInPlay.addAll(
                                    ObDataUtils.splitMatchGroupByName(tempInplayMatchBasket)
                                )
                                tempResInPlay.addAll(
                                    ObDataUtils.splitMatchGroupByName(
                                        tempInplayMatchInterface
                                    )
                                )
                                tempResFeatured.addAll(
                                    ObDataUtils.splitMatchGroupByName(tempFeaturedMatchFoot)
                                )
                                tempResFeatured.addAll(
                                    ObDataUtils.splitMatchGroupByName(tempFeaturedMatchBasket)
                                )
                                tempResFeatured.addAll(
                                    ObDataUtils.splitMatchGroupByName(
                                        tempFeaturedMatchInterface
                                    )
                                )
                                tempResSoon.addAll(
                                    ObDataUtils.splitMatchGroupByName(tempSoonMatchFoot)
                                )
                                tempResSoon.addAll(
                                    ObDataUtils.splitMatchGroupByName(tempSoonMatchBasket)
                                )
                                tempResSoon.addAll(
                                    ObDataUtils.splitMatchGroupByName(tempSoonMatchInterface)
                                )

                                //热门赛事为空时使用缓存
                                if (tempResHot.isNotEmpty()){
                                    // An empty hot result falls back to the cached hot list, which
                                    // may itself be empty only if no hot data has ever arrived.
                                    mMatchLiveDataHorizontal.value =
                                        DataState.SuccessRefresh(tempResHot, false)
                                }else{
                                    mMatchLiveDataHorizontal.value =
                                        DataState.SuccessRefresh(mLastHotMatchInfos, false)
                                }

                                // Once any section has data, the lower sections are published as
                                // successes even if some of them are empty.
                                mMatchLiveDataInPlay.value =
                                    DataState.SuccessRefresh(tempResInPlay, false)
                                mMatchLiveDataFeatured.value =
                                    DataState.SuccessRefresh(tempResFeatured, false)
                                mMatchLiveDataSoon.value =
                                    DataState.SuccessRefresh(tempResSoon, false)

                                append(NPStringFog.decode("") + tempResHot.size + NPStringFog.decode("") + tempResInPlay.size + NPStringFog.decode("") + tempResFeatured.size + NPStringFog.decode("") + tempResSoon.size)

                            }

                        }

                    }
                }
                // Fallback loads matches via getHomeMatches with ObSportMenuId._今日_足球 and 10. It
                // prepares them the same way as the main path and caches them only if the result
                // is non-empty.
                if (needReqGood) {
                    //热门赛事是空的时候
                    append(NPStringFog.decode(""))
                    val obToInfosResult = ObRepository2.getHomeMatches(null, ObSportMenuId._今日_足球, 10)
                    ObDataUtils.fillParent2Child(obToInfosResult)
                    ObDataUtils.fillOldOdds2NewData(
                        tempHorizontal,
                        obToInfosResult, false
                    )
                    //加入缓存
                    var tempResHot = arrayListOf<ObMatchBean>()
                    tempResHot.addAll(obToInfosResult)
                    if (obToInfosResult.isNotEmpty()) {
                        mLastHotMatchInfos.clear()
                        mLastHotMatchInfos.addAll(obToInfosResult)
                    }
                    // If the fallback returned nothing, the horizontal section succeeds with its
                    // old snapshot rather than an empty list.
                    mMatchLiveDataHorizontal.value =
                        DataState.SuccessRefresh(tempResHot.takeIf { it.isNotEmpty() }
                            ?: tempHorizontal, false)
                    append(NPStringFog.decode("") + tempResHot.size)
                }
                // The run block yields the trace text, which is then converted and trimmed before
                // being assigned to AppConstants.mHomeSportInfo.
                toString()
            }.toString().trim().toString()

        }

    }


    /**
     * Starts home polling and replaces any previous loop. With needDelay true, refreshes run at
     * about 15, 30, 45 s after the call; with false, at 0, 15, 30 s. requestHorizontalAndOther
     * only launches its work, so request time is not added to the interval.
     */
    fun startLunXunHomeMatch(needDelay: Boolean, msg: String) {
        // Cancels the old loop and any running refresh first, so the previous loop does not keep
        // running alongside the new one.
        stopLunXunHomeMatch(NPStringFog.decode(""))
        // Mutable flag captured by the coroutine. The first refresh runs unconditionally, and
        // later ones run only when AppConfig.是否拿到滚球域名() returns true.
        val isFirst = Ref.BooleanRef()
        isFirst.element = true
        var tempMsg = NPStringFog.decode("") + msg
        if (tempMsg.isNotBlank()) {
            AppConfig.logE(tempMsg)
        }
        // This uses a standalone scope rather than viewModelScope, so the loop runs until
        // cancelled through mJonLunXun. The launch context switches the body to Dispatchers.IO,
        // and the empty exception handler swallows failures, which ends the loop without any
        // report.
        mJonLunXun = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
            Dispatchers.IO + CoroutineExceptionHandler { _, _ ->

            }, CoroutineStart.DEFAULT
        ) {

            //没有拿到滚球域名，且滚球不在维护中时，重新获取
            if (!AppConfig.是否拿到滚球域名() && !AppBaseLiveData.isObInMaintenance()) {
                // resetObToken is called once at loop start, with an empty callback, when
                // 是否拿到滚球域名() and isObInMaintenance() both return false.
                HomeRepository.resetObToken(NPStringFog.decode("")) { }
            }

            if (needDelay) {
                delay(15 * 1000L)
            }

            // Re-checks cancellation after the optional wait, so a stop issued meanwhile prevents
            // the first refresh.
            if (!isActive) {
                return@launch
            }

            if (isFirst.element || AppConfig.是否拿到滚球域名()) {
                //如果当前是第一次，那么继续请求，
                //如果已经拿到滚球域名。那么就一直请求
                requestHorizontalAndOther()
            }
            isFirst.element = false
            delay(15 * 1000L)

            // Each tick checks that the current fragment of a MainActivity3 in the activity list
            // is a resumed HomeFragment3 with isShowHome set. Otherwise it cancels this loop
            // through stopLunXunHomeMatch, and the isActive check below then ends it.
            while (true) {
                //首页不可见时停止轮询
                val mainActivity =
                    ActivityUtils.getActivityList()?.firstOrNull { activityItem ->
                        activityItem is MainActivity3
                    }
                val nowFragment = (mainActivity as? MainActivity3)?.getCurrentFragment()

                if (nowFragment is HomeFragment3 && nowFragment.isOnResume() && nowFragment.isShowHome) {
                } else {
                    stopLunXunHomeMatch(NPStringFog.decode(""))
                }

                if (!isActive) {
                    return@launch
                }
                if (isFirst.element || AppConfig.是否拿到滚球域名()) {
                    //如果当前是第一次，那么继续请求，
                    //如果已经拿到滚球域名。那么就一直请求
                    requestHorizontalAndOther()
                }

                isFirst.element = false

                delay(15 * 1000L)

            }
        }
    }

    /**
     * Cancels the polling loop and any in-flight refresh. A job that was never started is skipped
     * because both fields are null-checked.
     */
    fun stopLunXunHomeMatch(msg: String) {
        // The message is logged through AppConfig.logE only when the combined text is not blank.
        var tempMsg = NPStringFog.decode("") + msg
        if (tempMsg.isNotBlank()) {
            AppConfig.logE(tempMsg)
        }
        mJonLunXun?.cancel()
        mJobHorizontalAndFeatured?.cancel()
    }
}
