/*
 * Keeps the difference between a server-supplied timestamp and the local clock reading taken when
 * it arrived, so local times can be converted to server time. saveServerTime caches the pair in
 * volatile statics and persists it. getTimeOffset uses that cache, or reloads the pair from
 * PrefsStore after a restart. toServerTime and getServerTime apply the offset and convert
 * milliseconds to seconds.
 */
package cn.jiguang.stats2;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.log.Logger2;
import cn.jiguang.config2.ConfigEntry;
import cn.jiguang.config2.PrefsStore;

import obfuse.NPStringFog;

public class ServerTime {
  /**
   * Both fields are null until a save or a successful load; they are set together so the offset
   * comes from one pair.
   */
  private static volatile Long serverTimeMillis;
  private static volatile Long localTimeMillis;

  public static long toServerTime(Context context, long value) {
    // Integer division truncates: for example, a 10,500 ms value with a 3,000 ms offset gives 13
    // seconds.
    return (value + getTimeOffset(context)) / 1000;
  }

  public static boolean hasValidTimeData(Context context) {
    long mSdkRunTime = PrefsStore.readValue(context, ConfigEntry.createZeroLongChainEntry());
    // Returns true only when the chain entry is positive and the cached name entry is non-empty.
    if(mSdkRunTime<=0){
      Logger2.verbose(NPStringFog.decode(""), NPStringFog.decode(""));
      return false;
    }
    String s = PrefsStore.readValue(context, ConfigEntry.createEnabledCachedNameEntry());
    if(TextUtils.isEmpty(s)){
      Logger2.verbose(NPStringFog.decode(""), NPStringFog.decode(""));
      return false;
    }
    return true;
  }

  public static long getServerTime(Context context) {
    return toServerTime(context, System.currentTimeMillis());
  }

  public static void saveServerTime(Context context, long timestamp) {
    // Non-positive timestamps are ignored, which keeps the previous offset.
    if (timestamp > 0) {
      long local = System.currentTimeMillis();
      serverTimeMillis = timestamp;
      localTimeMillis = local;
      PrefsStore.save(context, ConfigEntry.createLongTimerEntry().setValue(timestamp), ConfigEntry.createLongEntry().setValue(local));
    }
  }

  public static long getTimeOffset(Context context) {
    long offset = 0;
    if (serverTimeMillis == null || localTimeMillis == null) {
      long local = PrefsStore.readValue(context, ConfigEntry.createLongEntry());
      long server = PrefsStore.readValue(context, ConfigEntry.createLongTimerEntry());
      // When either stored value is 0, the offset is 0 and the cache stays null, so the next call
      // reads the preferences again.
      if (local != 0 && server != 0) {
        offset = server - local;
        serverTimeMillis = server;
        localTimeMillis = local;
      }
    } else {
      offset = serverTimeMillis - localTimeMillis;
    }
    return offset;
  }
}
