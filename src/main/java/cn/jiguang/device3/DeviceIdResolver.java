/*
 * Resolves a device identifier and reconciles lists of cn.jiguang.q.a entries. getDeviceId passes
 * CacheLoader three callbacks: one fetches through readDeviceId, one stores into the static
 * cachedValue and one reads it back. collectEntries merges a local entry from cn.jiguang.r.b.a, a
 * list from cn.jiguang.r.b.b and the repository entries, using findEntry, matchEntry and
 * updateEntry to pair entries on field a_4, b or c. getStoredId tries a helper lookup, then the
 * first list entry with a non-empty a_4, then the caller's default.
 */
package cn.jiguang.device3;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import cn.jiguang.cache5.CacheLoader;
import cn.jiguang.cache5.CountCacheLoader;
import cn.jiguang.log.Logger2;
import obfuse.NPStringFog;

public class DeviceIdResolver {
  /**
   * Within this class it is written only by the storeValue callback and read only by readCached,
   * so it holds whatever CacheLoader last chose to store.
   */
  public static String cachedValue = "";

  /**
   * Returns the first entry that matchEntry accepts. It returns null for a null or empty list, an
   * empty key, or no match. Example: key "X" with type 0 against entries whose a_4 values are "Y"
   * and "X" returns the second entry.
   */
  private static cn.jiguang.q.a findEntry(String str, int type, List<cn.jiguang.q.a> list) {
    cn.jiguang.q.a reportInfo = null;
    if (list == null || list.isEmpty() || TextUtils.isEmpty(str)) {
      return null;
    }
    Iterator<cn.jiguang.q.a> it = list.iterator();
    while (true) {
      if (it.hasNext()) {
        cn.jiguang.q.a next = it.next();
        if (matchEntry(str, type, next)) {
          reportInfo = next;
          break;
        }
      } else {
        break;
      }
    }
    return reportInfo;
  }

  /**
   * CacheLoader decides whether to call fetchValue or readCached. The values 1012, 1800000 and
   * 864000000 are passed through unchanged.
   */
  public static String getDeviceId(final Context context) {
    Object cached = CacheLoader.getCached(context, 1012, 1800000L, 864000000L, new CacheLoader.DefaultSource() {
        @Override
        public Object fetchValue() {
          return DeviceIdResolver.readDeviceId(context);
        }

        @Override
        public void storeValue(Object value) {
          // Non-String results are ignored, so cachedValue keeps its previous text.
          if (value instanceof String)
            DeviceIdResolver.cachedValue = (String) value;
        }

        @Override
        public Object readCached() {
          return DeviceIdResolver.cachedValue;
        }
      });
    return CountCacheLoader.isEmpty3(cached) ? NPStringFog.decode("") : (String) cached;
  }

  /**
   * The default is used only when the helper lookup is empty and the list is null, empty, or has
   * no entry with a non-empty a_4.
   */
  public static String getStoredId(Context context, String defaultId) {
    cn.jiguang.q.a reportInfo;
    String imeiCached = cn.jiguang.bz.a.a().d(context, NPStringFog.decode(""));
    if (TextUtils.isEmpty(imeiCached)) {
      ArrayList<cn.jiguang.q.a> deviceInfoList = cn.jiguang.r.b.b(context);
      if (deviceInfoList != null && !deviceInfoList.isEmpty()) {
        Iterator<cn.jiguang.q.a> it = deviceInfoList.iterator();
        while (true) {
          if (it.hasNext()) {
            cn.jiguang.q.a next = it.next();
            if (!TextUtils.isEmpty(next.a_4)) {
              reportInfo = next;
              break;
            }
          } else {
            reportInfo = null;
            break;
          }
        }
        if (reportInfo != null)
          return reportInfo.a_4;
      }
      imeiCached = defaultId;
    }
    return imeiCached;
  }

  /**
   * Copies b and c from source into the first matching entry in place and returns the same list.
   * Later matches are left untouched. With no match the list comes back unchanged, and invalid
   * arguments return null.
   */
  private static List<cn.jiguang.q.a> updateEntry(String str, int type, List<cn.jiguang.q.a> list, cn.jiguang.q.a source) {
    if (list == null || list.isEmpty() || TextUtils.isEmpty(str) || source == null)
      return null;
    Iterator<cn.jiguang.q.a> iterator = list.iterator();
    while (true) {
      if (iterator.hasNext()) {
        cn.jiguang.q.a reportInfo = iterator.next();
        if (matchEntry(str, type, reportInfo)) {
          reportInfo.b = source.b;
          reportInfo.c = source.c;
          break;
        }
        continue;
      }
      break;
    }
    return list;
  }

  // A valid value is non-blank and exactly 14 characters long.
  private static boolean isValidMeid(String str) {
    // The trim check rejects whitespace-only input. For example, fourteen spaces pass isEmpty and
    // the length test but trim to length 0, so they are invalid.
    return !(TextUtils.isEmpty(str) || str.trim().length() == 0 || str.length() != 14);
  }

  // Type 0 compares against field a_4, type 1 against b, type 2 against c.
  private static boolean matchEntry(String str, int type, cn.jiguang.q.a reportInfo) {
    // Case 2 leaves the switch and reaches the comparison with c at the end. Any type other than
    // 0, 1 or 2 never matches.
    switch (type) {
      default:
        return false;
      case 0:
        return str.equals(reportInfo.a_4);
      case 1:
        return !str.equals(reportInfo.b) ? false : true;
      case 2:
        break;
    }
    return str.equals(reportInfo.c);
  }

  /**
   * If the repository yields usable entries, those are completed from the cn.jiguang.r.b.b list
   * and returned. Otherwise the local entry is folded into that list, and the list is returned,
   * possibly null.
   */
  public static List<cn.jiguang.q.a> collectEntries(Context context) {
    cn.jiguang.q.a localInfo = cn.jiguang.r.b.a(context);
    List<cn.jiguang.q.a> storedEntries = EntryRepository.queryEntries(context);
    List<cn.jiguang.q.a> entries = cn.jiguang.r.b.b(context);
    if (storedEntries != null && !storedEntries.isEmpty()) {
      // Walking backwards keeps remove(i) from shifting indexes not yet visited. Entries whose b()
      // is true are dropped.
      for (int i = storedEntries.size() - 1; i >= 0; i--) {
        if (((cn.jiguang.q.a) storedEntries.get(i)).b())
          storedEntries.remove(i);
      }
    }
    if (storedEntries == null || storedEntries.isEmpty()) {
      // Without a local entry, or with one whose b() is true, the list is returned unmodified.
      if (localInfo == null || localInfo.b())
        return entries;
      if (entries != null && entries.size() == 1) {
        // Same a_4: if local b is empty or also equal, nothing new is learned and the list is
        // returned. A differing b falls through and appends the local entry.
        if (!TextUtils.isEmpty(localInfo.a_4) && localInfo.a_4.equals(((cn.jiguang.q.a) entries.get(0)).a_4)) {
          if (TextUtils.isEmpty(localInfo.b) || localInfo.b.equals(((cn.jiguang.q.a) entries.get(0)).b))
            return entries;
        } else if (!TextUtils.isEmpty(localInfo.b) && localInfo.b.equals(((cn.jiguang.q.a) entries.get(0)).b)) {
          // Same b but a different a_4: b and c are blanked before the local entry is appended,
          // unless blanking makes b() true.
          localInfo.c = localInfo.b = NPStringFog.decode("");
          if (localInfo.b())
            return entries;
        }
        entries.add(localInfo);
      } else {
        // Covers a null list or one whose size is not 1. A null list yields no match and is
        // returned as null.
        cn.jiguang.q.a reportInfo = findEntry(localInfo.a_4, 0, entries);
        if (reportInfo == null)
          return entries;
        // The matching entry gets local b and c only if its own b is empty and no entry already
        // carries local b, so the same b is not written into two entries.
        if (TextUtils.isEmpty(reportInfo.b) && findEntry(localInfo.b, 1, entries) == null)
          updateEntry(localInfo.a_4, 0, entries, localInfo);
      }
    } else {
      // localInfo is reused here as scratch for each lookup, so the original local entry is no
      // longer referenced.
      for (cn.jiguang.q.a reportInfo : storedEntries) {
        if (TextUtils.isEmpty(reportInfo.a_4) && !TextUtils.isEmpty(reportInfo.b)) {
          localInfo = findEntry(reportInfo.b, 1, entries);
          if (localInfo != null)
            reportInfo.a_4 = localInfo.a_4;
          continue;
        }
        if (TextUtils.isEmpty(reportInfo.b) && !TextUtils.isEmpty(reportInfo.a_4)) {
          localInfo = findEntry(reportInfo.a_4, 0, entries);
          if (localInfo != null) {
            reportInfo.b = localInfo.b;
            reportInfo.c = localInfo.c;
          }
        }
      }
      // Entries with both a_4 and b set, or both empty, pass through unchanged.
      return storedEntries;
    }
    return entries;
  }

  public static String readDeviceId(Context context) {
    return fetchAndLogId(context);
  }

  /**
   * The validity test only selects the log prefix. A 14-character value and any other non-empty
   * value are both logged and returned as read.
   */
  private static String fetchAndLogId(Context context) {
    cn.jiguang.bz.a deviceHelper = cn.jiguang.bz.a.a();
    String key = NPStringFog.decode("");
    String deviceId = deviceHelper.d(context, key);
    boolean valid = isValidMeid(deviceId);
    String tag = NPStringFog.decode("");
    StringBuilder stringBuilder;
    String prefix;
    if (valid) {
      stringBuilder = new StringBuilder();
      prefix = NPStringFog.decode("");
    } else if (!TextUtils.isEmpty(deviceId)) {
      stringBuilder = new StringBuilder();
      prefix = NPStringFog.decode("");
    } else {
      if (!isValidMeid(deviceId)) {
        return key;
      }
      stringBuilder = new StringBuilder();
      prefix = NPStringFog.decode("");
    }
    Logger2.debug(tag, stringBuilder.append(prefix).append(deviceId).toString());
    return deviceId;
  }
}
