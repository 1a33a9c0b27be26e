/*
 * Reads a value embedded in the app's own APK signing block, and sends JSON requests whose result
 * always reaches a ResponseListener. findSigningBlock locates the block through the ZIP
 * end-of-central-directory record and findIdValuePairs splits it into ID/value slices;
 * readChannelId and readApkMeta build on these. sendRequest picks a request path from the params,
 * an ethernet check, and Wi-Fi and mobile-data state, and may race two tasks that share a latch, a
 * result list and a stop flag. Actual HTTP work flows doHttpRequest → postRequest → toJsonString /
 * readAll / parseResponse. Most methods read the Context from AppState, so it must be set before
 * they are called.
 */
package cn.net.solvono.sharetracesdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import cn.net.solvono.sharetracesdk.AppData;
import cn.net.solvono.sharetracesdk.network.ApiRequestTask;
import cn.net.solvono.sharetracesdk.network.BackupRequestTask;
import cn.net.solvono.sharetracesdk.network.NetworkCallback;
import cn.net.solvono.sharetracesdk.network.NetworkTimeoutTask;
import cn.net.solvono.sharetracesdk.network.ResponseCollector;
import cn.net.solvono.sharetracesdk.network.ResponseListener;
import cn.net.solvono.sharetracesdk.config.AppState;
import cn.net.solvono.sharetracesdk.request.InstallResponse;
import cn.net.solvono.sharetracesdk.exception.SignatureNotFoundException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import obfuse.NPStringFog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless helpers; every member is static, and the shared configuration comes from AppState.
 */
public class SdkUtils {
    // 定位APK签名块，返回签名块内容及其在文件中的偏移
    public static BufferOffsetPair<ByteBuffer, Long> findSigningBlock(
            FileChannel channel) throws SignatureNotFoundException, IOException {
        // The smallest end-of-central-directory record is 22 bytes, so a shorter channel cannot
        // hold one.
        long fileSize = channel.size();
        if (fileSize < 22) {
            throw new IOException(NPStringFog.decode(""));
        }

        long maxEocdOffset = fileSize - 22;
        // The record's comment field is at most 65535 bytes, so the scan covers at most 65536
        // candidate start positions, moving backwards from the end of the file.
        long maxCommentSize = Math.min(maxEocdOffset, 65535);
        for (int i = 0; i <= maxCommentSize; i++) {
            // Example: in a 1000-byte file, i = 0 tests offset 978 (a record with no comment) and
            // i = 5 tests offset 973.
            long eocdOffset = maxEocdOffset - i;
            ByteBuffer magicBuffer = ByteBuffer.allocate(4);
            channel.position(eocdOffset);
            channel.read(magicBuffer);
            magicBuffer.order(ByteOrder.LITTLE_ENDIAN);

            // EOCD 记录签名
            if (magicBuffer.getInt(0) != 0x06054b50) {
                // A candidate counts only if its stored comment length equals exactly the number
                // of bytes after the fixed 22-byte record, which rejects matching signature bytes
                // found inside a comment.
                continue;
            }

            ByteBuffer commentLengthBuffer = ByteBuffer.allocate(2);
            channel.position(eocdOffset + 20);
            channel.read(commentLengthBuffer);
            commentLengthBuffer.order(ByteOrder.LITTLE_ENDIAN);

            short commentLength = commentLengthBuffer.getShort(0);
            if (commentLength != i) {
                continue;
            }

            ByteBuffer buffer = ByteBuffer.allocate(4);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            // The end-of-central-directory record is 22 bytes long and holds the central directory
            // start at offset 16, so size - commentLength - 6 equals eocdOffset + 16; with no
            // comment that is size - 6.
            channel.position(channel.size() - commentLength - 6);
            channel.read(buffer);
            long cdStartOffset = buffer.getInt(0);

            // The 24-byte footer read next (size plus two 8-byte constants) sits just before the
            // central directory, so a start offset below 32 leaves no room for a block.
            if (cdStartOffset < 32) {
                throw new SignatureNotFoundException(NPStringFog.decode("") + cdStartOffset);
            }
            channel.position(cdStartOffset - 24);
            ByteBuffer magicB = ByteBuffer.allocate(24);
            channel.read(magicB);
            magicB.order(ByteOrder.LITTLE_ENDIAN);
            // The footer at cdStartOffset - 24 is the block size followed by two fixed 8-byte
            // values; if they don't match, the APK has no signing block.
            if (!(magicB.getLong(8) == 2334950737559900225L &&
                    magicB.getLong(16) == 3617552046287187010L)) {
                throw new SignatureNotFoundException(NPStringFog.decode(""));
            }
            long blockSize = magicB.getLong(0);
            // The stored size excludes the leading 8-byte size field but must still cover the
            // 24-byte footer; the upper bound keeps size + 8 within an int for the allocation.
            if (!(blockSize >= magicB.capacity() && blockSize <= Integer.MAX_VALUE - 8)) {
                throw new SignatureNotFoundException(NPStringFog.decode("") + blockSize);
            }
            // Example: a stored size of 4096 gives a 4104-byte buffer starting 4104 bytes before
            // the central directory.
            int resultSize = (int) (blockSize + 8);
            long sigBlkOffset = cdStartOffset - resultSize;
            if (sigBlkOffset < 0) {
                throw new SignatureNotFoundException(NPStringFog.decode("") + sigBlkOffset);
            }
            channel.position(sigBlkOffset);
            ByteBuffer sigBlk = ByteBuffer.allocate(resultSize);
            channel.read(sigBlk);
            sigBlk.order(ByteOrder.LITTLE_ENDIAN);
            // The block begins and ends with the same size value; a mismatch means the footer was
            // not a real block end.
            long leadingSize = sigBlk.getLong(0);
            if (leadingSize != blockSize) {
                throw new SignatureNotFoundException(NPStringFog.decode("") + leadingSize
                        + NPStringFog.decode("") + blockSize);
            }
            // The buffer's position is at its end after the read, but findIdValuePairs works from
            // absolute indexes and capacity.
            return new BufferOffsetPair(sigBlk, Long.valueOf(sigBlkOffset));
        }

        // Reached when no candidate in the whole scanned range passed the signature and
        // comment-length checks.
        throw new IOException(NPStringFog.decode(""));
    }

    // 解析签名块中的 {id, value} 对
    public static Map<Integer, ByteBuffer> findIdValuePairs(ByteBuffer apkSigningBlock)
            throws SignatureNotFoundException {
        // Multi-byte lengths and IDs are decoded using the buffer's own byte order, so it must
        // already be little-endian, as findSigningBlock leaves it.
        if (apkSigningBlock.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(NPStringFog.decode(""));
        }

        // 去掉开头的长度字段和末尾的长度、魔数
        int pairsLength = apkSigningBlock.capacity() - 24;
        // The pair area lies between the leading 8-byte size and the trailing 24-byte footer (size
        // plus two 8-byte constants).
        if (pairsLength < 8) {
            throw new IllegalArgumentException(NPStringFog.decode("") + pairsLength + NPStringFog.decode("") + "");
        }
        int capacity = apkSigningBlock.capacity();
        if (pairsLength > apkSigningBlock.capacity()) {
            throw new IllegalArgumentException(NPStringFog.decode("")
                    + pairsLength + NPStringFog.decode("") + capacity);
        }
        // The caller's position and limit are saved and restored in finally, so slicing leaves the
        // caller's view of the block unchanged.
        int originalLimit = apkSigningBlock.limit();
        int originalPosition = apkSigningBlock.position();

        ByteBuffer pairs;

        try {
            apkSigningBlock.position(0);
            apkSigningBlock.limit(pairsLength);
            apkSigningBlock.position(8);
            // The slice shares content with the block but starts at index 0 of the pair area;
            // slices do not inherit the byte order, so it is set again.
            pairs = apkSigningBlock.slice();
            pairs.order(apkSigningBlock.order());
        } finally {
            apkSigningBlock.position(0);
            apkSigningBlock.limit(originalLimit);
            apkSigningBlock.position(originalPosition);
        }

        int entryCount = 0;
        Map<Integer, ByteBuffer> result = new LinkedHashMap<>();
        // Each entry is an 8-byte length, then a 4-byte ID, then length - 4 bytes of value;
        // entryCount is only used to name the failing entry in errors.
        while (pairs.hasRemaining()) {
            entryCount++;
            if (pairs.remaining() < 8) {
                throw new SignatureNotFoundException(NPStringFog.decode("") + entryCount);
            }
            long lenLong = pairs.getLong();
            // A length below 4 cannot hold the ID, and one above Integer.MAX_VALUE cannot be used
            // as a buffer index.
            if ((lenLong < 4) || (lenLong > Integer.MAX_VALUE)) {
                throw new SignatureNotFoundException("" + entryCount
                        + NPStringFog.decode("") + lenLong);
            }
            int len = (int) lenLong;
            // Computed right after the length field and before the ID is read, so it points past
            // the whole entry. Example: len = 10 at position 8 gives a 4-byte ID, 6 value bytes
            // and next entry at 18.
            int nextEntryPos = pairs.position() + len;
            if (len > pairs.remaining()) {
                throw new SignatureNotFoundException("" + entryCount
                        + NPStringFog.decode("") + len + NPStringFog.decode("") + pairs.remaining());
            }
            int id = pairs.getInt();

            int originalPos = pairs.position();
            int originalLim = pairs.limit();

            int valueSize = len - 4;
            if (valueSize < 0) {
                throw new IllegalArgumentException(NPStringFog.decode("") + valueSize);
            }
            // A sum that overflows becomes smaller than originalPos, so the first test catches
            // wrap-around.
            int newPosition = originalPos + valueSize;
            if (newPosition < originalPos || newPosition > originalLim) {
                throw new BufferUnderflowException();
            } else {
                ByteBuffer result_db;
                try {
                    // Temporarily narrowing the limit makes the slice cover only this value;
                    // finally restores the limit so the loop can continue.
                    pairs.limit(originalPos + valueSize);
                    ByteBuffer slice = pairs.slice();
                    slice.order(pairs.order());
                    result_db = slice;
                    pairs.position(originalPos + valueSize);
                } finally {
                    pairs.limit(originalLim);
                }
                // A repeated ID replaces the earlier value; LinkedHashMap keeps the order in which
                // IDs were first seen.
                result.put(id, result_db);
            }

            // Jumping to the precomputed end makes the loop independent of how far the value
            // handling moved the position.
            pairs.position(nextEntryPos);
        }
        return result;
    }

    // 读取渠道号
    public static String readChannelId(File sourceApk) {
        // Returns null when the file cannot be opened, has no valid signing block, lacks the ID,
        // or the bytes cannot be decoded; the two exception handlers swallow failures so callers
        // only see null.
        FileChannel apkFileChannel = null;
        RandomAccessFile raf = null;
        Map<Integer, ByteBuffer> valuePairs = null;
        try {
            raf = new RandomAccessFile(sourceApk, NPStringFog.decode(""));
            apkFileChannel = raf.getChannel();
            ByteBuffer bytebuf = findSigningBlock(apkFileChannel).first;
            valuePairs = findIdValuePairs((ByteBuffer) bytebuf);
        } catch (IOException e) {
        } catch (SignatureNotFoundException e) {
        } finally {
            try {
                if (apkFileChannel != null) {
                    apkFileChannel.close();
                }
            } catch (IOException ignore) {
            }
            try {
                if (raf != null) {
                    raf.close();
                }
            } catch (IOException ignore) {
            }
        }
        byte[] valueBufs = null;
        if (valuePairs != null) {
            // Only the value stored under this one fixed ID is read; any other pairs are ignored.
            ByteBuffer valueBuf = valuePairs.get(1903654775);
            if (valueBuf != null) {
                // The value is a slice of the block's heap array, so its bytes start at
                // arrayOffset + position rather than at index 0 of the array.
                final byte[] array = valueBuf.array();
                final int arrayOffset = valueBuf.arrayOffset();
                final int start = arrayOffset + valueBuf.position();
                final int end = arrayOffset + valueBuf.limit();
                valueBufs = Arrays.copyOfRange(array, start, end);
            }
        }

        String value = null;
        if (valueBufs != null) {
            try {
                // The charset is given by name; an unsupported name leaves the value null after
                // printing the stack trace.
                value = new String(valueBufs, NPStringFog.decode(""));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background; the
     * AppState context must already be set.
     */
    public static void putPref(String key, String value) {
        Context context = AppState.getInstance().context;
        SharedPreferences sp = context.getSharedPreferences(NPStringFog.decode(""), Context.MODE_PRIVATE);
        sp.edit().putString(key, value).apply();
    }

    /**
     * A key that was never stored returns the fixed default instead of null.
     */
    public static String getPref(String key) {
        Context context = AppState.getInstance().context;
        SharedPreferences sp = context.getSharedPreferences(NPStringFog.decode(""), Context.MODE_PRIVATE);
        return sp.getString(key, NPStringFog.decode(""));
    }

    /**
     * Returns 0 when the package name is empty or the package lookup throws, so 0 is the "unknown"
     * value for callers.
     */
    public static int getVersionCode() {
        Context context = AppState.getInstance().context;
        String packageName = context.getPackageName();
        PackageInfo packageInfo = null;
        if (!TextUtils.isEmpty(packageName)) {
            try {
                packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (packageInfo != null) {
            return packageInfo.versionCode;
        } else {
            return 0;
        }
    }

    /**
     * getRealMetrics reports the full display size, without subtracting areas taken by system
     * bars.
     */
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService("");
        Display defaultDisplay = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        defaultDisplay.getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * Same lookup as getScreenHeight, returning the width in pixels.
     */
    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService("");
        Display defaultDisplay = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        defaultDisplay.getRealMetrics(metrics);
        return metrics.widthPixels;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    @SuppressLint("HardwareIds")
    public static String getSerial() {
        // From Android 10 the serial is not read at all and a fixed string is returned; on older
        // versions a thrown exception also yields a fixed string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // android 10,禁止获取序列号
            return NPStringFog.decode("");
        } else {
            try {
                return Build.SERIAL;
            } catch (Exception e) {
                return NPStringFog.decode("");
            }
        }
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }


    /**
     * Never returns null: empty input gives a blank AppData, and a parse error keeps whatever
     * fields were set before the failure.
     */
    public static AppData parseAppData(String json) {
        AppData appData = new AppData();
        if (TextUtils.isEmpty(json)) {
            return appData;
        }
        try {
            JSONObject object = new JSONObject(json);
            // A field is copied only when present and not JSON null, so absent fields stay at
            // AppData's defaults.
            if (object.has("") && !object.isNull("")) {
                String paramsData = object.getString("");
                appData.setParamsData(paramsData);
            }
            if (object.has(NPStringFog.decode("")) && !object.isNull(NPStringFog.decode(""))) {
                String channel = object.getString(NPStringFog.decode(""));
                appData.setChannel(channel);
            }
        } catch (Exception e) {
            new StringBuilder().append(NPStringFog.decode("")).append(e.getMessage());
        }
        return appData;
    }

    /**
     * 获取手机局域网IP
     *
     * @return 获取的ip
     */
    public static List<String> getLocalIpAddresses() {
        // IPv4 and IPv6 addresses are both collected; an empty list means no usable interface
        // address, or that enumeration failed.
        List<String> ipList = new ArrayList<String>();
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // Loopback and link-local addresses are skipped because they are not reachable
                    // from other devices on the local network.
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        String host = inetAddress.getHostAddress();
                        if (!TextUtils.isEmpty(host)) {
                            ipList.add(host);
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            ex.toString();
        }
        return ipList;
    }

    /**
     * Returns null when the source path is unknown, no embedded value exists, the value is not a
     * JSON object, or the key is absent.
     */
    public static String readApkMeta(Context context, String key) {
        String sourceDir = null;
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo != null) {
                sourceDir = applicationInfo.sourceDir;
            }
        } catch (Throwable ignored) {
        }
        Map<String, String> extraMap = null;

        if (!TextUtils.isEmpty(sourceDir)) {
            File apk = new File(sourceDir);
            try {
                String extraInfo = readChannelId(apk);
                if (extraInfo != null) {
                    // The embedded value is expected to be a JSON object; a JSONException is
                    // caught below and leaves extraMap null.
                    JSONObject json = new JSONObject(extraInfo);
                    Iterator<?> keys = json.keys();
                    extraMap = new HashMap<>();
                    while (keys.hasNext()) {
                        String k = keys.next().toString();
                        // getString turns non-string JSON values such as numbers into their text
                        // form, so every entry ends up as a String.
                        String v = json.getString(k);
                        extraMap.put(k, v);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (extraMap == null) {
            return null;
        }
        return extraMap.get(key);
    }

    //判断WiFi或移动网络是否开启
    public static void sendRequest(String url, Map<String, String> params, ResponseListener listener) {
        // The listener receives every outcome, including errors, so a missing one is rejected at
        // once.
        if (listener == null) {
            throw new RuntimeException(NPStringFog.decode(""));
        }
        // A non-empty value under this params key bypasses all network detection and sends one
        // direct request.
        if (!TextUtils.isEmpty(params.get(NPStringFog.decode("")))) {
            doHttpRequest(url, params, listener, NPStringFog.decode(""));
        } else if (isEtherNetConnected()) {
            // A detected ethernet interface also gets a single direct request, without checking
            // Wi-Fi or mobile data.
            doHttpRequest(url, params, listener, "");
        } else {
            // From here the path depends on which of Wi-Fi and mobile data are usable.
            boolean isWifiAvailable = false;
            Context context = AppState.getInstance().context;
            if (context != null) {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(NPStringFog.decode(""));
                NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (wifi != null) {
                    isWifiAvailable = wifi.isAvailable();
                }
            }

            TelephonyManager tm = (TelephonyManager) context.getSystemService(NPStringFog.decode(""));
            boolean isSimEnable = tm.getSimState() == TelephonyManager.SIM_STATE_READY;
            boolean isDataEnable = false;
            // Mobile data counts as enabled only with a ready SIM; otherwise isDataEnable stays
            // false.
            if (isSimEnable) {
                // Before Android 8 the mobile-data state is read through a reflected
                // ConnectivityManager method; any failure leaves it false.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    try {
                        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(NPStringFog.decode(""));
                        Method getMobileDataEnabledMethod = ConnectivityManager.class.getDeclaredMethod(NPStringFog.decode(""));
                        getMobileDataEnabledMethod.setAccessible(true);
                        isDataEnable = (boolean) getMobileDataEnabledMethod.invoke(connectivityManager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    tm = (TelephonyManager) context.getSystemService(NPStringFog.decode(""));
                    isDataEnable = tm.isDataEnabled();
                }
            }

            // With neither transport usable, the listener gets code -106 and no request is made.
            if (!isWifiAvailable && !isDataEnable) {
                notifyResult(listener, -106, NPStringFog.decode(""));
                return;
            }
            if (isWifiAvailable && isDataEnable) {
                // With both transports usable, two tasks run in parallel and share one
                // ResponseCollector; the latch count of 2 matches the two tasks.
                CountDownLatch countDownLatch = new CountDownLatch(2);
                ExecutorService pool = Executors.newCachedThreadPool();
                List<InstallResponse> responseList = new ArrayList<>();
                AtomicBoolean stopFlag = new AtomicBoolean(false);
                try{
                     ResponseCollector collector = new ResponseCollector(stopFlag, listener, responseList, countDownLatch);
                    pool.execute(new ApiRequestTask(url, params, collector));
                    pool.execute(new BackupRequestTask(url, params, collector));

                    // Waits at most readTimeout ms; the boolean result is not checked, so a
                    // timeout falls through to whatever responses have been collected.
                    boolean result = countDownLatch.await(AppState.getInstance().readTimeout, TimeUnit.MILLISECONDS);
                    // shutdown stops new submissions but does not interrupt tasks that are still
                    // running.
                    pool.shutdown();
                    // A set stop flag means the collector has taken over the outcome, so nothing
                    // more is reported here.
                    if (stopFlag.get()) {
                        return;
                    }
                    // No responses within the wait gives code -105.
                    if (responseList.size() == 0) {
                        notifyResult(listener, -105, NPStringFog.decode(""));
                        return;
                    }
                    InstallResponse backupResponse = null;
                    // Preference order: the first 200 response with non-empty data, else the last
                    // 200 response without data, else the first response in the list.
                    for (InstallResponse response : responseList) {
                        if (response.code == 200) {
                            if (!TextUtils.isEmpty(response.data)) {
                                response.toString();
                                listener.onResponse(response);
                                return;
                            } else {
                                backupResponse = response;
                            }
                        }
                    }
                    if (backupResponse != null) {
                        backupResponse.toString();
                        listener.onResponse(backupResponse);
                        return;
                    }
                    listener.onResponse(responseList.get(0));
                } catch (InterruptedException e) {
                    // An interrupted wait is reported as code -104.
                    notifyResult(listener, -104, NPStringFog.decode(""));
                }
            } else {
                // Exactly one transport is usable here; the backInfo value passed on depends on
                // whether Wi-Fi is the one missing.
                doHttpRequest(url,params,listener,!isWifiAvailable?NPStringFog.decode(""):"");
            }
        }
    }

    /* 检测是否有线连接 */
    private static boolean isEtherNetConnected() {
        boolean isEtherNetConnection = false;
        try {
            boolean found = false;
            // Only interface names are compared; the interface's up state and addresses are not
            // read, and any exception yields false.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                String name = intf.getName();
                if (name.equals(NPStringFog.decode("")) || name.equals(NPStringFog.decode(""))) {
                    found = true;
                    break;
                }
            }
            isEtherNetConnection = found;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isEtherNetConnection;
    }

    /**
     * Builds an error response with only code and message set and delivers it synchronously on the
     * calling thread.
     */
    public static void notifyResult(ResponseListener listener, int resultCode, String errorMsg) {
        InstallResponse response = new InstallResponse();
        response.code = resultCode;
        response.message = errorMsg;
        listener.onResponse(response);
    }

    /**
     * Runs on the calling thread; errors from building the URL or opening the connection become
     * code -101 with the exception message.
     */
    public static void doHttpRequest(String url,Map<String,String> queryParams,ResponseListener listener,String backInfo){
        HttpURLConnection connection;
        try {
            URL object = new URL(url);
            connection = (HttpURLConnection) object.openConnection();
            InstallResponse response = postRequest(queryParams, connection,backInfo);
            listener.onResponse(response);
        } catch (Exception e) {
            new StringBuilder().append(NPStringFog.decode("")).append(e.getMessage());
            notifyResult(listener, -101, e.getMessage());
        }
    }

    /**
     * Always returns a response: HTTP and I/O failures are stored in it instead of being thrown.
     */
    public static InstallResponse postRequest(Map<String, String> params, HttpURLConnection urlConnection,String backInfo) {
        InstallResponse result = new InstallResponse();
        InputStream in = null;
        // cloneParams is the caller's map itself, so the timestamp and backInfo entries below
        // remain in that map after the call.
        Map<String, String> cloneParams = params;
        cloneParams.put(NPStringFog.decode(""), String.valueOf(System.currentTimeMillis()));
        cloneParams.put(NPStringFog.decode(""), backInfo);
        try {
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setRequestMethod(NPStringFog.decode(""));
            // Both timeouts come from AppState, so they apply to every request made through this
            // method.
            urlConnection.setConnectTimeout(AppState.getInstance().connectTimeout);
            urlConnection.setReadTimeout(AppState.getInstance().readTimeout);
            // A chunk length of 0 selects the default chunk size, so the body is streamed without
            // a Content-Length header.
            urlConnection.setChunkedStreamingMode(0);
            urlConnection.setRequestProperty(NPStringFog.decode(""), "");
            urlConnection.connect();
            URL url = urlConnection.getURL();
            String url1 = url.toString();
            String jsonString = toJsonString(cloneParams);
            // Because the timestamp is always added, the JSON is normally non-empty; an all-empty
            // map still serializes to "{}".
            if (!TextUtils.isEmpty(jsonString)) {
                OutputStream outputStream = urlConnection.getOutputStream();
                PrintWriter writer = new PrintWriter(outputStream);
                writer.print(jsonString);
                writer.close();
            }
            // Only 200 is parsed as a body; any other status is returned as that code with a fixed
            // message.
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                in = urlConnection.getInputStream();
                String responseData = readAll(in);
                result = parseResponse(responseData);
            } else {
                result.code = responseCode;
                result.message = NPStringFog.decode("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Covers connection failures and JSON errors from parseResponse on a 200 body alike.
            result.code = -101;
            result.message = e.getMessage();
            new StringBuilder().append(NPStringFog.decode("")).append(e.getMessage());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // no op
                }
            }
            // The connection is closed on every path, so the HttpURLConnection cannot be reused
            // after this call.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        result.toString();
        return result;
    }

    /**
     * readLine drops line terminators, so a multi-line body is joined into a single line; the
     * reader is closed before returning.
     */
    public static String readAll(InputStream reader) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(reader, ""));
        StringBuilder builder = new StringBuilder();
        String line;
        while ((line = bufferedReader.readLine()) != null) {
            builder.append(line);
        }
        bufferedReader.close();
        return builder.toString();
    }

    /**
     * Null or empty input yields "" rather than "{}", which postRequest treats as no body.
     */
    public static String toJsonString(Map<String, String> map) {
        if (map == null || map.size() == 0) {
            return "";
        }
        String fieldValue = "";
        JSONObject object;
        try {
            object = new JSONObject();

            Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                // Entries with null or empty values are left out. Example: {a="1", b=""} becomes
                // {"a":"1"}.
                if (!TextUtils.isEmpty(entry.getValue())) {
                    object.put(entry.getKey(), entry.getValue());
                }
            }
            fieldValue = object.toString();

        } catch (Exception e) {
            new StringBuilder().append(NPStringFog.decode("")).append(e.getMessage());
        }
        return fieldValue;
    }

    /**
     * The code and message fields are required; if either is missing, getInt or getString throws
     * JSONException to the caller.
     */
    public static InstallResponse parseResponse(String body) throws JSONException {
        InstallResponse response = new InstallResponse();
        JSONObject object = new JSONObject(body);
        response.code = object.getInt(NPStringFog.decode(""));
        response.message = object.getString(NPStringFog.decode(""));
        AppData appData = new AppData();
        if (object.has(NPStringFog.decode("")) && !object.isNull(NPStringFog.decode(""))) {
            Object ob = object.get(NPStringFog.decode(""));
            // The nested fields are read only when the field is a JSON object; otherwise data and
            // appData stay unset.
            if (ob instanceof JSONObject) {
                JSONObject jsonData = object.getJSONObject(NPStringFog.decode(""));
                if (jsonData.has(NPStringFog.decode("")) && !jsonData.isNull(NPStringFog.decode(""))) {
                    appData.setParamsData(jsonData.getString(NPStringFog.decode("")));
                }

                if (jsonData.has(NPStringFog.decode("")) && !jsonData.isNull(NPStringFog.decode(""))) {
                    appData.setChannel(jsonData.getString(NPStringFog.decode("")));
                }

                // response.data is set only from this nested field, which sendRequest uses to
                // prefer 200 responses carrying data.
                if (jsonData.has(NPStringFog.decode("")) && !jsonData.isNull(NPStringFog.decode(""))) {
                    response.data = jsonData.getString(NPStringFog.decode(""));
                }
                response.appData = appData;
            }
        }
        return response;
    }

    public static void requestNetwork(final String url, Map params, ResponseListener listener, String backUpInfo) {
        // Wi-Fi is chosen when backUpInfo matches the comparison literal ignoring case; any other
        // value selects cellular.
        boolean isWifi= "".equalsIgnoreCase(backUpInfo)?true:false;
        ConnectivityManager manager = (ConnectivityManager) AppState.getInstance().context.getSystemService(NPStringFog.decode(""));
        // The request asks the system for a network of the chosen transport that has internet
        // capability.
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(isWifi ? NetworkCapabilities.TRANSPORT_WIFI : NetworkCapabilities.TRANSPORT_CELLULAR)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();

        AtomicBoolean stopFlag = new AtomicBoolean(false);
        Handler handler = new Handler(Looper.getMainLooper());
        // The callback gets the request details and the shared stop flag, so the request itself is
        // handled from the callback.
        NetworkCallback callback = new NetworkCallback(backUpInfo, stopFlag, url, params, manager, listener, isWifi);
        manager.requestNetwork(request, callback);
        // 1秒后执行超时任务
        final Runnable stopWifiTask = new NetworkTimeoutTask(stopFlag, manager, callback, listener, isWifi);
        // The same stopFlag, manager and callback objects are handed to the timeout task, so it
        // acts on exactly the callback registered above; it runs on the main looper.
        handler.postDelayed(stopWifiTask, 1 * 1000);
    }

}
