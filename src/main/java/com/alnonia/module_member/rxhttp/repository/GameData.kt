package com.alnonia.module_member.rxhttp.repository

/**
 * The game series as the games hall shows them, keyed by series tag: whether each is in maintenance, and whether
 * its self-run (SmG) or third-party version is.
 */
object GameData {

    class Item(val seriesTag: String) {
        var isMaintain = false
        var isSmGMaintain = false
        var isThirdMaintain = false
        /** Open on the self-run / third-party tab first. */
        var smGFirstTab = false
        var thirdFirstTab = false
    }

    private val items = LinkedHashMap<String, Item>()

    fun getDataList(): List<Item> = items.values.toList()

    fun getDataItem(seriesTag: String?): Item = items.getOrPut(seriesTag ?: "") { Item(seriesTag ?: "") }

    fun setGameMaintain(seriesTag: String?, maintain: Boolean) {
        getDataItem(seriesTag).isMaintain = maintain
    }

    fun setSmGMaintainFirstTab(seriesTag: String?, first: Boolean) {
        getDataItem(seriesTag).apply {
            smGFirstTab = first
            if (first) isSmGMaintain = false
        }
    }

    fun setThirdMaintainFirstTab(seriesTag: String?, first: Boolean) {
        getDataItem(seriesTag).apply {
            thirdFirstTab = first
            if (first) isThirdMaintain = false
        }
    }
}

/** Logs a step of the games' refresh. */
internal fun logFh(msg: String) = com.cv.impl.config.AppConfig.logE(msg)

// The self-run games whose balances the series show: each keyed by its series tag.
internal const val gameLotteryId = "lxc"
internal const val gameXyId = "bingo"
internal const val gameKsId = "ks"
internal const val gameXy28Id = "xy28"
internal const val gameKlsfId = "klsf"
internal const val gameLhId = "lh"
internal const val gameTwinId = "twin"
internal const val gameRankId = "rank"
internal const val gameAbcId = "abc"

/** Walks a list by index, each item also the receiver of [action] (no iterator allocated). */
internal inline fun <T> List<T>.fastForEachIndex(action: T.(index: Int, item: T) -> Unit) {
    for (i in indices) {
        val item = get(i)
        item.action(i, item)
    }
}
