package rdc.live.coremodel.datamodel.http.repository.member

import com.cv.impl.api.ApiUrl
import com.cv.impl.bean.FullDataLottery
import com.cv.impl.bean.UserLoginBaseBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import rdc.live.coremodel.datamodel.http.entities.base.BaseData
import rdc.live.coremodel.datamodel.http.entities.base.BaseJson
import rdc.live.coremodel.datamodel.http.entities.base.BaseListData
import rdc.live.coremodel.datamodel.http.entities.live.GiftItemData
import rdc.live.coremodel.datamodel.http.entities.live.LiveRewardData
import rdc.live.coremodel.datamodel.http.entities.member.Account
import rdc.live.coremodel.datamodel.http.entities.member.BankInfoData
import rdc.live.coremodel.datamodel.http.entities.member.CheckVersionData
import rdc.live.coremodel.datamodel.http.entities.member.EnterRoomData
import rdc.live.coremodel.datamodel.http.entities.member.GiftGiveResult
import rdc.live.coremodel.datamodel.http.entities.member.GiftRank
import rdc.live.coremodel.datamodel.http.entities.member.LoginLogData
import rdc.live.coremodel.datamodel.http.entities.member.MemberInfoData
import rdc.live.coremodel.datamodel.http.entities.member.Notice
import rdc.live.coremodel.datamodel.http.entities.member.OnlinePayData
import rdc.live.coremodel.datamodel.http.entities.member.ReginData
import rdc.live.coremodel.datamodel.http.entities.member.Room
import rdc.live.coremodel.datamodel.http.entities.member.ThirdBalanceData
import rdc.live.coremodel.datamodel.http.entities.member.VerificationBean
import rdc.live.coremodel.datamodel.http.entities.member.VipConfig
import rdc.live.coremodel.datamodel.http.entities.member.game.ChatRoomCofigBean
import rdc.live.coremodel.datamodel.http.entities.member.game.LotteryBean
import rdc.live.lottery.entity.BetSuccessBean
import rxhttp.live.BaseRxHttp
import rxhttp.live.RxHttp
import rxhttp.toAwait
import rxhttp.wrapper.utils.javaTypeOf

/**
 * The member's requests (login, account, passwords, deposits, third-party wallets) and the live room's (rooms,
 * ranking, gifts, anchors), as Rx streams answered on the main thread. Paths are ApiUrl.Member / ApiUrl.LiveRoom.
 */
object MemberDataRepository {

    private inline fun <reified T> BaseRxHttp.answer(): Observable<T> =
        toObservable<T>(javaTypeOf<T>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    private inline fun <reified T> post(url: String, body: Map<String, *>? = null): Observable<T> =
        RxHttp.postJson(url).apply { if (body != null) addAll(body) }.answer()

    private inline fun <reified T> get(url: String, vararg query: Pair<String, Any?>): Observable<T> =
        RxHttp.get(url).apply { query.forEach { addQuery(it.first, it.second) } }.answer()

    // region member
    @JvmStatic
    fun login(body: Map<String, *>): Observable<BaseData<UserLoginBaseBean>> = post(ApiUrl.Member.login, body)

    @JvmStatic
    fun visitorLogin(body: Map<String, *>): Observable<BaseData<UserLoginBaseBean>> = post(ApiUrl.Member.visitorLogin, body)

    @JvmStatic
    fun userRegister(body: Map<String, *>): Observable<BaseData<UserLoginBaseBean>> = post(ApiUrl.Member.userRegister, body)

    @JvmStatic
    fun getCaptcha(body: Map<String, *>): Observable<BaseJson<VerificationBean>> = post(ApiUrl.Comm.getCaptcha, body)

    @JvmStatic
    fun getSmsCaptcha(body: Map<String, *>): Observable<BaseData<Any>> = post(ApiUrl.Member.getSmsCaptcha, body)

    @JvmStatic
    fun checkAccount(account: String?): Observable<BaseData<String>> =
        get(ApiUrl.Member.checkAccount, "account" to account)

    /** 手机区号列表 */
    @JvmStatic
    fun getRegins(): Observable<BaseListData<ReginData>> = get(ApiUrl.Comm.getRegins)

    @JvmStatic
    fun pageLoginLog(body: Map<String, *>): Observable<BaseListData<LoginLogData>> = post(ApiUrl.Member.pageLoginLog, body)

    @JvmStatic
    fun getAppMember(): Observable<BaseData<MemberInfoData>> = get(ApiUrl.User.appMember)

    @JvmStatic
    fun getAccount(): Observable<Account> = get(ApiUrl.Member.account)

    @JvmStatic
    fun getAccountBalance(): Observable<BaseData<Any>> = get(ApiUrl.User.balance)

    @JvmStatic
    fun getVersionStatus(): Observable<BaseData<CheckVersionData>> = get(ApiUrl.Comm.appVersion)

    @JvmStatic
    fun selectBankCardList(): Observable<BaseListData<BankInfoData>> = get(ApiUrl.User.selectBankCardList)

    @JvmStatic
    fun saveBankCard(body: Map<String, *>): Observable<BaseData<Any>> = post(ApiUrl.Member.saveBankCard, body)

    @JvmStatic
    fun setPayPass(body: Map<String, *>): Observable<BaseData<Any>> = post(ApiUrl.Member.setPayPass, body)

    @JvmStatic
    fun verifyPayPwd(body: Map<String, *>): Observable<BaseData<Int>> = post(ApiUrl.User.verifyPayPwd, body)

    @JvmStatic
    fun resetLoginPwd(body: Map<String, *>): Observable<BaseData<Any>> = post(ApiUrl.Member.resetLoginPwd, body)

    @JvmStatic
    fun updateLoginPwd(body: Map<String, *>): Observable<BaseData<Any>> = post(ApiUrl.Member.updateLoginPwd, body)

    @JvmStatic
    fun updatePayPwd(body: Map<String, *>): Observable<BaseData<Any>> = post(ApiUrl.Member.updatePayPwd, body)

    @JvmStatic
    fun onlinePay(body: Map<String, *>): Observable<BaseData<OnlinePayData>> = post(ApiUrl.Member.onlinePay, body)

    @JvmStatic
    fun savePayOrder(body: Map<String, *>): Observable<BaseData<Any>> = post(ApiUrl.Member.savePayOrder, body)

    @JvmStatic
    fun savePayWithdraw(body: Map<String, *>): Observable<BaseData<Any>> = post(ApiUrl.Member.savePayWithdraw, body)

    @JvmStatic
    fun gameExit(slotGameId: String?, apkName: String?, isQueryAllGame: Boolean): Observable<BaseData<Any>> =
        post(ApiUrl.Member.gameExit, mapOf("slotGameId" to slotGameId, "apkName" to apkName, "isQueryAllGame" to isQueryAllGame))

    @JvmStatic
    fun thirdQeryInfo(): Observable<BaseListData<ThirdBalanceData>> = get(ApiUrl.Member.thirdQeryInfo)

    @JvmStatic
    fun thirdInitInfo(money: String?, password: String?, type: String?, isTransferIn: Boolean): Observable<BaseData<Any>> =
        post(ApiUrl.Member.thirdInitInfo, mapOf("money" to money, "password" to password, "type" to type, "isTransferIn" to isTransferIn))

    @JvmStatic
    fun getVipConfig(): Observable<VipConfig> = get(ApiUrl.Member.vipConfig)

    @JvmStatic
    fun getNotice(type: Int): Observable<Notice> = get(ApiUrl.Comm.noticeList, "type" to type)
    // endregion

    // region live room
    @JvmStatic
    fun roomList(params: Map<String, *>): Observable<Room> = post(ApiUrl.LiveRoom.roomList, params)

    @JvmStatic
    fun roomRankList(rankType: Int, roomId: Int): Observable<GiftRank> =
        get(ApiUrl.LiveRoom.roomRankList, "rankType" to rankType, "roomId" to roomId)

    @JvmStatic
    fun payRoom(roomId: Int, onlineRoomId: Long, payMinuteNum: String?, paySumamt: String?): Observable<BaseData<String>> =
        post(ApiUrl.LiveRoom.payRoom, mapOf("roomId" to roomId, "onlineRoomId" to onlineRoomId,
            "payMinuteNum" to payMinuteNum, "paySumamt" to paySumamt))

    @JvmStatic
    fun sendGift(body: Map<String, *>): Observable<BaseData<GiftGiveResult>> = post(ApiUrl.LiveRoom.sendGift, body)

    @JvmStatic
    fun sendGiftEnd(body: Map<String, *>): Observable<BaseData<Any>> = post(ApiUrl.LiveRoom.sendGiftEnd, body)

    @JvmStatic
    fun focusAnchor(anchorId: String?, isFocus: Boolean): Observable<BaseData<Any>> =
        post(ApiUrl.LiveRoom.focusAnchor, mapOf("anchorId" to anchorId, "isFocus" to isFocus))

    @JvmStatic
    fun forbidAnchor(roomNo: String?): Observable<BaseData<Any>> =
        post(ApiUrl.LiveRoom.forbidAnchor, mapOf("roomNo" to roomNo))

    @JvmStatic
    fun warningAnchor(roomId: String?, channelId: String?): Observable<BaseData<Any>> =
        post(ApiUrl.LiveRoom.warningAnchor, mapOf("roomId" to roomId, "channelId" to channelId))

    @JvmStatic
    fun roomDetail(body: Map<String, *>): Observable<BaseData<EnterRoomData>> = post(ApiUrl.LiveRoom.roomDetail, body)

    @JvmStatic
    fun giftList(): Observable<BaseListData<GiftItemData>> = get(ApiUrl.LiveRoom.giftList)

    @JvmStatic
    fun anchorInfo(body: Map<String, *>): Observable<BaseData<LiveRewardData>> = post(ApiUrl.LiveRoom.anchorInfo, body)

    @JvmStatic
    fun getInteractiveConfig(): Observable<BaseData<ChatRoomCofigBean>> = get(ApiUrl.LiveRoom.interactiveConfig)
    // endregion

    // region live room games
    @JvmStatic
    fun getLastLotteryNumber(params: Map<String, *>): Observable<BaseData<LotteryBean>> =
        post(ApiUrl.LiveRoom.lastLotteryNumber, params)

    @JvmStatic
    fun getTenantLotteryInfo(params: Map<String, *>): Observable<BaseData<LotteryBean>> =
        post(ApiUrl.LiveRoom.tenantLotteryInfo, params)

    @JvmStatic
    fun betLottery(params: Map<String, *>): Observable<BaseData<BetSuccessBean>> = post(ApiUrl.LiveRoom.betLottery, params)

    @JvmStatic
    fun liveLotteryList(): Observable<BaseData<List<FullDataLottery>>> = get(ApiUrl.LiveRoom.liveLotteryList)

    /** A lottery's bet info (plays and odds) by its rule id, for the bet dialog. */
    suspend fun getLotteryBetInfo(ruleId: String): Result<BaseData<FullDataLottery>> = runCatching {
        RxHttp.get(ApiUrl.Game.lotteryBetInfo).addQuery("ruleId", ruleId).toAwait<BaseData<FullDataLottery>>().await()
    }
    // endregion
}
