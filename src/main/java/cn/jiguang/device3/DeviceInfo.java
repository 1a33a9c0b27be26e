/*
 * Chooses one device identifier according to a string returned by cn.jiguang.bz.a.z, lowercased
 * and tested for substrings, then keeps the result in cachedId. getDeviceInfo hands
 * CacheLoader.getCachedNoRefresh callbacks that compute through fetchValue, store through
 * setCachedId and read through getCachedId. Each load method reads properties through
 * StringUtil2.getValueWithDefault and memoises a non-empty result in its own static field. Empty
 * results are re-read on the next call.
 */
package cn.jiguang.device3;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.device2.StringUtil2;

import java.lang.reflect.Method;

import cn.jiguang.cache5.CacheLoader;
import cn.jiguang.log.Logger2;
import obfuse.NPStringFog;

public class DeviceInfo {
  /**
   * Null until getDeviceInfo or setCachedId assigns it.
   */
  private static String cachedId;
  
  /**
   * Each cache below treats an empty string as not yet loaded.
   */
  private static String oaidCache = "";
  
  private static String imeiCache = "";
  
  private static String androidIdCache = "";
  
  private static String serialCache = "";
  
  private static String bootIdCache = "";
  
  private static String meidCache = "";
  
  private static String macCache = "";
  
  public static String getCachedId() {
    return cachedId;
  }
  
  public static String getDeviceInfo(final Context context) {
    try {
      Object deviceInfo = CacheLoader.getCachedNoRefresh(context, 1019, 1800000L, 259200000L, new CacheLoader.DefaultSource() {
            @Override
            public Object fetchValue() {
              String manufacturer = cn.jiguang.bz.a.a().z(context);
              if (TextUtils.isEmpty(manufacturer))
                return NPStringFog.decode("");
              // Lowercasing makes the substring checks below independent of the helper's case.
              String lowerCase = manufacturer.toLowerCase();
              if (lowerCase.contains(NPStringFog.decode("")))
                return DeviceInfo.getOaid();
              if (lowerCase.contains(NPStringFog.decode("")))
                return DeviceInfo.getImei();
              if (!lowerCase.contains("") && !lowerCase.contains(NPStringFog.decode(""))) {
                if (lowerCase.contains(NPStringFog.decode("")))
                  return DeviceInfo.getMeid();
                if (!lowerCase.contains(NPStringFog.decode(""))
                    && !lowerCase.contains(NPStringFog.decode(""))) {
                  if (lowerCase.contains(""))
                    return DeviceInfo.getAndroidId();
                  if (lowerCase.contains(NPStringFog.decode("")))
                    return DeviceInfo.getSerial();
                  return null;
                }
                // Logs before delegating to the two-property loadImei path.
                Logger2.debug(NPStringFog.decode(""), "");
                return DeviceInfo.getImeiFallback();
              }
              return DeviceInfo.getBootId();
            }
            
            @Override
            public void storeValue(Object value) {
              if (value instanceof String)
                DeviceInfo.setCachedId((String) value);
            }
            
            @Override
            public Object readCached() {
              return DeviceInfo.getCachedId();
            }
          });
      // Only a String result replaces cachedId. Any Throwable is swallowed, so the method then
      // returns the previous cachedId, which may be null.
      if (deviceInfo instanceof String)
        cachedId = (String)deviceInfo; 
    } catch (Throwable throwable) {}
    return cachedId;
  }
  
  /**
   * Returns its argument so it can be used inline.
   */
  public static String setCachedId(String id) {
    cachedId = id;
    return id;
  }
  
  public static String getOaid() {
    return loadOaid();
  }
  
  private static String readProperty(String name) {
    return StringUtil2.getValueWithDefault(name);
  }
  
  /**
   * Delegates to loadMac, not loadImei. getImeiFallback is the route to loadImei.
   */
  public static String getImei() {
    return loadMac();
  }
  
  public static String getBootId() {
    return loadBootId();
  }
  
  public static String getMeid() {
    return loadMeid();
  }
  
  public static String getImeiFallback() {
    return loadImei();
  }
  
  public static String getAndroidId() {
    return loadAndroidId();
  }
  
  public static String getSerial() {
    return loadSerial();
  }
  
  private static String loadMac() {
    if (!TextUtils.isEmpty(macCache))
      return macCache; 
    macCache = readProperty(NPStringFog.decode(""));
    return macCache;
  }
  
  // Invokes a no-argument method reflectively and compares its result.
  private static boolean checkOaidFlag() {
    // The Class object is passed as receiver, which suits a static method. Any Throwable,
    // including a missing class or method or a non-String result failing the cast, is logged and
    // reported as false.
    try {
      Class clazz = Class.forName(NPStringFog.decode(""));
      Method method = clazz.getMethod(NPStringFog.decode(""));
      return NPStringFog.decode("").equalsIgnoreCase((String) method.invoke(clazz));
    } catch (Throwable throwable) {
      String message = NPStringFog.decode("") + throwable;
      Logger2.debug(NPStringFog.decode(""), message);
      return false;
    } 
  }
  
  /**
   * When the flag holds and the first property is non-empty, the cached value becomes a fixed
   * prefix followed by that property. Otherwise the second property is stored without a prefix.
   * Example: if the first property reads "abc", the cache holds prefix plus "abc".
   */
  private static String loadOaid() {
    if (!TextUtils.isEmpty(oaidCache))
      return oaidCache; 
    if (checkOaidFlag())
      oaidCache = readProperty(NPStringFog.decode("")); 
    if (TextUtils.isEmpty(oaidCache)) {
      oaidCache = readProperty(NPStringFog.decode(""));
    } else {
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append(NPStringFog.decode(""));
      stringBuilder.append(oaidCache);
      oaidCache = stringBuilder.toString();
    } 
    return oaidCache;
  }
  
  private static String loadAndroidId() {
    if (!TextUtils.isEmpty(androidIdCache))
      return androidIdCache; 
    androidIdCache = readProperty(NPStringFog.decode(""));
    return androidIdCache;
  }
  
  /**
   * The second property is read only when the first comes back empty.
   */
  private static String loadImei() {
    if (!TextUtils.isEmpty(imeiCache))
      return imeiCache; 
    imeiCache = readProperty(NPStringFog.decode(""));
    if (TextUtils.isEmpty(imeiCache))
      imeiCache = readProperty(NPStringFog.decode("")); 
    return imeiCache;
  }
  
  private static String loadMeid() {
    if (!TextUtils.isEmpty(meidCache))
      return meidCache; 
    meidCache = readProperty(NPStringFog.decode(""));
    return meidCache;
  }
  
  private static String loadBootId() {
    if (!TextUtils.isEmpty(bootIdCache))
      return bootIdCache; 
    bootIdCache = readProperty(NPStringFog.decode(""));
    return bootIdCache;
  }
  
  private static String loadSerial() {
    if (!TextUtils.isEmpty(serialCache))
      return serialCache; 
    serialCache = readProperty(NPStringFog.decode(""));
    return serialCache;
  }
}
