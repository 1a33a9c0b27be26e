/*
 * Loads the payment methods offered for a recharge and sorts them into three lists of parent
 * beans, reporting each stage through typeLiveData. loadTypeList, an extension on
 * RechargeViewModel, asks MainRepository for the accounts using the VIP level and the coin type
 * id. It posts a Start state carrying the previous triple, then splits the accounts by type into
 * grid, list and third groups, and splits each group again by paywayName. The new triple or the
 * failure is then written back, and the previous triple is kept on failure.
 */
package com.alnonia.module_member.user.viewmodel

import com.cv.impl.bean.CoinTypeBean
import com.cv.impl.config.AppConfig
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.PayAwayBean
import com.alnonia.module_member.bean.net.PayAwayParentBean
import com.alnonia.module_member.rxhttp.repository.MainRepository
import obfuse.NPStringFog
import rxhttp.map
import rxhttp.onStart
import kotlinx.coroutines.CancellationException

internal suspend fun RechargeViewModel.loadTypeList(
    vipLevel: Int, coinTypeBean: CoinTypeBean?,
    old: Triple<List<PayAwayParentBean>, List<PayAwayParentBean>, List<PayAwayParentBean>>
) {
    // Falls back to -1 when there is no coin type bean or its id is null.
    val actCenter = coinTypeBean?.id?.let {
        it.toInt()
    } ?: -1

    MainRepository.getRechargeTypeList(vipLevel, actCenter)
        .onStart { typeLiveData.value = DataState.Start(old) }
        .map { bean ->
            val gridList = bean.paymentAccountList.filter { it.type == NPStringFog.decode("") }
            // Unlike the grid group, this group accepts two type values: a literal one and a
            // decoded one.
            val listList = bean.paymentAccountList.filter { it.type == "" || it.type == NPStringFog.decode("") }
            // Takes every account whose type matches none of the three values used for the grid
            // and list groups; these feed the third group.
            val alsoAll = bean.paymentAccountList.filter {
                it.type != NPStringFog.decode("") && it.type != "" && it.type != NPStringFog.decode("")
            }

            val gridTabBeans = mutableListOf<PayAwayParentBean>()
            val listTabBeans = mutableListOf<PayAwayParentBean>()
            val thirdTabBeans = mutableListOf<PayAwayParentBean>()

            if (gridList.isNotEmpty()) {
                // Makes one parent per distinct paywayName, in order of first appearance, because
                // distinct keeps the first occurrence. Accounts with a null paywayName are
                // dropped. For example, accounts A(X), B(Y) and C(X) give two parents, [A, C] and
                // [B].
                gridList.mapNotNull {
                    it.paywayName
                }.distinct().forEach { paywayName ->
                    gridTabBeans.add(
                        PayAwayParentBean(
                            coinTypeBean,
                            gridList.filter { it.paywayName == paywayName }.toList()
                        )
                    )
                }
            }
            if (listList.isNotEmpty()) {
                // Uses the same per-name grouping as the grid group, applied to the list accounts.
                listList.mapNotNull {
                    it.paywayName
                }.distinct().forEach { paywayName ->
                    listTabBeans.add(
                        PayAwayParentBean(
                            coinTypeBean,
                            listList.filter { it.paywayName == paywayName }.toList()
                        )
                    )
                }
            }
            if (alsoAll.isNotEmpty()) {
                // Types outside the named groups each become a parent bean of their own
                val firstKindList = alsoAll.filter { it.type == NPStringFog.decode("") }
                val secondKindList = alsoAll.filter { it.type == NPStringFog.decode("") }
                // Accounts of any type outside these three values are not grouped by name. Each
                // one becomes a parent bean of its own.
                val singleKindList = alsoAll.filter {
                    it.type != NPStringFog.decode("") && it.type != NPStringFog.decode("") && it.type != NPStringFog.decode("")
                }
                val lastKindList = alsoAll.filter { it.type == NPStringFog.decode("") }
                // Parents are appended to thirdTabBeans in this order: first kind, second kind,
                // single kind, last kind.
                if (firstKindList.isNotEmpty()) {
                    firstKindList.mapNotNull {
                        it.paywayName
                    }.distinct().forEach { paywayName ->
                        thirdTabBeans.add(
                            PayAwayParentBean(
                                coinTypeBean,
                                firstKindList.filter { it.paywayName == paywayName }.toList()
                            )
                        )
                    }
                }
                if (secondKindList.isNotEmpty()) {
                    secondKindList.mapNotNull {
                        it.paywayName
                    }.distinct().forEach { paywayName ->
                        thirdTabBeans.add(
                            PayAwayParentBean(
                                coinTypeBean,
                                secondKindList.filter { it.paywayName == paywayName }.toList()
                            )
                        )
                    }
                }
                if (singleKindList.isNotEmpty()) {
                    // Both branches make one parent per account. Only the branch taken when this
                    // flag is off sets isSingle on those parents.
                    if (AppConfig.IS_OPEN_RECHAR2024()) {
                        singleKindList.forEach { bean: PayAwayBean ->
                            thirdTabBeans.add(
                                PayAwayParentBean(
                                    coinTypeBean,
                                    arrayOf(bean).toList()
                                )
                            )
                        }
                    } else {
                        singleKindList.forEach { bean: PayAwayBean ->
                            thirdTabBeans.add(
                                PayAwayParentBean(
                                    coinTypeBean,
                                    arrayOf(bean).toList()
                                ).apply {
                                    isSingle = true
                                })
                        }

                    }
                }
                if (lastKindList.isNotEmpty()) {
                    lastKindList.mapNotNull {
                        it.paywayName
                    }.distinct().forEach { paywayName ->
                        thirdTabBeans.add(
                            PayAwayParentBean(
                                coinTypeBean,
                                lastKindList.filter { it.paywayName == paywayName }.toList()
                            )
                        )
                    }
                }
            }
            // The order of the triple is grid, list, third, the same order as old.
            Triple(gridTabBeans,listTabBeans,thirdTabBeans)
        }.runCatching {
            // runCatching wraps the await, so an error from the request or from the grouping above
            // becomes a failure result instead of being thrown.
            await()
        }.onSuccess {
            typeLiveData.value = DataState.SuccessRefresh(it, false)
        }.onFailure {
            // Cancellation is rethrown so that a cancelled coroutine stops, instead of being
            // reported as a failed load.
            if (it is CancellationException) throw it
            // Passing old keeps the lists the screen already showed alongside the error.
            typeLiveData.value = DataState.FailRefresh(old, it)
        }
}
