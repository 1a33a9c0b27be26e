/*
 * Holds LiveData results for the order-pushing screens and starts the coroutine requests that fill
 * them. Most entry methods first return early while their own LiveData holds DataState.Start, then
 * launch in viewModelScope and pass this view model to a request helper. First-level comment
 * paging keeps its Job so a detail reload can cancel it, and second-level paging keeps its Job
 * plus a tag string so a repeated request is dropped. checkIsCanPush handles its response inline,
 * writing isCanPush and showing toasts.
 */
package com.alnonia.module_member.tuidan.viewmodel

import android.view.Gravity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.cv.impl.config.GameSeriesType
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.xmlToast
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.tuidan.TuiDanBetPushSucBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanDetailCommentBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanDetailHideUserBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanHomeOrderBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanPushOrderBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanSendCommentBean
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.rxhttp.repository.TuiDanRepository

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.common.util.cp.CpEnumType

/**
 * 大神贴子模块
 */
class TuiDanViewModel : CommViewModel() {

    //一级评论加载任务
    private var mJobMore: Job? = null

    //二级评论加载任务
    private var mJobMore2: Job? = null

    //上一次二级评论请求的标识
    private var mLastTag = NPStringFog.decode("")


    //推荐的推单
    val 推荐的推单 by lazy { MutableLiveData<DataState<List<TuiDanHomeOrderBean>>?>() }


    //推单详情
    val 推单详情 by lazy { MutableLiveData<DataState<List<Any>?>?>() }


    //【跟单】回调结果
    val 跟单请求结果 by lazy { MutableLiveData<DataState<Boolean>>() }

    //[更多]评论加载回调结果
    val 更多评论数据 by lazy { MutableLiveData<DataState<List<TuiDanDetailCommentBean>?>>() }

    //[更多]二级评论加载回调结果，pair.first = id , pair.second = data
    val 更多二级评论数据 by lazy { MutableLiveData<DataState<Pair<String, List<TuiDanDetailCommentBean>>>>() }


    //推单评论回调
    val 推单评论结果 by lazy { MutableLiveData<DataState<TuiDanDetailCommentBean?>?>() }


    //推单可查看的用户列表数据
    val 跟单用户列表 by lazy { MutableLiveData<DataState<List<TuiDanDetailHideUserBean>?>?>() }

    //推单发布回调结果
    val 推单发布结果 by lazy { MutableLiveData<DataState<TuiDanBetPushSucBean?>?>() }


    /**
     * Null until checkIsCanPush finishes; a non-200 response leaves it unchanged.
     */
    val isCanPush by lazy {
        MutableLiveData<Boolean?>()

    }


    fun checkIsCanPush(issue: String?, playType: String?) {
        viewModelScope.launch {
            val await = TuiDanRepository.检测是否可以推单(issue, playType)
            // Only the await is wrapped, so a failed request becomes result.isFailure instead of
            // ending the coroutine with an exception.
            val result = kotlin.runCatching {
                await.await()
            }
            if (result.isSuccess) {
                val r = result.getOrNull()
                if (200 == r?.code) {
                    // Data is turned into a string and lowercased before the compare, so null data
                    // always gives false.
                    isCanPush.value = r.data?.toString()?.lowercase() == NPStringFog.decode("")
                    if (isCanPush.value == false) {
                        // The message is shown only if it has text and the app is in the
                        // foreground.
                        if (!r.msg.isNullOrBlank() && AppUtils.isAppForeground()) {
                            // Messages containing "cancelled" and two other fixed texts are never
                            // shown.
                            if ("${r.msg}".lowercase() != NPStringFog.decode("") && !"${r.msg}".contains("cancelled") && !"${r.msg}".contains(NPStringFog.decode(""))) {
                                // The current toast is cancelled first, so the new message
                                // replaces it instead of queueing behind it.
                                ToastUtils.cancel()
                                ToastUtils.make()
                                    .setGravity(
                                        Gravity.CENTER,
                                        0,
                                        0
                                    )
                                    .show(r.msg)
                            }
                        }
                    }
                } else {
                    // Same message filter as the success path, but isCanPush is not touched, so
                    // observers keep the last value.
                    if (!r?.msg.isNullOrBlank() && AppUtils.isAppForeground()) {
                        if ("${r?.msg}".lowercase() != NPStringFog.decode("") && !"${r?.msg}".contains("cancelled") && !"${r?.msg}".contains(NPStringFog.decode(""))) {
                            ToastUtils.cancel()
                            ToastUtils.make()
                                .setGravity(
                                    Gravity.CENTER,
                                    0,
                                    0
                                )
                                .show(r?.msg)
                        }
                    }
                }
            }
            // A failed request always gives a retry toast and a false value, even if the value was
            // true before.
            if (result.isFailure) {
                xmlToast(R.string.操作失败请重试)
                isCanPush.value = false
            }
        }
    }

    //推单发布
    fun requestTuiDanPush(body: TuiDanPushOrderBean) {
        // Returns while a publish is still in Start, so a repeated tap does not submit twice.
        if (推单发布结果.value is DataState.Start) return
        viewModelScope.launch {
            requestTuiDanPushRequest(body, this@TuiDanViewModel)
        }
    }


    fun sendComment(commentBean: TuiDanSendCommentBean) {
        if (推单评论结果.value is DataState.Start) return
        viewModelScope.launch {
            SendCommentTask(commentBean, this@TuiDanViewModel).run()
        }
    }


    //跟随下注
    fun requestFollowOrder(id: String, betMoney: String, returnRatio: String) {
        if (跟单请求结果.value is DataState.Start) return
        viewModelScope.launch {
            requestFollowOrderRequest(id, betMoney, returnRatio, this@TuiDanViewModel)
        }
    }

    //加载推单详情数据
    fun orderDetail(orderId: String) {
        // The Start check stops a second detail load from starting while one is in progress.
        if (推单详情.value is DataState.Start) return
        // Start keeps the previous detail data so it can still be shown during the reload.
        推单详情.value = DataState.Start(推单详情.value?.data)
        // Stops first-level comment paging so a page for the old detail cannot arrive after the
        // new one.
        mJobMore?.cancel()
        viewModelScope.launch(Dispatchers.Main + orderDetailExceptionHandler(CoroutineExceptionHandler, this@TuiDanViewModel)) {
            orderDetailRequest(orderId, this@TuiDanViewModel)
        }
    }

    //加载更多评论，详情加载中或同一加载仍在进行时忽略
    fun loadMoreComment(orderId: String, page: String) {
        if (推单详情.value is DataState.Start) return
        // Both tests must hold: a finished job whose state is still Start does not block a new
        // load.
        if (mJobMore?.isActive == true && 更多评论数据.value is DataState.Start) return
        // The job is stored so orderDetail can cancel it.
        mJobMore = viewModelScope.launch {
            LoadMoreCommentAction(orderId, page, this@TuiDanViewModel)(this)
        }
    }

    //加载更多二级评论，相同请求仍在进行时忽略，否则取消上一次请求
    fun loadMoreComment2(orderId: String, commentId: String, page: String) {
        // With no separator, orderId "12", commentId "3" and page "1" give the tag "1231".
        val tag = orderId + "" + commentId + "" + page
        // An identical request still running is ignored; any other request cancels the running job
        // below.
        if (mJobMore2?.isActive == true && tag == mLastTag) return
        mJobMore2?.cancel()
        // The tag is recorded before launching, so the next call compares against this request.
        mLastTag = tag
        mJobMore2 = viewModelScope.launch {
            LoadMoreComment2Action(orderId, commentId, page, this@TuiDanViewModel)(this)
        }
    }

    //加截跟单用户数据
    fun followOrderUser(orderId: String?) {
        if (跟单用户列表.value is DataState.Start) return
        viewModelScope.launch {
            followOrderUserRequest(orderId, this@TuiDanViewModel)
        }
    }


    //读取推荐贴子
    fun getRecommendTuiDan(type: String) {
        // For the listed types, nothing is requested when the config is absent or the matching
        // flag is off; for example, an FB type with 开启热门推荐Live() false returns here. Other types
        // skip this check.
        if (type == GameSeriesType._竞彩足球.id) {//竟彩足球
            val config = AppBaseLiveData.大神配置信息.value
            if (null == config) return
            if (!config.开启热门推荐SMG()) return
        } else if (type == GameSeriesType._FB体育.id || type == GameSeriesType._9B体育_PM数据源.id) {//FB体育|9B体育
            val config = AppBaseLiveData.大神配置信息.value
            if (null == config) return
            if (!config.开启热门推荐Live()) return
        } else if (type == CpEnumType._香港6H.id) {//香港六合彩
            val config = AppBaseLiveData.大神配置信息.value
            if (null == config) return
            if (!config.开启热门推荐6H()) return
        } else if (type == CpEnumType._新澳门6H.id) {//新澳门六合彩
            val config = AppBaseLiveData.大神配置信息.value
            if (null == config) return
            if (!config.开启热门推荐6H()) return
        }
        // The duplicate check runs only after the type check has passed.
        if (推荐的推单.value is DataState.Start) return
        viewModelScope.launch {
            recommendTuiDanRequest(type, this@TuiDanViewModel)
        }
    }

}
