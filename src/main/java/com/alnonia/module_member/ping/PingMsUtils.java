/*
 * Loads the app's route list and splits it into API routes and image, open-socket, chat-socket and
 * chat-API hosts, then publishes the API routes app-wide. refreshLianLuInfo fetches JSON on an io
 * thread, stores the raw text in MMKV, and falls back to that text when the network fails. It then
 * parses LianLuBean items and sorts them by domain type. Host sets go to ImgHostUtils checks,
 * while API routes are saved to SharedPreferences and kept in mApiLianLu. On the main thread they
 * are posted to AppLiveData, copied into AppConfig.apiBaseHots, and applied through
 * AppUrlUtils.updateAllHost. uploadChange reports the current and previous base-URL IDs through
 * Retrofit on a lazily built OkHttpClient.
 */
package com.alnonia.module_member.ping;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.cv.impl.api.ApiUrl;
import com.cv.impl.bean.LianLuBean;
import com.cv.impl.bean.MyTriple;
import com.cv.impl.config.AppConfig;
import com.cv.impl.ext.StringExtKt;
import com.cv.impl.utils.AppUrlUtils;
import com.cv.impl.utils.ImgHostUtils;
import com.cv.impl.utils.MMkvBaseUtils;
import com.cv.impl.utils.OkhttpErrorUpload;
import com.google.gson.reflect.TypeToken;
import com.alnonia.module_member.bean.response.BaseItemsResponse;
import com.alnonia.module_member.rxhttp.config.HeaderManger;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListSet;

import io.reactivex.Observer;
import app.scheduler.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import obfuse.NPStringFog;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;

import rdc.live.coremodel.livedata.AppLiveData;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rxhttp.live.RxHttp;
import rxhttp.wrapper.cache.CacheMode;

import kotlin.Pair;

import io.reactivex.schedulers.Schedulers;

public class PingMsUtils {

    //SharedPreferences的名字
    public static final String KEY_SP_NAME = "";
    public static final String KEY_SP_MY_LIANLU = "";
    /**
     * In-memory API routes, appended after each successful parse; nothing here clears it, so once
     * it is non-empty refreshLianLuInfo reuses it and never requests again.
     */
    public static final List<LianLuBean> mApiLianLu = new ArrayList<>();
    /**
     * Built on first use by getOkHttpClient and shared by every later uploadChange call.
     */
    private static OkHttpClient mOkHttpClient = null;
    /**
     * Set just before a request and cleared only in onNext or onError, so calls made while a
     * request is in flight return without doing anything.
     */
    private static boolean isRequestLianLu = false;
    /**
     * Keeps the full generic type so Gson can build BaseItemsResponse with a List of LianLuBean
     * items instead of raw maps.
     */
    private static final Type mLianLuType = new TypeToken<BaseItemsResponse<List<LianLuBean>>>() {
    }.getType();

    /**
     * Raw URLs per domain type, collected across every refresh; a concurrent sorted set drops
     * duplicates and can be added to from the io thread.
     */
    public static final ConcurrentSkipListSet<String> sListHostImg = new ConcurrentSkipListSet<>();
    public static final ConcurrentSkipListSet<String> sListHostApiChat = new ConcurrentSkipListSet<>();
    public static final ConcurrentSkipListSet<String> sListHostSocketChat = new ConcurrentSkipListSet<>();
    public static final ConcurrentSkipListSet<String> sListHostSocketOpen = new ConcurrentSkipListSet<>();


    /**
     * Builds the client once and returns the same instance afterwards; every Retrofit built in
     * uploadChange shares its interceptors and listener.
     */
    private static OkHttpClient getOkHttpClient() {
        if (null == mOkHttpClient) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Requests from this client go direct and ignore any system proxy.
            builder.setProxy$okhttp(Proxy.NO_PROXY);
            // Forwards each call start and each failed call to OkhttpErrorUpload.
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
            // Application interceptors run in the order added, so these three wrap each request in
            // this sequence.
            AppConfig.addLogInInterceptor(builder);
            AppConfig.addEncDecInInterceptor(builder);
            AppConfig.addLastInterceptor(builder);
            mOkHttpClient = builder.build();
        }
        return mOkHttpClient;
    }

    /**
     * showDialog becomes the Boolean in the posted Pair. An empty or null url selects the default
     * list URL; otherwise a fixed suffix is appended to url.
     */
    public static void refreshLianLuInfo(final boolean showDialog, String url) {
        // Fast path: routes already parsed, so only the live data and hosts are refreshed. The
        // value is posted only when showDialog is true.
        if (!mApiLianLu.isEmpty()) {
            if (showDialog) {
                // Posts a copy, so observers never see later appends to mApiLianLu.
                AppLiveData.INSTANCE.getApiLianLu().postValue(new Pair<>(new ArrayList<>(mApiLianLu), true));
            }
            AppConfig.apiBaseHots.clear();
            AppConfig.apiBaseHots.addAll(mApiLianLu);
            AppUrlUtils.INSTANCE.updateAllHost();
            return;
        }
        if (isRequestLianLu) return;
        isRequestLianLu = true;
        // TextUtils.isEmpty is true for both null and the empty string, so either falls back to
        // ApiUrl.
        final String lianLuUrl = TextUtils.isEmpty(url) ? ApiUrl.Comm.INSTANCE.getLianLuList() : url + NPStringFog.decode("");
        // ONLY_NETWORK skips RxHttp's own cache; the MMKV copy below is the fallback instead.
        RxHttp.get(lianLuUrl)
                .setCacheMode(CacheMode.ONLY_NETWORK)
                .toObservableString()
                .subscribeOn(Schedulers.io())
                .map(s -> {
                    // Stores the raw body before parsing, so whatever the server sent becomes the
                    // fallback for the next failed request.
                    MMkvBaseUtils.INSTANCE.setLianLuStr(s);
                    return s;
                })
                .onErrorReturn(throwable -> {
                    // On any upstream error, replays the last stored body. With nothing stored,
                    // throwing here sends the error on to onError.
                    String s = MMkvBaseUtils.INSTANCE.getLianLuStr();
                    if (s == null) {
                        throw new Exception(throwable);
                    }
                    return s;
                })
                .map(s -> {
                    StringExtKt.logE(NPStringFog.decode(""));
                    List<LianLuBean> list = new ArrayList<>();
                    // A body that is not valid JSON for this type makes Gson throw, and the error
                    // reaches onError.
                    BaseItemsResponse<List<LianLuBean>> response = GsonUtils.fromJson(s, mLianLuType);
                    // Any code other than 200, or null items, leaves list empty; onNext then
                    // clears AppConfig.apiBaseHots and posts an empty list.
                    if (response.getCode() == 200 && response.getItems() != null) {
                        // Per-call sets that hold only URLs passing the prefix check, possibly
                        // with their last character trimmed, unlike the static sets.
                        ConcurrentSkipListSet<String> setHost = new ConcurrentSkipListSet<>();
                        ConcurrentSkipListSet<String> setSocket = new ConcurrentSkipListSet<>();
                        ConcurrentSkipListSet<String> setChatSocket = new ConcurrentSkipListSet<>();
                        ConcurrentSkipListSet<String> setChatHost = new ConcurrentSkipListSet<>();
                        List<LianLuBean> listLian = new ArrayList<>();
                        for (LianLuBean lianLuBean : response.getItems()) {
                            // Declared inside the loop, so a prefix reassigned in one type branch
                            // applies only to later branches for this same item.
                            String server_url_start = NPStringFog.decode("");
                            String server_url_end = NPStringFog.decode("");
                            //domainType为null时也作为API线路
                            if (null == lianLuBean.getDomainType() || TextUtils.equals(NPStringFog.decode(""), lianLuBean.getDomainType())) {
                                String tmp = lianLuBean.getDomainUrl();
                                if (null != tmp && !TextUtils.isEmpty(tmp)) {
                                    if (tmp.startsWith(server_url_start)) {
                                        if (tmp.endsWith(server_url_end)) {
                                            // Drops exactly one character whatever the suffix
                                            // length, e.g. a 20-character URL keeps its first 19.
                                            tmp = tmp.substring(0, tmp.length() - 1);
                                            lianLuBean.setDomainUrl(tmp);
                                        }
                                        // Added whether or not it was trimmed, but only when the
                                        // prefix matches.
                                        listLian.add(lianLuBean);
                                    }
                                }
                            }
                            // These type checks are independent ifs, so one item can also be an
                            // API route when its type matches both checks.
                            if (TextUtils.equals(NPStringFog.decode(""), lianLuBean.getDomainType())) {
                                //保存图片服务器地址
                                String tmp = lianLuBean.getDomainUrl();
                                // The static set gets the untrimmed URL, or a fallback value when
                                // it is null, before any prefix check, so it can hold entries that
                                // setHost rejects.
                                sListHostImg.add(null != tmp ? tmp : NPStringFog.decode(""));
                                if (null != tmp && !TextUtils.isEmpty(tmp)) {
                                    server_url_start = NPStringFog.decode("");
                                    if (tmp.startsWith(server_url_start)) {
                                        if (tmp.endsWith(server_url_end)) {
                                            tmp = tmp.substring(0, tmp.length() - 1);
                                            // Both branches add to setHost; the only difference is
                                            // whether the last character was trimmed first.
                                            setHost.add(tmp);
                                        } else {
                                            setHost.add(tmp);
                                        }
                                    }
                                }
                            }
                            // Same pattern as the image branch, feeding sListHostSocketOpen and
                            // setSocket.
                            if (TextUtils.equals(NPStringFog.decode(""), lianLuBean.getDomainType())) {
                                //保存OpenSocket地址
                                String tmp = lianLuBean.getDomainUrl();
                                sListHostSocketOpen.add(null != tmp ? tmp : NPStringFog.decode(""));
                                if (null != tmp && !TextUtils.isEmpty(tmp)) {
                                    server_url_start = NPStringFog.decode("");
                                    if (tmp.startsWith(server_url_start)) {
                                        if (tmp.endsWith(server_url_end)) {
                                            tmp = tmp.substring(0, tmp.length() - 1);
                                            setSocket.add(tmp);
                                        } else {
                                            setSocket.add(tmp);
                                        }
                                    }
                                }
                            }
                            // Same pattern, feeding sListHostSocketChat and setChatSocket.
                            if (TextUtils.equals(NPStringFog.decode(""), lianLuBean.getDomainType())) {
                                //保存聊天Socket地址
                                String tmp = lianLuBean.getDomainUrl();
                                sListHostSocketChat.add(null != tmp ? tmp : NPStringFog.decode(""));
                                if (null != tmp && !TextUtils.isEmpty(tmp)) {
                                    server_url_start = NPStringFog.decode("");
                                    if (tmp.startsWith(server_url_start)) {
                                        if (tmp.endsWith(server_url_end)) {
                                            tmp = tmp.substring(0, tmp.length() - 1);
                                            setChatSocket.add(tmp);
                                        } else {
                                            setChatSocket.add(tmp);
                                        }
                                    }
                                }
                            }
                            // Same pattern, feeding sListHostApiChat and setChatHost.
                            if (TextUtils.equals(NPStringFog.decode(""), lianLuBean.getDomainType())) {
                                //保存聊天HTTP地址
                                String tmp = lianLuBean.getDomainUrl();
                                sListHostApiChat.add(null != tmp ? tmp : NPStringFog.decode(""));
                                if (null != tmp && !TextUtils.isEmpty(tmp)) {
                                    server_url_start = NPStringFog.decode("");
                                    if (tmp.startsWith(server_url_start)) {
                                        if (tmp.endsWith(server_url_end)) {
                                            tmp = tmp.substring(0, tmp.length() - 1);
                                            setChatHost.add(tmp);
                                        } else {
                                            setChatHost.add(tmp);
                                        }
                                    }
                                }
                            }
                        }
                        //检测IMG图片服务器
                        if(!setHost.isEmpty()){
                            // A host check is started only when at least one usable URL was found;
                            // otherwise only a log line with the requested list URL is written.
                            ImgHostUtils.INSTANCE.checkSelEnableImgHost(setHost, NPStringFog.decode(""));
                            StringExtKt.logE(NPStringFog.decode("") + setHost.size() + NPStringFog.decode("") + GsonUtils.toJson(setHost));
                        }else{
                            String msTip = NPStringFog.decode("") + lianLuUrl;
                            StringExtKt.logE(msTip);
                        }
                        //检测OpenSocket服务器
                        if(!setSocket.isEmpty()){
                            // Open-socket hosts are checked the same way as image hosts, but with
                            // no extra argument.
                            ImgHostUtils.INSTANCE.checkSelEnableOpenSocketHost(setSocket);
                            StringExtKt.logE(NPStringFog.decode("") + setSocket.size() + NPStringFog.decode("") + GsonUtils.toJson(setSocket));
                        }else{
                            String msTip = NPStringFog.decode("") + lianLuUrl;
                            StringExtKt.logE(msTip);
                        }
                        //检测聊天Socket服务器
                        if(!setChatSocket.isEmpty()){
                            // Chat-socket hosts get their own check, so each kind keeps its own
                            // chosen host.
                            ImgHostUtils.INSTANCE.checkSelEnableChatSocketHost(setChatSocket);
                            StringExtKt.logE(NPStringFog.decode("") + setChatSocket.size() + NPStringFog.decode("") + GsonUtils.toJson(setChatSocket));
                        }else{
                            String msTip = NPStringFog.decode("") + lianLuUrl;
                            StringExtKt.logE(msTip);
                        }
                        //检测聊天API服务器
                        if(!setChatHost.isEmpty()){
                            // Chat-API hosts are checked last, after all four sets are fully built
                            // from the response.
                            ImgHostUtils.INSTANCE.checkSelEnableChatApiHost(setChatHost);
                            StringExtKt.logE(NPStringFog.decode("") + setChatHost.size() + NPStringFog.decode("") + GsonUtils.toJson(setChatHost));
                        }else{
                            String msTip = NPStringFog.decode("") + lianLuUrl;
                            StringExtKt.logE(msTip);
                        }
                        // Saves the API routes as JSON; onError reads this entry before falling
                        // back to the built-in defaults.
                        SPUtils.getInstance(NPStringFog.decode(""))
                                .put(NPStringFog.decode(""), GsonUtils.toJson(listLian));
                        // Filled on the io thread. From now on, the early-return path in
                        // refreshLianLuInfo serves every later call.
                        mApiLianLu.addAll(listLian);
                        list.addAll(listLian);
                    }
                    return list;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<LianLuBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull List<LianLuBean> listApi) {
                        // Null entries are dropped before publishing, so observers and apiBaseHots
                        // only get non-null beans.
                        List<LianLuBean> list = new ArrayList<>();
                        for (LianLuBean lianLuBean : listApi) {
                            if (null != lianLuBean) {
                                list.add(lianLuBean);
                            }
                        }
                        // Posts with the caller's showDialog, unlike the fast path, which posts
                        // only when it is true.
                        AppLiveData.INSTANCE.getApiLianLu().postValue(new Pair<>(new ArrayList<>(list), showDialog));
                        AppConfig.apiBaseHots.clear();
                        AppConfig.apiBaseHots.addAll(list);
                        AppUrlUtils.INSTANCE.updateAllHost();
                        // Cleared after hosts are applied, which allows a new request again.
                        isRequestLianLu = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached when the network failed with no MMKV copy, or when parsing or
                        // processing threw.
                        StringExtKt.logE(NPStringFog.decode("") + e.getMessage());
                        List<LianLuBean> listDef = new ArrayList<>();
                        String lianLuList = SPUtils.getInstance(NPStringFog.decode(""))
                                .getString(NPStringFog.decode(""), "");
                        // Prefers the routes saved by an earlier successful parse. Only when none
                        // are saved does it build beans from AppConfig's built-in triples.
                        if (!TextUtils.isEmpty(lianLuList)) {
                            List<LianLuBean> list = GsonUtils.fromJson(lianLuList, new TypeToken<List<LianLuBean>>() {
                            }.getType());
                            listDef.addAll(list);
                        } else {
                            // Each triple maps one to id, two to the host prefixed with
                            // AppConfig.HTTPS, and three to the display name.
                            for (int i = 0; i < AppConfig.getDefaultLianLus().size(); i++) {
                                MyTriple<String, String, String> lianlu = AppConfig.getDefaultLianLus().get(i);
                                LianLuBean api = new LianLuBean();
                                api.setId(lianlu.getOne());
                                api.setDomainUrl(AppConfig.HTTPS + lianlu.getTwo());
                                api.setDomainName(lianlu.getThree());
                                listDef.add(api);
                            }
                        }
                        AppLiveData.INSTANCE.getApiLianLu().postValue(new Pair<>(new ArrayList<>(listDef), showDialog));
                        // Even on failure the host list is replaced and updateAllHost runs, so
                        // apiBaseHots never keeps stale routes from before the call.
                        AppConfig.apiBaseHots.clear();
                        AppConfig.apiBaseHots.addAll(listDef);
                        AppUrlUtils.INSTANCE.updateAllHost();
                        isRequestLianLu = false;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the IDs of the base URL in use and the one used before it, then only logs the reply; a
     * new Retrofit instance is built on each call.
     */
    public static void uploadChange() {
        // The base URL is read at call time, so the upload goes to whichever route is current.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(AppConfig.getMyBaseUrl())
                .client(getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        PingService service = retrofit.create(PingService.class);
        Map<String, Object> map = new HashMap<>();
        map.put(NPStringFog.decode(""), AppConfig.BASE_URL_USING_ID);
        map.put(NPStringFog.decode(""), AppConfig.BASE_URL_BEFORE_ID);
        // Uses HeaderManger's static headers and a fixed path argument; the work runs on io and
        // results arrive on the main thread.
        service.uploadLianLu(HeaderManger.INSTANCE.getStaticHeaders(), NPStringFog.decode(""), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        StringExtKt.logE(NPStringFog.decode("") + o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed upload is only logged and is not retried.
                        e.printStackTrace();
                        StringExtKt.logE(NPStringFog.decode("") + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
