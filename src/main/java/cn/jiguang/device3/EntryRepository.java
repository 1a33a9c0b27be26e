/*
 * Supplies stored entries to DeviceIdResolver.collectEntries, behind an Android Q check and a
 * permission check. Both paths in queryEntries return null, so callers see null.
 */
package cn.jiguang.device3;

import android.annotation.SuppressLint;
import android.content.Context;

import cn.jiguang.device2.PermissionUtils;
import cn.jiguang.internal.JConstants;

import java.util.ArrayList;

import obfuse.NPStringFog;

@SuppressLint({"MissingPermission"})
public class EntryRepository {
  private static int count = 0;

  public static final byte[] EMPTY_BYTES = new byte[0];

  public static ArrayList<cn.jiguang.q.a> queryEntries(Context context) {
    if (JConstants.isAndroidQ(context, false, NPStringFog.decode("")))
      return null;
    PermissionUtils.hasPermission(context, NPStringFog.decode(""));
    return null;
  }
}
