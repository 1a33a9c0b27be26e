/*
 * Awaits the remote series statuses and reports whether they differ from the cached
 * GameRepository.mOriginFullStatus, returning that flag paired with the remote list. A copy of the
 * cache is checked first by series count and total lottery count, then each series is matched by
 * seriesTag and each lottery by lotteryId until the first status mismatch.
 */
package com.alnonia.module_member.rxhttp.repository

import com.cv.impl.bean.FullDataStatusLottery
import com.cv.impl.bean.FullDataStatusSeries
import rxhttp.wrapper.coroutines.Await

suspend fun Await<List<FullDataStatusSeries>>.mapGameStatus(): Pair<Boolean, List<FullDataStatusSeries>> {
    val remoteSeries = await()
    var onRefresh = false
    val origin = arrayListOf<FullDataStatusSeries>()
    origin.addAll(GameRepository.mOriginFullStatus)

    // An empty cache gives false, so nothing counts as changed.
    if (origin.isEmpty()) {
        return Pair(false, remoteSeries)
    }

    val remoteSize = remoteSeries.size
    val remoteCount = remoteSeries.sumBy {
        it.lottery?.size ?: 0
    }

    val originSize = origin.size
    val originCount = origin.sumBy {
        it.lottery?.size ?: 0
    }

    if (remoteSize != originSize || remoteCount != originCount) {
        return Pair(true, remoteSeries)
    } else {
        loop@ for (statusSeries in remoteSeries) {
            val series = origin.firstOrNull {
                it.seriesTag == statusSeries.seriesTag
            }
            // A series or lottery absent from the cache is treated as status -1.
            val seriesStatus = series?.status ?: -1
            if (statusSeries.status != seriesStatus) {
                onRefresh = true
                break@loop
            }

            val lottery: List<FullDataStatusLottery> = statusSeries.lottery ?: arrayListOf()
            loop2@for (statusLottery in lottery){
                val lotteryStatus = series?.lottery?.firstOrNull {
                    it.lotteryId == statusLottery.lotteryId
                }
                val lStatus = lotteryStatus?.lotteryStatus?: -1
                if (statusLottery.lotteryStatus != lStatus) {
                    onRefresh = true
                    break@loop
                }
            }
        }
        return Pair(onRefresh, remoteSeries)
    }
}
