package cn.net.solvono.sharetracesdk;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.net.solvono.sharetracesdk.clipboard.ClipboardReader;
import cn.net.solvono.sharetracesdk.config.AppState;
import cn.net.solvono.sharetracesdk.network.ApiRequestTask;
import cn.net.solvono.sharetracesdk.request.InstallResponse;
import cn.net.solvono.sharetracesdk.util.SdkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's entry point. {@link #init} once from the Application; {@link #getInstallTrace} then asks the
 * attribution service (base URL in the system property {@code sharetrace.url}) which share led to this install,
 * and remembers the answer so that later starts don't ask again.
 * The app key comes from the manifest's application meta-data {@code sharetrace.APP_KEY}.
 */
public class ShareTrace {
    public static final String URL_PROPERTY = "sharetrace.url";
    private static final String PREF_PARAMS = "installParams";
    private static final String PREF_CHANNEL = "installChannel";

    public static void init(Application app) {
        AppState state = AppState.getInstance();
        state.context = app;
        try {
            ApplicationInfo info = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) state.appKey = info.metaData.getString("sharetrace.APP_KEY", "");
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        ClipboardReader.getInstance().clipboardManager =
                (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static void getInstallTrace(ShareTraceInstallListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (AppState.getInstance().context == null) {
            main.post(() -> listener.onError(-1, "ShareTrace.init was not called"));
            return;
        }
        String params = SdkUtils.getPref(PREF_PARAMS);
        if (!TextUtils.isEmpty(params)) {
            AppData data = new AppData();
            data.setParamsData(params);
            data.setChannel(SdkUtils.getPref(PREF_CHANNEL));
            main.post(() -> listener.onInstall(data));
            return;
        }
        String base = System.getProperty(URL_PROPERTY);
        if (TextUtils.isEmpty(base)) {
            main.post(() -> listener.onError(-101, "no attribution service: set " + URL_PROPERTY));
            return;
        }
        new Thread(new ApiRequestTask(base + "/install", deviceParams(), response -> main.post(() -> deliver(response, listener))),
                "ShareTrace-install").start();
    }

    private static void deliver(InstallResponse response, ShareTraceInstallListener listener) {
        if (response.code != 200) {
            listener.onError(response.code, response.message);
            return;
        }
        AppData data = response.appData != null ? response.appData : new AppData();
        if (!TextUtils.isEmpty(data.getParamsData())) {
            SdkUtils.putPref(PREF_PARAMS, data.getParamsData());
            SdkUtils.putPref(PREF_CHANNEL, data.getChannel() == null ? "" : data.getChannel());
        }
        listener.onInstall(data);
    }

    private static Map<String, String> deviceParams() {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", AppState.getInstance().appKey);
        params.put("brand", SdkUtils.getBrand());
        params.put("model", SdkUtils.getModel());
        params.put("osVersion", SdkUtils.getOsVersion());
        params.put("versionCode", String.valueOf(SdkUtils.getVersionCode()));
        params.put("ips", TextUtils.join(",", SdkUtils.getLocalIpAddresses()));
        params.put("clipCode", ClipboardReader.getInstance().extractShareCode());
        return params;
    }
}
