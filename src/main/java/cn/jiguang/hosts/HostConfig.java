/*
 * Supplies server endpoints: a main host, a backup host, a report host, an extra host, and two
 * host-to-port maps. getHost and getBackupHost take a non-empty test-environment value first, then
 * a value stored by updateHosts, then a built-in default. The report and extra hosts have no
 * stored layer, and each port map is replaced only by a non-empty test map. updateHosts parses a
 * JSON string and saves each of its two host fields only when that field is non-empty.
 */
package cn.jiguang.hosts;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.config2.ConfigEntry;
import cn.jiguang.config2.PrefsStore;
import cn.jiguang.device2.ByteUtils;
import cn.jiguang.log.Logger2;

import java.util.LinkedHashMap;

import obfuse.NPStringFog;

import org.json.JSONObject;

/**
 * 主机配置数据模型
 * 包含默认主机列表、端口映射等信息
 */
public class HostConfig {

    public static String hostName;
    public static int hostPort;
    public static String backupHostName;
    public static int backupHostPort;

    /**
     * 默认端口映射表，端口均为19000
     * key: 主机地址, value: 端口号
     */
    private static final LinkedHashMap<String, Integer> defaultPortMap = new LinkedHashMap<String, Integer>();

    /**
     * These constants are declared above the static block that fills defaultPortMap; static
     * initializers run in textual order, so declaring them below would put null keys into the map.
     */
    public static final String primaryHost = ByteUtils.fromBytes(new byte[]{});
    public static final String secondaryHost = ByteUtils.fromBytes(new byte[]{});
    public static final String tertiaryHost = ByteUtils.fromBytes(new byte[]{});
    public static final String quaternaryHost = ByteUtils.fromBytes(new byte[]{});

    static {
        // 初始化默认端口映射
        defaultPortMap.put(primaryHost, 19000);
        // Insertion order is kept, so iteration yields the primary host first; two equal host
        // strings would share one entry, in the position of the first.
        defaultPortMap.put(secondaryHost, 19000);
        defaultPortMap.put(tertiaryHost, 19000);
        defaultPortMap.put(quaternaryHost, 19000);
    }

    public static final String fallbackHost1 = ByteUtils.fromBytes(new byte[]{});
    public static final String fallbackHost2 = ByteUtils.fromBytes(new byte[]{});
    public static final String fallbackHost3 = ByteUtils.fromBytes(new byte[]{});
    public static final String fallbackHost4 = ByteUtils.fromBytes(new byte[]{});

    /**
     * 备用端口映射表，端口均为19000
     * key: 主机地址, value: 端口号
     */
    private static final LinkedHashMap<String, Integer> fallbackPortMap;

    static {
        // All four fallback hosts are mapped to the same port, 19000.
        Integer heartPort = 19000;
        fallbackPortMap = new LinkedHashMap<String, Integer>();
        // A failure here is ignored, which can leave the fallback map only partly filled.
        try {
            // 初始化备用端口映射
            fallbackPortMap.put(fallbackHost1, heartPort);
            fallbackPortMap.put(fallbackHost2, heartPort);
            fallbackPortMap.put(fallbackHost3, heartPort);
            fallbackPortMap.put(fallbackHost4, heartPort);
        } catch (Throwable e) {
            // 忽略异常
        }
    }

    /**
     * 默认主机
     */
    public static final String defaultHost;

    /**
     * 默认备用主机
     */
    public static final String defaultBackupHost;

    /**
     * 默认的上报主机
     */
    public static final String defaultReportHost;
    static {
        // 初始化默认主机
        defaultHost = ByteUtils.fromBytes(new byte[]{});

        defaultBackupHost = ByteUtils.fromBytes(new byte[]{});

        defaultReportHost = ByteUtils.fromBytes(new byte[]{});
    }

    /**
     * 测试环境端口映射表
     */
    private static final LinkedHashMap<String, Integer> testPortMap = new LinkedHashMap<String, Integer>();

    /**
     * 测试环境备用端口映射表
     */
    private static final LinkedHashMap<String, Integer> testFallbackPortMap = new LinkedHashMap<String, Integer>();

    /**
     * 测试环境主机
     */
    private static String testHost = NPStringFog.decode("");

    /**
     * 测试环境备用主机
     */
    private static String testBackupHost=testHost;

    /**
     * 测试环境上报主机
     */
    private static String testReportHost=testBackupHost;

    /**
     * 测试环境额外上报使用的主机
     */
    private static String testExtraHost=testReportHost;

    /**
     * 获取主机地址
     * 根据环境和配置选择合适的主机
     */
    public static String getHost(Context context) {

        // The test host is used only inside the test environment and only when non-empty; the
        // other test hosts were copied from its value when the class loaded, so later changes to
        // it do not reach them.
        if (JCoreManager.isTestEnv() && !TextUtils.isEmpty(testHost)) {
            return testHost;
        }

        // 优先使用持久化存储的主机
        String persistedHost = PrefsStore.readWithFallback(context,
                ConfigEntry.createCachedSecretEntry());
        // An empty or missing stored value falls through to the built-in default; this entry is
        // the one updateHosts fills from its second JSON field.
        if(!TextUtils.isEmpty(persistedHost))return persistedHost;
        return defaultHost;
    }

    /**
     * 获取端口映射表
     */
    public static LinkedHashMap<String, Integer> getPortMap() {
        // The test map replaces the default only when it has entries; an empty test map still
        // gives the default map.
        if (JCoreManager.isTestEnv()) {
            if (!testPortMap.isEmpty()) {
                return testPortMap;
            }
        }
        return defaultPortMap;
    }

    /**
     * 更新主机配置
     * 解析JSON并持久化其中的主机
     */
    public static void updateHosts(Context context, String hostConfig) {
        // A null or empty config is logged and ignored, and nothing stored is changed.
        if (TextUtils.isEmpty(hostConfig)) {
            Logger2.warn(NPStringFog.decode(""), NPStringFog.decode(""));
            return;
        }
        Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + hostConfig);
        try {
            // Invalid JSON throws here and is caught below, so nothing is saved; if the second
            // save fails, the first one has already been written.
            JSONObject jsonObject = new JSONObject(hostConfig);

            // 解析并保存主机（由getBackupHost读取）
            String host = jsonObject.optString(NPStringFog.decode(""));
            Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + host);
            // optString gives an empty string for a missing field, so an absent field keeps
            // whatever value was stored before.
            if (!TextUtils.isEmpty(host)) {
                PrefsStore.save(context, new ConfigEntry[]{
                        ((ConfigEntry<String>)ConfigEntry.createCachedKeyEntry()).setValue(host)
                });
            }

            // 解析并保存主机（由getHost读取）
            String backupHost = jsonObject.optString(NPStringFog.decode(""));
            Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + backupHost);
            // Stored in the entry that getHost reads first outside the test environment.
            if (!TextUtils.isEmpty(backupHost)) {
                PrefsStore.save(context, new ConfigEntry[]{
                        ((ConfigEntry<String>)ConfigEntry.createCachedSecretEntry()).setValue(backupHost)
                });
            }
        } catch (Throwable e) {
            // 忽略异常
        }
    }

	    /**
     * 获取备用主机
     */
    public static String getBackupHost(Context context) {

        if (JCoreManager.isTestEnv() && !TextUtils.isEmpty(testBackupHost)) {
            return testBackupHost;
        }

        // 尝试从持久化存储读取
        String persistedBackup = PrefsStore.readWithFallback(context,
                ConfigEntry.createCachedKeyEntry());
        // Like getHost, a stored non-empty value wins over the built-in backup host.
        if(!TextUtils.isEmpty(persistedBackup))return persistedBackup;

        return defaultBackupHost;
    }

    /**
     * 获取备用端口映射表
     */
    public static LinkedHashMap<String, Integer> getFallbackPortMap() {
        // Same rule as getPortMap, applied to the fallback map.
        if (JCoreManager.isTestEnv()) {
            if (!testFallbackPortMap.isEmpty()) {
                return testFallbackPortMap;
            }
        }
        return fallbackPortMap;
    }

    /**
     * 获取上报主机
     */
    public static String getReportHost() {
        // The report host is never taken from storage; outside the test environment it is always
        // the built-in default.
        if (JCoreManager.isTestEnv() && !TextUtils.isEmpty(testReportHost)) {
            return testReportHost;
        }
        return defaultReportHost;
    }

    /**
     * 获取额外上报主机
     */
    public static String getExtraHost() {
        if (JCoreManager.isTestEnv() && !TextUtils.isEmpty(testExtraHost)) {
            return testExtraHost;
        }
        // Outside the test environment, or when the test value is empty, the result is a fixed
        // string rather than a stored or default host.
        return NPStringFog.decode("");
    }
}
