package rdc.live.common.util

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.DeviceUtils
import com.cv.impl.bean.CoinTypeBean
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.utils.UserManager
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type
import kotlin.jvm.JvmStatic
import obfuse.NPStringFog
import rdc.live.common.bean.SportSearchHistoryBean
import rdc.live.coremodel.datamodel.http.factory.CommonHeader
import rdc.live.coremodel.livedata.AppLiveData
import rdc.live.coremodel.manager.CoinTypeManager

object MMkvUtils {

    private var mMMKVDefault: MMKV? = null
    private const val HOT_KEY_MONEY = ""
    private val coinType: Type = object : TypeToken<MutableList<CoinTypeBean>>() {}.type

    const val RAIN_RED_ENVELOPES_KEY = ""


    private const val COIN_TYPE_ID = ""
    private const val COIN_TYPE_LIST = ""

    private const val SEARCH_HISTORY_LIST = ""

    private val searchHistory: Type = object : TypeToken<MutableList<SportSearchHistoryBean>>() {}.type

    private const val MMKV_KEY_SPLASH_BG_URL = ""


    private var noShowTodayIds: Pair<String, MutableList<String>>? = null

    private val mListNoShowHtmlIds: MutableList<String> = mutableListOf()
    private val mListNoShowImgIds: MutableList<String> = mutableListOf()
    private val mList每日红包领取ID: HashMap<String, MutableList<String>> = hashMapOf()
    private val mList一次红包领取ID: HashMap<String, MutableList<String>> = hashMapOf()
    private const val NO_SHOW_DIALOG_IDS_KEY = ""
    private val mTypeIds: Type = object : TypeToken<Pair<String, List<String>>>() {}.type
    private const val NO_SHOW_HTML_DIALOG_KEY = ""
    private const val NO_SHOW_IMG_DIALOG_KEY = ""
    private const val NO_SHOW_RED_EVERY_DAY = ""
    private const val NO_SHOW_RED_ONLY_1TIME = ""

    private const val ALREADY_READ_MSG_KEY = ""

    private val msgType: Type = object : TypeToken<MutableList<String>>() {}.type

    private var mReadMsgIds: MutableList<String> = mutableListOf()

    private const val ALREADY_READ_INBOX_KEY = ""
    private val inboxType: Type = object : TypeToken<MutableList<String>>() {}.type

    private var mReadInboxIds: MutableList<String> = mutableListOf()

    /**
     * 下次发送验证码时间间隔
     */
    private const val TIME_COUNTDOWN = ""

    private const val COIN_SORT_KEY_IDS: String = ""
    private val coinSortType: Type = object : TypeToken<MutableList<String>>() {}.type

    private const val VIBRATION_SWITCH = ""

    private const val KKMV_KEY_HISTORY_OB_SPORT = ""

    private val historyType: Type = object : TypeToken<MutableList<String>>() {}.type

    //boolean
    @JvmStatic
    fun getBoolean(key: String): Boolean? {
        return mmmkvDefault?.decodeBool(key)
    }

    //float
    @JvmStatic
    fun getFloat(key: String): Float? {
        return mmmkvDefault?.decodeFloat(key)
    }

    @JvmStatic
    fun getHotKeyMoney(): String {
        val defaultMoney = NPStringFog.decode("")
        return mmmkvDefault?.decodeString(HOT_KEY_MONEY, defaultMoney) ?: defaultMoney
    }

    //int
    @JvmStatic
    fun getInt(key: String): Int? {
        return mmmkvDefault?.decodeInt(key)
    }

    //long
    @JvmStatic
    fun getLong(key: String): Long? {
        return mmmkvDefault?.decodeLong(key)
    }

    //mMMKVDefault
    private val mmmkvDefault: MMKV?
        get() {
            if (null == mMMKVDefault) {
                mMMKVDefault = MMKV.defaultMMKV()
            }
            return mMMKVDefault
        }

    //界面存储
    @JvmStatic
    fun getSearchHistory(key: String): List<String>? {
        return getString(key)?.split(NPStringFog.decode(""))
    }

    //string
    @JvmStatic
    fun getString(key: String?): String? {
        return mmmkvDefault?.decodeString(key)
    }

    @JvmStatic
    fun put(key: String, any: Any?) {
        when (any) {
            is Int -> {
                mmmkvDefault?.putInt(key, any)
            }
            is Long -> {
                mmmkvDefault?.putLong(key, any)
            }
            is Float -> {
                mmmkvDefault?.putFloat(key, any)
            }
            is String -> {
                mmmkvDefault?.putString(key, any)
            }
            is Boolean -> {
                mmmkvDefault?.putBoolean(key, any)
            }
        }
    }

    @JvmStatic
    fun remove(key: String): Unit? {
        return mmmkvDefault?.removeValueForKey(key)
    }

    @JvmStatic
    fun saveSearch(key: String, value: String) {
        getString(key)?.let { history ->
            if (!history.split(NPStringFog.decode("")).contains(value)) {
                put(key, value.plus("").plus(history))
            }
        } ?: put(key, value)
    }

    fun addCoinSortIds(id: String) {
        val mutableList = getCoinSortIds()
        mutableList.add(id)
        val distinctList = mutableList.distinct()

        val totalList: MutableList<CoinTypeBean> = AppBaseLiveData.allCoinTypeLiveData.value
                ?: mutableListOf()
        if (totalList.isEmpty()) {
            totalList.add(CoinTypeManager.getDefaultCoinType())
        }
        val currentSortKey: List<CoinTypeBean> = distinctList.map { oneId ->
            totalList.firstOrNull { it.id == oneId }
        }.filterNotNull()
        val mutableList1 = currentSortKey.toMutableList()
        if (mutableList1.isEmpty()) {
            mutableList1.add(CoinTypeManager.getDefaultCoinType())
        }
        val coinTypeManager = CoinTypeManager
        coinTypeManager.mCoinTypeList.clear()
        coinTypeManager.mCoinTypeList.addAll(mutableList1)

        mmmkvDefault?.encode(COIN_SORT_KEY_IDS, GsonUtils.toJson(distinctList))
    }

    fun get1TimeNoShowEventIds(): MutableList<String> {
        var uid = UserManager.uid
        if (uid.isBlank()) {
            uid = DeviceUtils.getUniqueDeviceId()
        }

        val idList = mList一次红包领取ID.get(uid)
        if (!idList.isNullOrEmpty()) {
            return idList
        }

        val newIdList = mutableListOf<String>()

        mmmkvDefault?.decodeString(NO_SHOW_RED_ONLY_1TIME)
                ?.let {
                    newIdList.addAll(it.split(NPStringFog.decode("")))
                    mList一次红包领取ID.put(uid, newIdList)
                }
        return newIdList
    }

    fun getCoinSortIds(): MutableList<String> {
        val mutableListOf = mutableListOf<String>()
        mmmkvDefault?.decodeString(COIN_SORT_KEY_IDS)?.let { strings ->
            // a hidden key (empty here) other values share: what is no id list is passed over
            val loadFromJson = runCatching { GsonUtils.fromJson<ArrayList<String>>(strings, coinSortType) }.getOrNull() ?: return mutableListOf
            mutableListOf.addAll(loadFromJson)
        }
        return mutableListOf
    }

    fun getCoinType() {
        val id = mmmkvDefault?.decodeString(COIN_TYPE_ID) ?: NPStringFog.decode("")
        //初始化 数据
        if (CoinTypeManager.mCoinTypeList.isEmpty()) {
            getCoinTypeList()
        }
        CoinTypeManager.mCoinTypeList.firstOrNull {
            it.id == id
        }?.apply {
            AppLiveData.setCurrentCoinType(this)
        }
        //如果已经被重置了，那么就设置新的默认币种
        if (AppBaseLiveData.coinTypeLiveData.value == null) {
            AppLiveData.setCurrentCoinType(CoinTypeManager.getThirdDefaultCoinType())
            if (id.isBlank()) {
                setCoinType(id)
            }
        }
    }

    fun getCoinTypeID(): String {
        return mmmkvDefault?.decodeString(COIN_TYPE_ID, AppConfig.DEFAULT_COIN_ID) ?: AppConfig.DEFAULT_COIN_ID
    }

    fun getCoinTypeList() {
        // Only parse the stored value when it looks like a JSON array
        (mmmkvDefault?.decodeString(COIN_TYPE_LIST) ?: NPStringFog.decode(""))
                .takeIf {
                    it.isNotBlank() && it.startsWith(NPStringFog.decode("")) && it.endsWith(NPStringFog.decode(""))
                }
                ?.let {
                    // the key is a hidden name (empty here) that other values share: what is no coin list is passed over
                    val fromJson = runCatching { GsonUtils.fromJson<ArrayList<CoinTypeBean>>(it, coinType) }.getOrNull() ?: return
                    CoinTypeManager.mCoinTypeList.clear()
                    if (fromJson.isEmpty()) {
                        CoinTypeManager.mCoinTypeList.add(CoinTypeManager.getDefaultCoinType())
                    } else {
                        CoinTypeManager.mCoinTypeList.addAll(fromJson)
                    }
                }
    }

    fun getCoinTypeList2(): MutableList<CoinTypeBean> {
        val mutableListOf = mutableListOf<CoinTypeBean>()
        (mmmkvDefault?.decodeString(COIN_TYPE_LIST) ?: NPStringFog.decode(""))
                .takeIf {
                    it.isNotBlank() && it.startsWith(NPStringFog.decode("")) && it.endsWith(NPStringFog.decode(""))
                }
                ?.let {
                    val fromJson = runCatching { GsonUtils.fromJson<ArrayList<CoinTypeBean>>(it, coinType) }.getOrNull() ?: return mutableListOf
                    if (fromJson.isEmpty()) {
                        mutableListOf.add(CoinTypeManager.getDefaultCoinType())
                    } else {
                        mutableListOf.addAll(fromJson)
                    }
                }
        return mutableListOf
    }

    fun getEveryDayNoShowEventIds(): MutableList<String> {
        var uid = UserManager.uid
        if (uid.isBlank()) {
            uid = DeviceUtils.getUniqueDeviceId()
        }

        val idList = mList每日红包领取ID.get(uid)
        if (!idList.isNullOrEmpty()) {
            return idList
        }

        val newIdList = mutableListOf<String>()

        val nowDay = TimeUtils.millis2String(System.currentTimeMillis(), NPStringFog.decode(""))
        val string = mmmkvDefault?.decodeString(NO_SHOW_RED_EVERY_DAY + uid)
        if (string?.startsWith(nowDay) == true) {
            string.split(NPStringFog.decode("")).lastOrNull()?.let {
                newIdList.addAll(it.split(NPStringFog.decode("")))
                mList每日红包领取ID.put(uid, newIdList)
            }
        }
        return newIdList
    }

    fun getLastSendCodeTime(): Long {
        return mmmkvDefault?.decodeLong(TIME_COUNTDOWN, 0L) ?: 0L
    }

    fun getReadInboxIds(): MutableList<String> {
        if (mReadInboxIds.isEmpty()) {
            mmmkvDefault?.decodeString(ALREADY_READ_INBOX_KEY)?.let {
                mReadInboxIds.addAll(GsonUtils.fromJson<List<String>>(it, inboxType))
            }
        }
        return mReadInboxIds
    }

    fun getReadMsgIds(): MutableList<String> {
        if (mReadMsgIds.isEmpty()) {
            mmmkvDefault?.decodeString(ALREADY_READ_MSG_KEY)?.let {
                mReadMsgIds.addAll(GsonUtils.fromJson<List<String>>(it, msgType))
            }
        }
        return mReadMsgIds
    }

    fun getSearchHistoryList(): MutableList<SportSearchHistoryBean> {
        val mutableListOf = mutableListOf<SportSearchHistoryBean>()
        (mmmkvDefault?.decodeString(SEARCH_HISTORY_LIST) ?: NPStringFog.decode(""))
                .takeIf {
                    it.isNotBlank() && it.startsWith(NPStringFog.decode("")) && it.endsWith(NPStringFog.decode(""))
                }
                ?.let {
                    val fromJson = GsonUtils.fromJson<ArrayList<SportSearchHistoryBean>>(it, searchHistory)
                    mutableListOf.addAll(fromJson)
                }
        return mutableListOf
    }

    fun getSplashBgUrl(): List<String> {
        val defaultUrl = NPStringFog.decode("")
        val list = mmmkvDefault?.decodeString(MMKV_KEY_SPLASH_BG_URL, defaultUrl) ?: defaultUrl
        return list.split(NPStringFog.decode(""))
    }

    fun getSportSearchHistory(): MutableList<String> {
        return mmmkvDefault?.decodeString(KKMV_KEY_HISTORY_OB_SPORT)?.let {
            GsonUtils.fromJson<MutableList<String>>(it, historyType)
        } ?: mutableListOf<String>()
    }

    fun getTodayNoShowDialogIds(): MutableList<String> {
        val nowDay = TimeUtils.millis2String(System.currentTimeMillis(), NPStringFog.decode(""))

        val idsJson = mmmkvDefault?.decodeString(NO_SHOW_DIALOG_IDS_KEY) ?: NPStringFog.decode("")
        if (idsJson.isBlank()) {
            return mutableListOf()
        }
        val dialogIds = GsonUtils.fromJson<Pair<String, MutableList<String>>>(idsJson, mTypeIds)

        return if (dialogIds.first == nowDay) {
            dialogIds.second
        } else {
            noShowTodayIds = nowDay to mutableListOf<String>()
            mutableListOf()
        }
    }

    fun getTodayNoShowHtmlIds(): MutableList<String> {
        if (mListNoShowHtmlIds.isNotEmpty()) {
            return mListNoShowHtmlIds
        }
        val nowDay = TimeUtils.millis2String(System.currentTimeMillis(), NPStringFog.decode(""))

        val idListStr = mmmkvDefault?.decodeString(NO_SHOW_HTML_DIALOG_KEY)

        val newIdList = mutableListOf<String>()
        if (idListStr?.startsWith(nowDay) == true) {
            idListStr.split(NPStringFog.decode("")).lastOrNull()?.let {
                val strings = it.split(NPStringFog.decode(""))
                newIdList.addAll(strings)
                mListNoShowHtmlIds.clear()
                mListNoShowHtmlIds.addAll(strings)
            }
        }
        return newIdList
    }

    fun getTodayNoShowImgIds(): MutableList<String> {
        val nowDay = TimeUtils.millis2String(System.currentTimeMillis(), NPStringFog.decode(""))

        val idListStr = mmmkvDefault?.decodeString(NO_SHOW_IMG_DIALOG_KEY)

        val newIdList = mutableListOf<String>()
        if (idListStr?.startsWith(nowDay) == true) {
            idListStr.split(NPStringFog.decode("")).lastOrNull()?.let {
                val strings = it.split(NPStringFog.decode(""))
                newIdList.addAll(strings)
                mListNoShowImgIds.clear()
                mListNoShowImgIds.addAll(strings)
            }
        }
        return newIdList
    }

    fun getToken(): String? {
        return CommonHeader.getInstance().authToken
    }

    //是否震动
    fun getVibration(): Boolean {
        return mmmkvDefault?.decodeBool(VIBRATION_SWITCH, false) ?: false
    }

    fun isShowTodayRainRed(): Boolean {
        val stringKey = getString(RAIN_RED_ENVELOPES_KEY)
        val nowDay = TimeUtils.millis2String(System.currentTimeMillis(), NPStringFog.decode(""))
        val uid = UserManager.uid
        return stringKey != "${nowDay}_${uid.ifBlank { DeviceUtils.getUniqueDeviceId() }}"
    }

    fun removeInboxIds() {
        mmmkvDefault?.removeValueForKey(ALREADY_READ_INBOX_KEY)
    }

    fun removeOldMSgIds() {
        mmmkvDefault?.removeValueForKey(ALREADY_READ_MSG_KEY)
    }

    fun set1TimeNoShowEventId(id: String, checked: Boolean) {
        var uid = UserManager.uid
        if (uid.isBlank()) {
            uid = DeviceUtils.getUniqueDeviceId()
        }
        if (uid.isNotBlank() || checked) {
            val idList = get1TimeNoShowEventIds()
            if (!idList.contains(id)) {
                val list = mList一次红包领取ID.get(uid)
                if (list.isNullOrEmpty()) {
                    mList一次红包领取ID.put(uid, mutableListOf(id))
                } else {
                    list.add(id)
                    mList一次红包领取ID.put(uid, list)
                }
                idList.add(id)
                val toList = idList.distinct()
                val string = toList.joinToString(NPStringFog.decode(""))
                mmmkvDefault?.encode(NO_SHOW_RED_ONLY_1TIME, string)
            }
        }
    }

    fun setCoinSortIds(coinIds: List<String>) {
        if (coinIds.isEmpty()) {
            mmmkvDefault?.removeValueForKey(COIN_SORT_KEY_IDS)
        } else {
            val coinTypeList2 = getCoinTypeList2()
            val currentSortKey: List<CoinTypeBean> = coinIds.map { id ->
                coinTypeList2.firstOrNull {
                    it.id == id
                }
            }.filterNotNull()
            val mutableList = currentSortKey.toMutableList()
            if (mutableList.isEmpty()) {
                mutableList.add(CoinTypeManager.getDefaultCoinType())
            }
            val coinTypeManager = CoinTypeManager
            coinTypeManager.mCoinTypeList.clear()
            coinTypeManager.mCoinTypeList.addAll(mutableList)

            mmmkvDefault?.encode(COIN_SORT_KEY_IDS, GsonUtils.toJson(coinIds))
        }
    }

    fun setCoinType(coinId: String) {
        mmmkvDefault?.encode(COIN_TYPE_ID, coinId)
    }

    fun setCoinTypeList(coinType: List<CoinTypeBean>) {
        val coinTypeList = mutableListOf<CoinTypeBean>()

        AppBaseLiveData.allCoinTypeLiveData.value = coinType.toMutableList()
        val sortInDisk = getCoinSortIds()
        if (sortInDisk.isEmpty()) {
            coinTypeList.addAll(coinType)
        } else {
            val currentSortKey: List<CoinTypeBean> = sortInDisk.map { id ->
                coinType.firstOrNull {
                    it.id == id
                }
            }.filterNotNull()
            coinTypeList.addAll(currentSortKey)
            if (coinTypeList.isEmpty()) {
                coinTypeList.add(CoinTypeManager.getDefaultCoinType())
            }
        }

        //获取本地配置的币种ID,若无
        val coinTypeId = getCoinTypeID()

        coinTypeList.let { list ->
            if (coinTypeId.isBlank()) {
                val defaultCoinBean = list.firstOrNull { value ->
                    value.id == AppConfig.DEFAULT_COIN_ID
                } ?: list.firstOrNull()
                if (null != defaultCoinBean) {
                    AppLiveData.setCurrentCoinType(defaultCoinBean)
                    setCoinType(defaultCoinBean.id ?: NPStringFog.decode(""))
                }
            } else {
                //新币种列表中是否还包含了当前选中的币种
                list.firstOrNull { value ->
                    value.id == coinTypeId
                }?.apply {
                    AppLiveData.setCurrentCoinType(this)
                }
            }
        }
        mmmkvDefault?.encode(COIN_TYPE_LIST, GsonUtils.toJson(coinTypeList))

        CoinTypeManager.mCoinTypeList.clear()
        if (coinTypeList.isEmpty()) {
            CoinTypeManager.mCoinTypeList.add(CoinTypeManager.getDefaultCoinType())
        } else {
            CoinTypeManager.mCoinTypeList.addAll(coinTypeList)
        }
    }

    fun setEveryDayNoShowEventId(id: String, checked: Boolean) {
        var uid = UserManager.uid
        if (uid.isBlank()) {
            uid = DeviceUtils.getUniqueDeviceId()
        }
        if (uid.isNotBlank() || checked) {
            val list = getEveryDayNoShowEventIds()
            if (!list.contains(id)) {
                val list1 = mList每日红包领取ID.get(uid)
                if (list1.isNullOrEmpty()) {
                    mList每日红包领取ID.put(uid, mutableListOf(id))
                } else {
                    list1.add(id)
                    mList每日红包领取ID.put(uid, list1)
                }
                list.add(id)
                val toList = list.distinct()
                val string = toList.joinToString(NPStringFog.decode(""))
                //存日期
                val nowDay = TimeUtils.millis2String(System.currentTimeMillis(), NPStringFog.decode(""))
                mmmkvDefault?.encode(NO_SHOW_RED_EVERY_DAY + uid, "$nowDay" + string)
            }
        }
    }

    fun setHotKeyMoney(key: String) {
        mmmkvDefault?.encode(HOT_KEY_MONEY, key)
    }

    fun setLastSendCodeTime(time: Long) {
        mmmkvDefault?.encode(TIME_COUNTDOWN, time)
    }

    fun setSplashBgUrl(url: String) {
        mmmkvDefault?.encode(MMKV_KEY_SPLASH_BG_URL, url)
    }

    fun setSportSearchHistory(historyList: List<String>) {
        if (historyList.isEmpty()) {
            mmmkvDefault?.removeValueForKey(KKMV_KEY_HISTORY_OB_SPORT)
        } else {
            val string = GsonUtils.toJson(historyList)
            mmmkvDefault?.encode(KKMV_KEY_HISTORY_OB_SPORT, string)
        }
    }

    fun setTodayNoShowDialogIds(id: String) {
        if (noShowTodayIds == null) {
            (mmmkvDefault?.decodeString(NO_SHOW_DIALOG_IDS_KEY) ?: NPStringFog.decode("")).let {
                if (it.isNotBlank()) {
                    noShowTodayIds = GsonUtils.fromJson(it, mTypeIds)
                }
            }
        }
        val nowDay = TimeUtils.millis2String(System.currentTimeMillis(), NPStringFog.decode(""))
        val idList = if (noShowTodayIds?.first == nowDay) {
            noShowTodayIds?.second ?: mutableListOf()
        } else {
            mutableListOf()
        }
        idList.add(id)
        idList.distinct()
        val newPair = nowDay to idList
        noShowTodayIds = newPair
        mmmkvDefault?.encode(NO_SHOW_DIALOG_IDS_KEY, GsonUtils.toJson(newPair))

    }

    fun setTodayNoShowHtmlIds(ids: List<String>) {
        val nowDay = TimeUtils.millis2String(System.currentTimeMillis(), NPStringFog.decode(""))

        val newIdList = mutableListOf<String>()
        if (mListNoShowHtmlIds.isEmpty()) {
            getTodayNoShowHtmlIds()
        }
        newIdList.addAll(mListNoShowHtmlIds)
        newIdList.addAll(ids)
        val distinctList = newIdList.distinct().toMutableList()
        mListNoShowHtmlIds.clear()
        mListNoShowHtmlIds.addAll(distinctList)
        val string = distinctList.joinToString(NPStringFog.decode(""))

        mmmkvDefault?.encode(NO_SHOW_HTML_DIALOG_KEY, "${nowDay}" + string)
    }

    fun setTodayNoShowImgId(id: String) {
        val nowDayList = getTodayNoShowImgIds()
        if (!nowDayList.contains(id)) {
            mListNoShowImgIds.add(id)
            nowDayList.add(id)
            val toList = nowDayList.distinct()
            val string = toList.joinToString(NPStringFog.decode(""))
            //存日期
            val nowDay = TimeUtils.millis2String(System.currentTimeMillis(), NPStringFog.decode(""))
            mmmkvDefault?.encode(NO_SHOW_IMG_DIALOG_KEY, "${nowDay}" + string)
        }
    }

    //true - 震动
    fun setVibration(vibration: Boolean) {
        mmmkvDefault?.encode(VIBRATION_SWITCH, vibration)
    }

    fun todayHideRainRed() {
        val nowDay = TimeUtils.millis2String(System.currentTimeMillis(), NPStringFog.decode(""))
        val uid = UserManager.uid
        put(RAIN_RED_ENVELOPES_KEY, "${nowDay}_${uid.ifBlank { DeviceUtils.getUniqueDeviceId() }}")
    }

    /** The base config (JSON) kept from the last start, read before the network answers. */
    var ctl: String?
        get() = mmmkvDefault?.decodeString("base_config_ctl")
        set(value) {
            mmmkvDefault?.encode("base_config_ctl", value)
        }
}
