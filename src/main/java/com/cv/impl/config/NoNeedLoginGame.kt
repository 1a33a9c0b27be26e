package com.cv.impl.config

/**
 * 不用登录也能进入的游戏系列 (seriesTag): 彩票类系列。
 */
object NoNeedLoginGame {

    val ids: List<String> = listOf(
        GameSeriesType._六合彩.id,
        GameSeriesType._时时彩.id,
        GameSeriesType._PK10.id,
        GameSeriesType._快三.id,
        GameSeriesType._越南系列.id,
        GameSeriesType._乐透.id,
        GameSeriesType._动物会.id,
        GameSeriesType._数字货币.id
    )
}
