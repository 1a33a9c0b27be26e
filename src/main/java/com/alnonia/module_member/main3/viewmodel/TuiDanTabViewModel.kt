/*
 * Serves one tab's data to the UI through LiveData fields that each carry a DataState: recommended
 * users, rule text, the current ranking, the featured order list, a user's further orders and the
 * result of applying. Each public request first checks an in-memory cache keyed by a string built
 * from its type and cycle. On a hit it posts that cache as DataState.SuccessRefresh and returns.
 * On a miss it cancels the Job held for that feature and launches a new one in viewModelScope,
 * passing the view model, the previous data and the key to a suspend loader. The last key, the
 * page number and the Job handles are state shared by these calls.
 */
package com.alnonia.module_member.main3.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.utils.UserManager
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.tuidan.TuiDanFollowUserResultBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanHomeOrderBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanRankParentBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanRuleBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanUserBeanParent
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.rxhttp.repository.GreatgodRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import obfuse.NPStringFog
import rxhttp.awaitResult
import rxhttp.onStart
import rxhttp.startDelay

class TuiDanTabViewModel : CommViewModel() {

    val 申请成为大神结果 = MutableLiveData<DataState<String?>>()//申请成为大神结果
    val 推荐大神 = MutableLiveData<DataState<TuiDanUserBeanParent>>()
    val 大神说明规则 = MutableLiveData<DataState<TuiDanRuleBean>>()
    val 当前排行榜 = MutableLiveData<DataState<TuiDanRankParentBean>>()
    /**
     * The Pair's first element is the cache key in the "type_cycle" form, so an observer can tell
     * which type and cycle the list belongs to.
     */
    val 精选推单列表 = MutableLiveData<DataState<Pair<String, List<TuiDanHomeOrderBean>>>>()

    //用户更多推单
    val 用户更多推单 = MutableLiveData<DataState<List<TuiDanHomeOrderBean>>>()

    /**
     * 精选推单首页数据 缓存 [真人一口价或是竞彩二串一]
     */
    internal val 精选推单首页数据 = HashMap<String, List<TuiDanHomeOrderBean>>()
    /**
     * Keyed by "$type$cycle" with no separator. For example, type 1 with cycle 0 gives "10".
     */
    internal val 排行榜数据 = HashMap<String, TuiDanRankParentBean>()
    /**
     * Keyed by "$type$jumpType". For example, type 0 with jumpType 3 gives "03".
     */
    internal val mCacheRule = HashMap<String, TuiDanRuleBean>()
    /**
     * Holds the key of the last featured-list request. It is compared with each new "type_cycle"
     * key to decide whether a running refresh must be cancelled.
     */
    private var mLast精选类型 = NPStringFog.decode("")
    /**
     * Set back to 1 whenever a cached first page is shown, so paging starts again from that list.
     */
    internal var 精选推单页数 = 1

    /**
     * Tracks the key of the last ranking request, starting from the same initial value as
     * mLast精选类型.
     */
    private var mLast排行榜类型 = mLast精选类型

    /**
     * Each feature keeps one Job so that a newer request can cancel the older one before it posts
     * stale data.
     */
    private var mJob刷新精选: Job? = null
    private var mJob更多精选: Job? = null
    private var mJob刷新排行榜: Job? = null
    private var mJobMoreUserList: Job? = null

    private var mJob大神说明: Job? = null
    /**
     * Remembered results for the two categories, selected by isCp. They are reused when useCache
     * is true and are also passed to the loader.
     */
    internal var mOldCpUser: TuiDanUserBeanParent? = null
    internal var mOldSportUser: TuiDanUserBeanParent? = null

    // 推荐大神
    fun requestTopUser(isCp: Boolean, useCache: Boolean) {
        // A cache hit posts the stored users with no network call. A null entry falls through to a
        // real request.
        if (useCache) {
            val user = if (isCp) mOldCpUser else mOldSportUser
            if (user != null) {
                推荐大神.value = DataState.SuccessRefresh(user, false)
                return
            }
        }
        // Start means a request is already running. This check does not look at isCp, so a pending
        // request for either category blocks a new one.
        if (推荐大神.value is DataState.Start<*>) return
        val state = if (isCp) mOldCpUser else mOldSportUser
        viewModelScope.launch {
            requestTopUser(isCp, state)
        }
    }

    /**
     * 请求用户更多推单
     * @param guruId 大神用户id
     */
    fun request用户更多推单(guruId: Int, type: Int, item: TuiDanHomeOrderBean) {
        // Only the request for the latest item is kept; the one before it is cancelled.
        mJobMoreUserList?.cancel()
        mJobMoreUserList = viewModelScope.launch {
            requestUserMoreTuiDan(guruId, type, item)
        }
    }

    fun updateFollowStatus(bean: TuiDanFollowUserResultBean) {
        // Runs in its own scope with a fresh SupervisorJob rather than in viewModelScope, so
        // clearing the view model does not cancel it. The empty CoroutineExceptionHandler discards
        // any exception.
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
            Dispatchers.Main + CoroutineExceptionHandler { _, _ -> },
            CoroutineStart.DEFAULT
        ) {
            //更新当前页面显示的数据 - UI
            当前排行榜.value?.data?.apply {
                // For each of the three ranking lists, only the first item whose guruId matches
                // followUid is changed, because of the break. The items are changed in place.
                listOf(hitList, sumHitAmountList, profitRateList).forEach { list ->
                    for (item in list) {
                        if (item.guruId == bean.followUid) {
                            item.hasFollowed = bean.isAddFollow
                            break
                        }
                    }
                }
            }
            //后台更新缓存数据
            withContext(Dispatchers.IO) {
                // The cache update runs on the IO dispatcher, after the displayed items have been
                // changed on the main thread.
                this@TuiDanTabViewModel.updateFollowStatusBackground(bean)
            }
        }
    }

    /**
     * 刷新排行榜
     * @param type 竞彩 - 0; 真人 - 1
     * @param cycle 排行榜周期; 昨日 - 0; 今日 - 1
     * @param isRefresh 使用缓存
     */
    fun 刷新排行榜(type: Int, cycle: Int, isRefresh: Boolean) {
        // For example, type 0 with cycle 1 gives the key "01", which is shared with 排行榜数据.
        val key = "$type$cycle"
        if (mLast排行榜类型 != key) {
            mJob刷新排行榜?.cancel()
        }

        mJob刷新排行榜?.cancel()
        // With isRefresh set and a cached entry present, the cached ranking is shown and no job is
        // started.
        if (isRefresh) {
            val cacheData = 排行榜数据[key]
            if (cacheData != null) {
                当前排行榜.value = DataState.SuccessRefresh(cacheData, false)
                return
            }
        }

        // The currently shown ranking is captured before the new job starts and handed to the
        // loader.
        val oldData = 当前排行榜.value?.data
        if (mJob刷新排行榜?.isActive == true && mLast排行榜类型 == key) {
            return
        }
        // The key is recorded before the launch, so the next call compares against this request.
        mLast排行榜类型 = key
        mJob刷新排行榜?.cancel()
        mJob刷新排行榜 = viewModelScope.launch {
            loadRankings(type, cycle, this@TuiDanTabViewModel, oldData, key)
        }
    }

    /**
     * 刷新精选推单
     * @param [type] 竞彩 - 0; 真人 - 1
     * @param [cycle] 盈利周期：七日 - 0; 半月 - 1; 一月 - 2
     */
    fun 刷新精选推单(type: Int, cycle: Int, isRefresh: Boolean) {
        // Refreshing or switching the featured list also cancels any pending request for a user's
        // further orders.
        mJobMoreUserList?.cancel()

        // The key uses an underscore; for example, type 1 with cycle 2 gives "1_2".
        val key = "${type}_$cycle"
        if (mLast精选类型 != key) {
            mJob刷新精选?.cancel()
        }
        // Any pending load-more is cancelled whenever the featured list is refreshed or switched.
        mJob更多精选?.cancel()

        if (isRefresh) {
            val cacheData = 精选推单首页数据[key]
            // An empty cached list counts as a miss and is fetched again.
            if (cacheData != null && cacheData.isNotEmpty()) {
                精选推单页数 = 1
                精选推单列表.value = DataState.SuccessRefresh(key to cacheData, false)
                return
            }
        }

        val oldData = 精选推单列表.value?.data
        // A refresh that is still running for the same key is left alone. A refresh for a
        // different key was already cancelled above.
        if (mJob刷新精选?.isActive == true && mLast精选类型 == key) {
            return
        }
        mLast精选类型 = key
        mJob刷新精选?.cancel()
        mJob刷新精选 = viewModelScope.launch {
            loadSelectedOrders(type, cycle, this@TuiDanTabViewModel, oldData, key)
        }
    }

    /**
     * 加载更多精选推单
     * @param [type] 竞彩 - 0; 真人 - 1
     * @param [cycle] 盈利周期：七日 - 0; 半月 - 1; 一月 - 2
     */
    fun 加载更多精选推单(type: Int, cycle: Int) {
        mJob更多精选?.cancel()
        // The current pair and its list are snapshotted as the base for the next page. When
        // nothing has loaded yet, an empty list is used.
        val beforeList = 精选推单列表.value?.data
        val beforeListData = beforeList?.second ?: mutableListOf()
        val key = "${type}_$cycle"
        mJob更多精选 = viewModelScope.launch {
            loadMoreSelectedOrders(type, cycle, this@TuiDanTabViewModel, beforeList, key, beforeListData)
        }
    }

    /**
     * 清除切换账号的数据
     */
    fun 清除切换账号的数据() {
        // Removes two entries from the featured cache, empties the ranking cache and resets 当前排行榜
        // to Start(null). mCacheRule, mOldCpUser and mOldSportUser are left as they are.
        精选推单首页数据.remove(NPStringFog.decode(""))
        精选推单首页数据.remove(NPStringFog.decode(""))
        排行榜数据.clear()
        当前排行榜.value = DataState.Start(null)
    }

    fun 申请成为大神() {
        // A pending application leaves the state at Start, so repeated calls are ignored until a
        // result is posted.
        if (申请成为大神结果.value is DataState.Start<*>) return
        viewModelScope.launch {
            // The member id is captured before the request so that it can be compared with the
            // logged-in account when the response arrives.
            val BeforeRequestUserId = UserManager.myLoginBean?.memberId ?: NPStringFog.decode("")

            GreatgodRepository.postApplyExpert()
                .startDelay(100)
                .onStart {
                    // Posting Start here is what the guard at the top of this method checks for.
                    申请成为大神结果.value = DataState.Start(null)
                }.awaitResult {
                    if (it.code == 200) {
                        val myLoginBean = UserManager.myLoginBean
                        // 仅当申请期间未切换账号时才更新本地大神状态
                        var op = false
                        if (myLoginBean != null) {
                            val currentRequestUserId = myLoginBean.memberId
                            // op is true only when the same member is still logged in, and only
                            // then is the stored login bean updated and 更新大神状态 set to true.
                            op = currentRequestUserId == BeforeRequestUserId
                            if (op) {
                                myLoginBean.greatGodStatus = NPStringFog.decode("")
                                UserManager.setMyLoginBean(NPStringFog.decode(""), myLoginBean)
                                AppBaseLiveData.更新大神状态.value = true
                            }
                        }
                        // Whether or not op is true, the outcome is posted as
                        // DataState.FailRefresh with only the message differing. This moves the
                        // state off Start so a new application can be sent.
                        申请成为大神结果.value = DataState.FailRefresh(
                            if (op) NPStringFog.decode("") else NPStringFog.decode(""),
                            Throwable(NPStringFog.decode(""))
                        )
                    } else {
                        // For a code other than 200, the server's msg is wrapped in the Throwable.
                        申请成为大神结果.value =
                            DataState.FailRefresh(NPStringFog.decode(""), Throwable(it.msg))
                    }
                }.onFailure {
                    // Request or parsing errors arrive here with the original Throwable.
                    申请成为大神结果.value = DataState.FailRefresh(NPStringFog.decode(""), it)
                }
        }
    }

    /**
     * 请求大神说明
     * @param [type] 竞彩二串一 = 0/真人一口价 = 1
     * @param [jumpType] 竞彩二串一 = 3/真人一口价 = 2
     * @param [key] 跳转下一页面的key
     */
    fun 请求大神说明(
        type: Int,
        jumpType: Int,
        key: String,
        resultCall: (TuiDanRuleBean?) -> Unit,
    ) {
        // For example, type 0 with jumpType 3 gives the key "03".
        val cacheKey = "$type$jumpType"
        val cacheContent = mCacheRule[cacheKey]
        // resultCall runs at once, with null on a cache miss. On a miss the loader is then started
        // for that same key.
        resultCall(cacheContent)
        if (cacheContent != null) {
            return
        }
        mJob大神说明?.cancel()
        mJob大神说明 = viewModelScope.launch {
            loadRule(type, jumpType, this@TuiDanTabViewModel, key, cacheKey)
        }
    }
}
