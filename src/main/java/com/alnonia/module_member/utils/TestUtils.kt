/*
 * Runs the repository's request calls from throwaway coroutine scopes and logs what comes back.
 * The first method keeps a once-per-second counter log running on the IO dispatcher while three Rx
 * requests are zipped. It cancels that counter as soon as the combined result or an error arrives.
 * The second method starts two independent coroutines, each awaiting one Deferred request and
 * logging either its JSON or its error message.
 */
package com.alnonia.module_member.utils

import android.annotation.SuppressLint
import com.blankj.utilcode.util.GsonUtils
import com.cv.impl.config.AppConfig
import com.alnonia.module_member.rxhttp.repository.MainRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import obfuse.NPStringFog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object TestUtils {

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not stored.
     */
    @SuppressLint("CheckResult")
    fun testAsyncRequest() {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        // The handler discards any uncaught exception from this coroutine instead of passing it
        // on.
        val job =
            scope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, _ -> }, start = CoroutineStart.DEFAULT) {
                // The loop runs on IO but checks isActive and suspends in delay, so cancelling job
                // from either subscribe callback stops it at the next check or delay.
                withContext(Dispatchers.IO) {
                    // Logs a running counter every second until the job is cancelled
                    var count = 1
                    while (isActive) {
                        val message = NPStringFog.decode("") + count
                        // A line is logged only when the composed text is not blank, and every
                        // logE call below uses the same guard.
                        if (!message.isNullOrBlank()) AppConfig.logE(message)
                        count++
                        delay(1000)
                    }
                }
            }
        // zip emits once all three sources have emitted, pairing their first items into a Triple.
        // An error from any source goes to the error callback instead.
        Observable.zip(
            MainRepository.getRecommendSport2(),
            MainRepository.getHotLottery2(),
            MainRepository.getHomeCoinList2()
        ) { t1, t2, t3 ->
            Triple(t1, t2, t3)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val first = NPStringFog.decode("") + GsonUtils.toJson(it.first)
                if (!first.isNullOrBlank()) AppConfig.logE(first)
                val second = NPStringFog.decode("") + GsonUtils.toJson(it.second)
                if (!second.isNullOrBlank()) AppConfig.logE(second)
                val third = NPStringFog.decode("") + GsonUtils.toJson(it.third)
                if (!third.isNullOrBlank()) AppConfig.logE(third)
                // This cancel limits the counter's logging to the time the requests are
                // outstanding.
                job.cancel()
            }, {
                val message = NPStringFog.decode("") + it.message
                if (!message.isNullOrBlank()) AppConfig.logE(message)
                job.cancel()
            })
    }


    /**
     * Each launch gets its own SupervisorJob scope, so a failure in one request coroutine does not
     * cancel the other.
     */
    fun testAsyncRequest2() {
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
            Dispatchers.Main + CoroutineExceptionHandler { _, _ -> },
            start = CoroutineStart.DEFAULT
        ) {
            val deferred = MainRepository.getRecommendSport()
            // runCatching turns a failed await into a Result, so exactly one of onSuccess or
            // onFailure runs and the error is logged rather than thrown.
            val result = runCatching { deferred.await() }
            result.onSuccess {
                val message = NPStringFog.decode("") + GsonUtils.toJson(it)
                if (!message.isNullOrBlank()) AppConfig.logE(message)
            }
            result.onFailure {
                val message = NPStringFog.decode("") + it.message
                if (!message.isNullOrBlank()) AppConfig.logE(message)
            }
        }

        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
            Dispatchers.Main + CoroutineExceptionHandler { _, _ -> },
            start = CoroutineStart.DEFAULT
        ) {
            val deferred = MainRepository.getHotLottery()
            val result = runCatching { deferred.await() }
            result.onSuccess {
                val message = NPStringFog.decode("") + GsonUtils.toJson(it)
                if (!message.isNullOrBlank()) AppConfig.logE(message)
            }
            result.onFailure {
                val message = NPStringFog.decode("") + it.message
                if (!message.isNullOrBlank()) AppConfig.logE(message)
            }
        }

    }
}
