/*
 * Uploads collected log data through two delayed background flows that follow the same steps. Each
 * flow builds a file named from the app label and the last sync time, asks a server for an upload
 * target through requestReport, and then hands the file to FileUploader. scheduleUpload compresses
 * a path under the files directory. scheduleCacheMove encrypts FileLogger's cache file with the
 * app key. Both flows stop when the last sync time is 0, and each deletes its temporary file after
 * an attempt. requestReport tries each entry of hostUrls in turn, and a rejected reply can trigger
 * sendWakeupIntent.
 */
package cn.jiguang.log;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import cn.jiguang.client.AppInfoHelper;
import cn.jiguang.config2.ConfigEntry;
import cn.jiguang.config2.PrefsStore;
import cn.jiguang.device2.ByteUtils;
import cn.jiguang.device2.CryptoUtils;
import cn.jiguang.device2.DeviceInfo;
import cn.jiguang.device2.FileUtils;
import cn.jiguang.device2.StringUtil2;
import cn.jiguang.file.FileCipher;
import cn.jiguang.file.FileUploader;
import cn.jiguang.net.HttpRequest;
import cn.jiguang.net.HttpResponse;
import cn.jiguang.net.HttpUtils;
import cn.jiguang.stats2.AnalyticsHelper;
import cn.jiguang.thread.ExceptionSafeTask;
import cn.jiguang.thread.ExecutorManager;

import java.io.File;
import java.util.LinkedList;

import obfuse.NPStringFog;

import org.json.JSONObject;

public class ReportSender {

  private static final String primaryUrl = ByteUtils.decodeString(new byte[]{});
  private static final String backupUrl = ByteUtils.decodeString(new byte[]{});
  public static String cacheDirName = NPStringFog.decode("");
  /**
   * Shared static host order for requestReport. The static block fills it once with the primary
   * URL and then the backup URL, and StringUtil2.swapFirstIfNeeded may reorder it before each
   * request.
   */
  private static LinkedList<String> hostUrls = new LinkedList<String>();

  static {
    hostUrls.clear();
    hostUrls.add(primaryUrl);
    hostUrls.add(backupUrl);
  }

  public static void scheduleUpload(final Context context) {
    if (context == null) {
      return;
    }

    Integer flushIntervalSeconds = PrefsStore.readValue(context, ConfigEntry.createZeroIntFlushEntry());
    // Sets a delay floor of 10 seconds: a stored interval of 0 or 7 gives 10, and 30 gives 30. The
    // value is multiplied by 1000 when it is passed to ExecutorManager.
    int delaySecond = flushIntervalSeconds <= 10 ? 10 : flushIntervalSeconds;
    ExceptionSafeTask t = new ExceptionSafeTask() {
      @Override
      public void doWork() {
        String k = NPStringFog.decode("");

        try {
          long uid = AnalyticsHelper.getLastSyncTime(context);
          // A sync time of 0 stops the task before any file work. The same value is used in the
          // file name and in the request.
          if (uid == 0) {
            return;
          }

          String file = String.valueOf(context.getFilesDir()) + File.separator + NPStringFog.decode("");
          String label = DeviceInfo.getAppLabel(context);
          String fileName = NPStringFog.decode("") + label + NPStringFog.decode("") + uid + NPStringFog.decode("");
          String tmpFile = context.getFilesDir() + File.separator + fileName;
          // Writes a compressed copy of the path held in file to tmpFile, which is named from the
          // label and uid.
          CryptoUtils.compress(file, tmpFile);
          File originFile = new File(tmpFile);
          if (!originFile.getParentFile().exists()) {
            Logger2.debug(k, NPStringFog.decode(""));
            return;
          }

          if (!originFile.exists() || originFile.length() == 0) {
            Logger2.debug(k, NPStringFog.decode(""));
            return;
          }

          // Returns the upload target, or an empty string or null when no target could be
          // obtained.
          String v = requestReport(context, fileName);

          if (TextUtils.isEmpty(v)) {
            Logger2.debug(k, NPStringFog.decode(""));
            // When there is no target, only the compressed copy is removed. The source stays in
            // place for a later run.
            originFile.delete();
          } else {
            boolean success = FileUploader.uploadFile(context, v, originFile);
            if (success) {
              // The source path is removed only after a successful upload. The compressed copy is
              // deleted in either case.
              FileUtils.deleteRecursively(new File(file));
            }
            originFile.delete();
          }

        } catch (Throwable t) {
          Logger2.warn(k, NPStringFog.decode("") + t.getMessage());
        }
      }
    };
    ExecutorManager.execute(NPStringFog.decode(""), t, delaySecond * 1000);
  }

  public static void scheduleCacheMove(final Context context) {
    if (context == null) {
      return;
    }

    Integer flushIntervalSeconds = PrefsStore.readValue(context, ConfigEntry.createZeroIntFlushEntry());
    int delaySecond = flushIntervalSeconds <= 10 ? 10 : flushIntervalSeconds;
    ExceptionSafeTask t = new ExceptionSafeTask() {
      @Override
      public void doWork() {
        String k = NPStringFog.decode("");

        try {
          long uid = AnalyticsHelper.getLastSyncTime(context);
          if (uid == 0) {
            return;
          }

          // The same directory holds both the plain cache log and the encrypted copy built from
          // it.
          String cacheDir = String.valueOf(context.getFilesDir() + File.separator + FileLogger.cacheDirName) + File.separator;
          File oldFile = new File(cacheDir + FileLogger.logFileName);
          if (!oldFile.getParentFile().exists()) {
            Logger2.debug(k, NPStringFog.decode(""));
            return;
          }
          if (!oldFile.exists() || oldFile.length() == 0) {
            Logger2.debug(k, NPStringFog.decode(""));
            return;
          }

          String label = DeviceInfo.getAppLabel(context);
          String fileName = NPStringFog.decode("") + label + NPStringFog.decode("") + uid + NPStringFog.decode("");
          File newFile = new File(cacheDir + fileName);
          // Any leftover file with the same name is deleted and recreated, so the encryption
          // always writes into a fresh empty file.
          if (!newFile.exists()) {
            newFile.createNewFile();
            Logger2.verbose(k, NPStringFog.decode("") + newFile.getName());
          } else {
            newFile.delete();
            newFile.createNewFile();
            Logger2.verbose(k, NPStringFog.decode("") + newFile.getName());
          }
          FileCipher.encryptFile(AppInfoHelper.getAppKey(context), oldFile, newFile);
          // An empty result means the encryption produced nothing. The empty file is removed, and
          // the plain log is left for the next run.
          if (newFile.length() == 0) {
            Logger2.debug(k, NPStringFog.decode(""));
            newFile.delete();
            return;
          }

          String v = requestReport(context, fileName);

          if (TextUtils.isEmpty(v)) {
            Logger2.debug(k, NPStringFog.decode(""));
            newFile.delete();
          } else {
            boolean success = FileUploader.uploadFile(context, v, newFile);
            if (success) {
              // After a successful upload, the plain log is deleted and a wakeup intent reports
              // the success. When there is no target or the upload fails, the plain log is kept.
              oldFile.delete();
              sendWakeupIntent(context, success, label, NPStringFog.decode(""));
            }
            newFile.delete();
          }

        } catch (Throwable t) {
          Logger2.warn(k, NPStringFog.decode("") + t.getMessage());
        }
      }
    };
    ExecutorManager.execute(NPStringFog.decode(""), t, delaySecond * 1000);
  }

  public static void sendWakeupIntent(Context context, boolean uploadResult, String label, String reason) {
    // Launches the launch activity of a fixed package, but only when the stored flag is true. The
    // intent carries the uid, the app key, the label, the reason and the upload result as extras.
    Boolean isEnableWakeupIntentUpload = PrefsStore.readValue(context, ConfigEntry.createFalseFlagCachedEntry());
    if (!isEnableWakeupIntentUpload) {
      return;
    }

    String targetPackage = NPStringFog.decode("");

    Intent intent = context.getPackageManager().
        getLaunchIntentForPackage(targetPackage);
    long uid = AnalyticsHelper.getLastSyncTime(context);
    String appKey = AppInfoHelper.getAppKey(context);
    intent.putExtra("uid", uid);
    intent.putExtra(NPStringFog.decode(""), appKey);
    intent.putExtra(NPStringFog.decode(""), label);
    intent.putExtra(NPStringFog.decode(""), reason);
    intent.putExtra(NPStringFog.decode(""), uploadResult);
    context.startActivity(intent);
  }

  /**
   * Returns the upload target from the first host that answers HTTP 200 with code 2000. It returns
   * an empty string when the app key is empty, when the data object is absent, when every host
   * fails or when an exception is caught. It returns null when the uid is 0, when the app version
   * is empty or when the signature or auth string comes out empty. Callers check the result with
   * TextUtils.isEmpty, so null and empty are handled alike.
   */
  public static String requestReport(Context context, String fileName) {
    String k = NPStringFog.decode("");
    try {
      String appKey = AppInfoHelper.getAppKey(context);
      if (TextUtils.isEmpty(appKey)) {
        Logger2.warn(k, NPStringFog.decode(""));
        return "";
      }
      StringUtil2.swapFirstIfNeeded(context, hostUrls);
      for (String host : hostUrls) {
        // The uid and app version are read again for each host, so a value that becomes 0 or empty
        // between hosts stops the loop.
        long uid = AnalyticsHelper.getLastSyncTime(context);
        if (uid == 0) {
          Logger2.warn(k, NPStringFog.decode(""));
          return null;
        }

        String appVersion = AnalyticsHelper.getAppVersion(context);
        if (TextUtils.isEmpty(appVersion)) {
          Logger2.warn(k, NPStringFog.decode(""));
          return null;
        }

        JSONObject req = new JSONObject();
        req.put(NPStringFog.decode(""), appKey);
        req.put("uid", uid);
        req.put(NPStringFog.decode(""), "");
        req.put(NPStringFog.decode(""), fileName);

        // The signature is the uppercase hex hash of the uid followed by the uppercase hex hash of
        // the app version. For example, uid 42 and a version hash of ABC give a hash of the string
        // 42ABC.
        String sign = StringUtil2.hashStringHex(
            uid + StringUtil2.hashStringHex(appVersion).
                toUpperCase()).toUpperCase();
        if (TextUtils.isEmpty(sign)) {
          return null;
        }
        String key = uid + NPStringFog.decode("") + sign;
        byte[] authBytes = key.getBytes();
        // Flag 10 is Base64.URL_SAFE (8) plus Base64.NO_WRAP (2), so the value uses URL-safe
        // characters and contains no line breaks.
        String auth = Base64.encodeToString(authBytes, 10);
        if (TextUtils.isEmpty(auth)) {
          return null;
        }
        Logger2.debug(k, host + NPStringFog.decode("") + req.toString());
        HttpRequest requestReport = new HttpRequest(host);
        requestReport.setRequestProperty(NPStringFog.decode(""), "");
        requestReport.setRequestProperty(NPStringFog.decode(""), "");
        requestReport.setRequestProperty(NPStringFog.decode(""), "");
        requestReport.setRequestProperty(NPStringFog.decode(""), appKey);
        requestReport.setRequestProperty(NPStringFog.decode(""), NPStringFog.decode("") + auth);
        requestReport.setRequestProperty(NPStringFog.decode(""), "");

        requestReport.setBody(req.toString());
        HttpResponse res = HttpUtils.httpPost(context, requestReport);
        int responseCode = res.getResponseCode();
        Logger2.debug(k, NPStringFog.decode("") + responseCode);
        // A non-200 status moves on to the next host. A 200 with an empty body also falls through
        // to the next host.
        if (200 != responseCode) {
          continue;
        }
        String body = res.getResponseBody();
        Logger2.debug(k, NPStringFog.decode("") + body);
        if (!TextUtils.isEmpty(body)) {

          Logger2.debug(k, NPStringFog.decode("") + body);
          JSONObject response = new JSONObject(body);
          int code = response.optInt(NPStringFog.decode(""));
          // Code 2000 ends the loop with the data field, or with an empty string when the reply
          // has no data object.
          if (code == 2000) {
            JSONObject data = response.optJSONObject(NPStringFog.decode(""));
            if (data != null) {
              return data.optString("");
            }
            return "";
          } else {
            Logger2.warn(k, NPStringFog.decode(""));
            // Any other code sends a failure wakeup intent carrying the server's reason, and the
            // loop then tries the next host.
            sendWakeupIntent(context, false, "", response.optString(NPStringFog.decode("")));
          }
        }
      }
    } catch (Throwable e) {
      Logger2.warn(k, NPStringFog.decode("") + e.getMessage());
    }
    return "";
  }

}
