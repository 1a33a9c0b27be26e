/*
 * Stores a loaded series list in the shared fullDataLiveData only while that value is null or
 * empty, so later calls never overwrite existing data.
 */
package com.alnonia.module_member.utils

import com.cv.impl.bean.FullDataSeries
import com.cv.impl.constant.AppBaseLiveData

/**
 * 数据加载完成的回调
 */
object FollowShoppingFullDataCallback: (MutableList<FullDataSeries>) -> Unit {
    override fun invoke(data: MutableList<FullDataSeries>) {
        if (AppBaseLiveData.fullDataLiveData.value.isNullOrEmpty()) {
            AppBaseLiveData.fullDataLiveData.value = data
        }
    }
}
