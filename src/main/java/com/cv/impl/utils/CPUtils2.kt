package com.cv.impl.utils

import com.cv.impl.config.GameSeriesType

/**
 * 彩种归类: 按系列 (seriesTag) 或按全量数据里各系列的彩种 id 集合判断。
 */
object CPUtils2 {

    /** 动物会 1 分彩的彩种 id */
    private const val 动物会1分 = "animal1"

    /** 动物会 3 分彩的彩种 id */
    private const val 动物会3分 = "animal3"

    /** 乐透里只开 3 个号码的彩种 id */
    private val 乐透3D系列 = listOf("lotto3d")

    fun get动物会1分(): String = 动物会1分

    fun get动物会3分(): String = 动物会3分

    fun get乐透3D系列(): List<String> = 乐透3D系列

    /** n 个空号码 (开奖前占位) */
    fun getEmptyNums(size: Int): List<String> = List(size) { "" }

    private var m六合彩Ids: List<String> = emptyList()

    fun get六合彩ID合集(): List<String> = m六合彩Ids

    fun set六合彩ID合集(ids: List<String>) {
        m六合彩Ids = ArrayList(ids)
    }

    fun 是否是六合彩(seriesTag: String?, lotteryId: String?): Boolean =
        seriesTag == GameSeriesType._六合彩.id || (lotteryId != null && m六合彩Ids.contains(lotteryId))

    private var m时时彩Ids: List<String> = emptyList()

    fun get时时彩ID合集(): List<String> = m时时彩Ids

    fun set时时彩ID合集(ids: List<String>) {
        m时时彩Ids = ArrayList(ids)
    }

    fun 是否是时时彩(seriesTag: String?, lotteryId: String?): Boolean =
        seriesTag == GameSeriesType._时时彩.id || (lotteryId != null && m时时彩Ids.contains(lotteryId))

    private var mPK10Ids: List<String> = emptyList()

    fun getPK10ID合集(): List<String> = mPK10Ids

    fun setPK10ID合集(ids: List<String>) {
        mPK10Ids = ArrayList(ids)
    }

    fun 是否是PK10(seriesTag: String?, lotteryId: String?): Boolean =
        seriesTag == GameSeriesType._PK10.id || (lotteryId != null && mPK10Ids.contains(lotteryId))

    private var m快3Ids: List<String> = emptyList()

    fun get快3ID合集(): List<String> = m快3Ids

    fun set快3ID合集(ids: List<String>) {
        m快3Ids = ArrayList(ids)
    }

    fun 是否是快3(seriesTag: String?, lotteryId: String?): Boolean =
        seriesTag == GameSeriesType._快三.id || (lotteryId != null && m快3Ids.contains(lotteryId))

    private var m乐透彩Ids: List<String> = emptyList()

    fun get乐透彩ID合集(): List<String> = m乐透彩Ids

    fun set乐透彩ID合集(ids: List<String>) {
        m乐透彩Ids = ArrayList(ids)
    }

    fun 是否是乐透彩(seriesTag: String?, lotteryId: String?): Boolean =
        seriesTag == GameSeriesType._乐透.id || (lotteryId != null && m乐透彩Ids.contains(lotteryId))

    private var m越南彩Ids: List<String> = emptyList()

    fun get越南彩ID合集(): List<String> = m越南彩Ids

    fun set越南彩ID合集(ids: List<String>) {
        m越南彩Ids = ArrayList(ids)
    }

    fun 是否是越南彩(seriesTag: String?, lotteryId: String?): Boolean =
        seriesTag == GameSeriesType._越南系列.id || (lotteryId != null && m越南彩Ids.contains(lotteryId))

    private var m数字货币Ids: List<String> = emptyList()

    fun get数字货币ID合集(): List<String> = m数字货币Ids

    fun set数字货币ID合集(ids: List<String>) {
        m数字货币Ids = ArrayList(ids)
    }

    fun 是否是数字货币(seriesTag: String?, lotteryId: String?): Boolean =
        seriesTag == GameSeriesType._数字货币.id || (lotteryId != null && m数字货币Ids.contains(lotteryId))

    private var m动物会Ids: List<String> = emptyList()

    fun get动物会ID合集(): List<String> = m动物会Ids

    fun set动物会ID合集(ids: List<String>) {
        m动物会Ids = ArrayList(ids)
    }

    fun 是否是动物会(seriesTag: String?, lotteryId: String?): Boolean =
        seriesTag == GameSeriesType._动物会.id || (lotteryId != null && m动物会Ids.contains(lotteryId))
}
