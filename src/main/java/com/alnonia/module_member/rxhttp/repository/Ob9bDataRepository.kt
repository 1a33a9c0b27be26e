/*
 * Builds and sends HTTP requests through RxHttp for match, team, ranking, plan and shared-order
 * data, with one suspend function per endpoint in a single stateless object. Each request starts
 * from getBaseParams(), inherited from BaseRepository, and adds its own entries. It then names a
 * parser built from a full generic type token that matches the declared result. Functions that
 * return Await leave the caller to call await(), so errors surface at that point; the others await
 * inside and return the parsed value. A few turn a failed request into a fallback value instead of
 * an exception, as noted where it happens.
 */
package com.alnonia.module_member.rxhttp.repository

import com.cv.impl.api.ApiUrl
import com.cv.impl.config.AppConfig
import com.cv.impl.config.SportInPlayType
import com.cv.impl.websocket.RoomType
import com.alnonia.module_member.bean.net.b9.Ob9bBeforeRankBean
import com.alnonia.module_member.bean.net.b9.Ob9bFutureMatchBean
import com.alnonia.module_member.bean.net.b9.Ob9bGuanLianBean
import com.alnonia.module_member.bean.net.b9.Ob9bLeagueTeamRankBean
import com.alnonia.module_member.bean.net.b9.Ob9bPaiMingBean
import com.alnonia.module_member.bean.net.b9.Ob9bPlayerInfoBean
import com.alnonia.module_member.bean.net.b9.Ob9bQingBaoBean
import com.alnonia.module_member.bean.net.b9.Ob9bSaiChengBean
import com.alnonia.module_member.bean.net.b9.Ob9bSaiKuangBean
import com.alnonia.module_member.bean.net.b9.Ob9bSaiZhiBean
import com.alnonia.module_member.bean.net.b9.Ob9bYuCeBean
import com.alnonia.module_member.bean.net.b9.Ob9bZhanJiBean
import com.alnonia.module_member.bean.net.b9.Ob9bZhenRongBean
import com.alnonia.module_member.bean.net.b9.ObHotIdsBean
import com.alnonia.module_member.bean.net.ob.ObPlanDetailBean
import com.alnonia.module_member.bean.net.ob.ObPlanItemBean
import com.alnonia.module_member.bean.net.wos.WosTopBean
import com.alnonia.module_member.bean.response.BaseItemsResponse
import com.alnonia.module_member.bean.response.BaseResponse
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import obfuse.NPStringFog
import rdc.live.coremodel.datamodel.http.entities.hotob.ObOrderShareBean
import rxhttp.live.BaseRxHttp
import rxhttp.live.RxHttp
import rxhttp.map
import rxhttp.onErrorReturn
import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await

/**
 * The opt-in is needed because typeOf<T>().javaType, used for every parser below, is experimental
 * in the standard library. It keeps generic arguments such as List<ObOrderShareBean> that a plain
 * class reference would lose.
 */
@OptIn(ExperimentalStdlibApi::class)
object Ob9bDataRepository : BaseRepository() {
    //分享订单到聊天室
    suspend fun shareBetOrder2Chat(
        roomType: RoomType, midOrLidOrRoomid: String, matchInfo: String, orderId: String,
    ): Await<BaseResponse<Any>> {
        // The parser is built for BaseResponse<Any>, so the caller gets the response envelope with
        // an untyped payload rather than a specific bean, and reads the outcome from the envelope.
        return RxHttp.postJson(ApiUrl.Game.shareOrder)
            .addAll(getBaseParams().apply {
                // The room value is one string made of the room type's type value, a fixed
                // separator and the id. The same id under two room types therefore gives two
                // different values. getShareBetOrderList builds the identical value, so change
                // both together.
                put(NPStringFog.decode(""), "${roomType.type}${NPStringFog.decode("")}$midOrLidOrRoomid")
                put(NPStringFog.decode(""), matchInfo)
                put(NPStringFog.decode(""), orderId)
            })
            .toAwait(BaseRxHttp.wrapResponseOtherParser<BaseResponse<Any>>(typeOf<BaseResponse<Any>>().javaType))
    }

    //获取分享订单列表
    suspend fun getShareBetOrderList(
        roomType: RoomType, midOrLidOrRoomid: String, currentPage: Int
    ): Await<List<ObOrderShareBean>> {
        // The items parser is given List<ObOrderShareBean>, so awaiting yields the list itself,
        // not an envelope.
        return RxHttp.postJson(ApiUrl.Game.getShareOrderList)
            .addAll(getBaseParams().apply {
                put(NPStringFog.decode(""), "${roomType.type}${NPStringFog.decode("")}$midOrLidOrRoomid")
                put(NPStringFog.decode(""), currentPage)
                put(NPStringFog.decode(""), "")
            })
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<ObOrderShareBean>>(typeOf<List<ObOrderShareBean>>().javaType))
    }


    //获取首页热门赛事ID列表
    suspend fun getHomeHotIds(
        url: String = ApiUrl.OB9B.hotObIds
    ): Triple<Boolean, String, List<ObHotIdsBean>> {
        // url defaults to ApiUrl.OB9B.hotObIds; a caller may pass another endpoint that takes the
        // same parameters and answers with the same list shape.
        return RxHttp.get(url).addAll(getBaseParams()
            .apply {
                // Sends 2 when AppConfig.SPORT_IN_PLAY_TYPE is _FB数据源 and 1 for any other source
                // type. The config is read at call time, so a change affects the next call.
                put(
                    NPStringFog.decode(""),
                    if (AppConfig.SPORT_IN_PLAY_TYPE == SportInPlayType._FB数据源) 2 else 1
                )
                put(NPStringFog.decode(""), 2)
            }
        ).toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<ObHotIdsBean>>(typeOf<List<ObHotIdsBean>>().javaType))
            .map { kotlin.Triple(true, NPStringFog.decode(""), it) }
            .onErrorReturn { kotlin.Triple(false, it.message ?: NPStringFog.decode(""), arrayListOf()) }
            .await()
    }

    //获取B9B 预测
    suspend fun getYuCe(matchId: String): Await<Ob9bYuCeBean> {
        // Returned unawaited, unlike getZhenRong below, so the caller chooses when to await and
        // must handle a failure itself.
        return RxHttp.postJson(ApiUrl.OB9B.yuCe)
            .addAll(getBaseParams().apply {
                put(NPStringFog.decode(""), matchId)
                put(NPStringFog.decode(""), 1)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveParser<Ob9bYuCeBean>(typeOf<Ob9bYuCeBean>().javaType))
    }

    //获取B9B 阵容
    suspend fun getZhenRong(matchId: String): Ob9bZhenRongBean {
        // await() runs here, so a failed request throws out of this suspend function; there is no
        // fallback value.
        return RxHttp.get(ApiUrl.OB9B.zhenRong)
            .addAll(getBaseParams().apply {
                put(NPStringFog.decode(""), matchId)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveParser<Ob9bZhenRongBean>(typeOf<Ob9bZhenRongBean>().javaType)).await()
    }

    //获取B9B 战绩
    suspend fun getZhanJi(
        matchId: String, sameTeam: Boolean, sameCompetition: Boolean
    ): Ob9bZhanJiBean {
        // postJson sends the entries as a JSON body, so sameTeam and sameCompetition travel as
        // JSON booleans rather than query strings.
        return RxHttp.postJson(ApiUrl.OB9B.zhanJi)
            .addAll(getBaseParams().apply {
                put(NPStringFog.decode(""), matchId)
                put(NPStringFog.decode(""), sameTeam)
                put(NPStringFog.decode(""), sameCompetition)
                put(NPStringFog.decode(""), sameTeam)
                put(NPStringFog.decode(""), sameCompetition)
                put(NPStringFog.decode(""), sameTeam)
                put(NPStringFog.decode(""), sameCompetition)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveParser<Ob9bZhanJiBean>(typeOf<Ob9bZhanJiBean>().javaType)).await()
    }

    //获取B9B 排名
    suspend fun getPaiMing(
        competitionId: String, homeTeamId: String, awayTeamId: String
    ): Ob9bPaiMingBean {
        // All three IDs are sent even when blank, unlike getLeagueTeamRank, which leaves out blank
        // optional IDs.
        return RxHttp.get(ApiUrl.OB9B.paiMing)
            .addAll(getBaseParams().apply {
                put(NPStringFog.decode(""), competitionId)
                put(NPStringFog.decode(""), homeTeamId)
                put(NPStringFog.decode(""), awayTeamId)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveParser<Ob9bPaiMingBean>(typeOf<Ob9bPaiMingBean>().javaType)).await()
    }

    //获取B9B 情报
    suspend fun getQingBao(matchId: String): Ob9bQingBaoBean {

        return RxHttp.get(ApiUrl.OB9B.qingBao)
            .addAll(getBaseParams().apply {
                put(NPStringFog.decode(""), matchId)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveParser<Ob9bQingBaoBean>(typeOf<Ob9bQingBaoBean>().javaType)).await()
    }

    //获取B9B 其他比赛列表
    suspend fun getFutureMatch(teamId: String): List<Ob9bFutureMatchBean> {
        // A failed call yields an empty ArrayList through onErrorReturn, so the caller cannot tell
        // an error from a team with no other matches.
        return RxHttp.get(ApiUrl.OB9B.futureMatch).addAll(getBaseParams().apply {
            put(NPStringFog.decode(""), teamId)
            put(NPStringFog.decode(""), true)
        }).toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<Ob9bFutureMatchBean>>(typeOf<List<Ob9bFutureMatchBean>>().javaType))
            .onErrorReturn { arrayListOf() }
            .await()

    }

    //获取B9B球队赛程列表
    suspend fun getSaiCheng(competitionId: String, teamId: String): List<Ob9bSaiChengBean> {
        // Neither ID is checked and no fallback is set, so any request or parse error propagates
        // out of await().
        return RxHttp.get(ApiUrl.OB9B.saiCheng).addAll(getBaseParams().apply {
            put(NPStringFog.decode(""), competitionId)
            put(NPStringFog.decode(""), teamId)
        }).toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<Ob9bSaiChengBean>>(typeOf<List<Ob9bSaiChengBean>>().javaType)).await()
    }

    //获取B9B 赛制
    suspend fun getSaiZhi(competitionId: String): Ob9bSaiZhiBean {
        // Awaited inside like getSaiCheng, so the result is the parsed Ob9bSaiZhiBean or an
        // exception.
        return RxHttp.get(ApiUrl.OB9B.saiZhi).addAll(getBaseParams().apply {
            put(NPStringFog.decode(""), competitionId)
        }).toAwait(BaseRxHttp.wrapResponseLiveParser<Ob9bSaiZhiBean>(typeOf<Ob9bSaiZhiBean>().javaType)).await()
    }

    //获取B9B 赛况
    suspend fun getSaiKuang(matchId: String): Await<Ob9bSaiKuangBean> {
        // Returned as Await, so the caller can hold the request and await it later, handling
        // errors at that point.
        return RxHttp.get(ApiUrl.OB9B.saiKuang).addAll(getBaseParams().apply {
            put(NPStringFog.decode(""), matchId)
        }).toAwait(BaseRxHttp.wrapResponseLiveParser<Ob9bSaiKuangBean>(typeOf<Ob9bSaiKuangBean>().javaType))
    }

    //方案列表
    suspend fun getPlanItems(
        matchId: String, page: Int, type: Int? = null
    ): Await<BaseItemsResponse<List<ObPlanItemBean>>> {
        // The body carries matchId, page as given and a fixed value of 20. The envelope parser
        // returns the whole BaseItemsResponse rather than just the list.
        return RxHttp.postJson(ApiUrl.OB9B.planItems).addAll(getBaseParams().apply {
            put(NPStringFog.decode(""), matchId)
            put(NPStringFog.decode(""), page)
            put(NPStringFog.decode(""), 20)
            // type?.run adds the entry only when type is non-null; inside run, this is the Int.
            // With the default null, the body simply lacks that key.
            type?.run {
                put(NPStringFog.decode(""), this)
            }

        }).toAwait(BaseRxHttp.wrapResponseOtherParser<BaseItemsResponse<List<ObPlanItemBean>>>(typeOf<BaseItemsResponse<List<ObPlanItemBean>>>().javaType))
    }


    //获取方案详情
    suspend fun getPlanDetail(articleId: String): Await<ObPlanDetailBean> {
        // articleId is the only entry added to the base parameters; the result stays unawaited.
        return RxHttp.postJson(ApiUrl.OB9B.planDetail).addAll(getBaseParams().apply {
            put(NPStringFog.decode(""), articleId)
        }).toAwait(BaseRxHttp.wrapResponseLiveParser<ObPlanDetailBean>(typeOf<ObPlanDetailBean>().javaType))
    }

    //跟着他玩
    suspend fun followPlanMatch(matchId: String, follow: Int): Await<BaseResponse<Any>> {
        // follow is passed through as an Int with no check here. The caller learns the outcome
        // from the returned BaseResponse envelope.
        return RxHttp.postJson(ApiUrl.OB9B.followPlanMatch).addAll(getBaseParams().apply {
            put(NPStringFog.decode(""), matchId)
            put(NPStringFog.decode(""), follow)
        }).toAwait(BaseRxHttp.wrapResponseOtherParser<BaseResponse<Any>>(typeOf<BaseResponse<Any>>().javaType))
    }

    //获取球队积分榜
    suspend fun getLeagueTeamRank(
        competitionId: String, seasonId: String, stageId: String, group: String
    ): BaseResponse<Ob9bLeagueTeamRankBean> {
        return RxHttp.get(ApiUrl.OB9B.leagueTeamRank)
            .addAll(getBaseParams().apply {
                put(NPStringFog.decode(""), competitionId)
                // isBlank() treats empty and whitespace-only strings alike. For example, seasonId
                // "" or "  " omits the entry, while "s1" sends it. competitionId is sent
                // unconditionally, blank or not.
                if (seasonId.isBlank().not()) {
                    put(NPStringFog.decode(""), seasonId)
                }
                if (stageId.isBlank().not()) {
                    put(NPStringFog.decode(""), stageId)
                }
                if (group.isBlank().not()) {
                    put(NPStringFog.decode(""), group)
                }

            })
            .toAwait(BaseRxHttp.wrapResponseOtherParser<BaseResponse<Ob9bLeagueTeamRankBean>>(typeOf<BaseResponse<Ob9bLeagueTeamRankBean>>().javaType)).await()
    }

    //获取B9B 球员数据
    suspend fun getPlayerInfo(matchId: String): List<Ob9bPlayerInfoBean> {
        // Like getFutureMatch, a failure becomes an empty list, so an error looks the same as a
        // match with no player data.
        return RxHttp.get(ApiUrl.OB9B.playerInfo)
            .addAll(getBaseParams().apply {
                put(NPStringFog.decode(""), matchId)
            })
            .toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<Ob9bPlayerInfoBean>>(typeOf<List<Ob9bPlayerInfoBean>>().javaType))
            .onErrorReturn { arrayListOf() }
            .await()

    }

    //获取B9B 关联
    suspend fun getGuanLian(
        thirdMatchId: String, type: String = NPStringFog.decode(""), sourceType: String = NPStringFog.decode("")
    ): Ob9bGuanLianBean {
        // type and sourceType default to fixed strings set in the signature. On error, the result
        // is Ob9bGuanLianBean() from its no-argument constructor, so request errors do not reach
        // the caller as exceptions.
        return RxHttp.get(ApiUrl.OB9B.guanLian).addAll(getBaseParams().apply {
            put(NPStringFog.decode(""), thirdMatchId)
            put(NPStringFog.decode(""), type)
            put(NPStringFog.decode(""), sourceType)
        }).toAwait(BaseRxHttp.wrapResponseLiveParser<Ob9bGuanLianBean>(typeOf<Ob9bGuanLianBean>().javaType))
            .onErrorReturn { Ob9bGuanLianBean() }
            .await()

    }

    //获取B9B 往期排名
    suspend fun getBeforeRank(
        competitionId: String, stageId: String, teamId: String
    ): List<Ob9bBeforeRankBean> {
        // stageId and teamId are sent even when blank, and there is no error fallback, unlike
        // getFutureMatch and getPlayerInfo.
        return RxHttp.get(ApiUrl.OB9B.beforeRank).addAll(getBaseParams().apply {
            put(NPStringFog.decode(""), competitionId)
            put(NPStringFog.decode(""), stageId)
            put(NPStringFog.decode(""), teamId)
        }).toAwait(BaseRxHttp.wrapResponseLiveItemsParser<List<Ob9bBeforeRankBean>>(typeOf<List<Ob9bBeforeRankBean>>().javaType)).await()
    }

    //获取比赛基础信息
    suspend fun getMatchBaseInfo(
        wosMatchId: String, isEuroCup: Boolean
    ): Await<WosTopBean> {
        // isEuroCup only picks the endpoint. Both endpoints receive the same single wosMatchId
        // entry and are parsed into WosTopBean, so both must answer with that shape.
        return RxHttp.get(if (isEuroCup) ApiUrl.OB9B.euroCupBaseInfo else ApiUrl.OB9B.matchBaseInfo)
            .addAll(
                getBaseParams().apply {
                    put(NPStringFog.decode(""), wosMatchId)
                })
            .toAwait(BaseRxHttp.wrapResponseLiveParser<WosTopBean>(typeOf<WosTopBean>().javaType))
    }



    /** Shares the member's orders [orderIds] into a chat room; answers the share message to send. */
    fun shareOrders(orderIds: List<String>): Await<String> =
        RxHttp.postJson(ApiUrl.OB9B.shareOrders)
            .addAll(getBaseParams().apply { put("orderIds", orderIds) })
            .toAwait(BaseRxHttp.wrapResponseLiveParser<String>(typeOf<String>().javaType))
}
