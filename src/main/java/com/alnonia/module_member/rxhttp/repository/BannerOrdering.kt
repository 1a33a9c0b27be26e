/*
 * Reorders banners for display by splitting the input into four floating kinds and everything
 * else. Ordinary banners come first in their given order, then each floating kind is appended in a
 * fixed sequence.
 */
package com.alnonia.module_member.rxhttp.repository

import rdc.live.coremodel.datamodel.http.entities.member.Banner

/**
 * Banner 展示排序策略：
 * 1) 非悬浮项保持原有顺序排在最前；
 * 2) 其后依次追加首页悬浮、心水悬浮、心水详情悬浮、聊天室悬浮；
 * 3) 每类悬浮项按降序排序后最多保留 2 张。
 */
object BannerOrdering: (List<Banner.Data>) -> List<Banner.Data> {
    override fun invoke( tempList: List<Banner.Data>): List<Banner.Data> {
        // Each floating group keeps its two highest sort values; for example, home floats with
        // sort 5, 3, 9 become 9, 5.
        val listHome = tempList.filter {
            it.是否是首页悬浮()
        }.sortedByDescending { it.sort }.take(2)

        val listSports = tempList.filter {
            it.是否是心水悬浮()
        }.sortedByDescending { it.sort }.take(2)

        val listGames = tempList.filter {
            it.是否是心水详情悬浮()
        }.sortedByDescending { it.sort }.take(2)

        val listChatRoom = tempList.filter {
            it.是否是聊天室悬浮()
        }.sortedByDescending { it.sort }.take(2)

        val listNormal = tempList.filter {
            !it.是否是首页悬浮() && !it.是否是心水悬浮() && !it.是否是心水详情悬浮() && !it.是否是聊天室悬浮()
        }.toMutableList()

        listNormal.addAll(listHome)
        listNormal.addAll(listSports)
        listNormal.addAll(listGames)
        listNormal.addAll(listChatRoom)
        return listNormal
    }
}
