/*
 * Carries closed banners across a refresh. The new list is first saved to MMKV storage, then
 * closed flags from the current live data are copied onto it, and the same list is returned.
 */
package com.alnonia.module_member.rxhttp.repository

import rdc.live.coremodel.datamodel.http.entities.member.Banner
import rdc.live.coremodel.livedata.AppLiveData
import rdc.live.coremodel.util.MMkvCoreUtils

/**
 * 同步 Banner 本地关闭状态到新数据，避免刷新后关闭项重新显示。
 */
object BannerCloseSync:(List<Banner.Data>) -> List<Banner.Data> {
    override fun invoke(newData: List<Banner.Data>): List<Banner.Data> {
        MMkvCoreUtils.banner = newData.toMutableList()
        val lastData = AppLiveData.bannerLiveData.value
        //如果之前关闭过的，此时需要将其状态回写
        if(lastData != null){
            val newLocal = lastData.filter { true == it.close }
            for (local in newLocal){
                // Closed banners are matched by id; a closed id absent from the new list is
                // ignored.
                val find = newData.firstOrNull { it.id == local.id }
                if(find != null){
                    find.close = true
                }
            }
        }
        return newData
    }
}
