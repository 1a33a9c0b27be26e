/*
 * Reports whether the app may post notifications: 1 when enabled, 0 when disabled, and -1 when the
 * notification service is missing or the query throws. A restricted context returns 0 without
 * asking the system.
 */
package cn.jiguang.prefs;

import android.app.NotificationManager;
import android.content.Context;

import cn.jiguang.device.ReportUtils;

import cn.jiguang.log.Logger2;

import obfuse.NPStringFog;

public class NotificationStatus {
  public static int getNotificationStatus(Context context) {
    String k = NPStringFog.decode("");
    if (ReportUtils.isRestricted(context)) {
      Logger2.error(k, NPStringFog.decode(""));
      return 0;
    }
    int status = 0;
    try {
      NotificationManager manager = (NotificationManager) context.getSystemService(NPStringFog.decode(""));
      if (null == manager) {
        return -1;
      } else {
        status = manager.areNotificationsEnabled() ? 1 : 0;
        Logger2.verbose(k, NPStringFog.decode("") + (status == 1));
      }
    } catch (Throwable e) {
      Logger2.warn(k, NPStringFog.decode("") + e);
      return -1;
    }
    return status;
  }

}
