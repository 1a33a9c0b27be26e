/*
 * Fetches channel lists, anchor rankings and categories, room lists, plan subscriptions, a live
 * token, prize data and room detail through LiveRepository, and publishes each result as a
 * DataState in its own MutableLiveData. Most request methods follow one sequence. They cancel the
 * Job stored from the previous call, read the data already held, and return while the LiveData
 * holds DataState.Start. Otherwise they launch a coroutine whose onStart posts Start with the old
 * data, and whose result becomes SuccessRefresh with the new data or FailRefresh with the old data
 * and the error. requestRoomDetail and requestAnchorCategoryRoomList depart from this sequence, as
 * noted at each.
 */
package com.alnonia.module_member.live.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.RankLiveBean
import com.alnonia.module_member.bean.response.BaseResponse
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.live.bean.AnchorCategoryBean
import com.alnonia.module_member.live.bean.AnchorRoomBean
import com.alnonia.module_member.live.bean.ChannelListBean
import com.alnonia.module_member.live.bean.LivePrizeBean
import com.alnonia.module_member.live.bean.LivePrizeSeriesBean
import com.alnonia.module_member.live.bean.LiveRoomDetailBean
import com.alnonia.module_member.rxhttp.repository.LiveRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import rdc.live.coremodel.datamodel.http.chat.LiveTokenBean
import rxhttp.onStart

class LiveViewModel : CommViewModel() {

    /**
     * Each Job field holds the coroutine last launched by one request method, so the next call to
     * that method can cancel it; the fields are only ever replaced, never set back to null.
     */
    private var mLiveChannelListJob: Job? = null
    private var mAnchorCategoryJob: Job? = null
    private var mAnchorCategoryRoomListJob: Job? = null
    private var mAnchorRoomListJob: Job? = null
    private var mAnchorRoomPageJob: Job? = null
    private var mPlanSubscribeJob: Job? = null
    private var mLiveTokenJob: Job? = null
    private var mPrizeListJob: Job? = null

    private var mPageSize: Int = 20

    val anchorRankLiveData: MutableLiveData<DataState<List<RankLiveBean>>> = MutableLiveData()
    /**
     * Loads one ranking page, page 1 by default. It stores no Job, so a later call never cancels
     * an earlier one; overlapping calls are turned away only while the LiveData holds Start.
     */
    fun getAnchorRankList(page: Int = 1){
        val value = anchorRankLiveData.value
        // current is the data last published, null before the first success, and is carried into
        // both Start and FailRefresh, so observers keep the old list while loading and after an
        // error.
        val current = value?.data
        if (anchorRankLiveData.value is DataState.Start) {
            return
        }
        // viewModelScope runs on Dispatchers.Main.immediate, which lets the block assign
        // LiveData.value directly; the coroutine is cancelled when the ViewModel is cleared.
        viewModelScope.launch(block = {
            val await = LiveRepository.getAnchorRankList(page).onStart {
                // Start is posted from onStart, when the request is issued, rather than before
                // launch, so the Start guard above only blocks calls made after this point.
                anchorRankLiveData.value = DataState.Start(current)
            }
            runCatching {
                // runCatching catches every Throwable, CancellationException included, so if a
                // cancelled await throws it, onFailure still runs and publishes FailRefresh with
                // the old data.
                await.await()
            }.onSuccess { rankList: List<RankLiveBean> ->
                anchorRankLiveData.value = DataState.SuccessRefresh(rankList, false)
            }.onFailure { throwable ->
                anchorRankLiveData.value = DataState.FailRefresh(current, throwable)
            }
        })
    }

    /**
     * Jobs used by requestLivePrizeSeries, requestRoomDetail and requestLiveLotteryPrize.
     */
    private var mLivePrizeSeriesJob: Job? = null
    private var mLiveRoomDetailJob: Job? = null
    private var mLiveLotteryPrizeJob: Job? = null

    val liveChannelLiveData: MutableLiveData<DataState<List<ChannelListBean>>> = MutableLiveData()
    fun getLiveChannelList(page: Int = 1) {
        mLiveChannelListJob?.cancel()
        val value = liveChannelLiveData.value
        val currentChannels = value?.data
        // While Start is held, the requested page is dropped rather than queued; the caller must
        // ask again once a SuccessRefresh or FailRefresh arrives.
        if (liveChannelLiveData.value is DataState.Start) return

        mLiveChannelListJob = viewModelScope.launch(
            block = {
                val await = LiveRepository.getLiveChannelList(page).onStart {
                    liveChannelLiveData.value = DataState.Start(currentChannels)
                }
                runCatching {
                    await.await()
                }.onSuccess { channelList: List<ChannelListBean> ->
                    liveChannelLiveData.value = DataState.SuccessRefresh(channelList, false)
                }.onFailure { throwable ->
                    liveChannelLiveData.value = DataState.FailRefresh(currentChannels, throwable)
                }
            }
        )
    }


    val mAnchorCategoryListLiveData: MutableLiveData<DataState<List<AnchorCategoryBean>>> = MutableLiveData()

    /**
     * 查询直播分类 / 主播分类
     */
    fun requestAnchorCategoryList(categoryView: String) {
        mAnchorCategoryJob?.cancel()
        val currentLiveValue = mAnchorCategoryListLiveData.value
        val value = currentLiveValue?.data
        if (mAnchorCategoryListLiveData.value is DataState.Start) {
            return
        }
        // categoryView is forwarded unchanged; on failure the previous category list, or null if
        // none was loaded, goes into FailRefresh.
        mAnchorCategoryJob = viewModelScope.launch(block = {
            val await = LiveRepository.getAnchorCategoryList(categoryView).onStart {
                mAnchorCategoryListLiveData.value = DataState.Start(value)
            }
            runCatching {
                await.await()
            }.onSuccess { categoryList: List<AnchorCategoryBean> ->
                mAnchorCategoryListLiveData.value = DataState.SuccessRefresh(categoryList, false)
            }.onFailure { throwable ->
                mAnchorCategoryListLiveData.value = DataState.FailRefresh(value, throwable)
            }
        })
    }


    val anchorCategoryRoomListLiveData: MutableLiveData<DataState<List<AnchorCategoryBean>>> = MutableLiveData()

    /**
     * 根据直播ids查看直播分类列表
     */
    fun requestAnchorCategoryRoomList(categoryView: String, liveIdList: List<AnchorCategoryBean>, page: Int, mPageSize: Int = 20) {
        mAnchorCategoryRoomListJob?.cancel()
        val currentCategoryListValue = anchorCategoryRoomListLiveData.value
        val currentCategoryList = currentCategoryListValue?.data
        if (anchorCategoryRoomListLiveData.value is DataState.Start) {
            return
        }
        // Runs in its own main-thread scope; failures are reported through the exception handler
        mAnchorCategoryRoomListJob = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
            context = Dispatchers.Main + CoroutineExceptionHandler { _, throwable ->
                anchorCategoryRoomListLiveData.value = DataState.FailRefresh(currentCategoryList, throwable)
            },
            start = CoroutineStart.DEFAULT,
            block = {
                val categoryRoomList = LiveRepository.getAnchorCategoryRoomList(categoryView, liveIdList, page, mPageSize).await()
                anchorCategoryRoomListLiveData.value = DataState.SuccessRefresh(categoryRoomList, false)
            }
        )
    }

    val anchorRoomListLiveData: MutableLiveData<DataState<List<AnchorRoomBean>>> = MutableLiveData()

    /**
     * 根据直播分类id查看直播间列表
     */
    fun requestAnchorRoomList(primaryCategoryIdList: List<String>, secondaryCategoryIdList: List<String>, categoryPage: Int, mCategoryPageSize: Int = 20) {
        mAnchorRoomListJob?.cancel()
        val currentRoomListValue = anchorRoomListLiveData.value
        val currentRoomList = currentRoomListValue?.data
        if (anchorRoomListLiveData.value is DataState.Start) {
            return
        }
        // Both category id lists, categoryPage and mCategoryPageSize (default 20) go to the
        // repository as given; nothing here checks for empty lists.
        mAnchorRoomListJob = viewModelScope.launch(
            block = {
                val await = LiveRepository.getAnchorRoomList(primaryCategoryIdList, secondaryCategoryIdList, categoryPage, mCategoryPageSize).onStart {
                    anchorRoomListLiveData.value = DataState.Start(currentRoomList)
                }
                runCatching {
                    await.await()
                }.onSuccess { roomList: List<AnchorRoomBean> ->
                    anchorRoomListLiveData.value = DataState.SuccessRefresh(roomList, false)
                }.onFailure { throwable ->
                    anchorRoomListLiveData.value = DataState.FailRefresh(currentRoomList, throwable)
                }
            }
        )
    }


    val mAnchorRoomPageLiveData: MutableLiveData<DataState<List<AnchorRoomBean>>> = MutableLiveData()

    /**
     * 获取直播间列表
     */
    fun requestAnchorRoomPage(
        domainId: List<String>,
        categoryId: List<String>,
        sortStrategy: List<String>,
        roomPage: Int
    ) {
        mAnchorRoomPageJob?.cancel()
        val currentRoomPageValue = mAnchorRoomPageLiveData.value
        val currentRoomPage = currentRoomPageValue?.data
        if (mAnchorRoomPageLiveData.value is DataState.Start) {
            return
        }
        // domainId, categoryId and sortStrategy are forwarded as lists together with roomPage; no
        // page size is passed from here.
        mAnchorRoomPageJob = viewModelScope.launch(
            block = {
                val await = LiveRepository.getAnchorRoomPage(domainId, categoryId, sortStrategy, roomPage).onStart {
                    mAnchorRoomPageLiveData.value = DataState.Start(currentRoomPage)
                }
                runCatching {
                    await.await()
                }.onSuccess { roomList: List<AnchorRoomBean> ->
                    mAnchorRoomPageLiveData.value = DataState.SuccessRefresh(roomList, false)
                }.onFailure { throwable ->
                    mAnchorRoomPageLiveData.value = DataState.FailRefresh(currentRoomPage, throwable)
                }
            }
        )
    }


    /**
     * In this class the LiveData is only read, for its previous data and its Start state; its
     * value type is Triple<Int, Int, String?>.
     */
    val mPlanSubscribeLiveData: MutableLiveData<DataState<Triple<Int, Int, String?>>> = MutableLiveData()

    /**
     * 预约计划
     */
    fun planSubscribe(
        planType: Int,
        position: Int,
        planId: String,
        status: String?,
    ) {
        mPlanSubscribeJob?.cancel()
        // Uses the last published triple if one exists, otherwise builds one from the arguments:
        // with no prior data, planType 1, position 3 and planId "p" give Triple(1, 3, "p"). status
        // is not part of the triple.
        val currentSubscribe = mPlanSubscribeLiveData.value?.data ?: Triple(planType, position, planId)
        if (mPlanSubscribeLiveData.value is DataState.Start) {
            return
        }
        mPlanSubscribeJob = viewModelScope.launch {
            // The work is done by the five-argument planSubscribe overload, called with planId,
            // status, the triple above, planType and position.
            planSubscribe(planId, status, currentSubscribe, planType, position)
        }
    }


    /**
     * The Triple holds the userId, the token response and the room detail the caller passed in.
     */
    val mLiveTokenJobLiveData: MutableLiveData<DataState<Triple<String, BaseResponse<LiveTokenBean>?, LiveRoomDetailBean>>> = MutableLiveData()

    fun getLiveToken(
        userId: String,
        title: String,
        avatar: String,
        imgUrl: String,
        liveRoom: LiveRoomDetailBean
    ) {
        mLiveTokenJob?.cancel()
        val liveTokenValue = mLiveTokenJobLiveData.value
        val currentLiveTokenResult = liveTokenValue?.data
        if (mLiveTokenJobLiveData.value is DataState.Start) {
            return
        }
        // On success the payload combines the userId and liveRoom given to this call with the
        // response, so the observer receives the room this token belongs to; title, avatar and
        // imgUrl go only to the repository. On failure the previous triple is republished.
        mLiveTokenJob = viewModelScope.launch(
            block = {
                val await = LiveRepository.getLiveToken(userId, title, avatar, imgUrl).onStart {
                    mLiveTokenJobLiveData.value = DataState.Start(currentLiveTokenResult)
                }
                runCatching {
                    await.await()
                }.onSuccess { response: BaseResponse<LiveTokenBean> ->
                    mLiveTokenJobLiveData.value = DataState.SuccessRefresh(Triple(userId, response, liveRoom), false)
                }.onFailure { throwable ->
                    mLiveTokenJobLiveData.value = DataState.FailRefresh(currentLiveTokenResult, throwable)
                }
            }
        )
    }


    val mPrizeListLiveData: MutableLiveData<DataState<List<LivePrizeBean>>> = MutableLiveData()

    fun getPrizeList() {
        mPrizeListJob?.cancel()
        val currentPrizeListValue = mPrizeListLiveData.value
        val currentPrizeList = currentPrizeListValue?.data
        if (mPrizeListLiveData.value is DataState.Start) {
            return
        }
        mPrizeListJob = viewModelScope.launch(
            block = {
                val await = LiveRepository.getPrizeList().onStart {
                    // setValue is the same assignment as the .value writes elsewhere and needs the
                    // main thread, which viewModelScope provides.
                    mPrizeListLiveData.setValue(DataState.Start(currentPrizeList))
                }

                runCatching {
                    await.await()
                }.onSuccess { priceList: List<LivePrizeBean> ->
                    mPrizeListLiveData.setValue(DataState.SuccessRefresh(priceList, false))
                }.onFailure { throwable ->
                    mPrizeListLiveData.setValue(
                        DataState.FailRefresh(
                            currentPrizeList,
                            throwable
                        )
                    )
                }
            }
        )
    }





    val liveRoomDetail: MutableLiveData<DataState<LiveRoomDetailBean>> = MutableLiveData()

    fun requestRoomDetail(roomId: String) {
        // Unlike the other loaders this one neither cancels nor checks Start: any call made while
        // the last job is active is ignored, whatever its roomId. Calling with room A and then
        // room B before A returns loads only A.
        if (mLiveRoomDetailJob?.isActive == true) {
            return
        }
        val roomDetail = liveRoomDetail.value
        val currentRoomDetail = roomDetail?.data
        mLiveRoomDetailJob = viewModelScope.launch(
            block = {
                val await = LiveRepository.getRoomDetail(roomId).onStart {
                    liveRoomDetail.value = DataState.Start(currentRoomDetail)
                }
                runCatching {
                    await.await()
                }.onSuccess { detail: LiveRoomDetailBean ->
                    liveRoomDetail.value = DataState.SuccessRefresh(detail, false)
                }.onFailure { throwable ->
                    liveRoomDetail.value = DataState.FailRefresh(currentRoomDetail, throwable)
                }
            }
        )
    }







    val livePrizeSeriesLiveData: MutableLiveData<DataState<List<LivePrizeSeriesBean>>> = MutableLiveData()


    fun requestLivePrizeSeries(roomId: String) {
        mLivePrizeSeriesJob?.cancel()
        val currentLivePrizeSeriesValue = livePrizeSeriesLiveData.value
        val currentLivePrizeSeries = currentLivePrizeSeriesValue?.data
        if (livePrizeSeriesLiveData.value is DataState.Start) {
            return
        }
        // The prize series is fetched per roomId; the previous series list, or null, travels in
        // Start and FailRefresh.
        mLivePrizeSeriesJob = viewModelScope.launch(
            block = {
                val await = LiveRepository.getLivePrizeSeries(roomId).onStart {
                    livePrizeSeriesLiveData.value = DataState.Start(currentLivePrizeSeries)
                }
                runCatching {
                    await.await()
                }.onSuccess { seriesList: List<LivePrizeSeriesBean> ->
                    livePrizeSeriesLiveData.value = DataState.SuccessRefresh(seriesList, false)
                }.onFailure { throwable ->
                    livePrizeSeriesLiveData.value = DataState.FailRefresh(currentLivePrizeSeries, throwable)
                }
            }
        )
    }





    val mLiveLotteryPrizeJobLiveData:  MutableLiveData<DataState<List<AnchorRoomBean>>> = MutableLiveData()

    fun requestLiveLotteryPrize(liveId: String) {
        mLiveLotteryPrizeJob?.cancel()
        val currentLiveLotteryPrizeValue = mLiveLotteryPrizeJobLiveData.value
        val currentLiveLotteryPrize = currentLiveLotteryPrizeValue?.data
        if (mLiveLotteryPrizeJobLiveData.value is DataState.Start) {
            return
        }
        // Fetches for liveId and publishes a list of AnchorRoomBean; the previous list, or null,
        // is kept in Start and FailRefresh.
        mLiveLotteryPrizeJob = viewModelScope.launch(
            block = {
                val await = LiveRepository.getLiveLotteryPrize(liveId).onStart {
                    mLiveLotteryPrizeJobLiveData.value = DataState.Start(currentLiveLotteryPrize)
                }
                runCatching {
                    await.await()
                }.onSuccess { prizeList: List<AnchorRoomBean> ->
                    mLiveLotteryPrizeJobLiveData.value = DataState.SuccessRefresh(prizeList, false)
                }.onFailure { throwable ->
                    mLiveLotteryPrizeJobLiveData.value = DataState.FailRefresh(currentLiveLotteryPrize, throwable)
                }
            }
        )
    }
}
