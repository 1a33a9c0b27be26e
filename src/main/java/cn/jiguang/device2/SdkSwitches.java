/*
 * Keeps SDK switch flags: several persisted in PrefsStore and read back with a default when the
 * read throws, one also cached in memory, and two held only in memory and set through setStates.
 * setSdkState and setSdkEnabled persist a flag and then announce the change through
 * CoreBootstrap.dispatchAction, while the other setters only save. reportDeviceInfo builds a small
 * JSON report on an ExecutorManager task and sends it through SdkFacade.sendJson, throttled by a
 * stored timestamp.
 */
package cn.jiguang.device2;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.dispatch.AlarmScheduler;
import cn.jiguang.bootstrap.CoreBootstrap;
import cn.jiguang.log.Logger2;
import cn.jiguang.config2.ConfigEntry;
import cn.jiguang.config2.PrefsStore;
import cn.jiguang.control.SdkFacade;
import cn.jiguang.thread.ExceptionSafeTask;
import cn.jiguang.thread.ExecutorManager;

import java.util.UUID;

import obfuse.NPStringFog;

import org.json.JSONArray;
import org.json.JSONObject;

public class SdkSwitches {
   /**
    * Null until first read or set; isCachedEnabled fills it from preferences, and setCachedEnabled
    * overwrites both memory and preferences.
    */
   private static Boolean cachedEnabled;
   /**
    * enabled and active start as true and false, change only through setStates, and are never
    * saved, so a new process starts from these values.
    */
   private static boolean enabled = true;
   private static volatile boolean active;

   /**
    * The work is handed to ExecutorManager under a name with 8000 passed along; exceptions inside
    * are caught and logged, so none reach the caller.
    */
   public static void reportDeviceInfo(final Context context) {
      Logger2.debug(NPStringFog.decode(""), "");
      ExceptionSafeTask task = new ExceptionSafeTask() {
         @Override
         public void doWork() {
            String label = NPStringFog.decode("");
            // Math.abs makes a stored time in the future, such as after the clock is set back,
            // also count as inside the window.
            try {
               // Reports at most once every five days
               if (Math.abs(System.currentTimeMillis() - PrefsStore.readValue(context, ConfigEntry.createLongMinusOneEntry()).longValue()) < 432000000L) {
                  Logger2.debug("", NPStringFog.decode(""));
               } else {
                  Logger2.debug("", NPStringFog.decode(""));
                  JSONObject ss = new JSONObject();
                  JSONArray _json = new JSONArray();
                  JSONObject _main = new JSONObject();
                  JSONArray duration = new JSONArray();
                  // Both ends of the duration array come from separate clock calls, so they can
                  // differ by a millisecond.
                  duration.put(System.currentTimeMillis());
                  duration.put(System.currentTimeMillis());
                  _main.put(NPStringFog.decode(""), duration);
                  _main.put(NPStringFog.decode(""), label);
                  JSONArray _dev = new JSONArray();
                  JSONObject s = new JSONObject();
                  // The value ends in 0 when isActive is true and 1 otherwise.
                  s.put(NPStringFog.decode(""), NPStringFog.decode("") + (SdkSwitches.isActive() ? 0 : 1));
                  s.put(NPStringFog.decode(""), label);
                  _dev.put(s);
                  _main.put(NPStringFog.decode(""), _dev);
                  _json.put(_main);
                  ss.put(NPStringFog.decode(""), 1);
                  ss.put(NPStringFog.decode(""), 1);
                  ss.put(NPStringFog.decode(""), _json);
                  // Each report carries a fresh random UUID.
                  ss.put(NPStringFog.decode(""), UUID.randomUUID().toString());
                  Logger2.debug("", NPStringFog.decode("") + ss);
                  // The timestamp is saved before sendJson, so a failed send still suppresses
                  // reports for the whole window; a throw before this line keeps the old
                  // timestamp, so the next call tries again.
                  ConfigEntry[] configs = new ConfigEntry[]{ConfigEntry.createLongMinusOneEntry().setValue(Long.valueOf(System.currentTimeMillis()))};
                  PrefsStore.save(context, configs);
                  SdkFacade.sendJson(context, ss, NPStringFog.decode(""));
               }
            } catch (Throwable e) {
               Logger2.debug("", NPStringFog.decode("") + e);
            }

         }
      };
      ExecutorManager.execute(NPStringFog.decode(""), task, 8000);
   }

   /**
    * Persists the report flag, cancels the alarm through AlarmScheduler, then dispatches an action
    * carrying state in a Bundle; the in-memory cachedEnabled is not touched.
    */
   public static void setSdkState(Context context, boolean state) {
      String s = NPStringFog.decode("") + state;
      Logger2.debug(NPStringFog.decode(""), s);
      setReportEnabled(context, state);
      AlarmScheduler.cancelAlarm(context);
      Bundle extras = new Bundle();
      extras.putBoolean(NPStringFog.decode(""), state);
      CoreBootstrap.dispatchAction(context, NPStringFog.decode(""), extras);
   }

   /**
    * setCachedEnabled updates memory as well as preferences before the dispatch, so
    * isCachedEnabled returns the new value at once.
    */
   public static void setSdkEnabled(Context context, boolean state) {
      String s = NPStringFog.decode("") + state;
      Logger2.debug(NPStringFog.decode(""), s);
      setCachedEnabled(context, state);
      Bundle extras = new Bundle();
      extras.putBoolean(NPStringFog.decode(""), state);
      CoreBootstrap.dispatchAction(context, NPStringFog.decode(""), extras);
   }

   /**
    * Changes memory only; see the field comments on persistence.
    */
   public static void setStates(boolean EnabledValue, boolean ActiveValue) {
      active = ActiveValue;
      enabled = EnabledValue;
   }

   public static void setStatEnabled(Context context, boolean statEnabled) {
      String s = NPStringFog.decode("") + statEnabled;
      Logger2.debug(NPStringFog.decode(""), s);
      ConfigEntry[] configs = new ConfigEntry[]{ConfigEntry.createTrueFlagKeyEntry().setValue(Boolean.valueOf(statEnabled))};
      PrefsStore.save(context, configs);
   }

   /**
    * After a successful read the value stays in memory, so preference changes made without
    * setCachedEnabled are not seen. If the read throws or yields null, unboxing fails, false is
    * returned and the cache stays null, so the next call reads again.
    */
   public static boolean isCachedEnabled(Context context) {
      boolean cacheEnabled = false;

      try {
         if (cachedEnabled == null) {
            cachedEnabled = PrefsStore.readValue(context, ConfigEntry.createFalseFlagSectionEntry());
         }

         return cachedEnabled.booleanValue();
      } catch (Throwable e) {
         return cacheEnabled;
      }
   }

   public static boolean isEnabled() {
      return enabled;
   }

   public static void setReportEnabled(Context context, boolean reportEnabled) {
      String s = NPStringFog.decode("") + reportEnabled;
      Logger2.debug(NPStringFog.decode(""), s);
      ConfigEntry[] configs = new ConfigEntry[]{ConfigEntry.createTrueFlagNamedEntry().setValue(Boolean.valueOf(reportEnabled))};
      PrefsStore.save(context, configs);
   }

   public static boolean isActive() {
      return active;
   }

   /**
    * Reads the same volatile field as isActive.
    */
   public static boolean isVolatileActive() {
      return active;
   }

   public static void setCachedEnabled(Context context, boolean cachedEnabledValue) {
      String s = NPStringFog.decode("") + cachedEnabledValue;
      Logger2.debug(NPStringFog.decode(""), s);
      cachedEnabled = Boolean.valueOf(cachedEnabledValue);
      ConfigEntry[] configs = new ConfigEntry[]{ConfigEntry.createFalseFlagSectionEntry().setValue(Boolean.valueOf(cachedEnabledValue))};
      PrefsStore.save(context, configs);
   }

   /**
    * Only persists the flag; unlike setSdkState it dispatches nothing.
    */
   public static void setPushEnabled(Context context, boolean pushEnabled) {
      String s = NPStringFog.decode("") + pushEnabled;
      Logger2.debug(NPStringFog.decode(""), s);
      ConfigEntry[] configs = new ConfigEntry[]{ConfigEntry.createTrueFlagCacheEntry().setValue(Boolean.valueOf(pushEnabled))};
      PrefsStore.save(context, configs);
   }

   /**
    * Defaults to true when the read or unboxing throws, the opposite of isCachedEnabled;
    * isStatEnabled and isPushEnabled follow the same rule.
    */
   public static boolean isReportEnabled(Context context) {
      boolean reportEnabled = true;

      try {
         return PrefsStore.readValue(context, ConfigEntry.createTrueFlagNamedEntry()).booleanValue();
      } catch (Throwable e) {
         return reportEnabled;
      }
   }

   public static boolean isStatEnabled(Context context) {
      boolean statEnabled = true;

      try {
         return PrefsStore.readValue(context, ConfigEntry.createTrueFlagKeyEntry()).booleanValue();
      } catch (Throwable e) {
         return statEnabled;
      }
   }

   public static boolean isPushEnabled(Context context) {
      boolean pushEnabled = true;

      try {
         return PrefsStore.readValue(context, ConfigEntry.createTrueFlagCacheEntry()).booleanValue();
      } catch (Throwable e) {
         return pushEnabled;
      }
   }

   public static void reserved(Context context, boolean reservedFlag) {
   }
}
