/*
 * Builds and sends the OB match, bet, order and prediction requests through RxHttp, with each
 * method aimed at one ApiUrl.OB endpoint. Every method starts from a fresh map from
 * getOBBaseParams(), adds its own fields inside an apply block, and parses the reply with
 * wrapResponseObParser or one of the Live parsers. Methods that return Await leave running the
 * request and handling its errors to the caller. The methods that call await() themselves run the
 * request in the current coroutine, and some of them turn a failure into an empty list or a
 * failure Triple. Many requests read ObLiveData2.obUidLiveData while they are being built, so they
 * send whatever that LiveData holds at call time.
 */
package com.alnonia.module_member.rxhttp.repository

import com.blankj.utilcode.util.DeviceUtils
import com.cv.impl.api.ApiUrl
import com.cv.impl.utils.MyTimeFormat
import com.alnonia.module_member.bean.net.b9.ObHotIdsThirdParentBean
import com.alnonia.module_member.bean.net.ob.MatchCount
import com.alnonia.module_member.bean.net.ob.ObCompetitionFilterBeans
import com.alnonia.module_member.bean.net.ob.ObSportNewsBeans
import com.alnonia.module_member.bean.net.ob.RecommendCountBean
import obfuse.NPStringFog
import rdc.live.coremodel.datamodel.http.entities.hotob.LatestPanKouBean
import rdc.live.coremodel.datamodel.http.entities.hotob.OBMenuBean
import rdc.live.coremodel.datamodel.http.entities.hotob.ObBetResultBean
import rdc.live.coremodel.datamodel.http.entities.hotob.ObLeagueBean
import rdc.live.coremodel.datamodel.http.entities.hotob.ObMatchPlayTabBean
import rdc.live.coremodel.datamodel.http.entities.hotob.ObOrderBean
import rdc.live.coremodel.datamodel.http.entities.hotob.ObVideoUrlBean
import rdc.live.coremodel.datamodel.http.entities.hotob.request.ObBetBean
import rdc.live.coremodel.datamodel.http.entities.hotob.request.ObBetMinMaxBean
import rdc.live.coremodel.datamodel.http.entities.hotob.request.ObPanKouBean
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObOddsMinMaxBen
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportMenuId
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportMenuType
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType
import rdc.live.coremodel.datamodel.http.entities.obsport.ObLeagueBean2
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchBean
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchHpsBean
import rdc.live.coremodel.livedata.ObLiveData2
import rxhttp.live.BaseRxHttp
import rxhttp.live.RxHttp
import rxhttp.live.RxHttpJsonParam
import rxhttp.live.RxHttpNoBodyParam
import rxhttp.live.wrapResponseLiveItemsParser
import rxhttp.live.wrapResponseLiveParser
import rxhttp.live.wrapResponseObParser
import rxhttp.map
import rxhttp.onErrorReturn
import rxhttp.onErrorReturnItem
import rxhttp.toAwait
import rxhttp.wrapper.cache.CacheMode
import rxhttp.wrapper.coroutines.Await

/**
 * Holds no fields of its own, so calls share nothing except the base parameters and the uid
 * LiveData that they read.
 */
object ObRepository2 : BaseRepository() {

    /**
     * Chooses the outright or the normal collection endpoint from isOutright and returns an Await
     * that has not run yet. The request is only sent when the caller awaits it.
     */
    suspend fun collectAddOrCancel(
        isOutright: Boolean,
        add: Boolean,
        matchLeagueId: String,
    ): Await<Any> {
        return RxHttp.postJson(
            if (isOutright) {
                ApiUrl.OB.matchOutRightCollection
            } else {
                ApiUrl.OB.matchCollection
            }
        )
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .addAll(getOBBaseParams().apply {
                // Sends the flag as a number, so add = true becomes 1 and add = false becomes 0.
                val addFlag = if (add) 1 else 0
                put(NPStringFog.decode(""), addFlag)
                put(NPStringFog.decode(""), matchLeagueId)
                // When the uid LiveData holds null, a fixed decoded fallback is sent instead, so
                // this field is present on every request.
                put("", ObLiveData2.obUidLiveData.value ?: NPStringFog.decode(""))
            })
            .toAwait(BaseRxHttp.wrapResponseObParser<Any>())
    }

    /**
     * Not a suspend function, so it can be called outside a coroutine; the returned Await still
     * has to be awaited inside one.
     */
    fun getFavoriteMatchesList(
        sportType: ObSportType,
    ): Await<MutableList<ObMatchBean>> {
        return RxHttp.postJson(ApiUrl.OB.collectionMatchList)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .addAll(getOBBaseParams().apply {
                put(NPStringFog.decode(""), 0)
                put(NPStringFog.decode(""), 2)
                // A sportType whose type is 0 leaves this field out instead of sending 0. For
                // example, type 1 sends 1.
                if (sportType.type != 0)
                    put(NPStringFog.decode(""), sportType.type)

                put("", ObLiveData2.obUidLiveData.value ?: NPStringFog.decode(""))
            })
            .toAwait<MutableList<ObMatchBean>>(BaseRxHttp.wrapResponseObParser())
    }

    //  联赛
    suspend fun getFilterLeague(): Await<MutableList<ObLeagueBean2>> {
        // Always uses ObSportMenuId._早盘_足球, whatever the caller wants. It is a GET with no
        // explicit cache mode, so whatever default RxHttp applies is used.
        return RxHttp.get(ApiUrl.OB.ob联赛筛选)
            .addAll(getOBBaseParams().apply {
                put(NPStringFog.decode(""), ObSportMenuId._早盘_足球.mid)
                put("", ObLiveData2.obUidLiveData.value ?: NPStringFog.decode(""))
                put(NPStringFog.decode(""), "")
            })
            .toAwait(BaseRxHttp.wrapResponseObParser<MutableList<ObLeagueBean2>>())
    }


    //  首页推荐的滚球 5 条数据
    suspend fun getHomeInPlay5MatchesByType(sportType: ObSportMenuId = ObSportMenuId._滚球_足球): Await<List<ObMatchBean>> {
        // Parses the reply as ObHotIdsThirdParentBean and maps it into a flat match list, so
        // callers never see the nested response shape.
        return RxHttp.postJson(ApiUrl.OB.matchesListByPage)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .addAll(getOBBaseParams().apply {
                put(NPStringFog.decode(""), sportType.mid)
                put(NPStringFog.decode(""), 2)
                put("", ObLiveData2.obUidLiveData.value ?: NPStringFog.decode(""))
                // Maps the menu id to a menu type. The four 滚球 ids give _滚球 and the four 即将开赛 ids
                // give _即将开赛. Any other id also falls back to _滚球, so _即将开赛_篮球 sends _即将开赛.type
                // while _今日_足球 sends _滚球.type.
                when (sportType) {
                    ObSportMenuId._滚球_足球, ObSportMenuId._滚球_篮球,
                    ObSportMenuId._滚球_网球, ObSportMenuId._滚球_棒球 -> {
                        put(NPStringFog.decode(""), ObSportMenuType._滚球.type)
                    }
                    ObSportMenuId._即将开赛_足球, ObSportMenuId._即将开赛_篮球,
                    ObSportMenuId._即将开赛_网球, ObSportMenuId._即将开赛_棒球 -> {
                        put(NPStringFog.decode(""), ObSportMenuType._即将开赛.type)
                    }
                    else -> {
                        put(NPStringFog.decode(""), ObSportMenuType._滚球.type)
                    }
                }
                put(NPStringFog.decode(""), "")
                put(NPStringFog.decode(""), "")
            })
            .toAwait<ObHotIdsThirdParentBean>(BaseRxHttp.wrapResponseObParser())
            .map {
                // A null matchMap, a null entry, a null standard or a null gameList is skipped, so
                // a reply without games produces an empty list instead of an exception.
                val dataList = mutableListOf<ObMatchBean>()
                it.matchMap?.forEach {
                    it?.standard?.gameList?.let {
                        dataList.addAll(it)
                    }
                }
                // Games from all map entries are merged first and then sorted together by gTm.
                // Games with equal gTm keep their merge order, because sortBy is stable.
                dataList.apply {
                    sortBy { it.gTm }
                    forEach {
                        // Called only for whatever it does to each bean before the list is copied;
                        // its return value is discarded.
                        it.getPlayList()
                    }
                }.toList()
            }
    }

    //  首页推荐数据
    suspend fun getHomeMatches(
        tid: String? = null,
        obSportMenuId: ObSportMenuId,
        pageSize: Int
    ): List<ObMatchBean> {
        // Runs the request itself and never throws for request or parse errors. Any failure in the
        // chain gives an empty list through onErrorReturn.
        return RxHttp.postJson(ApiUrl.OB.matchesListByPage)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .addAll(getOBBaseParams().apply {
                put(NPStringFog.decode(""), obSportMenuId.mid)
                put(NPStringFog.decode(""), 2)
                put("", ObLiveData2.obUidLiveData.value ?: NPStringFog.decode(""))
                // Adds 8 * 3600 * 1000 = 28,800,000 ms, which is eight hours, to the start-of-day
                // timestamp returned by MyTimeFormat.
                put(NPStringFog.decode(""),MyTimeFormat.获取当天凌晨的时间戳()+ 8*3600*1000)
                // tid is only sent when it is not null or blank. The menu type is sent in both
                // branches.
                if (tid.isNullOrBlank()) {
                    put(NPStringFog.decode(""), ObSportMenuType._今日.type)
                }else{
                    put(NPStringFog.decode(""), tid)
                    put(NPStringFog.decode(""), ObSportMenuType._今日.type)
                }
                put(NPStringFog.decode(""), "")
                // pageSize is forwarded unchecked; zero or a negative value goes to the server as
                // it is.
                put(NPStringFog.decode(""), pageSize)
            })
            .toAwait<ObHotIdsThirdParentBean>(BaseRxHttp.wrapResponseObParser())
            .map {
                val dataList = mutableListOf<ObMatchBean>()
                it.matchMap?.forEach {
                    it?.standard?.gameList?.let {
                        dataList.addAll(it)
                    }
                }
                dataList.apply {
                    sortBy { it.gTm }
                    forEach {
                        it.getPlayList()
                    }
                }.toList()
            }
            .onErrorReturn { mutableListOf<ObMatchBean>() }
            .await()
    }



    //  查询
    suspend fun getHomeObInfos(ids: String): Triple<Boolean, String, List<ObMatchBean>> {
        // Returns a Triple of success flag, message and matches. On failure the flag is false and
        // the message is the exception message, or "服务器异常" when that message is null. The list is
        // then empty, so callers can branch without catching.
        return RxHttp.postJson(ApiUrl.OB.matchInfoSingle)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .addAll(getOBBaseParams().apply {
                put(NPStringFog.decode(""), ids)
                put("", ObLiveData2.obUidLiveData.value ?: NPStringFog.decode(""))
            })
            .toAwait<MutableList<ObMatchBean>>(BaseRxHttp.wrapResponseObParser())
            .map {
                // onEach runs getPlayList on every bean and returns the same list, which toList()
                // then copies.
                Triple(true, "", it.onEach {
                    it.getPlayList()
                }.toList())
            }
            .onErrorReturn { Triple(false, it.message ?: "服务器异常", mutableListOf<ObMatchBean>()) }
            .await()

    }


    //  首页推荐的即将开赛 5 条数据
    suspend fun getHomeSoon5MatchesByType(sportType: ObSportMenuId = ObSportMenuId._即将开赛_足球): Await<MutableList<ObMatchBean>> {
        // Uses the same menu-id to menu-type mapping as the in-play variant but calls matchesList.
        // It returns the parsed list as it is, with no flattening, sorting or getPlayList calls.
        return RxHttp.postJson(ApiUrl.OB.matchesList)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .addAll(getOBBaseParams().apply {
                put(NPStringFog.decode(""), sportType.mid)
                put(NPStringFog.decode(""), 2)
                put("", ObLiveData2.obUidLiveData.value ?: NPStringFog.decode(""))
                when (sportType) {
                    ObSportMenuId._滚球_足球, ObSportMenuId._滚球_篮球,
                    ObSportMenuId._滚球_网球, ObSportMenuId._滚球_棒球 -> {
                        put(NPStringFog.decode(""), ObSportMenuType._滚球.type)
                    }
                    ObSportMenuId._即将开赛_足球, ObSportMenuId._即将开赛_篮球,
                    ObSportMenuId._即将开赛_网球, ObSportMenuId._即将开赛_棒球 -> {
                        put(NPStringFog.decode(""), ObSportMenuType._即将开赛.type)
                    }
                    else -> {
                        put(NPStringFog.decode(""), ObSportMenuType._滚球.type)
                    }
                }
            })
            .toAwait(BaseRxHttp.wrapResponseObParser<MutableList<ObMatchBean>>())
    }


    //  ob 联赛列表
    suspend fun getLeagueList(): Await<ObLeagueBean> {
        // Fixed to the _今日_足球 menu id. This request sends no uid and sets no cache mode.
        return RxHttp.postJson(ApiUrl.OB.leagueList)
            .addAll(getOBBaseParams().apply {
                put(NPStringFog.decode(""), ObSportMenuId._今日_足球.mid)
                put(NPStringFog.decode(""), "")
                put(NPStringFog.decode(""), "")
            })
            .toAwait<ObLeagueBean>(BaseRxHttp.wrapResponseObParser())
    }

    /**
     * Sends the same request as getHomeObInfos but returns the raw Await. There is no getPlayList
     * pass and no error mapping, so failures reach the caller.
     */
    suspend fun getMatchInfo(ids: String): Await<MutableList<ObMatchBean>> {
        return RxHttp.postJson(ApiUrl.OB.matchInfoSingle)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .addAll(getOBBaseParams().apply {
                put(NPStringFog.decode(""), ids)
                put("", ObLiveData2.obUidLiveData.value ?: NPStringFog.decode(""))
            })
            .toAwait<MutableList<ObMatchBean>>(BaseRxHttp.wrapResponseObParser())
    }

    //  玩法规则详细选项
    suspend fun getMatchPlayList(gameId: String, playId: String): Await<MutableList<ObMatchHpsBean>> {
        // A GET that carries gameId, playId and the uid, or its fallback, as parameters.
        return RxHttp.get(ApiUrl.OB.playRuleDetail)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .addAll(getOBBaseParams().apply {
                put(NPStringFog.decode(""), gameId)
                put(NPStringFog.decode(""), playId)
                put("", ObLiveData2.obUidLiveData.value ?: NPStringFog.decode(""))
            })
            .toAwait(BaseRxHttp.wrapResponseObParser<MutableList<ObMatchHpsBean>>())
    }

    //  滚球 玩法分类栏目
    suspend fun getMatchPlayTab(gameId: String, sportType: ObSportType): Await<MutableList<ObMatchPlayTabBean>> {
        // Sends the numeric sportType.type next to gameId. This request sends no uid.
        return RxHttp.get(ApiUrl.OB.playRuleList)
            .addAll(getOBBaseParams().apply {
                put(NPStringFog.decode(""), gameId)
                put(NPStringFog.decode(""), sportType.type)
            })
            .toAwait(BaseRxHttp.wrapResponseObParser<MutableList<ObMatchPlayTabBean>>())
    }

    //  视频链接 gameId
    suspend fun getMatchVideoInfo(gameId: String): Await<ObVideoUrlBean> {
        // Only gameId comes from the caller; the other two fields are fixed decoded values.
        return RxHttp.postJson(ApiUrl.OB.matchVideoUrl)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .addAll(getOBBaseParams().apply {
                put(NPStringFog.decode(""), gameId)
                put(NPStringFog.decode(""), "")
                put(NPStringFog.decode(""), "")
            })
            .toAwait<ObVideoUrlBean>(BaseRxHttp.wrapResponseObParser())
    }

    /**
     * The general match-list request. How md and the menu type are sent depends on type and tid,
     * as the branches below show.
     */
    suspend fun getMatchesList(
            menuIds: String,
            type: ObSportMenuType,
            md: Long,
            sortByTime: Boolean,
            tid: String? = null
    ): Await<MutableList<ObMatchBean>> {
        return RxHttp.postJson(ApiUrl.OB.matchesList)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .addAll(getOBBaseParams().apply {
                // A null or blank tid leaves the field out completely.
                if (!tid.isNullOrBlank()){
                    put(NPStringFog.decode(""), tid)
                }
                put(NPStringFog.decode(""), menuIds)
                // sortByTime = true sends 2 and false sends 1, the same encoding getOutrightsList
                // uses.
                put(NPStringFog.decode(""), if (sortByTime) 2 else 1)
                // The key is kept in a local so that the 串关 branch can remove it and put it back
                // with a different value.
                val menuTypeKey = NPStringFog.decode("")
                put(menuTypeKey, type.type)
                put(NPStringFog.decode(""), ObLiveData2.obUidLiveData.value ?: NPStringFog.decode(""))
                val mdKey = NPStringFog.decode("")
                // For _早盘, md is sent only when tid is blank; with a tid a fixed decoded value is
                // sent instead. Types other than _早盘 and _串关 never send md.
                if (type == ObSportMenuType._早盘) {
                    // 早盘
                    put(mdKey, if (tid.isNullOrBlank())md else NPStringFog.decode(""))
                } else if (type == ObSportMenuType._串关) {
                    // 串关：menu type and md are replaced depending on md (-1, 0 or other)
                    remove(menuTypeKey)
                    // md = -1 and md = 0 each replace both the menu type and md with fixed decoded
                    // values, so the md argument itself is not sent in these cases.
                    if (md == -1L) {
                        put(menuTypeKey, NPStringFog.decode(""))
                        put(mdKey, NPStringFog.decode(""))
                    } else if (md == 0L) {
                        put(menuTypeKey, NPStringFog.decode(""))
                        put(mdKey, NPStringFog.decode(""))
                    } else {
                        put(menuTypeKey, NPStringFog.decode(""))
                        // Only here is md forwarded unchanged for 串关. For example, md = 5 sends 5.
                        put(mdKey, md)
                    }
                }
            })
            .toAwait<MutableList<ObMatchBean>>(BaseRxHttp.wrapResponseObParser())
    }

    // 滚球这些列表, 菜单  -
    suspend fun getMenuList(): Await<MutableList<OBMenuBean>> {
        // Sends only the base parameters and returns the Await without running it.
        return RxHttp.get(ApiUrl.OB.menuList)
            .addAll(getOBBaseParams())
            .toAwait<MutableList<OBMenuBean>>(BaseRxHttp.wrapResponseObParser())
    }

    // 滚球这些列表,顶部热门菜单  -
    suspend fun getMenuListHot(): List<OBMenuBean> {
        // Runs the request itself; a failure gives an empty list instead of an exception.
        return RxHttp.get(ApiUrl.OB.menuLisHot)
            .addAll(getOBBaseParams().apply {
                put(NPStringFog.decode(""), 12)
                put(NPStringFog.decode(""), 1)
            })
            .addAll(getOBBaseParams())
            .toAwait<MutableList<OBMenuBean>>(BaseRxHttp.wrapResponseObParser())
            .onErrorReturn { mutableListOf() }
            .await()
    }


    //  拿取最新盘口
    suspend fun getNewPanKou(panKouList: MutableList<ObPanKouBean>): MutableList<LatestPanKouBean> {
        // The whole panKouList goes in as one parameter of the JSON body. It awaits with no error
        // mapping, so a failed request throws out of this suspend call.
        return RxHttp.postJson(ApiUrl.OB.latestOdds)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .addAll(getOBBaseParams().apply {
                put(NPStringFog.decode(""), panKouList)
            })
            .toAwait<MutableList<LatestPanKouBean>>(BaseRxHttp.wrapResponseObParser())
            .await()
    }

    //  拿取最新盘口
    suspend fun getNewPanKou2(panKouList: MutableList<ObPanKouBean>): Await<MutableList<LatestPanKouBean>> {
        // Same request as getNewPanKou, but returns the Await so the caller chooses when to run it
        // and how to handle errors.
        return RxHttp.postJson(ApiUrl.OB.latestOdds)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .addAll(getOBBaseParams().apply {
                put(NPStringFog.decode(""), panKouList)
            })
            .toAwait<MutableList<LatestPanKouBean>>(BaseRxHttp.wrapResponseObParser())
    }

    //  获取最大最小投注金额
    suspend fun getObBetMinMax(list: MutableList<ObBetMinMaxBean>): Await<MutableList<ObOddsMinMaxBen>> {
        // The list of bet entries is sent as one JSON field, and the reply is parsed as a list of
        // ObOddsMinMaxBen.
        return RxHttp.postJson(ApiUrl.OB.maxMinBetMoney)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .addAll(getOBBaseParams().apply {
                put(NPStringFog.decode(""), list)
            })
            .toAwait(BaseRxHttp.wrapResponseObParser<MutableList<ObOddsMinMaxBen>>())
    }

    //  查看 order 列表 4
    suspend fun getOrderList(
        page: Int,
        timeType: Int,
        orderStatus: Int,
        size: Int = 20,
        mid: String? = null
    ): ObOrderBean {
        // size defaults to 20, and mid is added only when it is not null or blank. The call awaits
        // without onErrorReturn, so failures reach the caller as exceptions.
        return RxHttp.postJson(ApiUrl.OB.orderList4)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .addAll(getOBBaseParams().apply {
                put(NPStringFog.decode(""), page)
                put(NPStringFog.decode(""), size)
                put(NPStringFog.decode(""), timeType)
                put(NPStringFog.decode(""), orderStatus)
                if (!mid.isNullOrBlank())
                put(NPStringFog.decode(""), mid)

            })
            .toAwait<ObOrderBean>(BaseRxHttp.wrapResponseObParser())
            .await()
    }

    //  获取所有收藏的冠军赛事
    fun getOutrightsFavoriteMatchesList(): Await<MutableList<ObMatchBean>> {
        // Not a suspend function; it is fixed to the _冠军_足球 menu id and the _冠军 menu type.
        return RxHttp.postJson(ApiUrl.OB.outrightsCollectionList)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .addAll(getOBBaseParams().apply {
                put(NPStringFog.decode(""), ObSportMenuId._冠军_足球.mid)
                put(NPStringFog.decode(""), 2)
                put(NPStringFog.decode(""), ObSportMenuType._冠军.type)
                put("", ObLiveData2.obUidLiveData.value ?: NPStringFog.decode(""))
            })
            .toAwait<MutableList<ObMatchBean>>(BaseRxHttp.wrapResponseObParser())
    }


    // 获取冠军数据
    fun getOutrightsList(
        sortByTime: Boolean
    ): Await<MutableList<ObMatchBean>> {
        // Hits the same matchesList endpoint as getMatchesList, fixed to _冠军_足球 and _冠军. The
        // sortByTime encoding is the same: 2 for true and 1 for false.
        return RxHttp.postJson(ApiUrl.OB.matchesList)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .addAll(getOBBaseParams().apply {
                put(NPStringFog.decode(""), ObSportMenuId._冠军_足球.mid)
                put(NPStringFog.decode(""), if (sortByTime) 2 else 1)
                put(NPStringFog.decode(""), ObSportMenuType._冠军.type)
                put("", ObLiveData2.obUidLiveData.value ?: NPStringFog.decode(""))
            })
            .toAwait<MutableList<ObMatchBean>>(BaseRxHttp.wrapResponseObParser())
    }


    //  投注
    suspend fun goBet(
        coinName: String,
        acceptChange: Boolean,
        mulSingle: Boolean,
        bean: MutableList<ObBetBean>
    ): Await<ObBetResultBean> {
        // Sends the device id from DeviceUtils.getUniqueDeviceId() with each bet. Unlike most
        // requests here, the uid is only added when it is not null, with no fallback.
        return RxHttp.postJson(ApiUrl.OB.bet)
            .setCacheMode(CacheMode.ONLY_NETWORK)
            .addAll(getOBBaseParams().apply {
                put(NPStringFog.decode(""), 3)
                put(NPStringFog.decode(""), DeviceUtils.getUniqueDeviceId())
                ObLiveData2.obUidLiveData.value?.let {
                    put(NPStringFog.decode(""), it)
                }
                // mulSingle becomes 1 or 0, while acceptChange becomes 2 when true and 3 when
                // false.
                put(NPStringFog.decode(""), if (mulSingle) 1 else 0)
                put(NPStringFog.decode(""), bean)
                put(NPStringFog.decode(""), coinName)
                put(NPStringFog.decode(""), if (acceptChange) 2 else 3)
            })
            .toAwait<ObBetResultBean>(BaseRxHttp.wrapResponseObParser())
    }




    //  预测的筛选条件
    suspend fun requestCompetitionFilter(
        type: Int,
        date: String
    ): Await<MutableList<ObCompetitionFilterBeans>> {
        // Its reply is parsed with wrapResponseLiveItemsParser, not the OB parser, so it expects a
        // different response wrapper. date is left out when it is blank.
        return RxHttp.get(ApiUrl.OB.footballCompetitionFilter)
            .addAll(getOBBaseParams().apply {
                put(NPStringFog.decode(""),type)
                put(NPStringFog.decode(""),false)
                if (date.isNotBlank()) {
                    put(NPStringFog.decode(""), date)
                }
            })
            .toAwait<MutableList<ObCompetitionFilterBeans>>(BaseRxHttp.wrapResponseLiveItemsParser())
    }

    //  热门搜索词
    suspend fun requestPredictionHotSearchKey(): Await<MutableList<String>> {
        // A GET with base parameters only, parsed as a plain list of strings by the Live items
        // parser.
        return RxHttp.get(ApiUrl.OB.predictionHotSearchKy)
            .addAll(getOBBaseParams())
            .toAwait<MutableList<String>>(BaseRxHttp.wrapResponseLiveItemsParser())

    }

    //  预测赛程数量
    suspend fun requestPredictionMatchCount(matchTime: String,ids:List<Int>): Await<MatchCount> {
        // ids is sent as a JSON array, and the reply is parsed as a single MatchCount object with
        // wrapResponseLiveParser.
        return RxHttp.postJson(ApiUrl.OB.footballMatchCount)
            .addAll(getOBBaseParams().apply {
                put(NPStringFog.decode(""),matchTime)
                put(NPStringFog.decode(""),ids)
            })
            .toAwait<MatchCount>(BaseRxHttp.wrapResponseLiveParser())

    }
    /**
     * isLogin picks between the logged-in and the logged-out prediction endpoints. The other
     * arguments go into the same parameter map in both cases.
     */
    suspend fun requestPredictionMatchList(
        sort: Int,
        type: Int,
        matchType: Int,
        position: String,
        currentPage: Int,
        startMatchTime: Long,
        endMatchTime: Long,
        searchKey: String,
        competitionIds: List<Int>,
        isLogin: Boolean
    ): Await<MutableList<ObSportNewsBeans>> {
        return RxHttp.postJson(
            if (isLogin)
            ApiUrl.OB.predictionMatchList
             else
           ApiUrl.OB.notPredictionMatchList
        )
            .addAll(getOBBaseParams().apply {
                put(NPStringFog.decode(""),sort)
                put(NPStringFog.decode(""),type)
                put(NPStringFog.decode(""),matchType)
                put(NPStringFog.decode(""),currentPage)
                // An empty competitionIds list and a blank searchKey are left out, so empty
                // filters are never sent.
                if (competitionIds.isNotEmpty())
                put(NPStringFog.decode(""),competitionIds)
                put(NPStringFog.decode(""),"")
                if (searchKey.isNotBlank())
                put(NPStringFog.decode(""),searchKey)
                put(NPStringFog.decode(""),startMatchTime)
                put(NPStringFog.decode(""),endMatchTime)
            })
            .toAwait<MutableList<ObSportNewsBeans>>(BaseRxHttp.wrapResponseLiveItemsParser())

    }
    suspend fun requestPredictionMatchListFocus(
        currentPage: Int,
        startMatchTime: Long,
        endMatchTime: Long,
    ): Await<MutableList<ObSportNewsBeans>> {
        return RxHttp.postJson(
            ApiUrl.OB.predictionMatchListFocus
        )
            .addAll(getOBBaseParams().apply {
                // The fixed value 20 is sent on every call next to the page and the time window
                // given by the caller.
                put(NPStringFog.decode(""),currentPage)
                put(NPStringFog.decode(""),20)
                put(NPStringFog.decode(""),startMatchTime)
                put(NPStringFog.decode(""),endMatchTime)
            })
            .toAwait<MutableList<ObSportNewsBeans>>(BaseRxHttp.wrapResponseLiveItemsParser())

    }
    //  預測推薦数量
    suspend fun requestRecommendCount(): List<RecommendCountBean> {
        // Runs the request itself; any failure gives an empty list.
        return RxHttp.get(ApiUrl.OB.recommendCount)
            .addAll(getOBBaseParams())
            .toAwait<MutableList<RecommendCountBean>>(BaseRxHttp.wrapResponseLiveItemsParser())
            .onErrorReturn { mutableListOf() }
            .await()

    }




    //  查询赛程
    suspend fun searchMatchTeamList(teamName: String,sportType: ObSportType,matchType: ObSportMenuType? = null,md:Long = 0L): Await<MutableList<ObMatchBean>> {
        // No cache mode is set here, unlike most POST requests in this object.
        return RxHttp.postJson(ApiUrl.OB.matchSearch)

            .addAll(getOBBaseParams().apply {
                put(NPStringFog.decode(""), teamName)
                put(NPStringFog.decode(""), sportType.type)
                // matchType is sent only when it is not null. md is sent only when it is greater
                // than 0, so the default 0 and negative values leave it out.
                matchType?.let {
                    put(NPStringFog.decode(""), it.type)
                }
                if (md > 0L)
                put(NPStringFog.decode(""), md)
            })
            .toAwait<MutableList<ObMatchBean>>(BaseRxHttp.wrapResponseObParser())
            .onErrorReturnItem(mutableListOf())


    }


}
