package rdc.live.coremodel.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cv.impl.bean.CoinTypeBean
import com.cv.impl.bean.LianLuBean
import com.cv.impl.constant.AppBaseLiveData
import rdc.live.coremodel.datamodel.http.entities.member.AddressBean
import rdc.live.coremodel.datamodel.http.entities.member.Banner
import rdc.live.coremodel.datamodel.http.entities.member.HtmlBean
import rdc.live.coremodel.datamodel.http.entities.member.MemberInfoData
import rdc.live.coremodel.datamodel.http.entities.member.MyUserInfoParent
import rdc.live.coremodel.datamodel.http.entities.member.game.ChatRoomCofigBean
import java.math.BigDecimal
import java.math.RoundingMode

/** App-wide state the screens share and observe: the member, balance and coin, site settings and refresh signals. */
object AppLiveData {

    /** The logged-in member's profile; null when logged out. */
    @get:JvmName("userInfoLiveDataField")
    val userInfoLiveData = MutableLiveData<MyUserInfoParent?>()

    fun saveUserInfo(info: MemberInfoData?) {
        userInfoLiveData.postValue(info?.let { MyUserInfoParent(it) })
    }

    /** The coin (currency) amounts are shown in; also published as AppBaseLiveData.coinTypeLiveData. */
    @set:JvmName("assignCurrentCoinType")
    var currentCoinType: CoinTypeBean? = null
        set(value) {
            field = value
            if (value != null) AppBaseLiveData.coinTypeLiveData.postValue(value)
        }

    fun setCurrentCoinType(bean: CoinTypeBean?) {
        currentCoinType = bean?.myCopy()
    }

    /** The balance converted into the current coin. */
    val transBalance: Double
        get() {
            val balance = AppBaseLiveData.balanceLiveData.value ?: 0.0
            val rate = (currentCoinType ?: AppBaseLiveData.coinTypeLiveData.value)?.typeRate ?: 1.0
            return BigDecimal(balance.toString()).multiply(BigDecimal(rate.toString())).toDouble()
        }

    /** [transBalance] as text, cut to three decimals. */
    val transBalanceStr: String
        get() = BigDecimal(transBalance.toString()).setScale(3, RoundingMode.DOWN).toPlainString()

    val bannerLiveData = MutableLiveData<List<Banner.Data>?>()

    val htmlLiveData = MutableLiveData<HtmlBean?>()

    val addressLiveData = MutableLiveData<AddressBean?>()

    @get:JvmName("serviceLiveDataField")
    val serviceLiveData = MutableLiveData<AddressBean?>()

    /** The server lines (hosts) to choose from, and whether to show the choice. */
    @get:JvmName("apiLianLuField")
    val apiLianLu = MutableLiveData<Pair<List<LianLuBean>, Boolean>>()

    /** Chat-room rules of live rooms. */
    @get:JvmName("interactiveConfigLiveDataField")
    val interactiveConfigLiveData = MutableLiveData<ChatRoomCofigBean?>()

    /** (room id, top-up text, bonus text) of the room being watched. */
    @get:JvmName("roomHotLiveDataField")
    val roomHotLiveData = MutableLiveData<Triple<String, String, String>>()

    /** The maintenance notice when the site is under maintenance. */
    val weihuLiveData: LiveData<String> = MutableLiveData()

    val wssTokenLiveData = MutableLiveData<String?>()

    /** Prices of digital currencies by symbol. */
    val currencyLiveData = MutableLiveData<Map<String, String>>()

    /** Signals a change of one of the member's orders. */
    val orderStatusLiveData = MutableLiveData<Any?>()

    val fullDataDownSuc = MutableLiveData<Boolean>()

    val openTravelLiveData = MutableLiveData<Boolean>()

    val goBlockchainLiveData = MutableLiveData<Boolean?>()

    val goAbpayLiveData = MutableLiveData<Boolean?>()

    val ivSearchShowHide = MutableLiveData<Boolean?>()

    /** The id of the task whose award was just received. */
    val taskGetAwardSucLiveData = MutableLiveData<String?>()

    val refreshJCCouponLiveData = MutableLiveData<Boolean?>()

    val refreshCPCouponLiveData = MutableLiveData<Boolean?>()

    /** Whether the favourites list must be reloaded when shown again. */
    var needRefreshCollection = false

    @JvmStatic
    fun getApiLianLu(): MutableLiveData<Pair<List<LianLuBean>, Boolean>> = apiLianLu

    @JvmStatic
    fun getServiceLiveData(): MutableLiveData<AddressBean?> = serviceLiveData

    @JvmStatic
    fun getUserInfoLiveData(): MutableLiveData<MyUserInfoParent?> = userInfoLiveData

    @JvmStatic
    fun getInteractiveConfigLiveData(): MutableLiveData<ChatRoomCofigBean?> = interactiveConfigLiveData

    @JvmStatic
    fun getRoomHotLiveData(): MutableLiveData<Triple<String, String, String>> = roomHotLiveData

    /** The sports match whose follow state the member just changed. */
    val collectionObMatchBean = MutableLiveData<rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchBean>()
}
