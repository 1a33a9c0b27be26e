package com.cv.impl.config

/**
 * 滚球数据源
 */
enum class SportInPlayType(private val series: GameSeriesType) {
    _PM数据源(GameSeriesType._9B体育_PM数据源),
    _FB数据源(GameSeriesType._FB体育);

    /** The game series tag of this source's sports. */
    val id: String get() = series.id
}
