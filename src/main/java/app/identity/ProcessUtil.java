/*
 * Small process helpers: a scan of the running services for another service in this process, and
 * thin wrappers over the am encoders.
 */
package app.identity;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobstat.am;

import obfuse.NPStringFog;

public final class ProcessUtil {
   public static final boolean DEBUG = false;
   public static final String TAG = "Util";

   /**
    * Checks at most 100 running services. Returns true on the first one in the current process
    * whose class name differs from serviceClassName; an empty list gives false.
    */
   public static boolean isOtherServiceRunning(Context context, String serviceClassName) {
      for(ActivityManager.RunningServiceInfo info : ((ActivityManager)context.getApplicationContext().getSystemService(NPStringFog.decode(""))).getRunningServices(100)) {
         if(info.pid == android.os.Process.myPid() && !TextUtils.equals(info.service.getClassName(), serviceClassName)) {
            return true;
         }
      }

      return false;
   }

   public static String encodeBytesWithKey(byte[] data, String key, boolean flag) {
      return am.a(data, key, flag);
   }

   public static String encodeBytes(byte[] data, boolean flag) {
      return am.a(data, flag);
   }
}
