/*
 * Resolves app-level values from manifest meta-data and settings: the app key, the channel, and a
 * version name/code pair. Each is cached in a static field once a lookup succeeds. validateAppKey
 * checks the resolved key and returns a numeric status. checkComponents first resolves the
 * channel, then checks permissions from the static lists built at class load. It returns a nonzero
 * code on the first missing required permission and only logs missing optional ones. The caches
 * are plain static fields with no synchronization.
 */
package cn.jiguang.client;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import cn.jiguang.config2.ConfigEntry;
import cn.jiguang.config2.PrefsStore;
import cn.jiguang.bootstrap.CoreBootstrap;
import cn.jiguang.device2.DeviceInfo;
import cn.jiguang.device2.PackageInfoUtils;
import cn.jiguang.device2.PermissionUtils;
import cn.jiguang.device2.StringUtil2;
import cn.jiguang.internal.JConstants;
import cn.jiguang.log.Logger2;
import cn.jiguang.settings.SettingsStore;

import java.util.ArrayList;
import java.util.Locale;

import obfuse.NPStringFog;

public class AppInfoHelper {
   private static String appKey = "";
   private static String channel;
   /**
    * Null until the fast path in getAppKey throws; after that the constant is never consulted
    * again.
    */
   private static Boolean appKeyChecked;
   private static Pair<String, Long> versionInfo;
   private static final ArrayList<String> optionalPermissions = new ArrayList<>();
   private static final ArrayList<String> requiredPackages = new ArrayList<>();
   private static final ArrayList<String> optionalComponents = new ArrayList<>();
   private static final ArrayList<String> requiredComponents = new ArrayList<>();

   // Names checked by checkComponents.
   static {
      requiredPackages.add(NPStringFog.decode(""));
      requiredPackages.add(NPStringFog.decode(""));
      requiredComponents.add(NPStringFog.decode(""));
      requiredComponents.add(NPStringFog.decode(""));
      requiredComponents.add(NPStringFog.decode(""));
      optionalComponents.add(NPStringFog.decode(""));
      optionalComponents.add(NPStringFog.decode(""));
      optionalComponents.add(NPStringFog.decode(""));
      optionalComponents.add(NPStringFog.decode(""));
      optionalPermissions.add(NPStringFog.decode(""));
      optionalPermissions.add(NPStringFog.decode(""));
      optionalPermissions.add(NPStringFog.decode(""));
      optionalPermissions.add(NPStringFog.decode(""));
   }

   public static long getVersionCode(PackageInfo info) {
      // getLongVersionCode exists from API 28; older releases read the int field.
      if (Build.VERSION.SDK_INT >= 28) {
         return info.getLongVersionCode();
      }
      return getLegacyVersionCode(info);
   }

   public static String getAppKey(Context context) {
      try {
         // While appKeyChecked is null, a non-empty constant key wins over the manifest.
         if (appKeyChecked == null && !TextUtils.isEmpty(JConstants.APP_KEY)) {
            return JConstants.APP_KEY;
         }
      } catch (Throwable e) {
         appKeyChecked = Boolean.FALSE;
      }
      loadAppKeyFromManifest(context);
      return appKey;
   }

   public static String getMetaString(Bundle bundle, String key) {
      if (bundle == null) {
         return null;
      }
      // Any value type is accepted and turned into text, so a numeric meta-data value becomes its
      // decimal string.
      Object value = bundle.get(key);
      if (value == null) {
         return null;
      }
      return value.toString();
   }

   public static void setAppKey(Context context, String newChannel) {
      // Sets the channel field, persists it as a text entry, then calls getChannel. That call
      // returns at once unless newChannel was null, in which case it reloads the channel from
      // settings or the manifest.
      channel = newChannel;
      PrefsStore.save(context,
            new ConfigEntry[]{(ConfigEntry<String>) ((ConfigEntry) ConfigEntry.createTextEntry()).setValue((Object) newChannel)});
      getChannel(context);
   }

   private static long getLegacyVersionCode(PackageInfo info) {
      return info.versionCode;
   }

   public static String loadAppKeyFromManifest(Context context) {
      // Once a non-empty key is cached, the manifest is not read again.
      if (!TextUtils.isEmpty(appKey)) {
         return appKey;
      }
      String tag = NPStringFog.decode("");
      ApplicationInfo applicationInfo;
      try {
         if (context == null) {
            Logger2.debug(tag, NPStringFog.decode(""));
            return appKey;
         }
         // 128 is PackageManager.GET_META_DATA, needed for metaData to be filled in.
         applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
      } catch (Throwable e) {
         return appKey;
      }
      String reference = NPStringFog.decode("");
      try {
         Bundle metaData;
         String value;
         if (applicationInfo != null && (metaData = applicationInfo.metaData) != null) {
            value = getMetaString(metaData, NPStringFog.decode(""));
            if (!TextUtils.isEmpty(value)) {
               value = value.toLowerCase(Locale.getDefault());
            }
         } else {
            // With no meta-data, the value falls back to the reference string.
            value = reference;
         }
         // When both are non-empty, the lowercased meta value must appear inside the lowercased
         // reference. For example, meta "AbC" becomes "abc", and reference "XABCY" becomes
         // "xabcy", which contains it, so the value is accepted. A mismatch logs and keeps the
         // previous key.
         if (!TextUtils.isEmpty(reference) && !TextUtils.isEmpty(value)) {
            String referenceLower = reference.toLowerCase(Locale.getDefault());
            if (!referenceLower.contains(value)) {
               Logger2.debugFile(tag,
                     NPStringFog.decode("") + value
                     + NPStringFog.decode("") + referenceLower);
               Logger2.error(tag,
                     NPStringFog.decode(""));
               return appKey;
            }
         }
         // The key can be set to null or empty here, and the next call then reads the manifest
         // again.
         appKey = value;
      } catch (Throwable e) {
         // keep the current value
      }
      return appKey;
   }

   public static String getChannel(Context context) {
      // Lookup runs only while channel is null; a value from SettingsStore takes precedence over
      // the manifest.
      if (channel == null && context != null) {
         try {
            String stored = channel = SettingsStore.getChannel(context);
            String tag = NPStringFog.decode("");
            StringBuilder builder;
            if (stored != null) {
               builder = new StringBuilder();
               builder.append(NPStringFog.decode(""));
               builder.append(channel);
            } else {
               ApplicationInfo applicationInfo = context.getPackageManager()
                     .getApplicationInfo(context.getPackageName(), 128);
               if (applicationInfo != null) {
                  Bundle metaData = applicationInfo.metaData;
                  // An empty meta value leaves channel as "", which stops later lookups; a missing
                  // one leaves null, so the next call tries again.
                  if (metaData != null && !TextUtils.isEmpty(channel = getMetaString(metaData,
                        NPStringFog.decode("")))) {
                     channel = StringUtil2.removeMatches(channel);
                  }
               }
               builder = new StringBuilder();
               builder.append(NPStringFog.decode(""));
               builder.append(channel);
            }
            Logger2.debugFile(tag, builder.toString());
         } catch (Throwable e) {
            // keep the current value
         }
      }
      return channel;
   }

   public static Pair<String, Long> getVersionInfo(Context context) {
      String message = NPStringFog.decode("");
      // Cached after the first success; a failure leaves it null, so the next call retries.
      if (versionInfo == null) {
         try {
            PackageInfo info = PackageInfoUtils.getPackageInfo2(context, 0);
            if (info != null) {
               String versionName = info.versionName;
               byte[] bytes = versionName.getBytes(NPStringFog.decode(""));
               // Version names longer than 30 bytes are cut.
               String name = bytes.length > 30 ? new String(bytes, 0, 30) : versionName;
               long versionCode = getVersionCode(info);
               versionInfo = new Pair<>(name, versionCode);
            } else {
               Logger2.debugFile("", message);
            }
         } catch (Throwable e) {
            Logger2.debugFile("", message);
         }
      }
      return versionInfo;
   }

   public static int validateAppKey(Context context) {
      // Returns 10001 for an empty key, 1008 for a key whose length is not 24 characters, and 0
      // otherwise. Each failure also logs and shows a notification.
      String key = getAppKey(context);
      boolean empty = TextUtils.isEmpty(key);
      String tag = NPStringFog.decode("");
      if (empty) {
         Logger2.errorWithPrefix(tag,
               NPStringFog.decode(""));
         DeviceInfo.showNotification(context,
               NPStringFog.decode(""), -1);
         return 10001;
      }
      if (key.length() != 24) {
         Logger2.errorWithPrefix(tag,
               NPStringFog.decode("") + key
               + NPStringFog.decode(""));
         DeviceInfo.showNotification(context,
               NPStringFog.decode("") + key
               + NPStringFog.decode(""),
               -1);
         return 1008;
      }
      return 0;
   }

   public static int checkComponents(Context context) {
      getChannel(context);
      boolean clientOne = ClientsHelper.getInstance().getClientOne();
      String tag = NPStringFog.decode("");
      // When either client flag is set, the permission named by the package name plus the
      // bootstrap suffix must be declared, otherwise 1001 is returned.
      if (clientOne || ClientsHelper.getInstance().getClientTwo()) {
         String permission = context.getPackageName() + CoreBootstrap.permissionSuffix;
         if (!PermissionUtils.isPermissionRequested(context, permission)) {
            Logger2.errorFile(tag,
                  NPStringFog.decode("")
                  + permission);
            return 1001;
         }
         // Each call through this branch appends the permission again, so the static list grows
         // with repeated calls. The duplicate entries are checked again but give the same result.
         requiredPackages.add(permission);
      }
      for (String name : requiredPackages) {
         // Every entry must pass hasPermission; the first failure returns 1002 and skips the
         // remaining checks.
         if (!PermissionUtils.hasPermission(context, name)) {
            Logger2.errorFile(tag,
                  NPStringFog.decode("") + name);
            return 1002;
         }
      }
      String prefix = NPStringFog.decode("");
      // The three lists below only produce warnings; missing entries never change the returned 0.
      for (String name : optionalComponents) {
         if (!PermissionUtils.isPermissionRequested(context, name)) {
            Logger2.warn(tag, prefix + name);
         }
      }
      for (String name : requiredComponents) {
         if (!PermissionUtils.isPermissionRequested(context, name)) {
            Logger2.warnWithPrefix(tag,
                  prefix + name
                  + NPStringFog.decode(""));
         }
      }
      for (String name : optionalPermissions) {
         if (!PermissionUtils.isPermissionRequested(context, name)) {
            Logger2.warn(tag,
                  prefix + name
                  + NPStringFog.decode(""));
         }
      }
      return 0;
   }
}
