package com.cv.impl.constant

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import com.cv.impl.bean.BaseConfigBean
import com.cv.impl.bean.CancelOpenBean
import com.cv.impl.bean.CoinTypeBean
import com.cv.impl.bean.ConfigGreatGodBean
import com.cv.impl.bean.FullDataSeries
import com.cv.impl.bean.OddsChangeBean
import com.cv.impl.bean.Quadruple
import com.cv.impl.bean.RedEnvelopeConfigBean
import com.cv.impl.bean.TicketInfoBean
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

/**
 * 全局共享的数据: 币种, 余额, 配置, 全量游戏数据, 服务器时间等。
 */
object AppBaseLiveData {

    /** 当前选中的币种 */
    @JvmField
    val coinTypeLiveData = MutableLiveData<CoinTypeBean>()

    /** 全部可用币种 */
    @JvmField
    val allCoinTypeLiveData = MutableLiveData<MutableList<CoinTypeBean>>()

    /** 已处理过开屏弹窗的页面 */
    @JvmField
    val cancelOpenLiveData = MutableLiveData(CancelOpenBean())

    /** 钱包余额 */
    @JvmField
    val balanceLiveData = MutableLiveData<Double>()

    /** AbPay 余额 */
    @JvmField
    val abpayBalanceLiveData = MutableLiveData<Double>()

    /** 基础配置 */
    @JvmField
    val baseConfigLiveData = MutableLiveData<BaseConfigBean>()

    /** 全量游戏数据 */
    @JvmField
    val fullDataLiveData = MutableLiveData<List<FullDataSeries>>()

    /** 游戏状态有变化 */
    @JvmField
    val hasFullDataStatusChange = MutableLiveData<Boolean?>()

    /** 倒计时结束, 需要刷新的彩种 id */
    @JvmField
    val timeEndRefresh = MutableLiveData<String?>()

    /** 大神 (推单) 配置 */
    @JvmField
    val 大神配置信息 = MutableLiveData<ConfigGreatGodBean>()

    /** 大神状态需要更新 */
    @JvmField
    val 更新大神状态 = MutableLiveData<Boolean>()

    /** 红包配置 */
    @JvmField
    val 红包配置信息 = MutableLiveData<RedEnvelopeConfigBean>()

    /** 发红包: (发起页面的类名, (备注, 个数, 金额, 密码)) */
    @JvmField
    val 发送红包信息 = MutableLiveData<Pair<String, Quadruple<String, Int, Double, String>>?>()

    /** 禁言状态需要重新检查 */
    @JvmField
    val forbiddenCheck = MutableLiveData<Boolean>()

    /** 选中的卡券: (页面标记, 卡券) */
    @JvmField
    val selTicketInfo = MutableLiveData<Pair<String, TicketInfoBean>?>()

    /** PM 新手引导开关 */
    @JvmField
    val isOpenPmNewbie = MutableLiveData<Boolean>()

    /** 隐藏直播悬浮窗 */
    @JvmField
    val hideLiveFloat = MutableLiveData<Boolean>()

    /** 直播间公告 */
    @JvmField
    val liveRoomNotices = MutableLiveData<List<String>?>()

    /** 当前直播间 id */
    @JvmField
    val liveRoomIdLiveData = MutableLiveData<String?>()

    /** 直播间跟单的订单号 */
    @JvmField
    val liveRoomFollowOrder = MutableLiveData<String>()

    /** 聊天 token 需要刷新 */
    @JvmField
    val refreshChatToken = MutableLiveData<Boolean>()

    /** 首页顶部 TAB 的 code */
    @JvmField
    val homeTopTabLiveData = MutableLiveData<List<String>>()

    /** 彩种赔率变化 */
    @JvmField
    val cpOddsChangeLiveData = MutableLiveData<OddsChangeBean>()

    /** 新的开奖长连接域名 */
    @JvmField
    val openSocketLiveData = MutableLiveData<String>()

    /** 上传过的图片: 本地路径 -> (网址, 宽, 高) */
    @JvmField
    val sPathUrlMap: MutableMap<String, Triple<String, Int, Int>> = ConcurrentHashMap()

    /** 聊天敏感词 */
    @JvmField
    val sensitiveWords: MutableSet<String> = CopyOnWriteArraySet()

    /** 当前语言是否中文 */
    @JvmField
    var isLanguageCN: Boolean = true

    /** 校准时的服务器时间和本机开机时长 */
    private var mServiceTime = 0L
    private var mElapsedAtServiceTime = 0L

    /** 当前服务器时间 (毫秒); 没有校准过时用本机时间 */
    @JvmStatic
    val serviceTime: Long
        get() = if (mServiceTime <= 0L) System.currentTimeMillis()
        else mServiceTime + (SystemClock.elapsedRealtime() - mElapsedAtServiceTime)

    /** 用服务器返回的时间校准 */
    @JvmStatic
    fun refreshServiceTime(time: Long, from: String) {
        if (time <= 0L) return
        mServiceTime = time
        mElapsedAtServiceTime = SystemClock.elapsedRealtime()
    }

    /** 滚球 (OB) 是否在维护 */
    @JvmStatic
    fun isObInMaintenance(): Boolean = AppWeihuLiveData.isInMaintenanceInPlay.value?.first == true

    /** 当月天数 (按服务器时间) */
    @JvmStatic
    fun getDaysInCurrentMonth(): Int =
        Calendar.getInstance().apply { timeInMillis = serviceTime }.getActualMaximum(Calendar.DAY_OF_MONTH)

    /** 今天 0 点的时间戳 (按服务器时间) */
    @JvmStatic
    fun getTodayStartTime(): Long = Calendar.getInstance().apply {
        timeInMillis = serviceTime
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** 把消息里的敏感词换成 * */
    @JvmStatic
    fun dealSensitiveWordsMsg(msg: String?): String {
        var result = msg ?: return ""
        sensitiveWords.filter { it.isNotEmpty() }.sortedByDescending { it.length }.forEach { word ->
            result = result.replace(word, "*".repeat(word.length), ignoreCase = true)
        }
        return result
    }
}
