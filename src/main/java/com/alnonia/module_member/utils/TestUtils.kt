package com.alnonia.module_member.utils

import android.annotation.SuppressLint
import com.blankj.utilcode.util.u798_2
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
import u208.u794_2
import app.scheduler.u37f_2
import u846.u528_2

object TestUtils {

    @SuppressLint("CheckResult")
    fun testAsyncRequest() {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        val job =
            scope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, _ -> }, start = CoroutineStart.DEFAULT) {
                withContext(Dispatchers.IO) {
                    // Logs a running counter every second until the job is cancelled
                    var count = 1
                    while (isActive) {
                        val message = NPStringFog.decode("") + count
                        if (!message.isNullOrBlank()) AppConfig.logE(message)
                        count++
                        delay(1000)
                    }
                }
            }
        u794_2.zip(
            MainRepository.getRecommendSport2(),
            MainRepository.getHotLottery2(),
            MainRepository.getHomeCoinList2()
        ) { t1, t2, t3 ->
            Triple(t1, t2, t3)
        }.subscribeOn(u528_2.Ԫ())
            .observeOn(u37f_2.ԩ())
            .subscribe({
                val first = NPStringFog.decode("") + u798_2.ފ(it.first)
                if (!first.isNullOrBlank()) AppConfig.logE(first)
                val second = NPStringFog.decode("") + u798_2.ފ(it.second)
                if (!second.isNullOrBlank()) AppConfig.logE(second)
                val third = NPStringFog.decode("") + u798_2.ފ(it.third)
                if (!third.isNullOrBlank()) AppConfig.logE(third)
                job.cancel()
            }, {
                val message = NPStringFog.decode("") + it.message
                if (!message.isNullOrBlank()) AppConfig.logE(message)
                job.cancel()
            })
    }


    fun testAsyncRequest2() {
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
            Dispatchers.Main + CoroutineExceptionHandler { _, _ -> },
            start = CoroutineStart.DEFAULT
        ) {
            val deferred = MainRepository.getRecommendSport()
            val result = runCatching { deferred.await() }
            result.onSuccess {
                val message = NPStringFog.decode("") + u798_2.ފ(it)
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
                val message = NPStringFog.decode("") + u798_2.ފ(it)
                if (!message.isNullOrBlank()) AppConfig.logE(message)
            }
            result.onFailure {
                val message = NPStringFog.decode("") + it.message
                if (!message.isNullOrBlank()) AppConfig.logE(message)
            }
        }

    }
}
