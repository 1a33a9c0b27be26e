/*
 * Static helper for an analytics component. It stamps outgoing JSON events with a server-adjusted
 * timestamp and a stored code. It hooks activity lifecycle callbacks into the main process and
 * writes a remote configuration block into persisted settings. Most other methods read single
 * persisted values through PrefsStore and ConfigEntry factories. Callers add or remove callbacks
 * on one shared ActivityLifecycle instance, which registerLifecycleHook registers with the
 * Application. shouldReport decides whether to report from a stored flag and from a stored start
 * time plus a duration.
 */
package cn.jiguang.stats2;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.analytics.page.ActivityLifecycle;
import cn.jiguang.analytics.page.JOperateActivityLifecycle;
import cn.jiguang.api.JCoreManager;
import cn.jiguang.action.SdkConstants;
import cn.jiguang.client.AppInfoHelper;
import cn.jiguang.device2.CipherUtil;
import cn.jiguang.device2.DeviceIdManager;
import cn.jiguang.device2.DeviceInfo;
import cn.jiguang.device2.PermissionUtils;
import cn.jiguang.device2.TimeUtils;
import cn.jiguang.dispatch.ActionDispatcher;
import cn.jiguang.log.FileLogger;
import cn.jiguang.log.Logger2;
import cn.jiguang.log.ReportSender;
import cn.jiguang.config2.ConfigEntry;
import cn.jiguang.config2.PrefsStore;
import cn.jiguang.control.SdkFacade;
import cn.jiguang.state.ReportState;
import cn.jiguang.thread.ExceptionSafeTask;
import cn.jiguang.thread.ExecutorManager;
import cn.jiguang.internal.ActionManager;
import cn.jiguang.internal.JConstants;

import java.io.File;
import java.util.Map;

import obfuse.NPStringFog;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsHelper {

  /**
   * One shared instance: getActivityLifecycle returns it, add/removeLifecycleCallbacks modify it,
   * and registerLifecycleHook registers it with the Application.
   */
  private static ActivityLifecycle activityLifecycle = new ActivityLifecycle();

  public static ActivityLifecycle getActivityLifecycle(){
    return activityLifecycle;
  }

  public static String decrypt(String data){
    return CipherUtil.encrypt(data, SdkConstants.Security.CIPHER_KEY);
  }

  public static String encrypt(String data){
    return CipherUtil.decrypt(data, SdkConstants.Security.CIPHER_KEY);
  }

  /**
   * Adds three things to the object: a timestamp in seconds from ServerTime, the event name, and
   * the stored code when that code is non-empty. A new object is created when null is passed. On
   * JSONException the error is logged and the partly filled object is still returned.
   */
  public static JSONObject putBaseInfo(Context mContext, JSONObject mJSONObject, String eventName) {
    try {
      if(mJSONObject == null){
        mJSONObject = new JSONObject();
      }
      // The timestamp key depends on whether eventName equals a fixed name. The value is in
      // server-adjusted seconds: for example, a local time of 1,000,000 ms with a 2,000 ms offset
      // gives 1,002.
      mJSONObject.put(TextUtils.equals(eventName, NPStringFog.decode("")) ? NPStringFog.decode("") : NPStringFog.decode(""), ServerTime.getServerTime(mContext));
      mJSONObject.put(NPStringFog.decode(""), eventName);
      // Same code entry that getDeviceInfo returns; an empty code is left out of the event
      // entirely.
      String code = PrefsStore.readValue(mContext, ConfigEntry.createCodeEntry());
      if (!TextUtils.isEmpty(code)) {
        mJSONObject.put(NPStringFog.decode(""), code);
      }
    } catch (JSONException e) {
      Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + e);
    }
    return mJSONObject;
  }

  // 多个activity的生命周期管理
  public static void addLifecycleCallbacks(Application.ActivityLifecycleCallbacks activityLifecycle) {
    AnalyticsHelper.activityLifecycle.addActivityLifecycleCallbacks(activityLifecycle);
  }

  public static void removeLifecycleCallbacks(Application.ActivityLifecycleCallbacks activityLifecycle) {
    AnalyticsHelper.activityLifecycle.removeActivityLifecycleCallbacks(activityLifecycle);
  }

  /**
   * Registers only when JConstants.isInstrumentationHookFailed is set and the current process name
   * equals the package name. In every other case it only logs. It is synchronized so that two
   * concurrent callers cannot both pass the flag check and register twice.
   */
  public static synchronized void registerLifecycleHook(Context context) {
    try{
      String tag;
      String message;
      if(JConstants.isInstrumentationHookFailed){
        Context application = context.getApplicationContext();
        String processName = DeviceInfo.getProcessName(application);
        String packageName = application.getPackageName();
        // A null process name, or a process other than the one named after the package, falls
        // through to the debug log and registers nothing.
        if (processName != null && packageName != null && packageName.equals(processName)) {
          try {
            // The flag is cleared before registering, so later calls skip registration. If
            // registration throws, the flag stays false and no retry happens.
            JConstants.isInstrumentationHookFailed = false;
            ((Application)application).registerActivityLifecycleCallbacks(AnalyticsHelper.activityLifecycle);
            ((Application)application).registerActivityLifecycleCallbacks(new JOperateActivityLifecycle());
            Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + packageName + NPStringFog.decode("") + processName);
            return;
          } catch (Throwable e) {
            Logger2.warnFile(NPStringFog.decode(""), NPStringFog.decode("") + e);
            return;
          }
        }
        tag = NPStringFog.decode("");
        message = NPStringFog.decode("") + processName;
      }else{
        tag = NPStringFog.decode("");
        message = "";
      }
      Logger2.debug(tag, message);
    }catch (Throwable e){
      // Any failure outside the inner block, such as a null context, sets the flag back to true so
      // a later call can try again.
      Logger2.warnFile(NPStringFog.decode(""), NPStringFog.decode("") + e);
      JConstants.isInstrumentationHookFailed = true;
    }
  }

  public static void reportEvent(Context context, Object data) {
    // Forwards data to JCoreManager.onEvent with the constant 14 and null for the two middle
    // arguments.
    JCoreManager.onEvent(context, NPStringFog.decode(""), 14, null, null, data);
  }

  /**
   * Reads a nested config object and persists its settings; nothing happens when that object is
   * absent. Missing int fields read as 0 through optInt. Every Throwable, including one from a
   * null data argument, is swallowed, so settings saved before the failure remain.
   */
  public static void applyRemoteConfig(Context context, JSONObject data) {
    try {
      JSONObject config = data.optJSONObject(NPStringFog.decode(""));
      if(config != null){
        int timeWindowType = config.optInt(NPStringFog.decode(""));
        int debug = config.optInt(NPStringFog.decode(""));
        int reportEnable = config.optInt("");
        // An upload is scheduled only when the flag is exactly 1.
        if (reportEnable == 1) {
          ReportSender.scheduleUpload(context);
        }
        PrefsStore.save(context, new ConfigEntry[]{
            ConfigEntry.createZeroIntCachedEntry().setValue(timeWindowType)
        });
        // The in-process log switch is set and the same value is persisted, so it takes effect now
        // and is also stored.
        JConstants.CMD_TO_PRINT_ALL_LOG = (debug == 1);
        PrefsStore.save(context, new ConfigEntry[]{
            ConfigEntry.createZeroIntEnabledEntry().setValue(debug)
        });
        int diskDays = config.optInt(NPStringFog.decode(""));
        // A missing or non-positive day count defaults to 7; for example, 0 becomes 7, which
        // TimeUtils.daysToMillis converts to milliseconds before saving.
        if(diskDays <= 0){
          diskDays = 7;
        }
        PrefsStore.save(context, new ConfigEntry[]{
            ConfigEntry.createZeroLongFlushEntry().setValue(TimeUtils.daysToMillis(diskDays))
        });
        // Type 1 turns on time-window mode and stores its interval. Any other value turns it off
        // and clears FileLogger's cache on the executor.
        if (timeWindowType == 1) {
          ReportState.inTimeWindow = true;
          int timeWindowMillis = config.optInt(NPStringFog.decode(""));
          // Values of 10 or less are clamped, so a missing field (0) or 5 is stored as 10.
          if (timeWindowMillis <= 10) {
            timeWindowMillis = 10;
          }
          PrefsStore.save(context, new ConfigEntry[]{
              ConfigEntry.createZeroIntFlushEntry().setValue(timeWindowMillis)
          });
        } else {
          ReportState.inTimeWindow = false;
          ExecutorManager.execute(NPStringFog.decode(""), new ExceptionSafeTask(){
            @Override
            public void doWork() {
              FileLogger.clearCache();
            }
          });
        }
      }
    } catch (Throwable e) {
    }
  }

  public static void addAction(String key, String value) {
    ActionManager.addAction(key, value);
  }

  public static Object getActionMap() {
    return ActionManager.getActionMap();
  }

  public static String getRegId(Context context) {
    // Reads the same entry that ServerTime.hasValidTimeData requires to be non-empty.
    return PrefsStore.readValue(context, ConfigEntry.createEnabledCachedNameEntry());
  }

  /**
   * Reads a numeric string from the Bundle stored under key 2 of the dispatcher's map. For
   * example, "12" returns 12. It returns 0 when the key is absent, when the string has non-digits,
   * or when any Throwable occurs: a null string fails isDigitsOnly, and "" passes isDigitsOnly but
   * fails parseInt.
   */
  public static int getCachedCount() {
    int count = 0;
    try {
      Map<Integer, Bundle> pInfos = ActionDispatcher.getInstance().getPInfos();
      Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + pInfos.toString());
      if (pInfos.containsKey(2)) {
        String obj = pInfos.get(2).getString(NPStringFog.decode(""));
        if (TextUtils.isDigitsOnly(obj)) {
          count = Integer.parseInt(obj);
        }
      }
    } catch (Throwable e) {
    }
    return count;
  }

  public static String getPlatformInfo(Context context) {
    return PrefsStore.readWithFallback(context, ConfigEntry.createTextEntry());
  }

  public static String getDeviceInfo(Context context) {
    return PrefsStore.readValue(context, ConfigEntry.createCodeEntry());
  }

  public static String getFirstLaunchTime(Context context) {
    return AppInfoHelper.getAppKey(context);
  }

  public static long getLastSyncTime(Context context) {
    // Reads the same entry that ServerTime.hasValidTimeData requires to be positive.
    return PrefsStore.readValue(context, ConfigEntry.createZeroLongChainEntry());
  }

  public static long getNetworkType(Context context) {
    return PrefsStore.readValue(context, ConfigEntry.createEnabledLongEntry());
  }

  public static String getChannel(Context context) {
    return AppInfoHelper.getChannel(context);
  }

  public static String getAppVersion(Context context) {
    return DeviceIdManager.getDeviceId(context);
  }

  // Reads the primary stored value, falling back to the secondary entry when it is empty
  public static String getPrimaryOrFallbackValue(Context context) {
    String value = PrefsStore.readValue(context, ConfigEntry.createCachedStringEntry());
    return TextUtils.isEmpty(value) ? PrefsStore.readValue(context, ConfigEntry.createCachedStringEntry2()) : value;
  }

  public static int getLaunchCount(Context context) {
    return PrefsStore.readValue(context, ConfigEntry.createNegativeIntEntry());
  }

  /**
   * Returns false when the stored flag is explicitly false. Otherwise it returns true once the
   * current time is past the stored timestamp plus the duration, or straight away when the
   * duration is not positive. For example, with timestamp 1,000 and duration 500, it stays false
   * until the current time passes 1,500.
   */
  public static boolean shouldReport(Context context) {
    Logger2.debug("", NPStringFog.decode(""));
    Boolean value = PrefsStore.readValue(context, ConfigEntry.createGlobalFlagEntry());
    // An unset (null) flag does not block reporting.
    if (value != null && !value) {
      Logger2.debugFile("", NPStringFog.decode(""));
      return false;
    }

    boolean result = false;
    long duration = PrefsStore.readValue(context, ConfigEntry.createGlobalTimeEntry());
    long timeStamp = PrefsStore.readValue(context, ConfigEntry.createGlobalLongEntry());
    Logger2.debug("", NPStringFog.decode("") + timeStamp + NPStringFog.decode("") + duration);
    if (timeStamp > 0) {
      if (duration > 0) {
        long currentTime = System.currentTimeMillis();
        if (currentTime > timeStamp + duration) {
          result = true;
        }
      } else {
        result = true;
      }
    } else {
      // No start time is stored yet, so the current time is saved and later calls measure the
      // duration from it. On this first call the result is true only when the duration is not
      // positive.
      PrefsStore.save(context, new ConfigEntry[]{
          ConfigEntry.createGlobalLongEntry().setValue(System.currentTimeMillis())
      });
      if (duration <= 0) {
        result = true;
      }
    }
    return result;
  }

  public static String getLocalCache(Context activityCacheClosure) {
    // Returns the dispatcher's result only when it is a String; any other type, or null, gives
    // null.
    Object result = ActionDispatcher.getInstance().getDataByCmd(activityCacheClosure, NPStringFog.decode(""), 30000);
    if (result instanceof String) {
      return (String)result;
    }
    return null;
  }

  public static String getCacheDirPath(Context context) {
    String externalFilesDir = DeviceInfo.getExternalFilesDir2(context);
    // With an external files directory, the result is that directory followed by two fixed path
    // segments. Otherwise a fixed fallback string is returned.
    if (!TextUtils.isEmpty(externalFilesDir)) {
      String separator = File.separator;
      return externalFilesDir + separator + NPStringFog.decode("") + separator + NPStringFog.decode("");
    } else {
      return NPStringFog.decode("");
    }
  }

  /**
   * Returns false only when all three hold: the isAndroidQ check passes, push is disabled, and the
   * named permission is missing. Otherwise it returns true.
   */
  public static boolean isPermissionAllowed(Context context) {
    if (JConstants.isAndroidQ(context, true, NPStringFog.decode(""))) {
      if (!SdkFacade.pushEnabled){
        if(!PermissionUtils.hasPermission(context, NPStringFog.decode(""))){
          Logger2.warnFile(NPStringFog.decode(""), "");
          return false;
        }
      }
    }
    return true;
  }
}
