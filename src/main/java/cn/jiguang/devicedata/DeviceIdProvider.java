/*
 * Produces a device identifier and caches it in preferences as Base64. getDeviceId returns the
 * cached value when it passes isValidId; otherwise resolveDeviceId tries two DeviceInfo fields and
 * then readSystemId, and it re-caches any non-empty result. readSystemId prefers an ID already
 * stored in preferences. It reads or writes a file copy under the external files directory only
 * when removable external storage exists and two permissions are granted; otherwise it keeps a
 * random UUID in preferences.
 */
package cn.jiguang.devicedata;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import cn.jiguang.config2.ConfigEntry;
import cn.jiguang.config2.PrefsStore;
import cn.jiguang.device2.FileUtils;
import cn.jiguang.device2.PermissionUtils;
import cn.jiguang.device2.StringUtil2;
import cn.jiguang.log.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import obfuse.NPStringFog;

/**
 * 设备 ID 获取器
 *
 * 先读缓存，缓存无效时依次从设备信息、已保存的 ID 和文件中查找，
 * 都没有就生成一个新的 ID 并保存。
 */
public class DeviceIdProvider {

    // ═══════════════════════════════════════
    // 成员变量
    // ═══════════════════════════════════════
    private static List<String> invalidPrefixes = new ArrayList<>();
    // ^ 无效 ID 的前缀 —— 以这些前缀开头的 ID 视为无效

    static {
        invalidPrefixes.add(NPStringFog.decode(""));
        invalidPrefixes.add(NPStringFog.decode(""));
        invalidPrefixes.add(NPStringFog.decode(""));
        invalidPrefixes.add(NPStringFog.decode(""));
    }

    // ═══════════════════════════════════════
    // 主入口
    // ═══════════════════════════════════════

    /**
     * 获取设备 ID
     *
     * 先读 Base64 编码的缓存，有效就直接返回；
     * 否则重新解析，结果非空时以 Base64 编码缓存。
     *
     * @param appContext 上下文
     * @return 设备 ID
     */
    public static String getDeviceId(Context appContext) {
        String rawCache = PrefsStore.readValue(appContext, ConfigEntry.createGlobalTokenEntry());
        // A null or empty cache is passed on unchanged rather than decoded. A stored value is
        // Base64 text without line wraps, which matches how it is written below.
        String decoded = TextUtils.isEmpty(rawCache) ? rawCache : new String(Base64.decode(rawCache, Base64.NO_WRAP));
        if (isValidId(decoded)) {
            return decoded;
        }

        String fresh = resolveDeviceId(appContext);
        // An empty result is not cached, so the next call resolves again.
        if (!TextUtils.isEmpty(fresh)) {
            PrefsStore.save(appContext, (ConfigEntry[]) new ConfigEntry[]{
                    ConfigEntry.createGlobalTokenEntry().setValue(Base64.encodeToString(fresh.getBytes(), Base64.NO_WRAP))
            });
        }
        return fresh;
    }

    // ═══════════════════════════════════════
    // 内部方法
    // ═══════════════════════════════════════

    /**
     * 校验 ID 是否有效
     *
     *   1. 通过格式检查
     *   2. 长度至少 10 位
     *   3. 不以无效前缀开头
     */
    private static boolean isValidId(String id) {
        // Any failed check rejects the ID: the format check first, then the 10-character minimum,
        // then each prefix in invalidPrefixes.
        if (!StringUtil2.matchesSecondPattern(id)) return false;        // 格式不对
        if (id.length() < 10) return false;         // 太短了
        for (String prefix : invalidPrefixes) {
            if (id.startsWith(prefix)) return false;           // 无效前缀
        }
        return true;
    }

    /**
     * 解析设备 ID
     *
     * 按优先级依次尝试（找到就停止）：
     *   1. simSerialNumber
     *   2. androidId
     *   3. readDeviceId
     *
     * 出现异常时改用 readSystemId。
     */
    private static String resolveDeviceId(Context ctx) {
        String empty = NPStringFog.decode("");

        // The first candidate that passes isValidId wins. The androidId candidate is also rejected
        // when, lowercased in the default locale, it equals one fixed value.
        try {
            // ── 第 1 步：simSerialNumber
            String serial = DeviceInfo.getInstance(ctx).simSerialNumber;
            if (isValidId(serial)) return serial;

            // ── 第 2 步：androidId
            String aid = DeviceInfo.getInstance(ctx).androidId;
            if (isValidId(aid) && !NPStringFog.decode("").equals(aid.toLowerCase(Locale.getDefault()))) {
                return aid;
            }

            // ── 第 3 步：已保存或新建的 ID
            String custom = readDeviceId(ctx);
            if (isValidId(custom)) return custom;

        } catch (Exception e) {
            // An exception in any step above skips the remaining candidates and goes straight to
            // readSystemId.
            Logger2.errorWithException(NPStringFog.decode(""), empty, e);

            String fallback = readSystemId(ctx);
            if (isValidId(fallback)) return fallback;
        }

        return empty;
    }

    /**
     * 读取已保存或新建的设备 ID，为 null 时返回默认值
     */
    private static String readDeviceId(Context ctx) {
        String empty = NPStringFog.decode("");

        // A null from readSystemId is replaced by the default value, so the caller's check always
        // gets a string.
        String systemId = readSystemId(ctx);
        return systemId == null ? empty : systemId;
    }

    /**
     * 读取设备 ID
     *
     * 先读明文配置项；外部存储不可用或缺少权限时使用随机 UUID；
     * 否则读已保存的 ID，没有就从文件读取或新建。
     *
     * @param ctx 上下文
     * @return 设备 ID
     */
    private static String readSystemId(Context ctx) {
        Logger2.debug(NPStringFog.decode(""), "");

        // An ID already in the plain-key entry, such as a UUID from getOrCreateUuid, is returned
        // before any storage or permission check.
        String cachedId = PrefsStore.readWithFallback(ctx, ConfigEntry.createPlainKeyEntry());
        if (!StringUtil2.isBlank(cachedId)) return cachedId;

        boolean external = cn.jiguang.device2.DeviceInfo.hasRemovableExternalStorage();
        // Without removable external storage, no file copy is attempted, and the ID lives only in
        // preferences.
        if (!external) {
            return getOrCreateUuid(ctx);
        }

        String stored = PrefsStore.readValue(ctx, ConfigEntry.createGlobalSecretEntry());
        if (!TextUtils.isEmpty(stored)) return stored;

        // Both permissions are required before the file under the external files directory is read
        // or written.
        boolean hasPerm = PermissionUtils.hasPermission(ctx, NPStringFog.decode(""))
                && PermissionUtils.hasPermission(ctx, NPStringFog.decode(""));
        if (!hasPerm) return getOrCreateUuid(ctx);

        return createDeviceId(ctx);
    }

    /**
     * 创建设备 ID
     *
     * 先从文件读取之前保存的 ID；没有就生成新的，
     * 保存到配置项并写入文件。
     */
    private static String createDeviceId(Context ctx) {
        String path = getDeviceFilePath(ctx);

        // A missing external files path leaves ref null. The same ref serves the read here and the
        // write below.
        File ref = StringUtil2.isBlank(path) ? null : new File(path);
        String fromFile = FileUtils.readFileText(ref);

        // An ID found in the file is copied into the secret entry, so later readSystemId calls
        // return it from preferences without touching the file.
        if (!TextUtils.isEmpty(fromFile)) {
            PrefsStore.save(ctx, (ConfigEntry[]) new ConfigEntry[]{
                    ConfigEntry.createGlobalSecretEntry().setValue(fromFile)
            });
            String msg = NPStringFog.decode("") + fromFile;
            Logger2.info(NPStringFog.decode(""), msg);
            return fromFile;
        }

        // 生成新的设备 ID
        String fp = UUID.nameUUIDFromBytes(
                (System.currentTimeMillis() + NPStringFog.decode("")).getBytes()
        ).toString();
        // The new ID is the digestToHex of a name-based UUID built from the current time in
        // milliseconds plus a fixed suffix.
        String newId = StringUtil2.digestToHex(fp);
        // The ID is saved to preferences first and then written to the file, so both places hold
        // the same value.
        PrefsStore.save(ctx, (ConfigEntry[]) new ConfigEntry[]{
                ConfigEntry.createGlobalSecretEntry().setValue(newId)
        });
        FileUtils.writeEncodedToFile(ref, newId);
        return newId;
    }

    private static String getDeviceFilePath(Context ctx) {
        String storagePath = cn.jiguang.device2.DeviceInfo.getExternalFilesDirPath(ctx);
        // Returns null when the external files directory path is empty. Otherwise it returns that
        // path with a fixed suffix appended.
        if (TextUtils.isEmpty(storagePath)) return null;
        return storagePath + NPStringFog.decode("");
    }

    /**
     * 获取或创建 UUID
     */
    private static String getOrCreateUuid(Context ctx) {
        // Uses the same plain-key entry that readSystemId checks first, so a UUID created here is
        // returned by that check on later calls.
        ConfigEntry<String> entry = ConfigEntry.createPlainKeyEntry();
        String id = PrefsStore.readWithFallback(ctx, entry);
        if (id == null) {
            id = UUID.randomUUID().toString();
            PrefsStore.save(ctx, (ConfigEntry[]) new ConfigEntry[]{
                    entry.setValue(id)
            });
        }
        return id;
    }
}
