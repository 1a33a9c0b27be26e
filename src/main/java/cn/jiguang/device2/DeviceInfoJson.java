/*
 * Assembles a JSON object of device properties from DeviceInfo and DeviceInfoCache, adding some
 * fields only when ActionPolicy.shouldReport allows the given code. It returns null for a null
 * context or when any step throws, so callers get either a complete object or nothing.
 */
package cn.jiguang.device2;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.device3.DeviceInfoCache;
import cn.jiguang.log.Logger2;
import cn.jiguang.policy2.ActionPolicy;

import obfuse.NPStringFog;

import org.json.JSONObject;

public class DeviceInfoJson {
   private static String defaultValue = "";
   private static String defaultText = "";

   public static JSONObject buildDeviceInfo(Context context) {
      if (context == null) {
         Logger2.warn(NPStringFog.decode(""), "");
         return null;
      } else {
         JSONObject jSONObject;
         try {
            jSONObject = new JSONObject();
            String screenSize = DeviceInfo.getInstance().getScreenSize(context);
            String deviceId = DeviceInfoCache.loadDeviceId(context);
            // An empty screen size or device id is replaced by a decoded default rather than left
            // out, so these two keys are present in every returned object.
            jSONObject.put(NPStringFog.decode(""), TextUtils.isEmpty(screenSize) ? NPStringFog.decode("") : screenSize);
            jSONObject.put(NPStringFog.decode(""), TextUtils.isEmpty(deviceId) ? NPStringFog.decode("") : deviceId);
            // Each gated field is left out entirely, not set to a default, when shouldReport
            // returns false.
            if (ActionPolicy.getInstance().shouldReport(1014)) {
               jSONObject.put(NPStringFog.decode(""), DeviceInfo.getInstance().getOsVersionInfo(context));
            }

            if (ActionPolicy.getInstance().shouldReport(2009)) {
               jSONObject.put(NPStringFog.decode(""), DeviceInfo.getInstance().getModelInfo(context));
            }

            // Brand, product and timezone are added with no policy check.
            jSONObject.put(NPStringFog.decode(""), DeviceInfo.getInstance().getBrandInfo(context));
            jSONObject.put(NPStringFog.decode(""), DeviceInfo.getInstance().getProductInfo(context));
            if (ActionPolicy.getInstance().shouldReport(1009)) {
               String localeInfo = DeviceInfo.getInstance().getLocaleInfo(context);
               jSONObject.put(NPStringFog.decode(""), localeInfo);
            }

            if (ActionPolicy.getInstance().shouldReport(2008)) {
               jSONObject.put(NPStringFog.decode(""), DeviceInfo.getInstance().getManufacturerInfo(context));
            }

            jSONObject.put(NPStringFog.decode(""), DeviceInfo.getInstance().getTimezoneInfo(context));
         } catch (Throwable e) {
            Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + e.getMessage());
            return null;
         }

         return jSONObject;
      }
   }
}
