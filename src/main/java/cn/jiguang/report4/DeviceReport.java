/*
 * Builds the device-attributes report as a singleton ReportAction. cleanUp gathers a JSON object
 * of policy-gated device, app and system fields into deviceInfo. checkCached decides whether that
 * object differs from what was stored last time, and clearState sends it and then drops it.
 * checkCached and clearState both read the deviceInfo field that cleanUp fills, so cleanUp must
 * first succeed or they return early. The change signature digests the JSON text together with a
 * version string of app key, app version and core SDK version, so a version change alone makes the
 * signature differ.
 */
package cn.jiguang.report4;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import cn.jiguang.action.PrefsCache;
import cn.jiguang.action.ReportAction;
import cn.jiguang.stats2.AnalyticsHelper;
import cn.jiguang.client.AppInfoHelper;
import cn.jiguang.bootstrap.CoreBootstrap;
import cn.jiguang.device2.DeviceInfo;
import cn.jiguang.device2.PackageInfoUtils;
import cn.jiguang.device2.StringUtil2;
import cn.jiguang.identifier.DeviceIdentifier;
import cn.jiguang.device3.DeviceIdResolver;
import cn.jiguang.device3.DeviceInfoCache;
import cn.jiguang.info.DeviceInfoReader;
import cn.jiguang.policy2.ActionPolicy;
import cn.jiguang.control.SdkFacade;
import cn.jiguang.cache3.ReportSender;
import cn.jiguang.thread.ExceptionSafeTask;

import java.util.Locale;

import obfuse.NPStringFog;

import org.json.JSONObject;

public class DeviceReport extends ReportAction {
    private Context context;
    /**
     * Payload built by cleanUp and read by checkCached and clearState. It is set back to null once
     * clearState hands it to the sender, so each build is sent at most once.
     */
    private JSONObject deviceInfo;
    /**
     * Hex digest computed in checkCached and handed to ReportFinishCallback, so it is persisted
     * only when the send reports success.
     */
    private String signature;

    private DeviceReport() {
    }

    public static DeviceReport getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Holder idiom: the JVM initializes this class, and so creates the single instance, only on
     * the first getInstance call. Class-initialization locking makes that creation happen once
     * across threads.
     */
    public static final class InstanceHolder {
        private static final DeviceReport instance = new DeviceReport();

        public static DeviceReport getInstance() {
            return instance;
        }
    }

    /**
     * Joins channel, app key, app versionName and versionCode, core SDK version name and code, and
     * a plugins slot with the separator STRING_S. Each empty part except the channel is replaced
     * by STRING_N, and the plugins slot is always STRING_N. A missing PackageInfo gives STRING_N
     * for both app version fields. Any failure returns null, which the string concatenation in
     * checkCached turns into the literal text null.
     */
    private static String buildVersionInfo(Context context) {
        String STRING_S = NPStringFog.decode("");
        try {
            String channel = AppInfoHelper.getChannel(context);
            String appKey = AppInfoHelper.getAppKey(context);
            PackageInfo packageInfo = PackageInfoUtils.getPackageInfo2(context, 0);
            String STRING_N = NPStringFog.decode("");
            String versionName = packageInfo == null ? STRING_N : packageInfo.versionName;
            String versionCode = packageInfo == null ? STRING_N : String.valueOf(packageInfo.versionCode);
            String buildInfo = CoreBootstrap.versionName;
            String coreVersion = String.valueOf(CoreBootstrap.versionCode);
            String plugins = STRING_N;
            return channel + STRING_S + (TextUtils.isEmpty(appKey) ? STRING_N : appKey) + STRING_S + (TextUtils.isEmpty(versionName) ? STRING_N : versionName) + STRING_S + (TextUtils.isEmpty(versionCode) ? STRING_N : versionCode) + STRING_S + (TextUtils.isEmpty(buildInfo) ? STRING_N : buildInfo) + STRING_S + (TextUtils.isEmpty(coreVersion) ? STRING_N : coreVersion) + STRING_S + (TextUtils.isEmpty(plugins) ? STRING_N : plugins);
        } catch (Throwable th) {
            cn.jiguang.log.Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + th.getMessage());
            return null;
        }
    }

    @Override // cn.jiguang.action.ReportAction
    public String getActionName(Context context) {
        // Records the context as a side effect; the returned action name is fixed.
        this.context = context;
        return NPStringFog.decode("");
    }

    /**
     * Returns a fresh JSON object, or null. It returns null when context is null, and also on any
     * exception, which discards fields already added. Most keys are added only when ActionPolicy
     * allows their code, so the key set varies with policy. The identifier block, device summary,
     * SDK level and target SDK are added regardless of policy; the identifier block is added only
     * when it is non-null.
     */
    private JSONObject buildDeviceInfo(Context context) {
        String TAG = NPStringFog.decode("");
        if (context == null) {
            cn.jiguang.log.Logger2.warn(TAG, "");
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            // Fallback stored in place of an empty screen size, 1019 value, advertising id or SIM
            // serial, so those keys carry this value rather than an empty string.
            String defaultValue = NPStringFog.decode("");
            if (ActionPolicy.getInstance().shouldReport(1017)) {
                String screenSize = DeviceInfo.getInstance().getScreenSize(context);
                jsonObject.put(NPStringFog.decode(""), TextUtils.isEmpty(screenSize) ? defaultValue : screenSize);
            }
            if (ActionPolicy.getInstance().shouldReport(1020)) {
                jsonObject.put(NPStringFog.decode(""), DeviceInfoCache.loadDeviceId(context));
            }
            if (ActionPolicy.getInstance().shouldReport(1014)) {
                jsonObject.put(NPStringFog.decode(""), DeviceInfo.getInstance().getOsVersionInfo(context));
            }
            if (ActionPolicy.getInstance().shouldReport(1013)) {
                jsonObject.put(NPStringFog.decode(""), DeviceInfo.getInstance().getModelInfo(context));
            }
            if (ActionPolicy.getInstance().shouldReport(1002)) {
                jsonObject.put(NPStringFog.decode(""), DeviceInfo.getInstance().getBrandInfo(context));
            }
            if (ActionPolicy.getInstance().shouldReport(1015)) {
                jsonObject.put(NPStringFog.decode(""), DeviceInfo.getInstance().getProductInfo(context));
            }
            if (ActionPolicy.getInstance().shouldReport(1007)) {
                String.format(Locale.ENGLISH, Build.FINGERPRINT);
                jsonObject.put(NPStringFog.decode(""), DeviceInfo.getInstance().getFingerprintInfo(context));
            }
            if (ActionPolicy.getInstance().shouldReport(1009)) {
                jsonObject.put(NPStringFog.decode(""), DeviceInfo.getInstance().getLocaleInfo(context));
            }
            if (ActionPolicy.getInstance().shouldReport(1011)) {
                jsonObject.put(NPStringFog.decode(""), DeviceInfo.getInstance().getManufacturerInfo(context));
            }
            if (ActionPolicy.getInstance().shouldReport(1026)) {
                jsonObject.put(NPStringFog.decode(""), DeviceInfo.getInstance().getTimezoneInfo(context));
            }
            if (ActionPolicy.getInstance().shouldReport(1019)) {
                String deviceInfo2 = DeviceInfoReader.getDeviceInfo(context);
                jsonObject.put(NPStringFog.decode(""), TextUtils.isEmpty(deviceInfo2) ? defaultValue : deviceInfo2);
            }
            if (ActionPolicy.getInstance().shouldReport(1010)) {
                // The default is also passed into the lookup, and the result is checked again, so
                // an empty return still maps to the default.
                String advertisingId = DeviceInfo.getInstance().getAdvertisingId(context, defaultValue, false);
                jsonObject.put(NPStringFog.decode(""), TextUtils.isEmpty(advertisingId) ? defaultValue : advertisingId);
            }
            if (ActionPolicy.getInstance().shouldReport(1012)) {
                String deviceId = DeviceIdResolver.getDeviceId(context);
                jsonObject.put(NPStringFog.decode(""), deviceId);
            }
            if (ActionPolicy.getInstance().shouldReport(1022)) {
                jsonObject.put(NPStringFog.decode(""), DeviceInfoCache.loadAppList(context));
            }
            if (ActionPolicy.getInstance().shouldReport(1001)) {
                String simSerialDefault = DeviceInfo.getInstance().getSimSerialDefault(context);
                jsonObject.put(NPStringFog.decode(""), !TextUtils.isEmpty(simSerialDefault) ? simSerialDefault : defaultValue);
            }
            JSONObject queryInfo = DeviceIdentifier.loadDeviceInfo(context);
            if (queryInfo != null) {
                jsonObject.put(NPStringFog.decode(""), queryInfo);
            }
            // Booleans are encoded as 1 or 0 rather than JSON true/false.
            if (ActionPolicy.getInstance().shouldReport(2500)) {
                jsonObject.put(NPStringFog.decode(""), DeviceInfo.getInstance().isWifiProxy(context) ? 1 : 0);
            }
            if (ActionPolicy.getInstance().shouldReport(1027)) {
                jsonObject.put(NPStringFog.decode(""), DeviceInfo.getInstance().isDebugEnabled(context) ? 1 : 0);
            }
            // Gated with isAllowed rather than shouldReport; the key is omitted entirely when no
            // Wi-Fi data is returned.
            if (ActionPolicy.getInstance().isAllowed(1028)) {
                JSONObject wifiInfo = DeviceInfoCache.getWifiInfo(context);
                if (wifiInfo != null) {
                    jsonObject.put(NPStringFog.decode(""), wifiInfo);
                }
            }
            // Always put. With org.json, putting a null value removes the key instead of storing
            // null.
            JSONObject buildDeviceSummary = DeviceInfoCache.buildDeviceSummary(context);
            jsonObject.put(NPStringFog.decode(""), buildDeviceSummary);
            if (ActionPolicy.getInstance().shouldReport(1030)) {
                jsonObject.put(NPStringFog.decode(""), DeviceInfo.getInstance().getKernelVersionInfo(context));
            }
            if (ActionPolicy.getInstance().shouldReport(1031)) {
                jsonObject.put(NPStringFog.decode(""), DeviceInfo.getInstance().getDrmIdInfo(context));
            }
            if (ActionPolicy.getInstance().shouldReport(1032)) {
                jsonObject.put(NPStringFog.decode(""), DeviceInfo.getInstance().getBootTimeInfo(context));
            }
            // Runtime API level and the app's target SDK are included regardless of policy.
            jsonObject.put(NPStringFog.decode(""), Build.VERSION.SDK_INT);
            jsonObject.put(NPStringFog.decode(""), context.getApplicationInfo().targetSdkVersion);
            return jsonObject;
        } catch (Throwable th) {
            StringBuilder sb = new StringBuilder();
            sb.append(NPStringFog.decode(""));
            sb.append(th.getMessage());
            cn.jiguang.log.Logger2.warn(TAG, sb.toString());
            return null;
        }
    }

    /**
     * Queues a ReportTask on the SDK executor after delayMillis and returns at once. The task
     * refreshes a cached, encoded info snapshot rather than sending this report.
     */
    public void scheduleReport(Context context, int delayMillis) {
        SdkFacade.executeDelayed(new ReportTask(context), delayMillis);
    }

    /**
     * Rebuilds the info JSON and stores it encoded. Errors are logged and swallowed, and a failure
     * while building skips the store.
     */
    public static class ReportTask extends ExceptionSafeTask {
        private Context context;

        private ReportTask(Context context) {
            this.context = context;
            this.tag = NPStringFog.decode("");
        }

        @Override // cn.jiguang.thread.ExceptionSafeTask
        public void doWork() {
            try {
                DeviceInfoCache.storeEncodedValue(this.context, DeviceInfoCache.buildInfoJson(this.context));
            } catch (Throwable th) {
                cn.jiguang.log.Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + th.getMessage());
            }
        }
    }

    @Override // cn.jiguang.action.ReportAction
    public boolean checkCached(Context context, String flag) {
        if (!PrefsCache.isIntervalElapsed(context, flag)) {
            return false;
        }
        if (this.deviceInfo == null) {
            cn.jiguang.log.Logger2.warn(NPStringFog.decode(""), NPStringFog.decode(""));
            return false;
        }
        String content = this.deviceInfo.toString();
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        // Recomputed on every call and kept in the field for clearState to pass to the callback.
        this.signature = StringUtil2.digestToHex(content + buildVersionInfo(context));
        String storedValue = PrefsCache.getStoredValue(context);
        if (!TextUtils.isEmpty(this.signature) && !TextUtils.equals(this.signature, storedValue)) {
            cn.jiguang.log.Logger2.debug(NPStringFog.decode(""), NPStringFog.decode(""));
            return super.checkCached(context, flag);
        }
        cn.jiguang.log.Logger2.debug(NPStringFog.decode(""), NPStringFog.decode(""));
        return false;
    }

    @Override // cn.jiguang.action.ReportAction
    public void cleanUp(Context context, String flag) {
        if (!ActionPolicy.getInstance().isAllowed(1000)) {
            cn.jiguang.log.Logger2.debug(NPStringFog.decode(""), "");
            return;
        }
        // A null build (no context, or an exception) leaves deviceInfo null, so checkCached and
        // clearState return early until the next successful build.
        this.deviceInfo = buildDeviceInfo(context);
        if (this.deviceInfo != null) {
            cn.jiguang.log.Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + this.deviceInfo);
            super.cleanUp(context, flag);
            return;
        }
        cn.jiguang.log.Logger2.warn(NPStringFog.decode(""), NPStringFog.decode(""));
    }

    @Override // cn.jiguang.action.ReportAction
    public void clearState(Context context, String flag) {
        if (this.deviceInfo == null) {
            cn.jiguang.log.Logger2.debug(NPStringFog.decode(""), "");
            return;
        }
        AnalyticsHelper.putBaseInfo(context, this.deviceInfo, NPStringFog.decode(""));
        ReportSender.sendObject(context, this.deviceInfo, new ReportFinishCallback(context, this.signature, flag));
        // Cleared right after queuing the send, so a repeat call without a new cleanUp sends
        // nothing.
        this.deviceInfo = null;
    }

    @Override // cn.jiguang.action.ReportAction
    public Object getPayload(Context context) {
        return buildDeviceInfo(context);
    }
}
