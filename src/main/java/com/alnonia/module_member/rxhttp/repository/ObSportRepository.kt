package com.alnonia.module_member.rxhttp.repository

import com.cv.impl.api.ApiUrl
import rdc.live.coremodel.datamodel.http.entities.hotob.ObMatchPlayTabBean
import rdc.live.coremodel.datamodel.http.entities.hotob.ObVideoUrlBean
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchBean
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchHpsBean
import rdc.live.coremodel.livedata.ObLiveData2
import rxhttp.live.BaseRxHttp
import rxhttp.live.RxHttp
import rxhttp.live.wrapResponseObParser
import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await

/** One match of the sports feed (the match page): the match, its play tabs, its plays and its video sources. */
object ObSportRepository : BaseRepository() {

    fun getMatch(matchId: String, sportType: String = "", tabId: String = ""): Await<ObMatchBean> =
        RxHttp.get(ApiUrl.OB.matchInfoSingle)
            .add("mid", matchId)
            .add("csid", sportType)
            .add("tabId", tabId)
            .add("cuid", ObLiveData2.obUidLiveData.value ?: "")
            .toAwait(BaseRxHttp.wrapResponseObParser<ObMatchBean>())

    fun getMatchPlayTab(matchId: String, sportType: ObSportType): Await<List<ObMatchPlayTabBean>> =
        RxHttp.get(ApiUrl.OB.playRuleList)
            .add("mid", matchId)
            .add("csid", sportType.type)
            .toAwait(BaseRxHttp.wrapResponseObParser<List<ObMatchPlayTabBean>>())

    fun getMatchPlayList(matchId: String, sportType: String, playType: String): Await<List<ObMatchHpsBean>> =
        RxHttp.get(ApiUrl.OB.playRuleDetail)
            .add("mid", matchId)
            .add("csid", sportType)
            .add("pty", playType)
            .add("cuid", ObLiveData2.obUidLiveData.value ?: "")
            .toAwait(BaseRxHttp.wrapResponseObParser<List<ObMatchHpsBean>>())

    fun getMatchVideoUrl(matchId: String): Await<ObVideoUrlBean> =
        RxHttp.postJson(ApiUrl.OB.matchVideoUrl)
            .add("mid", matchId)
            .toAwait(BaseRxHttp.wrapResponseObParser<ObVideoUrlBean>())
}
