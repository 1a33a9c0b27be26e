/*
 * Builds a JSON object of device identifiers plus values taken from a fetched config. Its string
 * form is cached in a static field, so later calls parse the cache instead of rebuilding.
 * Identifiers come from DeviceInfo, config from JCoreActionHandler, and a fallback value from
 * DeviceIdentifier, which is cached separately. An exception in any building step returns whatever
 * has been filled so far, uncached. saveBooleanOption writes one boolean from a JSON object into
 * shared preferences.
 */
package cn.jiguang.client;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.devicedata.DeviceInfo;
import cn.jiguang.dispatch2.JCoreActionHandler;
import cn.jiguang.identifier.DeviceIdentifier;
import cn.jiguang.log.Logger2;

import obfuse.NPStringFog;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceInfoCollector {
   private static String cachedDeviceJson;
   private static String cachedExtra;

   public static Object buildDeviceInfo(Context context) {
      String configKey = NPStringFog.decode("");
      String extraKey = NPStringFog.decode("");
      if (context == null) {
         return null;
      }
      JSONObject result = new JSONObject();
      DeviceInfo info;
      Object config;
      try {
         // A non-empty cache is parsed into a fresh object and returned; if parsing fails, the
         // object is rebuilt below.
         if (!TextUtils.isEmpty(cachedDeviceJson)) {
            try {
               return new JSONObject(cachedDeviceJson);
            } catch (Throwable e) {
               // rebuild below
            }
         }
         info = DeviceInfo.getInstance(context);
         result.put(NPStringFog.decode(""), info.androidId);
         result.put(NPStringFog.decode(""), info.macAddress);
         result.put(NPStringFog.decode(""), info.imei);
         config = JCoreActionHandler.fetchJsonConfig(context);
      } catch (Throwable e) {
         // A failure before the config is fetched returns the partial result, which is not cached.
         return result;
      }
      String tag = NPStringFog.decode("");
      // A config that is not a JSONObject skips this step, and the identifier-only result is
      // cached.
      if (config instanceof JSONObject) {
         JSONObject configJson = (JSONObject) config;
         try {
            Logger2.debug(tag, NPStringFog.decode(""));
            JSONArray array = configJson.getJSONArray(NPStringFog.decode(""));
            String empty = NPStringFog.decode("");
            String primaryValue = empty;
            String secondaryValue = empty;
            String primaryKey = NPStringFog.decode("");
            // The first non-empty entry goes under the primary key, later ones under the secondary key.
            for (int i = 0; i < array.length(); i++) {
               JSONObject item = array.getJSONObject(i);
               if (item == null) {
                  continue;
               }
               String itemKey = NPStringFog.decode("");
               // For example, items whose values are "", "a", "b" leave the first slot empty, put
               // "a" under the primary key and "b" under the secondary key. A later "c" would
               // overwrite "b".
               if (TextUtils.isEmpty(primaryValue)) {
                  primaryValue = item.optString(itemKey, empty);
                  if (!TextUtils.isEmpty(primaryValue)) {
                     result.put(primaryKey, primaryValue);
                  }
               } else {
                  secondaryValue = item.optString(itemKey, empty);
                  if (!TextUtils.isEmpty(secondaryValue)) {
                     result.put(NPStringFog.decode(""), secondaryValue);
                  }
               }
            }
            // If no item had a value, the SIM serial number fills the primary key.
            if (TextUtils.isEmpty(primaryValue) && TextUtils.isEmpty(secondaryValue)) {
               result.put(primaryKey, info.simSerialNumber);
            }
            result.put("", configJson.optString("", empty));
            result.put(configKey, configJson.optString(configKey, empty));
            String extra;
            try {
               // Reads from a nested object in result; if that is absent, getJSONObject throws and
               // extra becomes empty. An empty nested value falls back to the value cached by an
               // earlier call.
               extra = result.getJSONObject(NPStringFog.decode("")).optString(extraKey, empty);
               if (TextUtils.isEmpty(extra) && !TextUtils.isEmpty(cachedExtra)) {
                  extra = cachedExtra;
               }
            } catch (Throwable e) {
               extra = empty;
            }
            if (TextUtils.isEmpty(extra)) {
               // DeviceIdentifier is consulted only when extra is still empty, and its value is
               // cached even when empty.
               JSONObject identifierInfo = DeviceIdentifier.loadDeviceInfo(context);
               if (identifierInfo != null) {
                  extra = identifierInfo.optString(extraKey, empty);
                  cachedExtra = extra;
                  Logger2.debug(tag,
                        NPStringFog.decode("")
                        + extra);
               }
            }
            if (!TextUtils.isEmpty(extra)) {
               result.put(extraKey, extra);
            }
         } catch (Throwable e) {
            return result;
         }
      }
      try {
         // Only results that reach this point are cached; the early returns above leave the cache
         // unchanged.
         cachedDeviceJson = result.toString().equals("") ? null : result.toString();
         Logger2.debug(tag, NPStringFog.decode("") + result.toString());
      } catch (Throwable e) {
         // result is returned uncached
      }
      return result;
   }

   public static void saveBooleanOption(Context context, JSONObject object) {
      String tag = NPStringFog.decode("");
      if (context != null && object != null) {
         // optBoolean yields false when the key is missing or not convertible; apply writes
         // asynchronously.
         boolean value = object.optBoolean("");
         context.getSharedPreferences(NPStringFog.decode(""), 0).edit()
               .putBoolean(NPStringFog.decode(""), value).apply();
         Logger2.info(tag,
               NPStringFog.decode("")
               + value);
         return;
      }
      // A null context or object only logs a warning.
      Logger2.warn(tag,
            "" + context + NPStringFog.decode("") + object);
   }
}
