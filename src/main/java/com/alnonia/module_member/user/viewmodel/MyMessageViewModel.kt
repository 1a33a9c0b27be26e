/*
 * Loads the member's inbox letters, announcements and live-room notices from MainRepository, marks
 * items read from locally stored read markers, and publishes each list as a DataState through its
 * own LiveData. Each load runs in a viewModelScope coroutine kept in a Job field, so later calls
 * can cancel it or skip while it is active. refreshInbox and refreshAnnouncement cancel each
 * other's refresh job unless cancelLoading is set, and both cancel inbox paging. Successful inbox
 * and announcement refreshes are cached so a call with isLoadCacheThenRequest can republish them
 * without a request. Inbox paging uses mCurrentPage, which a refresh resets to 1 and moreInbox
 * advances only on success.
 */
package com.alnonia.module_member.user.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.UnReadLiveData
import com.cv.impl.utils.MMkvReadNumUtils
import com.cv.impl.utils.UserManager
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.base.DataState.FailRefresh
import com.alnonia.module_member.base.DataState.Start
import com.alnonia.module_member.base.DataState.SuccessMore
import com.alnonia.module_member.base.DataState.SuccessRefresh
import com.alnonia.module_member.bean.net.InboxBean
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.rxhttp.repository.MainRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import obfuse.NPStringFog
import rdc.live.common.util.MMkvUtils
import rdc.live.coremodel.datamodel.http.entities.member.Notice
import rxhttp.map
import rxhttp.onStart

/**个人中心 我的消息 ViewModel*/
class MyMessageViewModel : CommViewModel() {

    //region Job
    /**private msg request */
    private var mJobInboxMore: Job? = null
    /**
     * Kept so a new refresh can cancel the previous one, and so refreshInbox can skip while it is
     * active and the inbox state is still Start.
     */
    private var mJobInboxRefresh: Job? = null
    private var mJobNotice: Job? = null
    /**
     * Only checked for isActive in refreshRoomNotice; cancelRequestMsg leaves it running.
     */
    private var mJobRoomNotice: Job? = null

    //endregion

    var totalNumLetter: Int = 0
    /**
     * Set to the size of the last loaded announcement list, while totalNumLetter takes the
     * server's totalNum from the last inbox refresh.
     */
    var totalNumNotice: Int = 0

    /**直播间专属公告*/
    val roomNoticeLiveData = MutableLiveData<DataState<List<Notice.Data>>?>()

    /**公告*/
    val noticeLiveData = MutableLiveData<DataState<List<Notice.Data>>?>()

    /**私信*/
    val inboxLiveData = MutableLiveData<DataState<List<InboxBean>>?>()

    /**公告数据缓存*/
    private var mCacheNotice: List<Notice.Data> = mutableListOf()

    /**私信数据缓存*/
    private var mCacheInbox: List<InboxBean> = mutableListOf()

    /**私信当前页数*/
    private var mCurrentPage: Int = 1

    /**
     * Stops the announcement, inbox refresh and inbox paging jobs; the room-notice job is not
     * touched.
     */
    fun cancelRequestMsg() {
        mJobNotice?.cancel()
        mJobInboxRefresh?.cancel()
        mJobInboxMore?.cancel()
    }

    /**刷新私信*/
    fun refreshInbox(isLoadCacheThenRequest: Boolean, cancelLoading: Boolean = false) {
        mJobInboxMore?.cancel()
        if (isLoadCacheThenRequest && mCacheInbox.isNotEmpty()) {
            // Republishes a copy of the cache without a request; hasMore is true only when the
            // cached page held exactly 20 letters.
            inboxLiveData.value = SuccessRefresh(mCacheInbox.toList(), mCacheInbox.size == 20)
            return
        }
        // A plain refresh keeps the list now shown, or an empty list, as the placeholder for Start
        // and FailRefresh; the load-cache path reaches here only with an empty cache and uses
        // null.
        val cacheData = when (isLoadCacheThenRequest) {
            true -> null //先加载缓存时不带旧数据
            else -> inboxLiveData.value?.data ?: mutableListOf()
        }
        //有请求中，不再重复请求
        if (mJobInboxRefresh?.isActive == true && inboxLiveData.value is Start) {
            // Skips when a refresh is running and its Start state is still the current value.
            return
        }
        if (!cancelLoading) {
            // Unless cancelLoading is set, an inbox refresh stops a running announcement refresh.
            mJobNotice?.cancel()
        }
        mJobInboxRefresh?.cancel()
        mJobInboxRefresh = viewModelScope.launch {
            runCatching {
                // Always asks for page 1; onStart posts Start before the request and map does the
                // read marking on the response.
                MainRepository.inboxList(1)
                    .onStart { inboxLiveData.value = Start(cacheData) }
                    .map {
                        val list: MutableList<InboxBean> = it.items?.toMutableList() ?: mutableListOf()
                        val time = MMkvReadNumUtils.readAllLetterTime
                        // A positive mark-all-read time marks every letter created at or before
                        // it; with time 1000, createTime 900 and 1000 become read but 1001 does
                        // not.
                        if (time > 0) {
                            //刷新客户端缓存标记已读
                            list.filter { inbox -> inbox.createTime <= time }.forEach { inbox -> inbox.hasRead = true }
                        }
                        val readMsgIds = MMkvUtils.getReadInboxIds()
                        val uid = UserManager.uid
                        val readLetterIds = MMkvReadNumUtils.getReadIdsByLetter(uid)
                        // Old global read ids are moved into this user's store once, only while
                        // the user has none; readMsgIds still holds them for the rest of this
                        // pass.
                        if (readMsgIds.isNotEmpty() && readLetterIds.isEmpty()) {
                            //旧的已读记录迁移到按用户保存
                            MMkvUtils.removeInboxIds()
                            MMkvReadNumUtils.saveReadIdsByLetter(readMsgIds.joinToString(NPStringFog.decode("")), UserManager.uid)
                        }
                        // Letters not already marked by time become read when their id is in the
                        // union of both id sets.
                        val readIds = readMsgIds + readLetterIds
                        if (readIds.isNotEmpty()) {
                            list.filter { inbox -> !inbox.hasRead }
                                .forEach { inbox -> inbox.hasRead = readIds.contains(inbox.id ?: NPStringFog.decode("")) }
                        }
                        // Carries the letters, the server total and the read-id count to
                        // onSuccess.
                        Triple(list, it.totalNum, readIds.size)
                    }
                    .await()
            }.onSuccess { (inboxes, totalNum, readSize) ->
                totalNumLetter = totalNum
                // Publishes the pair (server total, read-id count) to the shared unread holder.
                UnReadLiveData.unreadLetter.postValue(totalNum to readSize)
                // Paging restarts so the next moreInbox asks for page 2.
                mCurrentPage = 1
                mCacheInbox = inboxes.toList()
                inboxLiveData.value = SuccessRefresh(inboxes, inboxes.size == 20)
            }.onFailure {
                // Shows the placeholder list again with the error; it is null on the load-cache
                // path.
                inboxLiveData.value = FailRefresh(cacheData, it)
            }
        }
    }

    /**加载更多私信*/
    fun moreInbox() {
        // Captured before the request so the new page is appended to it and a failure restores it.
        val oldData = inboxLiveData.value?.data ?: mutableListOf()
        // No paging while the inbox state is Start, which also covers a refresh in progress.
        if (inboxLiveData.value is Start) return
        mJobInboxMore = viewModelScope.launch {
            val page = mCurrentPage + 1
            runCatching {
                MainRepository.inboxList(page)
                    .onStart { inboxLiveData.value = Start(oldData) }
                    .map {
                        val list = it.items ?: mutableListOf()
                        val time = MMkvReadNumUtils.readAllLetterTime
                        if (time > 0) {
                            //标记一键已读的全部未读信息
                            list.filter { letter -> letter.createTime <= time }.forEach { letter -> letter.hasRead = true }
                        }
                        // Unlike refreshInbox, only the per-user read ids are used and no
                        // migration happens.
                        val readIds = MMkvReadNumUtils.getReadIdsByLetter(UserManager.uid)
                        if (readIds.isNotEmpty()) {
                            //标记续读的客户端消息的已读
                            list.filter { letter -> !letter.hasRead }
                                .forEach { letter -> letter.hasRead = readIds.contains(letter.id ?: NPStringFog.decode("")) }
                        }
                        list
                    }
                    .await()
            }.onSuccess {
                // The counter moves only on success, so a failed page is asked for again; with
                // mCurrentPage 2 the call requests page 3 and stores 3 only if it loads.
                mCurrentPage = page
                // SuccessMore carries the new page alone, the joined list, and whether the page
                // held exactly 20 letters.
                inboxLiveData.value =
                    SuccessMore(it, oldData + it, it.size == 20)
            }.onFailure {
                inboxLiveData.value = FailRefresh(oldData, it)
            }
        }
    }

    /**刷新公告*/
    fun refreshAnnouncement(isLoadCacheThenRequest: Boolean, cancelLoading: Boolean = false) {
        // Cancels inbox paging even though this loads announcements.
        mJobInboxMore?.cancel()
        if (isLoadCacheThenRequest && mCacheNotice.isNotEmpty()) {
            // hasMore is always false for announcements, cached or loaded.
            noticeLiveData.value = SuccessRefresh(mCacheNotice.toList(), false)
            return
        }
        val cacheData = when (isLoadCacheThenRequest) {
            true -> null //先加载缓存时不带旧数据
            else -> noticeLiveData.value?.data
        }
        //有请求中，不再重复请求
        if (mJobNotice?.isActive == true && noticeLiveData.value is Start) {
            // Skips when an announcement load is running and its Start state is still current.
            return
        }
        mJobNotice?.cancel()
        if (!cancelLoading) {
            // Unless cancelLoading is set, an announcement refresh stops a running inbox refresh.
            mJobInboxRefresh?.cancel()
        }
        mJobNotice = viewModelScope.launch {
            runCatching {
                MainRepository.getNotice(1, 1)
                    .onStart { noticeLiveData.value = Start(cacheData) }
                    .map {
                        val time = MMkvReadNumUtils.readAllNoticeTime
                        if (time > 0) {
                            // createTime is turned into a Long before comparing with the
                            // mark-all-read time.
                            it.filter { notice -> notice.createTime.toLong() <= time }.forEach { notice -> notice.hasRead = true }
                        }
                        val readMsgIds = MMkvUtils.getReadMsgIds()
                        val readIds = MMkvReadNumUtils.readIdsByNotice
                        // Same one-time move of old read ids as the inbox, but into a store not
                        // keyed by user.
                        if (readMsgIds.isNotEmpty() && readIds.isEmpty()) {
                            /**==============================删除过期数据 start======================================*/
                            MMkvUtils.removeOldMSgIds()
                            MMkvReadNumUtils.saveReadIdsByNotice(readMsgIds.joinToString(NPStringFog.decode("")))//升级
                            /**==============================删除过期数据 stop ======================================*/
                        }
                        val allReadMsgIds = readMsgIds + readIds
                        if (allReadMsgIds.isNotEmpty()) {
                            it.filter { notice -> !notice.hasRead }
                                .forEach { notice -> notice.hasRead = allReadMsgIds.contains(notice.id.toString()) }
                        }
                        // The notices paired with the count of read ids used.
                        it to allReadMsgIds.size
                    }
                    .await()
            }.onSuccess {
                mCacheNotice = it.first.toList()
                // Unlike the inbox, this count is the loaded list size rather than a server total.
                totalNumNotice = mCacheNotice.size
                // Publishes the pair (list size, read-id count) to the shared unread holder.
                UnReadLiveData.unreadNotice.postValue(it.first.size to it.second)
                noticeLiveData.value = SuccessRefresh(it.first, false)
            }.onFailure {
                noticeLiveData.value = FailRefresh(cacheData, it)
            }
        }
    }


    /**刷新直播间专属公告*/
    fun refreshRoomNotice(roomSeries: String, roomId: String) {

        // This text is built from roomSeries and roomId only for the log call below and does not
        // change the request.
        val u = NPStringFog.decode("") + when (roomSeries) {
            NPStringFog.decode("") -> NPStringFog.decode("")
            NPStringFog.decode("") -> NPStringFog.decode("")
            NPStringFog.decode("") -> NPStringFog.decode("")
            NPStringFog.decode("") -> NPStringFog.decode("")
            NPStringFog.decode("") -> NPStringFog.decode("")
            else -> NPStringFog.decode("")
        } + NPStringFog.decode("") + roomId
        if (u.isNotBlank()) {
            AppConfig.logE(u)
        }

        // Skips while a room-notice load is active, and never loads for a logged-out user.
        if (mJobRoomNotice?.isActive != true && UserManager.isLogin()) {
            val cacheData = roomNoticeLiveData.value?.data ?: mutableListOf()
            mJobRoomNotice = viewModelScope.launch {
                runCatching {
                    MainRepository.getRoomNotice(roomSeries, roomId)
                        .onStart { roomNoticeLiveData.value = Start(cacheData) }
                        .map {
                            // Room notices use only their own read-id set, with no mark-all-read
                            // time.
                            val allReadMsgIds = MMkvReadNumUtils.readIdsByRoomNotice
                            if (allReadMsgIds.isNotEmpty()) {
                                it.filter { notice -> !notice.hasRead }
                                    .forEach { notice -> notice.hasRead = allReadMsgIds.contains(notice.id.toString()) }
                            }
                            it
                        }
                        .await()
                }.onSuccess {
                    roomNoticeLiveData.value = SuccessRefresh(it, false)
                }.onFailure {
                    // Failure restores the previous list, or an empty one if none was shown.
                    roomNoticeLiveData.value = FailRefresh(cacheData, it)
                }
            }
        }
    }


}
