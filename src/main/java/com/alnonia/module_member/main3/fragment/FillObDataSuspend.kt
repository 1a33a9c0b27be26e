/*
 * Turns a list of matches into one flat list that mixes group headers and rows. Matches are
 * grouped by their tn value, and each group becomes a HotObTitleBean2 header followed by that
 * group's matches. When the fragment's mMenuType is _今日 and the view model's isSortByTime flag is
 * set, the caller's list is first sorted in place by mgt. That sort decides the order of the
 * groups and the order of rows inside each group. The function returns the flat list together with
 * the distinct tn values, in the order they were first seen.
 */
package com.alnonia.module_member.main3.fragment

import com.cv.impl.ext.xmlToString
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.coremodel.bean.hotob.HotObTitleBean2
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObPlayCollapseType
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportMenuType
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchBean

/**
 * This function changes its inputs. The list may be reordered, and the first match of each group
 * gets showLine = false. The fragment is only read.
 */
suspend fun fillObDataSuspend(
    fragment: SportFragment3,
    list: MutableList<ObMatchBean>,
    sportType: ObSportType
): Pair<List<Any>, List<String>> {
    // 需要根据是否 按时间排序，处理 list
    if (fragment.mMenuType == ObSportMenuType._今日 && fragment.obViewModel.isSortByTime) {
        if (list.size > 1) {
            // sortBy is stable, so matches with equal mgt keep their earlier relative order.
            list.sortBy { it.mgt }
        }
    }

    // Matches whose tn is null belong to no group, so they are left out of the result. distinct
    // keeps the first occurrence: tn values A, B, A give [A, B].
    val titleList = list.mapNotNull { it.tn }.distinct()
    val dataList = mutableListOf<Any>()
    titleList.forEach { tn ->
        val itemList = list.filter { it.tn == tn }
        itemList.firstOrNull()?.showLine = false
        val size = itemList.size
        // Every branch builds six labels. The tennis branch has three resource labels followed by
        // three decoded or literal entries, and any other sport type uses the same labels as
        // football.
        val playTypeList = when (sportType) {
            ObSportType._足球 -> {
                arrayOf(
                    R.string.让球.xmlToString(),
                    R.string.大小.xmlToString(),
                    R.string.独赢.xmlToString(),
                    R.string.半场让球.xmlToString(),
                    R.string.半场大小.xmlToString(),
                    R.string.半场独赢.xmlToString(),
                )
            }

            ObSportType._篮球 -> {
                arrayOf(
                    R.string.让分.xmlToString(),
                    R.string.大小.xmlToString(),
                    R.string.独赢.xmlToString(),
                    R.string.半场让分.xmlToString(),
                    R.string.半场大小.xmlToString(),
                    R.string.半场独赢.xmlToString(),
                )
            }

            ObSportType._网球 -> {
                arrayOf(
                    R.string.让局.xmlToString(),
                    R.string.让盘.xmlToString(),
                    R.string.独赢.xmlToString(),
                    NPStringFog.decode(""),
                    "",
                    NPStringFog.decode("")
                )
            }

            ObSportType._棒球 -> {
                arrayOf(
                    R.string.让分.xmlToString(),
                    R.string.大小.xmlToString(),
                    R.string.独赢.xmlToString(),
                    R.string.前五局让分.xmlToString(),
                    R.string.前五局大小.xmlToString(),
                    R.string.前五局独赢.xmlToString(),
                )
            }

            else -> {
                arrayOf(
                    R.string.让球.xmlToString(),
                    R.string.大小.xmlToString(),
                    R.string.独赢.xmlToString(),
                    R.string.半场让球.xmlToString(),
                    R.string.半场大小.xmlToString(),
                    R.string.半场独赢.xmlToString(),
                )
            }
        }.asList()
        // For example, a group A with 3 matches adds header(A, 3, …) and then those 3 matches,
        // which is 4 entries for that group.
        dataList.add(
            HotObTitleBean2(
                tn,
                size,
                playTypeList,
                ObPlayCollapseType._滚球_列表通用,
                sportType
            )
        )
        dataList.addAll(itemList)
    }

    // titleList has exactly one entry for each header in dataList, and in the same order.
    return Pair(dataList, titleList)
}
