package com.alnonia.module_member.rxhttp.repository

import com.alnonia.module_member.bean.net.european.EuroCupMatchBean
import rxhttp.live.BaseRxHttp
import rxhttp.live.RxHttp
import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/** The European championship: all its matches and the teams' standings. */
@OptIn(ExperimentalStdlibApi::class)
object EuroCupRepository : BaseRepository() {
    private const val ALL_MATCH_LIST = "/euroCup/allMatchList"
    private const val RANKING = "/euroCup/ranking"

    fun get全部赛事(): Await<List<EuroCupMatchBean>> =
        RxHttp.get(ALL_MATCH_LIST)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<List<EuroCupMatchBean>>(typeOf<List<EuroCupMatchBean>>().javaType))

    fun getRanking(): Await<List<EuroCupMatchBean>> =
        RxHttp.get(RANKING)
            .toAwait(BaseRxHttp.wrapResponseLiveParser<List<EuroCupMatchBean>>(typeOf<List<EuroCupMatchBean>>().javaType))
}
