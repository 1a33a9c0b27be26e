/*
 * Central static configuration for the app. It resolves the API base URL, preferring a persisted
 * line, then JSON-supplied hosts, then built-in defaults, and records the previous line whenever
 * the line changes. It also wires the OkHttp builder with timeouts, a call event listener and
 * interceptor groups, and picks top icons and styles by comparing tenant and channel codes against
 * fixed strings. Most state is mutable public statics shared across the app, so the tenant,
 * channel, debug and verification fields must be set before the methods that read them are called.
 */
package com.cv.impl.config;

import rdc.live.common.util.ColorUtil;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.cv.impl.R;
import com.cv.impl.bean.BaseConfigBean;
import com.cv.impl.bean.LianLuBean;
import com.cv.impl.bean.MyConfigBean;
import com.cv.impl.bean.MyTriple;
import com.cv.impl.constant.AppBaseLiveData;
import com.cv.impl.constant.ScrollTopEvent;
import com.cv.impl.ext.StringExtKt;
import com.cv.impl.interceptor.ChangeHostInterceptor;
import com.cv.impl.interceptor.ContentDecodeInterceptor;
import com.cv.impl.interceptor.ErrorUploadInterceptor;
import com.cv.impl.interceptor.Http400Interceptor;
import com.cv.impl.interceptor.SMDecodeInterceptor;
import com.cv.impl.interceptor.SMEncodeInterceptor;
import com.cv.impl.utils.MMkvBaseUtils;
import com.cv.impl.utils.OBBodyDecoder;
import com.cv.impl.utils.OkhttpErrorUpload;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import obfuse.NPStringFog;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;

import rxhttp.wrapper.ssl.HttpsUtils;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

/**
 * Every member is static; nothing here creates an instance, and all callers share one copy of the
 * mutable fields below.
 */
public class AppConfig {

    public static final String 测试资源 = "";

    /**
     * Holds the per-build values that the domain, key and style getters read. Those getters read
     * it on each call, so replacing this object changes their results from then on.
     */
    public static MyConfigBean myConfigBean = new MyConfigBean();

    //APP下载
    public static @NotNull String getAppDownloadH5() {
        // A download URL saved in MMKV wins. An empty or null one falls back to the H5 main domain
        // from the config bean.
        String url = MMkvBaseUtils.INSTANCE.getShareDownloadH5Url();
        if (!TextUtils.isEmpty(url)) return url;
        return myConfigBean.h5主域名();
    }

    //判断语言
    public static boolean useChineseAndEnglish() {
        return true;
    }

    //是否使用K6
    public static boolean useHappy6() {
        // TextUtils.equals handles a null useK6 without throwing, and a null value yields false.
        String useK6 = myConfigBean.getUseK6();
        return TextUtils.equals(NPStringFog.decode(""), useK6);
    }

    public static int getTopIconNormal() {
        // Delegates to the channel-ordered selection in the anonymous MyConfig below, so the
        // result depends on APP_CHANNEL_CODE at call time.
        return myConfig.useTopIconNormal();
    }

    public static int getTopIconSel() {
        return myConfig.useTopIconSel();
    }

    public static void changeTopIconSize(ImageView view) {
        // Only the layout width is changed, and translationY is reset only for the 9BZDR channel.
        // Views on other channels are left untouched, so they keep whatever size the layout gave
        // them.
        if (isAmxjpChannel() || isAmxjp8160Channel()) {
            view.getLayoutParams().width = SizeUtils.dp2px(115.0F);
        } else if (is9BZDRChannel()) {
            view.getLayoutParams().width = SizeUtils.dp2px(54.0F);
            view.setTranslationY(0f);
        }
    }

    public static final double SHARE_MIN_MONEY_ORDER_LOTTERY = 10;
    public static final double SHARE_MIN_MONEY_ORDER_SPORT = 10;


    public static final String CHAT2024_API_RELEASE = "";
    public static final String CHAT2024_API_DEBUG = "";

    public static final String CHAT2024_SOCKET_RELEASE = "";
    public static final String CHAT2024_SOCKET_DEBUG = "";

    public static String chat2023Api() {
        return myConfigBean.聊天API域名();
    }

    public static String chat2023Wss() {
        return myConfigBean.聊天长连接域名();
    }

    public static String getH5OfficialWebsite() {
        return myConfigBean.h5主域名();
    }

    public static String getH5EuroCup() {
        // Appends one of two path segments depending on how the host ends, so that host and path
        // join with a single separator.
        String host = myConfigBean.h5主域名();
        return host.endsWith(NPStringFog.decode("")) ? (host + NPStringFog.decode("")) : (host + NPStringFog.decode(""));
    }

    public static String getReplaceDes() {
        return XX_MEMBER;
    }

    public static String getRedCenterTxt() {
        return XX_RED_CENTER;
    }


    public static String 活动红包域名() {
        return myConfigBean.h5主域名() + NPStringFog.decode("");
    }

    public static String getXinShuiUrl(XinShuiEnum xse, String cupId) {
        // Builds the page URL by concatenation: the site root, then the lottery game id, the
        // cupId, the enum's suffix and the current style key, each after its own query segment.
        return getH5OfficialWebsite()
                + NPStringFog.decode("")
                + NPStringFog.decode("") + GameSeriesType._六合彩.getId()
                + NPStringFog.decode("") + cupId
                + NPStringFog.decode("") + xse.getSuffix()
                + NPStringFog.decode("") + myConfigBean.getStyleSx();
    }

    //获取开奖长连接域名
    public static String getWsOpenCp() {
        return myConfigBean.开奖长连接域名();
    }

    public static final String WS_WEAPITH_PUSH = "";
    public static final String WS_AIRPLANE = "";

    //获取维护中的客服地址
    public static String getWeiHuService(Boolean encryptTxt) {
        String wh = MMkvBaseUtils.INSTANCE.getWeiHuService();
        // The config bean's address is used when encryptTxt is true or nothing is stored in MMKV.
        // Because the parameter is a boxed Boolean, passing null throws a NullPointerException on
        // unboxing.
        return (encryptTxt || TextUtils.isEmpty(wh)) ? myConfigBean.维护中的客服地址() : wh;
    }

    //获取开奖域名
    public static String getLiveUrl() {
        // The host segment differs between debug and release builds. The assembled string is then
        // used as a String.format pattern with APP_ZUHU_CODE as its only argument.
        String publish = myConfigBean.直播开奖域名();
        String host = isDebug ? NPStringFog.decode("") : NPStringFog.decode("");
        String path = NPStringFog.decode("");

        if (publish.endsWith("")) {
            return String.format(publish + NPStringFog.decode("") + host + path, APP_ZUHU_CODE);
        } else {
            return String.format(publish + NPStringFog.decode("") + host + path, APP_ZUHU_CODE);
        }
    }

    public static final List<MyTriple<String, String, String>> jsonBaseHots = new ArrayList<>();//通过json文件获取
    public static final List<LianLuBean> apiBaseHots = new ArrayList<>();//通过接口获取

    public static String getMyBaseUrl() {
        // Resolves lazily, only while no URL is in use. Once set, later calls return the cached
        // value without reading MMKV again.
        if (TextUtils.isEmpty(BASE_URL_USING_URL)) {
            LianLuBean baseUrl = MMkvBaseUtils.INSTANCE.getNewBaseUrl();
            // A persisted LianLuBean already carries a full URL. The JSON and default triples hold
            // a bare host in their second slot, so those get HTTPS prepended.
            if (baseUrl != null) {
                BASE_URL_USING_ID = baseUrl.getId();
                BASE_URL_USING_URL = baseUrl.getDomainUrl();
                BASE_URL_USING_NAME = baseUrl.getDomainName();
            } else {
                // Falls back to the first JSON host and then to the first built-in default. If
                // both lists are empty, get(0) throws IndexOutOfBoundsException.
                MyTriple<String, String, String> lianluBean = !jsonBaseHots.isEmpty() ?
                        jsonBaseHots.get(0) :
                        getDefaultLianLus().get(0);
                BASE_URL_USING_ID = lianluBean.getOne();
                BASE_URL_USING_URL = HTTPS + lianluBean.getTwo();
                BASE_URL_USING_NAME = lianluBean.getThree();
            }
            // Copies the chosen line into the BEFORE fields, so the first later switch has a
            // baseline to compare against.
            BASE_URL_BEFORE_ID = BASE_URL_USING_ID;
            BASE_URL_BEFORE_URL = BASE_URL_USING_URL;
            BASE_URL_BEFORE_NAME = BASE_URL_USING_NAME;
        }
        return BASE_URL_USING_URL;
    }

    public static void setMyBaseUrl(LianLuBean lianLuBean, boolean isUser) {
        // The user flag is only ever set to true here, never cleared. One manual switch therefore
        // marks the session even if a later switch is automatic.
        if (isUser) {
            isChangeLineByUser = true;
        }
        MMkvBaseUtils.INSTANCE.setNewBaseUrl(lianLuBean);
        StringExtKt.logE((isUser ? NPStringFog.decode("") : NPStringFog.decode("")) + NPStringFog.decode("") + lianLuBean.getDomainUrl());
        // The order matters: the current line is copied to BEFORE before the USING fields are
        // overwritten with the new bean. For example, switching from line A to B leaves BEFORE as
        // A and USING as B.
        BASE_URL_BEFORE_ID = BASE_URL_USING_ID;
        BASE_URL_BEFORE_URL = BASE_URL_USING_URL;
        BASE_URL_BEFORE_NAME = BASE_URL_USING_NAME;
        BASE_URL_USING_ID = lianLuBean.getId();
        BASE_URL_USING_URL = lianLuBean.getDomainUrl();
        BASE_URL_USING_NAME = lianLuBean.getDomainName();
        // Clears every cached entry keyed in retrofitMap, so nothing cached against the old line
        // is reused after the switch.
        retrofitMap.clear();
    }

    public static List<MyTriple<String, String, String>> getDefaultLianLus() {
        return myConfigBean.默认API域名();
    }

    /**
     * Kept private so it is read through getMyBaseUrl, which fills it on first use.
     */
    private static String BASE_URL_USING_URL = NPStringFog.decode("");//使用中的接口地址 全地址
    public static String BASE_URL_USING_ID = NPStringFog.decode("");//使用中的接口地址 域名对应 id
    public static String BASE_URL_USING_NAME = NPStringFog.decode("");//使用中的接口地址 域名对应 名称

    public static String BASE_URL_BEFORE_URL = NPStringFog.decode("");//切换前的接口地址 全地址
    public static String BASE_URL_BEFORE_ID = NPStringFog.decode("");//切换前的接口地址 域名对应 id
    public static String BASE_URL_BEFORE_NAME = NPStringFog.decode("");//切换前的接口地址 域名对应 名称

    public static String BASE_URL_OB_URL = NPStringFog.decode("");//拿到的OB域名地址
    /**
     * The OB value is copied once, at class initialisation. Later assignments to BASE_URL_OB_URL
     * do not update this field.
     */
    public static String BASE_URL_FB_URL = BASE_URL_OB_URL;//拿到FB域名地址


    /**
     * Cache shared through the class and cleared whenever the base URL changes in setMyBaseUrl.
     */
    public static final ArrayMap<String, Object> retrofitMap = new ArrayMap<>();

    public static void addIgnoreSSL(OkHttpClient.Builder builder) {
        // Only in debug builds does this install HttpsUtils' socket factory and trust manager and
        // a hostname verifier that accepts every host. Release builds keep the builder's defaults.
        if (isDebug) {
            HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory();
            builder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager);
            builder.hostnameVerifier((hostname, session) -> true);
        }
    }

    /**
     * 加解密拦截器
     */
    public static void addEncDecInInterceptor(OkHttpClient.Builder builder) {
        // OkHttp runs application interceptors in the order they are added for requests and in
        // reverse for responses. Http400Interceptor therefore sees each request first and each
        // response last, and ContentDecodeInterceptor is the innermost of the four.
        builder.addInterceptor(new Http400Interceptor());
        builder.addInterceptor(new SMDecodeInterceptor());
        builder.addInterceptor(new SMEncodeInterceptor());
        builder.addInterceptor(new ContentDecodeInterceptor());
    }

    /**
     * 日志拦截器
     */
    public static void addLogInInterceptor(OkHttpClient.Builder builder) {
        // Chucker capture is added only when the stored switch is on, and it decodes bodies with
        // OBBodyDecoder. The error-upload interceptor is added in every case.
        if (MMkvBaseUtils.INSTANCE.getOpenReleaseChuck()) {
            builder.addInterceptor(new ChuckerInterceptor.Builder(Utils.getApp())
                    .addBodyDecoder(OBBodyDecoder.INSTANCE).build());
        }
        builder.addInterceptor(new ErrorUploadInterceptor());
    }

    /**
     * 切换域名拦截器添加在最后
     */
    public static void addLastInterceptor(OkHttpClient.Builder builder) {
        // Being added after all the other groups makes it the innermost application interceptor.
        // It therefore sees the request after the others have rewritten it.
        builder.addInterceptor(new ChangeHostInterceptor());
    }

    public static OkHttpClient.Builder getOkBuilder(int timeOutSeconds, boolean flag) {
        // One value sets the connect, read and write timeouts alike. For example, 15 gives each
        // phase 15 seconds.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(timeOutSeconds, TimeUnit.SECONDS)//连接超时时间
                .readTimeout(timeOutSeconds, TimeUnit.SECONDS)//读取超时时间
                .writeTimeout(timeOutSeconds, TimeUnit.SECONDS);//写入超时时间
        // Replaces any earlier listener on this builder. Every call made by the built client
        // reports its start and any IOException failure to OkhttpErrorUpload.
        builder.eventListener(new EventListener() {
            @Override
            public void callFailed(@NonNull Call call, @NonNull IOException ioe) {
                super.callFailed(call, ioe);
                OkhttpErrorUpload.INSTANCE.uploadError(call, ioe);
            }

            @Override
            public void callStart(@NonNull Call call) {
                super.callStart(call);
                OkhttpErrorUpload.INSTANCE.callStart(call);
            }
        });
        return builder;
    }

    //获取验证类型，-1：默认
    public static int VERIFICATION_TYPE = -1;//验证类型
    public static boolean isChangeLineByUser = false;//是否用户手动切换线路

    public static int getVerificationType() {
        // Any value other than -1 overrides the server list entirely.
        if (VERIFICATION_TYPE != -1) return VERIFICATION_TYPE;
        // The Integer overload removes the value 3 itself, not the element at index 3. This
        // mutates the shared OPEN_VERIFICATION list. For example, [3, 1] in debug becomes [1], and
        // the method returns 1.
        if (isDebug && OPEN_VERIFICATION.contains(3))
            OPEN_VERIFICATION.remove(Integer.valueOf(3));
        // An empty list gets 2 added, so [] becomes [2] and the method returns 2. The list is left
        // changed for later callers.
        if (OPEN_VERIFICATION.isEmpty()) OPEN_VERIFICATION.add(2);
        return OPEN_VERIFICATION.get(0);
    }

    public static String getRandomHeadUrl() {
        List<String> headList = AppConfig.mHeadList;
        // Math.random() lies in [0, 1), so the product already lies in [0, size) and the modulo
        // leaves it unchanged. For example, size 10 and random 0.37 give 3.7, which casts to index
        // 3.
        int index = (int) ((Math.random() * headList.size()) % headList.size());
        return headList.get(index);
    }


    public static boolean 是否拿到滚球域名() {
        String prefix = NPStringFog.decode("");
        // Checks the FB address when the in-play source is FB and the OB address otherwise. The
        // result is true only when that address is non-empty and does not start with the given
        // prefix.
        if (SPORT_IN_PLAY_TYPE == SportInPlayType._FB数据源)
            return !TextUtils.isEmpty(BASE_URL_FB_URL) && !BASE_URL_FB_URL.startsWith(prefix);
        else
            return !TextUtils.isEmpty(BASE_URL_OB_URL) && !BASE_URL_OB_URL.startsWith(prefix);
    }


    //获取灾备json地址
    public static String getZaiBeiJsonUrl() {
        return myConfigBean.维护中的灾备地址();
    }

    public static boolean isShowTxtService() {
        // Text service needs the blue style, yet 9BZDR is excluded here even though isUseBlueStyle
        // forces blue for that channel.
        return isUseBlueStyle() && !is9BZDRChannel() && !isAmxjpChannel() && !isAmxjp8160Channel();
    }

    public static boolean isUseBlueStyle() {
        // The 9BZDR channel counts as blue regardless of the style key.
        return TextUtils.equals(myConfigBean.getStyleSx(), NPStringFog.decode("")) || is9BZDRChannel();
    }

    public static boolean isUseZdrXinShui() {
        return is9BZDRChannel() || isAmxjpChannel();
    }

    public static String APP_COIN_PREFIX_NAME() {
        return AppBaseLiveData.isLanguageCN ? NPStringFog.decode("") : NPStringFog.decode("");
    }

    //当前时区
    public static final String 当前时区 = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);

    public static boolean IS_OPEN_RECHAR2024() {
        return true;
    }

    public static boolean showHomeTopTab() {
        return true;
    }

    //最多绑定银行卡
    public static int MAX_BIND_BANK_SIZE() {
        // A missing config, or a bind count of zero or less, falls back to 3. For example,
        // bankBindNum 0 gives 3, and 5 gives 5.
        BaseConfigBean baseConfigBean = AppBaseLiveData.baseConfigLiveData.getValue();
        if (baseConfigBean == null) {
            return 3;
        }
        int size = baseConfigBean.bankBindNum;
        return size <= 0 ? 3 : size;
    }

    /**
     * Parsed once at class load and left mutable, so callers can later overwrite it.
     */
    public static int APP_MAIN_COLOR = ColorUtil.parseColor(NPStringFog.decode(""));

    public static int APP_MIN_WINSTREAK = 2;

    //设置agora代码在此处修改
    private static final String AGORA_APP_ID_DEBUG = "";
    private static final String AGORA_APP_ID_RELEASE = "";

    public static String getRTCAppId() {
        // Chooses the RTC app id by isDebug at call time, so the result follows later changes to
        // that flag.
        return isDebug ? NPStringFog.decode("") : NPStringFog.decode("");
    }

    //信息安全 参数验证
    public static final String NEED_VERIFICATION = "";

    //信息安全 参数加密
    public static final String HEADER_TAG_FROM = "";
    public static final String HEADER_DEVICE_KEY = "";
    public static final String HEADER_TOKEN_KEY = "";
    public static final String HEADER_TIME_KEY = "";
    public static final String HEADER_OLD_URL_KEY = "";

    //信息安全 参数加密
    public static String getKeyTag() {
        return myConfigBean.加密Key();
    }

    public static final String PRIZE_SOURCE = "";

    public static final String COIN_ICON_USDT = "";
    public static final String COIN_ICON_USD = "";
    public static final String COIN_ICON_CNY = "";

    public static final boolean IS_OPEN_NEW_DECODE = false;


    public static final String APP_WEI_HU_CODE = "";

    public static final boolean IS_OPEN_TUI_DAN = true;

    public static final boolean IS_OPEN_SAIGUO = false;

    public static final String ERROR_OB_BASE_URL = "";
    public static final String H5_HOST_UAT = "";
    public static final String H5_HOST_PRO = "";
    //是否开启直播视频列表
    public static final boolean IS_OPEN_LIVE_VIDEO = true;
    //视频直播是否上下滑动
    public static final boolean IS_OPEN_LIVE_VIDEO_SCROLL = false;
    //是否支持图片域名切换
    public static final boolean IS_OPEN_IMG_HOST_CHANGE = true;

    public static final boolean IS_OPEN_RED_ENVELOPES = true;

    public static final String IMG_HOST_TEST_URL = "";
    public static final boolean IS_LIVE_STREAM_DECRYPTION = true;

    //默认币种类型id
    public static String DEFAULT_COIN_ID = NPStringFog.decode("");
    //当前币种前缀
    public static String APP_COIN_PREFIX = NPStringFog.decode("");

    public static String DEFAULT_COUNTRY_CODE = NPStringFog.decode("");

    /**
     * Arrays.asList returns a fixed-size list, so adding or removing entries throws.
     * getRandomHeadUrl reads from it.
     */
    public final static List<String> mHeadList = Arrays.asList(
            NPStringFog.decode(""),
            "",
            NPStringFog.decode(""),
            "",
            NPStringFog.decode(""),
            "",
            NPStringFog.decode(""),
            "",
            NPStringFog.decode(""),
            "",
            NPStringFog.decode(""),
            "",
            NPStringFog.decode(""),
            "",
            NPStringFog.decode(""),
            "",
            NPStringFog.decode(""),
            "",
            NPStringFog.decode(""),
            "",
            NPStringFog.decode(""),
            "",
            NPStringFog.decode(""),
            "",
            NPStringFog.decode(""),
            "",
            NPStringFog.decode(""),
            "",
            NPStringFog.decode(""),
            "",
            NPStringFog.decode(""),
            "",
            NPStringFog.decode(""),
            "",
            NPStringFog.decode(""),
            "",
            NPStringFog.decode(""),
            "",
            NPStringFog.decode(""),
            "",
            NPStringFog.decode(""),
            "",
            NPStringFog.decode(""),
            ""
    );

    public static String HTTP = NPStringFog.decode("");
    public static String HTTPS = NPStringFog.decode("");

    public static String TXLIVE_LICENCE_KEY = NPStringFog.decode("");
    public static String TXLIVE_LICENCE_URL = NPStringFog.decode("");

    public static String VERIFICATION_TENCENT = NPStringFog.decode("");//腾讯安全验证信息
    public static String VERIFICATION_NETEASE = NPStringFog.decode("");//网易安全验证信息

    public static String COUNTRY_IP = NPStringFog.decode("");
    public static String COUNTRY_ADDRESS = NPStringFog.decode("");
    public static boolean COUNTRY_IS_CHINA = true;

    public static String BUILD_TIME = NPStringFog.decode("");

    public static String XX_MEMBER = NPStringFog.decode("");
    public static String XX_COM = NPStringFog.decode("");
    public static String XX_MANAGER = NPStringFog.decode("");
    public static String XX_RED_CENTER = XX_MANAGER;


    public static String APP_ZUHU_CODE = NPStringFog.decode("");

    public static String APP_LANGUAGE = NPStringFog.decode("");
    public static String APP_CHANNEL_CODE = NPStringFog.decode("");
    /**
     * Mutable and shared: getVerificationType removes from it and appends to it in place.
     */
    public static List<Integer> OPEN_VERIFICATION = new ArrayList<>();//开启的验证类型


    public static final Locale defaultLanguage = Locale.CHINA;


    /**
     * Built once at class load. Its selection methods call back into AppConfig's channel checks on
     * every call, so they reflect the current APP_CHANNEL_CODE.
     */
    private final static MyConfig myConfig = new MyConfig() {
        @NonNull
        @Override
        public int getTopIconNormalCSZH() {
            return R.drawable.icon_top_9b_cszh;
        }

        @NonNull
        @Override
        public int getTopIconSelCSZH() {
            return R.drawable.icon_top_9b_cszh_sel;
        }

        @NonNull
        @Override
        public int getTopIconNormal58() {
            return R.drawable.icon_top_9b58;
        }

        @NonNull
        @Override
        public int getTopIconSel58() {
            return R.drawable.icon_top_9b58_sel;
        }

        @NonNull
        @Override
        public int getTopIconNormal495() {
            return R.drawable.icon_top_9bxgcp;
        }

        @NonNull
        @Override
        public int getTopIconSel495() {
            return R.drawable.icon_top_9bxgcp_sel;
        }

        @NonNull
        @Override
        public int getTopIconNormal9BYL() {
            // Reads the MMKV home-sport switch on every call, so the icon changes as soon as that
            // switch is toggled.
            return AppConfig.useHomeSport() ?
                    R.drawable.icon_top_9bty :
                    R.drawable.icon_top_9byl;
        }

        @NonNull
        @Override
        public int getTopIconSel9BYL() {
            return AppConfig.useHomeSport() ?
                    R.drawable.icon_top_9bty_sel :
                    R.drawable.icon_top_9byl_sel;
        }

        @NonNull
        @Override
        public int getTopIconNormal9BZDR() {
            // Returns the same selected-state drawable for the unselected state as well, so this
            // channel shows one icon either way.
            return R.drawable.icon_top_9bzdr_sel;
        }

        @NonNull
        @Override
        public int getTopIconSel9BZDR() {
            return R.drawable.icon_top_9bzdr_sel;
        }

        @NonNull
        @Override
        public int getTopIconNormalXPJ() {
            return R.drawable.icon_top_9bxpj;
        }

        @NonNull
        @Override
        public int getTopIconSelXPJ() {
            return R.drawable.icon_top_9bxpj_sel;
        }

        @NonNull
        @Override
        public int getTopIconNormalXPJ8160() {
            return R.drawable.icon_top_9bxpj8160;
        }

        @NonNull
        @Override
        public int getTopIconSelXPJ8160() {
            // Returns the same drawable in both states.
            return R.drawable.icon_top_9bxpj8160;
        }

        //按渠道选择未选中图标
        @NonNull
        @Override
        public int useTopIconNormal() {
            // Channels are checked in a fixed order and the first match wins. A code that matches
            // none of them falls through to the CSZH icon.
            if (AppConfig.is9BYLChannel()) return getTopIconNormal9BYL();
            if (AppConfig.is9BZDRChannel()) return getTopIconNormal9BZDR();
            if (AppConfig.is495Channel()) return getTopIconNormal495();
            if (AppConfig.isAmxjpChannel()) return getTopIconNormalXPJ();
            if (AppConfig.isAmxjp8160Channel()) return getTopIconNormalXPJ8160();
            if (AppConfig.is58Channel()) return getTopIconNormal58();
            return getTopIconNormalCSZH();
        }

        //按渠道选择选中图标
        @NonNull
        @Override
        public int useTopIconSel() {
            // Uses the same order and fallback as useTopIconNormal, so the normal and selected
            // icons always come from the same channel.
            if (AppConfig.is9BYLChannel()) return getTopIconSel9BYL();
            if (AppConfig.is9BZDRChannel()) return getTopIconSel9BZDR();
            if (AppConfig.is495Channel()) return getTopIconSel495();
            if (AppConfig.isAmxjpChannel()) return getTopIconSelXPJ();
            if (AppConfig.isAmxjp8160Channel()) return getTopIconSelXPJ8160();
            if (AppConfig.is58Channel()) return getTopIconSel58();
            return getTopIconSelCSZH();
        }
    };

    public static boolean isCSZH() {
        // The check methods from here to is9BYL compare the tenant code APP_ZUHU_CODE. The Channel
        // variants below compare APP_CHANNEL_CODE, and only those drive the icon and style choices
        // in this class.
        return NPStringFog.decode("").equals(APP_ZUHU_CODE);
    }

    public static boolean is58() {
        return NPStringFog.decode("").equals(APP_ZUHU_CODE);
    }

    public static boolean is495() {
        return NPStringFog.decode("").equals(APP_ZUHU_CODE);
    }

    public static boolean isAmxpj() {
        return NPStringFog.decode("").equals(APP_ZUHU_CODE);
    }

    public static boolean isAmxpj8160() {
        return NPStringFog.decode("").equals(APP_ZUHU_CODE);
    }

    public static boolean is9BYL() {
        return NPStringFog.decode("").equals(APP_ZUHU_CODE);
    }

    public static boolean isCSZHChannel() {
        // Calling equals on the constant string means a null APP_CHANNEL_CODE gives false rather
        // than throwing.
        return NPStringFog.decode("").equals(APP_CHANNEL_CODE);
    }

    public static boolean is58Channel() {
        return NPStringFog.decode("").equals(APP_CHANNEL_CODE);
    }

    public static boolean is495Channel() {
        return NPStringFog.decode("").equals(APP_CHANNEL_CODE);
    }

    public static boolean is9BZDRChannel() {
        return NPStringFog.decode("").equals(APP_CHANNEL_CODE);
    }

    public static boolean isAmxjpChannel() {
        return NPStringFog.decode("").equals(APP_CHANNEL_CODE);
    }

    public static boolean isAmxjp8160Channel() {
        return NPStringFog.decode("").equals(APP_CHANNEL_CODE);
    }


    public static boolean is9BYLChannel() {
        return NPStringFog.decode("").equals(APP_CHANNEL_CODE);
    }

    public static boolean useHomeSport() {
        // Reads the stored switch on every call, with no caching.
        return MMkvBaseUtils.INSTANCE.getOpen9BYLSport(Utils.getApp());
    }


    public static final String WS_BTC = "";

    public static final List<String> sm4ApiList = new ArrayList<>();

    static {
        // Populated once in the static initializer, and the list stays open to further additions
        // at run time.
        sm4ApiList.add(NPStringFog.decode(""));
    }

    public static boolean 是否是模拟器 = false;
    public static boolean isDebug = false;

    public static boolean isOpenLog = false;
    public static boolean IS_OPEN_TICKET = true;//是否开启买彩票功能

    public static final String SPORT_MATCH_NEWS_RELEASE_URL = "";//体育轮播 嵌套 资讯
    public static final String SPORT_ZIXUN_DEBUG_URL = "";
    public static final String SPORT_ZIXUN_RELEASE_URL = "";

    public static final String SPORT_WEAPITH_URL = "";

    public static SportInPlayType SPORT_IN_PLAY_TYPE = SportInPlayType._PM数据源;

    public static void logV(String msg) {
        // The one-argument overloads log under a fixed default tag.
        logMy(256, NPStringFog.decode(""), msg);
    }

    public static void logV(String tag, String msg) {
        logMy(256, tag, msg);
    }

    public static void logV(String tag, String msg, Throwable e) {
        // The Throwable overloads append either the exception's message or a fallback text when e
        // is null, so a null exception does not throw here.
        logMy(256, tag, msg + NPStringFog.decode("") + (e == null ? NPStringFog.decode("") : e.getMessage()));
    }

    public static void logD(String msg) {
        logMy(257, NPStringFog.decode(""), msg);
    }

    public static void logD(String tag, String msg) {
        logMy(257, tag, msg);
    }

    public static void logD(String tag, String msg, Throwable e) {
        logMy(257, tag, msg + NPStringFog.decode("") + (e == null ? NPStringFog.decode("") : e.getMessage()));
    }

    public static void logI(String msg) {
        logMy(258, NPStringFog.decode(""), msg);
    }

    public static void logI(String tag, String msg) {
        logMy(258, tag, msg);
    }

    public static void logI(String tag, String msg, Throwable e) {
        logMy(258, tag, msg + NPStringFog.decode("") + (e == null ? NPStringFog.decode("") : e.getMessage()));
    }

    public static void logW(String msg) {
        logMy(259, NPStringFog.decode(""), msg);
    }

    public static void logW(String tag, String msg) {
        logMy(259, tag, msg);
    }

    public static void logW(String tag, String msg, Throwable e) {
        logMy(259, tag, msg + NPStringFog.decode("") + (e == null ? NPStringFog.decode("") : e.getMessage()));
    }

    public static void logE(String msg) {
        logMy(260, NPStringFog.decode(""), msg);
    }

    public static void logE(String tag, String msg) {
        logMy(260, tag, msg);
    }

    public static void logE(String tag, String msg, Throwable e) {
        logMy(260, tag, msg + NPStringFog.decode("") + (e == null ? NPStringFog.decode("") : e.getMessage()));
    }

    //日志级别：256 V，257 D，258 I，259 W，260 E
    private static void logMy(int level, String tag, String msg) {
        // Output happens only in debug or when isOpenLog is on, and empty or null messages are
        // dropped. A level outside 256 to 260 matches no branch and logs nothing.
        if ((isDebug || isOpenLog) && !TextUtils.isEmpty(msg)) {
            // The tag and message are joined with this separator into one Timber line, with no
            // separate tag argument.
            String separator = NPStringFog.decode("");
            if (level == 256) {
                Timber.v(tag + separator + msg);
            } else if (level == 257) {
                Timber.d(tag + separator + msg);
            } else if (level == 258) {
                Timber.i(tag + separator + msg);
            } else if (level == 259) {
                Timber.w(tag + separator + msg);
            } else if (level == 260) {
                Timber.e(tag + separator + msg);
            }
        }
    }

    /**
     * A single instance created at class load.
     */
    private static final ScrollTopEvent SCROLL_TOP_EVENT = new ScrollTopEvent();

    public static ScrollTopEvent getScrollTopEvent() {
        // Returns the same object on every call, so callers comparing by identity all see one
        // event instance.
        return SCROLL_TOP_EVENT;
    }
}
