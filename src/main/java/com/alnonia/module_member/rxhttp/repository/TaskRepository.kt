/*
 * Wraps the member module's task and sign-in HTTP endpoints as suspend calls on a singleton
 * repository, plus one fire-and-forget check for unclaimed rewards. Each request method starts
 * from getBaseParams, adds its own query values, and returns an RxHttp Await whose parser unwraps
 * the response into a bean or list; the caller must await it to get data. Two calls pick a
 * logged-in or logged-out endpoint at call time. refreshUnDoTask shares one in-flight flag across
 * calls and pushes its result into UnReadLiveData.unDoTask instead of returning it.
 */
package com.alnonia.module_member.rxhttp.repository

import com.cv.impl.api.ApiUrl
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.constant.UnReadLiveData
import com.cv.impl.utils.UserManager
import com.alnonia.module_member.bean.net.task.RecordSignAwardBean
import com.alnonia.module_member.bean.net.task.RecordTaskAwardBean
import com.alnonia.module_member.bean.net.task.SignSucBean
import com.alnonia.module_member.bean.net.task.TaskAwardBean
import com.alnonia.module_member.bean.net.task.TaskSignBean
import com.alnonia.module_member.bean.net.task.TaskTypeBean
import com.alnonia.module_member.bean.response.BaseResponse

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import obfuse.NPStringFog

import rdc.live.coremodel.datamodel.http.chat.TaskBean

import rxhttp.live.BaseRxHttp
import rxhttp.live.RxHttp
import rxhttp.live.wrapResponseLiveItemsParser
import rxhttp.live.wrapResponseLiveParser
import rxhttp.live.wrapResponseOtherParser
import rxhttp.onStart
import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await

object TaskRepository : BaseRepository() {

    /**
     * 任务类型
     */
    suspend fun taskTabs(): Await<List<TaskTypeBean>> {
        return RxHttp.get(ApiUrl.Task.taskTabs)
            .addAll(getBaseParams())
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<TaskTypeBean>>())
    }

    /**
     * 任务列表
     */
    suspend fun taskList(id: String, page: Int): Await<List<TaskBean>> {
        // The URL is chosen on each call from UserManager.isLogin(), so a login change between
        // calls switches endpoints.
        return RxHttp.get(if (UserManager.isLogin()) ApiUrl.Task.taskList else ApiUrl.Task.taskListNoLogin)
            .addAll(getBaseParams().apply {
                if (id.isNotBlank()) put(NPStringFog.decode(""), id)
                put(NPStringFog.decode(""), 100)
                put(NPStringFog.decode(""), page)
                if (id.isBlank()) put(NPStringFog.decode(""), 2)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<TaskBean>>())
    }

    /**
     * 任务详情
     */
    suspend fun taskDetail(id: String): Await<TaskBean> {
        return RxHttp.get(ApiUrl.Task.taskDetail)
            .addAll(getBaseParams().apply {
                put(NPStringFog.decode(""), id)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveParser<TaskBean>())
    }


    /**
     * 领取任务奖励
     */
    suspend fun getAward(activityId: String): Await<TaskAwardBean> {
        return RxHttp.get(ApiUrl.Task.getAward)
            .addAll(getBaseParams().apply {
                put(NPStringFog.decode(""), activityId)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveParser<TaskAwardBean>())
    }

    /**
     * 签到信息
     */
    suspend fun signInfo(): Await<TaskSignBean> {
        // As in taskList, login state at call time picks the endpoint.
        return RxHttp.get(
            if (UserManager.isLogin()) ApiUrl.Task.signInfo else ApiUrl.Task.signInfoNoLogin
        )
            .addAll(getBaseParams())
            .toAwait(BaseRxHttp.wrapResponseLiveParser<TaskSignBean>())
    }

    /**
     * 签到
     */
    suspend fun doSign(): Await<BaseResponse<SignSucBean>> {
        // wrapResponseOtherParser keeps the BaseResponse wrapper in the result type, so callers
        // get the whole envelope around SignSucBean rather than only the unwrapped data the other
        // calls return.
        return RxHttp.get(ApiUrl.Task.doSign)
            .addAll(getBaseParams())
            .toAwait(BaseRxHttp.wrapResponseOtherParser<BaseResponse<SignSucBean>>())
    }

    /**
     * 签到奖励记录
     */
    suspend fun recordAwardSign(page: Int): Await<List<RecordSignAwardBean>> {
        // The caller's page goes with a fixed value 20; recordAwardTask sends the same pair.
        return RxHttp.get(ApiUrl.Task.recordAwardSign)
            .addAll(getBaseParams().apply {
                put(NPStringFog.decode(""), 20)
                put(NPStringFog.decode(""), page)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<RecordSignAwardBean>>())
    }

    /**
     * 本月签到记录
     */
    suspend fun recordThisMonthSign(): Await<List<RecordSignAwardBean>> {
        // A new formatter is built on each call with an explicitly set time zone, so the formatted
        // date does not follow the device's default zone.
        val dateTimeFormatter: DateFormat =
            SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone(NPStringFog.decode(""))
            }
        // The date comes from AppBaseLiveData.serviceTime, not from the device clock.
        val startTime = dateTimeFormatter.format(Date(AppBaseLiveData.serviceTime))
        val days = AppBaseLiveData.getDaysInCurrentMonth()
        // Hits the same endpoint as recordAwardSign but takes no page: the start value is
        // startTime plus a fixed suffix, the end value is startTime followed by the count from
        // getDaysInCurrentMonth (a 31-day month gives an end ending in 31), and the last two
        // values are fixed.
        return RxHttp.get(ApiUrl.Task.recordAwardSign)
            .addAll(getBaseParams().apply {
                put(NPStringFog.decode(""), startTime + NPStringFog.decode(""))
                put(NPStringFog.decode(""), startTime + "" + days)
                put(NPStringFog.decode(""), 1)
                put(NPStringFog.decode(""), 50)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<RecordSignAwardBean>>())
    }

    /**
     * 奖励任务记录
     */
    suspend fun recordAwardTask(page: Int): Await<List<RecordTaskAwardBean>> {
        return RxHttp.get(ApiUrl.Task.recordAwardTask)
            .addAll(getBaseParams().apply {
                put(NPStringFog.decode(""), 20)
                put(NPStringFog.decode(""), page)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<RecordTaskAwardBean>>())
    }


    // 防止重复请求未完成任务状态
    private var isRequestUnDoTask = false
    /**
     * The flag is set before launching and cleared only in the success or failure branch, so while
     * a request is outstanding every further call returns at once and no second request starts.
     */
    fun refreshUnDoTask() {
        if (isRequestUnDoTask) return
        isRequestUnDoTask = true
        // Each call builds a new scope that nothing keeps, so the request cannot be cancelled from
        // outside, and an uncaught exception goes to the empty handler. The launch context's
        // Dispatchers.Main replaces Main.immediate, so the body is dispatched rather than run
        // inline.
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
            Dispatchers.Main + CoroutineExceptionHandler { _, _ -> },
            CoroutineStart.DEFAULT
        ) {
            // Unlike the other requests, no getBaseParams are added; runCatching turns an await
            // failure into a Result so that either branch clears the flag.
            RxHttp.get(ApiUrl.Task.unclaimedRewards)
                .toAwait(BaseRxHttp.wrapResponseLiveParser<Any>())
                .onStart { }
                .runCatching { await() }
                .onSuccess {
                    isRequestUnDoTask = false
                    // Posts true only when the parsed value's string form equals a fixed string,
                    // and false for any other response.
                    UnReadLiveData.unDoTask.postValue(it.toString() == NPStringFog.decode(""))
                }
                .onFailure {
                    isRequestUnDoTask = false
                }
        }
    }
}
