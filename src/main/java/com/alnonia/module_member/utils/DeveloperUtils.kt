/*
 * Builds a diagnostic snapshot of the running app as an ordered list of label/value pairs, and can
 * flatten that list into one text block. getAppInfo reads from many shared holders: AppConfig,
 * AppConstants, AppBaseConstants, several live-data objects, UserManager, PingMsUtils and MMKV
 * stores. The result reflects whatever those hold at the moment of the call. Most blank values are
 * replaced by a fixed fallback text through a repeated isBlank check, while optional entries are
 * skipped entirely when their source is null or empty. JSON-shaped values pass through jsonFormat
 * so they display indented, and getAppInfoStr joins getAppInfo's pairs in the same order.
 */
package com.alnonia.module_member.utils

import android.os.Build

import cn.jpush.android.api.JPushInterface

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.cv.impl.config.AppConfig
import com.cv.impl.config.XinShuiEnum
import com.cv.impl.constant.AppBaseConstants
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.utils.CPUtils2
import com.cv.impl.utils.MMkvBaseUtils
import com.cv.impl.utils.SystemUtilBase
import com.cv.impl.utils.UserManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.alnonia.module_member.MemberApplication
import com.alnonia.module_member.bean.net.recharge.DepositWithdrawSwitchBean
import com.alnonia.module_member.config.UserManagerApp
import com.alnonia.module_member.constants.AppConstants
import com.alnonia.module_member.ping.PingMsUtils
import com.tencent.mmkv.MMKV

import java.util.Locale

import obfuse.NPStringFog

import rdc.live.common.util.NetworkUtils
import rdc.live.common.util.cp.CpEnumType
import rdc.live.coremodel.datamodel.http.entities.member.AddressBean
import rdc.live.coremodel.datamodel.http.entities.member.MyUserInfoParent
import rdc.live.coremodel.livedata.AppLiveData
import rdc.live.coremodel.livedata.CpOpenLiveData
import rdc.live.coremodel.observer.WeiHuInterceptor

/**
 * Being a Kotlin object, one instance holds the shared Gson and the switch bean for every caller
 * in the process.
 */
object DeveloperUtils {

    /**
     * Read only by getAppInfo, where a non-null value is serialized and appended as an indented
     * JSON entry. Nothing in this object assigns it, so it shows whatever other code last stored,
     * or nothing when still null.
     */
    var mDepositWithdrawSwitchBean: DepositWithdrawSwitchBean? = null
    private val myGsonPrint: Gson = GsonBuilder()
        .disableHtmlEscaping()
        .setPrettyPrinting()
        .create()

    // Pretty-prints the text as JSON when it matches; on failure the input is returned unchanged.
    private fun jsonFormat(print: String): String {
        // Blank input returns early, without reaching the parser.
        if (print.isBlank()) return NPStringFog.decode("")
        var text = print
        try {
            var trimmed = print.trim().toString()
            // Only text starting with one of the two decoded prefixes is parsed; anything else
            // leaves this method trimmed but otherwise unchanged. The two fallbacks differ:
            // non-matching input comes back trimmed, but a parse failure skips the assignment
            // below, so the original untrimmed print is returned.
            if (trimmed.startsWith(NPStringFog.decode("")) || trimmed.startsWith(NPStringFog.decode(""))) {
                // JsonParser throws on malformed text; the catch below absorbs it so callers
                // always get a string back.
                val jsonObject: JsonElement = JsonParser.parseString(trimmed)
                // Re-serializing through myGsonPrint turns compact single-line JSON into the
                // indented form.
                trimmed = myGsonPrint.toJson(jsonObject)
            }
            text = trimmed
        } catch (e: Exception) {
            // The error is only printed; the method still returns text.
            e.printStackTrace()
        }
        return text
    }

    /**
     * Every call builds a fresh list; entries are appended in a fixed order, which is the display
     * order used by getAppInfoStr. Labels are decoded at runtime. Sources that are null or empty
     * either get a fallback value or are left out, depending on the entry.
     */
    fun getAppInfo(): List<Pair<String, String>> {
        val mList: MutableList<Pair<String, String>> = mutableListOf()
        // Computed once and later prefixed to the login IP and address labels, so those two labels
        // read differently depending on UserManager.isTravelMode at call time.
        val travelTag = if (UserManager.isTravelMode()) NPStringFog.decode("") else NPStringFog.decode("")

        // The full config bean dump appears only in debug builds, and only when myConfigBean is
        // non-null.
        if (AppConfig.isDebug) {
            AppConfig.myConfigBean?.let {
                val json = com.blankj.utilcode.util.GsonUtils.toJson(it)
                mList.add(Pair(NPStringFog.decode(""), jsonFormat(json)))
            }
        }
        NPStringFog.decode("").let {
            if (it.isNotEmpty()) {
                mList.add(Pair(NPStringFog.decode(""), it))
            }
        }
        // Local time and the configured time zone are concatenated with no separator between them.
        mList.add(Pair(NPStringFog.decode(""), "${TimeUtils.millis2String(System.currentTimeMillis())}${AppConfig.当前时区}"))
        // Formatted with the same TimeUtils pattern as the local time above, so the two lines can
        // be compared directly to spot a clock gap.
        mList.add(Pair(NPStringFog.decode(""), TimeUtils.millis2String(AppBaseLiveData.serviceTime)))
        mList.add(Pair(NPStringFog.decode(""), SystemUtilBase.getDeviceId().let { if (it.isBlank()) NPStringFog.decode("") else it }))
        mList.add(Pair(NPStringFog.decode(""), NetworkUtils.getNetworkType().toString().let { if (it.isBlank()) NPStringFog.decode("") else it }))

        val mBuildMANUFACTURER = DeviceUtils.getManufacturer() ?: NPStringFog.decode("")
        val mBuildMODEL = DeviceUtils.getModel() ?: NPStringFog.decode("")

        // Avoids showing the brand twice: if the lower-cased model already contains the
        // lower-cased manufacturer, only the model is used. With manufacturer "Samsung" and model
        // "SAMSUNG-SM-X1" the model alone is shown; with "Xiaomi" and "Mi 9" both are joined. A
        // blank manufacturer always matches, since every string contains the empty string.
        // Locale.ROOT keeps lower-casing independent of the device language.
        val mResult = if (mBuildMODEL.lowercase(Locale.ROOT).contains(mBuildMANUFACTURER.lowercase(Locale.ROOT))) {
            mBuildMODEL.let { if (it.isBlank()) NPStringFog.decode("") else it }
        } else {
            val go = mBuildMANUFACTURER.let { if (it.isBlank()) NPStringFog.decode("") else it } + NPStringFog.decode("") + mBuildMODEL.let { if (it.isBlank()) NPStringFog.decode("") else it }
            go
        }
        mList.add(Pair(NPStringFog.decode(""), mResult))

        mList.add(Pair(NPStringFog.decode(""), Build.VERSION.RELEASE.let { if (it.isBlank()) NPStringFog.decode("") else it }))
        // The emulator flag is shown as its Boolean text, true or false.
        mList.add(Pair(NPStringFog.decode(""), AppConfig.是否是模拟器.toString()))
        // Version name and version code are concatenated directly.
        mList.add(Pair(NPStringFog.decode(""), "${AppUtils.getAppVersionName()}${AppUtils.getAppVersionCode()}"))
        // The build time is followed by one of two decoded markers in parentheses, chosen by
        // AppConfig.isDebug.
        mList.add(Pair(NPStringFog.decode(""), AppConfig.BUILD_TIME + "(${if (AppConfig.isDebug) NPStringFog.decode("") else NPStringFog.decode("")})"))
        mList.add(Pair(NPStringFog.decode(""), "${AppConfig.APP_ZUHU_CODE}${AppConfig.APP_CHANNEL_CODE}"))
        AppConfig.getZaiBeiJsonUrl().let {
            mList.add(Pair(NPStringFog.decode(""), it.let { if (it.isBlank()) NPStringFog.decode("") else it }))
        }
        AppConfig.getMyBaseUrl().let {
            mList.add(Pair(NPStringFog.decode(""), it.let { if (it.isBlank()) NPStringFog.decode("") else it }))
        }

        (MemberApplication.mShareTraceInfo ?: NPStringFog.decode("")).let {
            // A null trace value first becomes the decoded default and then passes the blank
            // check, so either source of emptiness ends in the fallback.
            mList.add(Pair(NPStringFog.decode(""), it.let { if (it.isBlank()) NPStringFog.decode("") else it }))
        }
        // This entry exists only for channels where is9BZDRChannel returns true. The value prefers
        // zdrService from the current address live data and falls back to the stored weiHuService
        // when the live data is empty or the field is null.
        AppConfig.is9BZDRChannel().let {
            if (it) {
                ((AppLiveData.getServiceLiveData().value as AddressBean?)?.zdrService ?: MMkvBaseUtils.weiHuService).let { re ->
                    mList.add(Pair(NPStringFog.decode(""), re.let { if (it.isBlank()) NPStringFog.decode("") else it }))
                }
            }
        }

        ((AppLiveData.getServiceLiveData().value as AddressBean?)?.service11 ?: MMkvBaseUtils.weiHuService).let {
            // Same live-data-first, stored-value-second pattern as above, using service11.
            mList.add(Pair(NPStringFog.decode(""), it.let { if (it.isBlank()) NPStringFog.decode("") else it }))
        }

        ((AppLiveData.getServiceLiveData().value as AddressBean?)?.service22 ?: NPStringFog.decode("")).let {
            // Unlike the entries around it, service22, service3 and telegram have no stored
            // fallback and no blank substitution, so an empty field is shown exactly as it is.
            mList.add(Pair(NPStringFog.decode(""), it))
        }
        ((AppLiveData.getServiceLiveData().value as AddressBean?)?.service3 ?: NPStringFog.decode("")).let {
            mList.add(Pair(NPStringFog.decode(""), it))
        }
        ((AppLiveData.getServiceLiveData().value as AddressBean?)?.telegram ?: NPStringFog.decode("")).let {
            mList.add(Pair(NPStringFog.decode(""), it))
        }
        // getWeiHuService is called with true; the result gets the usual blank fallback.
        AppConfig.getWeiHuService(true).let {
            mList.add(Pair(NPStringFog.decode(""), it.let { if (it.isBlank()) NPStringFog.decode("") else it }))
        }

        // Key and channel are concatenated with nothing between them.
        mList.add(Pair(NPStringFog.decode(""), "${MemberApplication.sBdKey}${MemberApplication.sBdChannel}"))
        // distinct removes duplicate hosts while keeping first-seen order, so a list whose two
        // values are a, a, b yields a and b joined by the decoded separator.
        AppConfig.jsonBaseHots.map { it.two }.distinct().joinToString(NPStringFog.decode("")).let {
            mList.add(Pair(NPStringFog.decode(""), if (it.isBlank()) NPStringFog.decode("") else it))
        }

        // Each entry contributes its domainUrl, or the decoded default when that is null, so the
        // joined text keeps one slot per entry in mApiLianLu.
        PingMsUtils.mApiLianLu.joinToString(NPStringFog.decode("")) { it.domainUrl ?: NPStringFog.decode("") }.let {
            mList.add(Pair(NPStringFog.decode(""), if (it.isBlank()) NPStringFog.decode("") else it))
        }

        ((AppLiveData.getServiceLiveData().value as AddressBean?)?.h5Website ?: MMkvBaseUtils.shareDownloadH5Url).let {
            // Prefers the h5Website from live data, then the stored share download URL.
            mList.add(Pair(NPStringFog.decode(""), it.let { if (it.isBlank()) NPStringFog.decode("") else it }))
        }
        AppConfig.getRTCAppId().let {
            mList.add(Pair(NPStringFog.decode(""), it.let { if (it.isBlank()) NPStringFog.decode("") else it }))
        }
        // Shows the URL for one fixed pair: the XinShuiEnum value and the CpEnumType id passed
        // here.
        AppConfig.getXinShuiUrl(XinShuiEnum._挑码助手, CpEnumType._香港6H.id).let {
            mList.add(Pair(NPStringFog.decode(""), it.let { if (it.isBlank()) NPStringFog.decode("") else it }))
        }
        // A decoded suffix is always appended to the live URL, with no blank check.
        mList.add(Pair(NPStringFog.decode(""), AppConfig.getLiveUrl() + NPStringFog.decode("")))
        AppConfig.chat2023Wss().let { mList.add(Pair(NPStringFog.decode(""), it.let { if (it.isBlank()) NPStringFog.decode("") else it })) }
        AppConfig.chat2023Api().let { mList.add(Pair(NPStringFog.decode(""), it.let { if (it.isBlank()) NPStringFog.decode("") else it })) }
        // This pair has a literal empty label; its value is one of two decoded texts chosen by
        // getOpenReleaseChuck.
        mList.add(Pair("", if (MMkvBaseUtils.getOpenReleaseChuck()) NPStringFog.decode("") else NPStringFog.decode("")))
        // The AppConstants entries from here down show stored request and socket state, each with
        // the usual blank fallback.
        AppConstants.getMInitInfo().let { mList.add(Pair(NPStringFog.decode(""), it.let { if (it.isBlank()) NPStringFog.decode("") else it })) }
        AppConstants.getMPreHostInfo().let { mList.add(Pair(NPStringFog.decode(""), it.let { if (it.isBlank()) NPStringFog.decode("") else it })) }
        AppConstants.getMSocketStatus().let { mList.add(Pair(NPStringFog.decode(""), it.let { if (it.isBlank()) NPStringFog.decode("") else it })) }
        AppConstants.getMSocketError().let { mList.add(Pair(NPStringFog.decode(""), it.let { if (it.isBlank()) NPStringFog.decode("") else it })) }
        AppConstants.getMPreUrl().let { mList.add(Pair(NPStringFog.decode(""), it.let { if (it.isBlank()) NPStringFog.decode("") else it })) }
        // Added only when the error host is non-blank, so the inner fallback branch is never taken
        // here.
        if (!AppConstants.getMErrorHost().isBlank()) AppConstants.getMErrorHost().let { mList.add(Pair(NPStringFog.decode(""), it.let { if (it.isBlank()) NPStringFog.decode("") else it })) }
        AppConstants.getMPreCoinRateInfo().let { mList.add(Pair(NPStringFog.decode(""), it.let { if (it.isBlank()) NPStringFog.decode("") else it })) }
        AppConstants.getMPrePmTokenInfo().let { mList.add(Pair(NPStringFog.decode(""), it.let { if (it.isBlank()) NPStringFog.decode("") else it })) }
        // A decoded separator in the PM API text is replaced by newlines, so each part shows on
        // its own line.
        AppConstants.getMPmAPI().replace(NPStringFog.decode(""), "\n").let { mList.add(Pair(NPStringFog.decode(""), it.let { if (it.isBlank()) NPStringFog.decode("") else it })) }
        AppConstants.getMPreFVInfo().let { mList.add(Pair(NPStringFog.decode(""), it.let { if (it.isBlank()) NPStringFog.decode("") else it })) }
        AppConstants.getMPreFDInfo().let { mList.add(Pair(NPStringFog.decode(""), it.let { if (it.isBlank()) NPStringFog.decode("") else it })) }
        AppConstants.getMPreStatusInfo().let { mList.add(Pair(NPStringFog.decode(""), it.let { if (it.isBlank()) NPStringFog.decode("") else it })) }
        AppConstants.getMHomeSportInfo().let { mList.add(Pair(NPStringFog.decode(""), it.let { if (it.isBlank()) NPStringFog.decode("") else it })) }

        // Shows the stored decode error text, or the fallback when blank.
        AppBaseConstants.mDecodeError.let { mList.add(Pair(NPStringFog.decode(""), it.let { if (it.isBlank()) NPStringFog.decode("") else it })) }
        // Duplicate verification entries are dropped before joining, keeping first-seen order.
        AppConfig.OPEN_VERIFICATION.distinct().joinToString(NPStringFog.decode("")).let { mList.add(Pair(NPStringFog.decode(""), it.let { if (it.isBlank()) NPStringFog.decode("") else it })) }
        (NPStringFog.decode("") + CPUtils2.get六合彩ID合集().joinToString(NPStringFog.decode("")) + NPStringFog.decode("") +
                NPStringFog.decode("") + CPUtils2.get时时彩ID合集().joinToString(NPStringFog.decode("")) + NPStringFog.decode("") +
                NPStringFog.decode("") + CPUtils2.getPK10ID合集().joinToString(NPStringFog.decode("")) + NPStringFog.decode("") +
                NPStringFog.decode("") + CPUtils2.get快3ID合集().joinToString(NPStringFog.decode("")) + NPStringFog.decode("") +
                NPStringFog.decode("") + CPUtils2.get乐透彩ID合集().joinToString(NPStringFog.decode("")) + NPStringFog.decode("") +
                NPStringFog.decode("") + CPUtils2.get越南彩ID合集().joinToString(NPStringFog.decode("")) + NPStringFog.decode("") +
                NPStringFog.decode("") + CPUtils2.get数字货币ID合集().joinToString(NPStringFog.decode("")) + NPStringFog.decode("") +
                NPStringFog.decode("") + CPUtils2.get动物会ID合集().joinToString(NPStringFog.decode("")) + NPStringFog.decode("")).trim().toString().let {
            // Concatenates the ID lists of eight CPUtils2 groups, each wrapped in its own decoded
            // prefix and suffix, then trims the outer whitespace. No blank fallback applies, so
            // empty groups still leave their wrappers in the text.
            mList.add(Pair(NPStringFog.decode(""), it))
        }

        // Shows the stored token status text.
        AppBaseConstants.mTokenStatus.let {
            mList.add(Pair(NPStringFog.decode(""), it.let { if (it.isBlank()) NPStringFog.decode("") else it }))
        }
        // Entries from the login bean appear only while UserManager holds one. Name, id, token,
        // expiry and both key fields are copied as they are, each with the blank fallback.
        UserManager.myLoginBean?.run {
            mList.add(Pair(NPStringFog.decode(""), (this.memberName ?: NPStringFog.decode("")).let { if (it.isBlank()) NPStringFog.decode("") else it }))
            mList.add(Pair(NPStringFog.decode(""), (this.memberId ?: NPStringFog.decode("")).let { if (it.isBlank()) NPStringFog.decode("") else it }))
            mList.add(Pair(NPStringFog.decode(""), (this.token ?: NPStringFog.decode("")).let { if (it.isBlank()) NPStringFog.decode("") else it }))
            mList.add(Pair(NPStringFog.decode(""), (this.expiredTime ?: NPStringFog.decode("")).let { if (it.isBlank()) NPStringFog.decode("") else it }))
            // Member types 1 to 6 each map to their own decoded text. Any other value, including
            // null, takes the else branch.
            when (this.memberType) {
                1 -> NPStringFog.decode("")
                2 -> NPStringFog.decode("")
                3 -> NPStringFog.decode("")
                4 -> NPStringFog.decode("")
                5 -> NPStringFog.decode("")
                6 -> NPStringFog.decode("")
                else -> NPStringFog.decode("")
            }.let { mList.add(Pair(NPStringFog.decode(""), it.let { if (it.isBlank()) NPStringFog.decode("") else it })) }

            mList.add(Pair(NPStringFog.decode(""), (this.imToken ?: NPStringFog.decode("")).let { if (it.isBlank()) NPStringFog.decode("") else it }))
            mList.add(Pair(NPStringFog.decode(""), (this.webPrivateKey ?: NPStringFog.decode("")).let { if (it.isBlank()) NPStringFog.decode("") else it }))
            mList.add(Pair(NPStringFog.decode(""), (this.webPublicKey ?: NPStringFog.decode("")).let { if (it.isBlank()) NPStringFog.decode("") else it }))
        }

        ((AppLiveData.getUserInfoLiveData().value as MyUserInfoParent?)?.userInfo ?: UserManagerApp.getMyInfoData())?.run {
            // User info comes from the live data first and from UserManagerApp.getMyInfoData
            // second. If both are null, neither the IP entry nor the address entry is added.
            mList.add(Pair(travelTag + NPStringFog.decode(""), (this.latestLoginIp ?: NPStringFog.decode("")).let { if (it.isBlank()) NPStringFog.decode("") else it }))
            mList.add(Pair(travelTag + NPStringFog.decode(""), (this.latestLoginAddress ?: NPStringFog.decode("")).let { if (it.isBlank()) NPStringFog.decode("") else it }))
        }
        UserManager.getTravelerTokenInfo()?.run {
            // Traveler token fields are listed separately from the login bean, so both sets can
            // appear together when both are present.
            mList.add(Pair(NPStringFog.decode(""), (this.token ?: NPStringFog.decode("")).let { if (it.isBlank()) NPStringFog.decode("") else it }))
            mList.add(Pair(NPStringFog.decode(""), (this.expiredTime ?: NPStringFog.decode("")).let { if (it.isBlank()) NPStringFog.decode("") else it }))
            mList.add(Pair(NPStringFog.decode(""), (this.webPrivateKey ?: NPStringFog.decode("")).let { if (it.isBlank()) NPStringFog.decode("") else it }))
            mList.add(Pair(NPStringFog.decode(""), (this.webPublicKey ?: NPStringFog.decode("")).let { if (it.isBlank()) NPStringFog.decode("") else it }))
        }
        (AppConfig.COUNTRY_ADDRESS ?: NPStringFog.decode("")).let { mList.add(Pair(NPStringFog.decode(""), it.let { if (it.isBlank()) NPStringFog.decode("") else it })) }
        (AppConfig.COUNTRY_IP ?: NPStringFog.decode("")).let { mList.add(Pair(NPStringFog.decode(""), it.let { if (it.isBlank()) NPStringFog.decode("") else it })) }
        (AppBaseConstants.非登录拿到Token信息 ?: NPStringFog.decode("")).let {
            // Shows the token info obtained outside of login; a null value becomes the default
            // before the blank check.
            mList.add(Pair(NPStringFog.decode(""), it.let { if (it.isBlank()) NPStringFog.decode("") else it }))
        }
        (AppBaseConstants.登录拿到Token信息 ?: NPStringFog.decode("")).let {
            // When the login token info is blank, the value is chosen by UserManager.isLogin
            // between two decoded texts, rather than the plain fallback. A logged-in user with no
            // stored token info is therefore shown differently from a logged-out one.
            mList.add(Pair(NPStringFog.decode(""), it.let {
                if (it.isBlank()) UserManager.isLogin().let {
                    if (it) NPStringFog.decode("") else NPStringFog.decode("")
                } else it
            }))
        }

        AppBaseLiveData.大神配置信息.value?.run {
            // This block runs only when 大神配置信息 currently holds a value; each of its fields gets
            // the null default and then the blank fallback.
            mList.add(Pair(NPStringFog.decode(""), (this.onlyFollower ?: NPStringFog.decode("")).let { if (it.isBlank()) NPStringFog.decode("") else it }))
            mList.add(Pair(NPStringFog.decode(""), (this.commentVipLevel ?: NPStringFog.decode("")).let { if (it.isBlank()) NPStringFog.decode("") else it }))
            // A null allowGuruRate list goes straight to the default. A non-empty list is joined
            // with the decoded separator.
            mList.add(Pair(NPStringFog.decode(""), (this.allowGuruRate?.joinToString(NPStringFog.decode("")) ?: NPStringFog.decode("")).let {
                if (it.isBlank()) NPStringFog.decode("") else it
            }))
            mList.add(Pair(NPStringFog.decode(""), (this.guruVipLevelLimit ?: NPStringFog.decode("")).let { if (it.isBlank()) NPStringFog.decode("") else it }))
            mList.add(Pair(NPStringFog.decode(""), (this.followBetMainSwitch ?: NPStringFog.decode("")).let { if (it.isBlank()) NPStringFog.decode("") else it }))
            mList.add(Pair(NPStringFog.decode(""), (this.rollerBallPopularSwitch ?: NPStringFog.decode("")).let { if (it.isBlank()) NPStringFog.decode("") else it }))
            mList.add(Pair(NPStringFog.decode(""), (this.maxSixPopularSwitch ?: NPStringFog.decode("")).let { if (it.isBlank()) NPStringFog.decode("") else it }))
            mList.add(Pair(NPStringFog.decode(""), (this.lotteryPopularSwitch ?: NPStringFog.decode("")).let { if (it.isBlank()) NPStringFog.decode("") else it }))
            mList.add(Pair(NPStringFog.decode(""), (this.leastFollowAmount ?: NPStringFog.decode("")).let { if (it.isBlank()) NPStringFog.decode("") else it }))
        }

        AppBaseLiveData.baseConfigLiveData.value?.run {
            // Base config flags are listed only when baseConfigLiveData has a value.
            mList.add(Pair(NPStringFog.decode(""), (this.liveShow ?: NPStringFog.decode("")).let { if (it.isBlank()) NPStringFog.decode("") else it }))
            mList.add(Pair(NPStringFog.decode(""), (this.followBetMainSwitch ?: NPStringFog.decode("")).let { if (it.isBlank()) NPStringFog.decode("") else it }))
            mList.add(Pair(NPStringFog.decode(""), (this.eurocupStatus ?: NPStringFog.decode("")).let { if (it.isBlank()) NPStringFog.decode("") else it }))
            // A second pair with a literal empty label; source equal to 1 selects the first text,
            // and any other value selects the second.
            mList.add(Pair("", if (this.source == 1) NPStringFog.decode("") else NPStringFog.decode("")))
            mList.add(Pair(NPStringFog.decode(""), (this.lottery ?: NPStringFog.decode("")).let { if (it.isBlank()) NPStringFog.decode("") else it }))
            mList.add(Pair(NPStringFog.decode(""), (this.egame ?: NPStringFog.decode("")).let { if (it.isBlank()) NPStringFog.decode("") else it }))
            mList.add(Pair(NPStringFog.decode(""), (this.boardGame ?: NPStringFog.decode("")).let { if (it.isBlank()) NPStringFog.decode("") else it }))
            mList.add(Pair(NPStringFog.decode(""), (this.truemanGame ?: NPStringFog.decode("")).let { if (it.isBlank()) NPStringFog.decode("") else it }))
            mList.add(Pair(NPStringFog.decode(""), (this.sports ?: NPStringFog.decode("")).let { if (it.isBlank()) NPStringFog.decode("") else it }))
            mList.add(Pair(NPStringFog.decode(""), (this.fishGame ?: NPStringFog.decode("")).let { if (it.isBlank()) NPStringFog.decode("") else it }))
            mList.add(Pair(NPStringFog.decode(""), (this.slots ?: NPStringFog.decode("")).let { if (it.isBlank()) NPStringFog.decode("") else it }))
            mList.add(Pair(NPStringFog.decode(""), (this.race ?: NPStringFog.decode("")).let { if (it.isBlank()) NPStringFog.decode("") else it }))
            mList.add(Pair(NPStringFog.decode(""), (this.blockchain ?: NPStringFog.decode("")).let { if (it.isBlank()) NPStringFog.decode("") else it }))
        }

        AppBaseLiveData.homeTopTabLiveData.value?.run {
            // The home top tab list is joined into one line; an empty list falls back to the
            // placeholder.
            mList.add(Pair(NPStringFog.decode(""), this.joinToString(NPStringFog.decode("")).let { if (it.isBlank()) NPStringFog.decode("") else it }))
        }

        // The base config is read again here, so domainConfig appears near the end of the list,
        // after the deposit-independent entries. Its JSON is formatted and preceded by a decoded
        // prefix.
        AppBaseLiveData.baseConfigLiveData.value?.run {
            this.domainConfig?.let {
                mList.add(Pair(NPStringFog.decode(""), NPStringFog.decode("") + jsonFormat(com.blankj.utilcode.util.GsonUtils.toJson(it))))
            }
        }


        mDepositWithdrawSwitchBean?.let {
            // Serialized compactly by GsonUtils, then re-indented through jsonFormat.
            mList.add(Pair(NPStringFog.decode(""), jsonFormat(com.blankj.utilcode.util.GsonUtils.toJson(it))))
        }

        AppConfig.myConfigBean.图片域名().let {
            // The image domain is always added, with the blank fallback.
            mList.add(Pair(NPStringFog.decode(""), it.let { if (it.isBlank()) NPStringFog.decode("") else it }))
        }

        AppConfig.myConfigBean.开奖长连接域名().let {
            if (!it.isBlank()) {
                // This domain and the two chat domains below are added only when non-blank, so
                // they are omitted rather than shown as a placeholder.
                mList.add(Pair(NPStringFog.decode(""), it))
            }
        }

        AppConfig.myConfigBean.聊天长连接域名().let {
            if (!it.isBlank()) {
                mList.add(Pair(NPStringFog.decode(""), it))
            }
        }
        AppConfig.myConfigBean.聊天API域名().let {
            if (!it.isBlank()) {
                mList.add(Pair(NPStringFog.decode(""), it))
            }
        }


        WeiHuInterceptor.unknownHost.let {
            if (it.isNotEmpty()) {
                // Hosts recorded by WeiHuInterceptor as unknown are listed only when at least one
                // exists.
                mList.add(Pair(NPStringFog.decode(""), it.joinToString(NPStringFog.decode(""))))
            }
        }

        if (PingMsUtils.sListHostImg.isNotEmpty()) {
            // Each PingMsUtils host list is shown only when non-empty, joined with the decoded
            // separator.
            mList.add(Pair(NPStringFog.decode(""), PingMsUtils.sListHostImg.joinToString(NPStringFog.decode(""))))
        }
        if (PingMsUtils.sListHostApiChat.isNotEmpty()) {
            mList.add(Pair(NPStringFog.decode(""), PingMsUtils.sListHostApiChat.joinToString(NPStringFog.decode(""))))
        }
        if (PingMsUtils.sListHostSocketChat.isNotEmpty()) {
            mList.add(Pair(NPStringFog.decode(""), PingMsUtils.sListHostSocketChat.joinToString(NPStringFog.decode(""))))
        }
        if (PingMsUtils.sListHostSocketOpen.isNotEmpty()) {
            mList.add(Pair(NPStringFog.decode(""), PingMsUtils.sListHostSocketOpen.joinToString(NPStringFog.decode(""))))
        }
        MMkvBaseUtils.getOpenInstall()?.let {
            // The entry is added only when getOpenInstall returns non-null; a blank value then
            // gets the fallback.
            mList.add(Pair(NPStringFog.decode(""), it.let { if (it.isBlank()) NPStringFog.decode("") else it }))
        }

        CpOpenLiveData.hongkongCPOpenNum.value?.let {
            // These draw results are serialized by GsonUtils without jsonFormat, so they stay on
            // one compact line. Each is added only when its live data holds a value.
            mList.add(Pair(NPStringFog.decode(""), com.blankj.utilcode.util.GsonUtils.toJson(it)))
        }

        CpOpenLiveData.newMacaoCPOpenNum.value?.let {
            mList.add(Pair(NPStringFog.decode(""), com.blankj.utilcode.util.GsonUtils.toJson(it)))
        }

        CpOpenLiveData.happy6CPOpenNum.value?.let {
            mList.add(Pair(NPStringFog.decode(""), com.blankj.utilcode.util.GsonUtils.toJson(it)))
        }

        JPushInterface.getRegistrationID(Utils.getApp())?.let {
            // The JPush registration id is added only when non-null, with no blank substitution.
            mList.add(Pair(NPStringFog.decode(""), it))
        }

        // Each lookup opens the MMKV instance by id and reads one key with a null default, so a
        // missing key skips the entry.
        MMKV.mmkvWithID(NPStringFog.decode("")).getString(NPStringFog.decode(""), null)?.let {
            mList.add(Pair(NPStringFog.decode(""), it))
        }

        MMKV.mmkvWithID(NPStringFog.decode("")).getString(NPStringFog.decode(""), null)?.let {
            mList.add(Pair(NPStringFog.decode(""), it))
        }

        AppConfig.myConfigBean.animalUrl1.let {
            // The three animal URLs are added unconditionally, with no blank fallback, so empty
            // values show as they are.
            mList.add(Pair(NPStringFog.decode(""), it))
        }
        AppConfig.myConfigBean.animalUrl3.let {
            mList.add(Pair(NPStringFog.decode(""), it))
        }
        AppConfig.myConfigBean.animalUrlOfficial.let {
            mList.add(Pair(NPStringFog.decode(""), it))
        }

        return mList
    }


    /**
     * Each pair becomes a newline, the label, a newline and the value, and the pairs are joined
     * with the decoded separator. The final trim removes the leading newline of the first pair.
     * For pairs (A,1) and (B,2) the result is "A\n1", then the separator, then "\nB\n2".
     */
    fun getAppInfoStr() = getAppInfo().joinToString(NPStringFog.decode("")) { "\n" + it.first + "\n" + it.second }.trim().toString()
}
