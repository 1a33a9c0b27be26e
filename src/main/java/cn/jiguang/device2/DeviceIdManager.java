/*
 * Resolves a lasting device id by checking, in order, app preferences, a system settings value and
 * a file under the external files directory. It takes the first result that passes
 * StringUtil2.matchesSecondPattern, and if none does it builds a new id from a hash. idSource
 * records which store supplied the id and is shared with saveIdTo, which reads it to decide where
 * to write the encrypted id back. Each call to getDeviceId ends with such a write-back, so it both
 * reads and updates storage.
 */
package cn.jiguang.device2;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import cn.jiguang.bootstrap.CoreBootstrap;
import cn.jiguang.internal.JConstants;
import cn.jiguang.log.Logger2;
import cn.jiguang.config2.ConfigEntry;
import cn.jiguang.config2.PrefsStore;
import cn.jiguang.devicedata.ReportRecord;

import java.io.File;
import java.util.UUID;

import obfuse.NPStringFog;

public class DeviceIdManager {
  // Where the current id came from: 0 generated, 1 settings, 2 file, 3 preferences
  public static int idSource = 1;
  
  public static String getDeviceId(Context context) {
    // getCachedId prefers the encrypted preference entry over the plain one; a value that fails
    // the pattern is not used as the result, only handed on as a fallback.
    String id = getCachedId(context);
    int source;
    if (StringUtil2.matchesSecondPattern(id)) {
      source = 3;
    } else {
      // The preference value becomes the fallback that readSetting returns only when
      // Settings.System.getString throws.
      id = readSystemId(context, id);
      if (StringUtil2.matchesSecondPattern(id)) {
        source = 1;
      } else {
        id = readStoredId(context);
        if (!StringUtil2.matchesSecondPattern(id)) {
          // The new id is a hex hash of the token, SIM serial, a random UUID and the current
          // milliseconds, so the UUID and time make each generated id differ even on one device.
          String simSerial = DeviceInfo.getInstance().getSimSerialDefault(context);
          String uuid = UUID.randomUUID().toString();
          long timestamp = System.currentTimeMillis();
          String token = NPStringFog.decode("");
          String newId = StringUtil2.hashStringHex(token + simSerial + uuid + timestamp);
          // If hashing yields an empty string, the raw UUID becomes the id.
          if (TextUtils.isEmpty(newId)) {
            newId = uuid;
          } 
          // Setting 0 before persistId makes saveIdTo write to settings and file as well as
          // preferences.
          idSource = 0;
          (new ReportRecord()).setToken(token).setUid(simSerial).setRegId(uuid).setTimestamp(timestamp).setAppKey(newId).save(context);
          persistId(context, newId);
          return newId;
        } 
        source = 2;
      } 
    } 
    // Set before persistId because saveIdTo reads it: source 3 writes only preferences, while
    // source 1 writes settings and preferences and skips the file.
    idSource = source;
    persistId(context, id);
    return id;
  }
  
  private static void persistId(Context context, String id) {
    saveIdTo(context, id, false);
  }
  
  /**
   * Returns the file text cut at the first occurrence of a separator string and trimmed, or the
   * whole trimmed text when the separator is absent; null when the directory path is empty or no
   * content is read.
   */
  private static String readFileId(Context context, String fileName) {
    String dir = DeviceInfo.getExternalFilesDirPath(context);
    if (!TextUtils.isEmpty(dir)) {
      String content = FileUtils.readFileText(new File(dir + fileName));
      if (content != null) {
        int index = content.indexOf(NPStringFog.decode(""));
        return (index < 0) ? content.trim() : content.substring(0, index).trim();
      } 
    } else {
      Logger2.error(NPStringFog.decode(""), "");
    } 
    return null;
  }
  
  /**
   * Encrypts with CoreBootstrap.buildTag before any write, so every store gets ciphertext; force
   * is true only from saveId. The preference write happens in every case, and clearIds runs last
   * so removal follows the encrypted writes; return values of the write helpers are ignored, so
   * one failed write does not stop the rest.
   */
  private static void saveIdTo(Context context, String id, boolean force) {
    id = CipherUtil.encrypt(id, CoreBootstrap.buildTag);
    if (force || 1 == idSource || 0 == idSource)
      writeSettingsId(context, id); 
    if (force || 2 == idSource || 0 == idSource)
      writeFileId(context, id); 
    ConfigEntry<String> configEntry = ConfigEntry.createEnabledNameEntry();
    ConfigEntry[] entries = new ConfigEntry[1];
    entries[0] = configEntry.setValue(id);
    PrefsStore.save(context, entries);
    clearIds(context);
  }
  
  /**
   * Tries one settings key as ciphertext and decrypts it, then a second key returned as is; null
   * without the permission or when both are empty.
   */
  private static String readSystemId(Context context, String fallback) {
    if (PermissionUtils.hasPermission(context, NPStringFog.decode(""))) {
      String encrypted = readSetting(context, fallback, NPStringFog.decode(""));
      if (!TextUtils.isEmpty(encrypted))
        return CipherUtil.decrypt(encrypted, CoreBootstrap.buildTag); 
      String plain = readSetting(context, fallback, NPStringFog.decode(""));
      if (!TextUtils.isEmpty(plain))
        return plain; 
    } 
    return null;
  }
  
  /**
   * Empty ids are ignored; otherwise force writes every store whatever idSource holds.
   */
  public static void saveId(Context context, String id) {
    if (!TextUtils.isEmpty(id))
      saveIdTo(context, id, true); 
  }
  
  /**
   * Writes an empty string to a settings key, recursively deletes a path under the external files
   * directory when JConstants.isAndroidQ is false, and nulls the plain preference entry; each
   * store step has its own permission check, and exceptions are swallowed.
   */
  private static void clearIds(Context context) {
    if (PermissionUtils.hasPermission(context, NPStringFog.decode(""))) {
      try {
        Settings.System.putString(context.getContentResolver(), NPStringFog.decode(""), "");
      } catch (Throwable throwable) {}
    } 
    if (!JConstants.isAndroidQ(context, true, NPStringFog.decode("")) && PermissionUtils.hasPermission(context, NPStringFog.decode(""))) {
      try {
        String dir = DeviceInfo.getExternalFilesDirPath(context);
        if (!TextUtils.isEmpty(dir))
          FileUtils.deleteRecursively(new File(dir + NPStringFog.decode(""))); 
      } catch (Throwable throwable) {} 
    } 
    ConfigEntry<String> configEntry = ConfigEntry.createStringEntryGroup();
    ConfigEntry[] entries = new ConfigEntry[1];
    entries[0] = configEntry.setValue(null);
    PrefsStore.save(context, entries);
  }
  
  /**
   * The file lookup is skipped entirely when JConstants.isAndroidQ returns true; otherwise it uses
   * the same ciphertext-then-plain order as readSystemId.
   */
  private static String readStoredId(Context context) {
    if (JConstants.isAndroidQ(context, true, NPStringFog.decode("")))
      return null; 
    if (PermissionUtils.hasPermission(context, NPStringFog.decode(""))) {
      String encrypted = readFileId(context, NPStringFog.decode(""));
      if (!TextUtils.isEmpty(encrypted))
        return CipherUtil.decrypt(encrypted, CoreBootstrap.buildTag); 
      String plain = readFileId(context, NPStringFog.decode(""));
      if (!TextUtils.isEmpty(plain))
        return plain; 
    } 
    return null;
  }
  
  /**
   * fallback is overwritten by whatever getString returns, even null, so it survives only when the
   * call throws.
   */
  private static String readSetting(Context context, String fallback, String key) {
    try {
      fallback = Settings.System.getString(context.getContentResolver(), key);
    } catch (Throwable throwable) {
      Logger2.error(NPStringFog.decode(""), "");
    } 
    return fallback;
  }
  
  /**
   * Returns id only when putString reports success; null on missing permission, a false result or
   * an exception.
   */
  private static String writeSettingsId(Context context, String id) {
    if (PermissionUtils.hasPermission(context, NPStringFog.decode("")))
      try {
        if (Settings.System.putString(context.getContentResolver(), NPStringFog.decode(""), id))
          return id; 
      } catch (Throwable throwable) {
        Logger2.error(NPStringFog.decode(""), "");
      }  
    return null;
  }
  
  /**
   * When isAndroidQ is true it returns id without writing anything, so the return value cannot
   * tell a skip from a write.
   */
  private static String writeFileId(Context context, String id) {
    if (JConstants.isAndroidQ(context, true, NPStringFog.decode("")))
      return id; 
    if (PermissionUtils.hasPermission(context, NPStringFog.decode("")))
      try {
        String dir = DeviceInfo.getExternalFilesDirPath(context);
        if (!TextUtils.isEmpty(dir)) {
          FileUtils.writeEncodedToFile(new File(dir + NPStringFog.decode("")), id);
          return id;
        } 
        Logger2.error(NPStringFog.decode(""), "");
      } catch (Throwable throwable) {}  
    return null;
  }
  
  /**
   * The decrypted encrypted entry wins over the plain entry; null when both are empty.
   */
  public static String getCachedId(Context context) {
    String encrypted = PrefsStore.readValue(context, ConfigEntry.createEnabledNameEntry());
    if (!TextUtils.isEmpty(encrypted))
      return CipherUtil.decrypt(encrypted, CoreBootstrap.buildTag); 
    String plain = PrefsStore.readValue(context, ConfigEntry.createStringEntryGroup());
    if (!TextUtils.isEmpty(plain))
      return plain; 
    return null;
  }
}
