/*
 * Enumerates subsets of a list and, for each subset size, totals the products of the subsets'
 * values scaled by a price. combinationAll and combinationAllInIo list every non-empty subset by
 * bitmask, sorted by size, and the totalling functions build labelled per-size sums on that list.
 * The asynchronous variants compute on Dispatchers.IO inside a new CoroutineScope and call back on
 * Dispatchers.Main, while the InIo variants run on the caller's thread. The combinationSelect
 * overloads instead produce every combination of one fixed size by recursion and report them
 * synchronously.
 */
package com.alnonia.module_member.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import obfuse.NPStringFog

import rdc.live.coremodel.datamodel.http.entities.hotob.request.ObBetListBean

import kotlin.math.pow

object SimpleZuheUtils {
    /**
     * Gives one entry per subset size from 2 to list.size, plus a final total. The callback runs
     * on the main dispatcher after two hops: combinationAll's coroutine, then this one's IO work.
     */
    fun combination(
        list: List<Double>,
        price: Double = 1.0,
        hasBet: Boolean = true,
        callBack: ((List<Pair<String, Double>>) -> Unit)
    ) {
        combinationAll(list) { lParent ->
            CoroutineScope(Job() + Dispatchers.Main.immediate).launch(Dispatchers.Main) {
                val newList = withContext(Dispatchers.IO) {
                    val count = list.size
                    val pairResultList: MutableList<Pair<String, Double>> = mutableListOf()
                    // 1中N
                    if (count > 1) {
                        // Singletons are skipped. For [2.0, 3.0, 1.5] with price 1, size 2 gives 6
                        // + 3 + 4.5 = 13.5 and size 3 gives 9.0.
                        for (index in 2..count) {
                            val lChild: List<List<Double>> = lParent.filter { it.size == index }
                            val newIndex = index.toString() + NPStringFog.decode("")
                            var amount = 0.0
                            lChild.forEach { lj ->
                                val temp = lj.reduce { sum, element -> sum * element }
                                amount += (temp * price)
                            }
                            // When hasBet is false, the stake of price per subset is deducted. In
                            // the example, 13.5 - 3 = 10.5 and 9.0 - 1 = 8.0.
                            amount -= if (hasBet) {
                                0.0
                            } else {
                                price * lChild.size
                            }
                            pairResultList.add(Pair(newIndex, amount))
                        }
                    }
                    // The label joins count with the number of subsets of size two or more. For
                    // count 3 this is "3" + "4" = "34". For count 1 it is "10", with a total of
                    // 0.0 because the loop did not run.
                    val secondIndex = "$count" + "${(2.0.pow(count) - count - 1).toInt()}"
                    var secondAmount = 0.0
                    pairResultList.forEach {
                        secondAmount += it.second
                    }
                    pairResultList.add(Pair(secondIndex, secondAmount))
                    pairResultList
                }
                callBack(newList)
            }
        }
    }

    /**
     * Delivers the subsets sorted by size to callBack on the main dispatcher. An empty list yields
     * an empty result, because 2^0 = 1 stops the loop at once.
     */
    inline fun <reified T> combinationAll(list: List<T>, crossinline callBack: ((List<List<T>>) -> Unit)) {
        CoroutineScope(Job() + Dispatchers.Main.immediate)
            .launch(Dispatchers.Main) {
                val lParent: List<List<T>> = withContext(Dispatchers.IO) {
                    val resultList: MutableList<List<T>> = mutableListOf()
                    // The counter starts at 1 so that the empty subset, mask 0, is left out.
                    var i = 1
                    val l = 2.0.pow(list.size)
                    while (i < l) {
                        val tempList: MutableList<T> = mutableListOf()
                        for (j in list.indices) {
                            // This includes list[j] when bit j of mask i is set. For [a, b, c],
                            // masks 1 to 7 give [a], [b], [a, b], [c], [a, c], [b, c], [a, b, c].
                            if (2.0.pow(j).toInt() and i == 2.0.pow(j).toInt()) {
                                tempList.add(list[j])
                            }
                        }
                        resultList.add(tempList)
                        i++
                    }
                    // sortedBy is stable, so subsets of equal size keep their mask order, giving
                    // [a], [b], [c], [a, b], [a, c], [b, c], [a, b, c].
                    resultList.sortedBy { it.size }
                }
                callBack(lParent)
            }
    }


    /**
     * This is the same bitmask enumeration as combinationAll, but it returns the subsets directly
     * on the calling thread.
     */
    inline fun <reified T> combinationAllInIo(list: List<T>): List<List<T>> {
        val resultList: MutableList<List<T>> = mutableListOf()
        var i = 1
        val l = 2.0.pow(list.size)
        while (i < l) {
            val tempList: MutableList<T> = mutableListOf()
            for (j in list.indices) {
                if (2.0.pow(j).toInt() and i == 2.0.pow(j).toInt()) {
                    tempList.add(list[j])
                }
            }
            resultList.add(tempList)
            i++
        }
        return resultList.sortedBy { it.size }
    }

    /**
     * This is the synchronous form of combination and uses the same arithmetic and labels. It
     * differs only in dropping entries whose label repeats an earlier one.
     */
    fun combinationInIo(
        list: List<Double>,
        price: Double = 1.0,
        hasBet: Boolean = true,
    ): List<Pair<String, Double>> {
        val lParent: List<List<Double>> = combinationAllInIo(list)
        val count = list.size
        val pairResultList: MutableList<Pair<String, Double>> = mutableListOf()
        // 1中N
        if (count > 1) {
            for (index in 2..count) {
                val lChild: List<List<Double>> = lParent.filter {
                    it.size == index
                }
                val newIndex = index.toString() + NPStringFog.decode("")
                var amount = 0.0
                lChild.forEach { list ->
                    val list1 = list.reduce { sum, element -> sum * element }
                    amount += (list1 * price)
                }
                amount -= if (hasBet) {
                    0.0
                } else {
                    price * lChild.size
                }
                pairResultList.add(Pair(newIndex, amount))
            }
        }
        val secondIndex = "$count" + "${(2.0.pow(count) - count - 1).toInt()}"
        var secondAmount = 0.0
        pairResultList.forEach {
            secondAmount += it.second
        }
        pairResultList.add(Pair(secondIndex, secondAmount))

        // distinctBy keeps the first pair for each label, so a later per-size entry or the final
        // total is dropped on a label clash.
        return pairResultList.distinctBy {
            it.first
        }
    }

    //递归算法
    fun combinationSelect(
        dataList: Array<Double>,
        n: Int,
        callAll: (List<List<Double>>) -> Unit,
    ) {
        // The nulls array is the working buffer of n slots, filled left to right by the recursion.
        combinationSelect(
            dataList,
            0,
            arrayOfNulls<Double>(n),
            0,
            mutableListOf<List<Double>>(),
            callAll
        )
    }

    fun combinationSelect(
        dataList: Array<ObBetListBean>,
        n: Int,
        callAll: (List<List<ObBetListBean>>) -> Unit,
    ) {
        combinationSelect(
            dataList,
            0,
            arrayOfNulls<ObBetListBean>(n),
            0,
            mutableListOf<List<ObBetListBean>>(),
            callAll
        )
    }

    /**
     * Fills resultList slot by slot with elements in increasing index order, so each combination
     * appears once, in index order. Every finished combination is appended to the shared items
     * list.
     */
    private fun <T> combinationSelect(
        dataList: Array<T>,
        dataIndex: Int,
        resultList: Array<T?>,
        resultIndex: Int,
        items: MutableList<List<T>>,
        callAll: ((List<List<T>>) -> Unit)? = null,
    ) {
        val resultLen = resultList.size
        val resultCount = resultIndex + 1
        // All slots are filled, so the buffer is copied out. The buffer is reused by the next
        // iteration, so it must not be stored itself.
        if (resultCount > resultLen) { // 全部选择完时，输出组合结果
            val tempList = mutableListOf<T>()
            for (t in resultList) {
                if (t != null) tempList.add(t)
            }
            val temp = tempList.toList()
            items.add(temp)
            return
        }

        // 递归选择下一个
        for (i in dataIndex until dataList.size + resultCount - resultLen) {
            // The loop bound leaves enough later elements for the remaining slots. With 4 elements
            // and n = 2, slot 0 takes indices 0 to 2, and the six pairs follow.
            resultList[resultIndex] = dataList[i]
            combinationSelect(
                dataList,
                i + 1,
                resultList,
                resultIndex + 1,
                items
            )
        }
        // Recursive calls pass no callAll, so only the outermost call reports, once, after every
        // combination has been collected.
        callAll?.invoke(items)
    }


    //相关

    /**
     * 相关
     */
    fun combinationXiangG(
        list: List<Double>,
        price: Double = 1.0,
        callBack: ((List<Pair<String, Double>>) -> Unit),
    ) {
        combinationAll(list) { lParent ->
            CoroutineScope(Job() + Dispatchers.Main.immediate).launch(Dispatchers.Main) {
                // Unlike combination, this includes single-element subsets and never deducts
                // stakes.
                val finalResult = withContext(Dispatchers.IO) {
                    val result = mutableListOf<Pair<String, Double>>()
                    lParent.forEach { tempList ->
                        //计算当前的赔率
                        var amount = tempList.reduce { sum, element -> sum * element }
                        amount *= price
                        val pair = Pair(tempList.size.toString(), amount)
                        result.add(pair)
                    }
                    val finalResult = mutableListOf<Pair<String, Double>>()
                    // Products are grouped by the size's string form. For [2.0, 3.0, 1.5] and
                    // price 1, the result is "1" = 6.5, "2" = 13.5 and "3" = 9.0.
                    for (i1 in 1..list.size) {
                        val tempList = result.filter {
                            it.first == i1.toString()
                        }
                        var sum = 0.0
                        tempList.forEach {
                            sum += it.second
                        }
                        finalResult.add(Pair(i1.toString(), sum))
                    }
                    finalResult
                }

                callBack(finalResult)
            }
        }
    }
}
