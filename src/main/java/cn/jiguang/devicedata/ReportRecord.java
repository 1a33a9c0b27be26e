/*
 * Holds one record filled through chained setters and persists it in two stages. save writes
 * appKey, token, uid, regId and timestamp as JSON, encrypted with CoreBootstrap.buildTag, into a
 * preferences entry. updateCache later decrypts that entry, adds the error code and extra, and
 * writes the re-encrypted JSON to a file, which readCache decrypts. updateCache finds nothing
 * until save has run, and readCache finds nothing until updateCache has.
 */
package cn.jiguang.devicedata;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.bootstrap.CoreBootstrap;
import cn.jiguang.config2.ConfigEntry;
import cn.jiguang.config2.PrefsStore;
import cn.jiguang.device2.CipherUtil;
import cn.jiguang.device2.DeviceIdManager;
import cn.jiguang.device2.FileUtils;
import cn.jiguang.log.Logger2;

import obfuse.NPStringFog;

import org.json.JSONObject;

/**
 * 上报记录数据结构
 *
 * 通过链式 setter 填充字段，加密后保存到配置项；
 * 更新时写入错误码和扩展信息并加密保存到文件。
 */
public class ReportRecord {

    // ═══════════════════════════════════════
    // 字段定义
    // ═══════════════════════════════════════

    private String uid;
    private String token;
    private String regId;
    private String appKey;
    private long timestamp;
    private String extra;
    /**
     * Read only by updateCache and toString; save does not store it.
     */
    private int errorCode;

    // ═══════════════════════════════════════
    // 设置方法（Builder 风格）
    // ═══════════════════════════════════════

    /**
     * 设置错误码
     */
    public ReportRecord setErrorCode(int code) {
        // updateCache replaces this with DeviceIdManager.idSource, so until then a value set here
        // appears only in toString.
        this.errorCode = code;
        return this;
    }

    /**
     * 设置时间戳
     */
    public ReportRecord setTimestamp(long ts) {
        this.timestamp = ts;
        return this;
    }

    /**
     * 设置应用 Key
     */
    public ReportRecord setAppKey(String key) {
        this.appKey = key;
        return this;
    }

    /**
     * 设置用户 ID
     */
    public ReportRecord setUid(String uid) {
        this.uid = uid;
        return this;
    }

    /**
     * 设置注册 ID
     */
    public ReportRecord setRegId(String regId) {
        this.regId = regId;
        return this;
    }

    /**
     * 设置设备 Token
     */
    public ReportRecord setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * 设置扩展信息
     */
    public ReportRecord setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    // ═══════════════════════════════════════
    // 缓存读写
    // ═══════════════════════════════════════

    /**
     * 读取文件中加密保存的记录并解密
     *
     * @return 解密后的 JSON 字符串，没有则返回默认值
     */
    public String readCache(Context context) {
        String cached = FileUtils.readFileByName(NPStringFog.decode(""));
        if (TextUtils.isEmpty(cached)) {
            Logger2.debug("", NPStringFog.decode(""));
            return NPStringFog.decode("");
        }

        // Decrypts with the same buildTag key updateCache encrypts with. An empty result maps to
        // the same default as a missing file.
        String decrypted = CipherUtil.decrypt(cached, CoreBootstrap.buildTag);
        Logger2.debug("", NPStringFog.decode("") + decrypted);
        return TextUtils.isEmpty(decrypted) ? NPStringFog.decode("") : decrypted;
    }

    /**
     * 更新缓存
     *
     * 解密配置项中的记录，设置 appKey，写入 errorCode 和 extra，
     * 再加密后保存到文件。
     */
    public void updateCache(Context context) {
        try {
            String raw = PrefsStore.readValue(context, ConfigEntry.createEnabledKeyEntry());
            // Without a record from save there is nothing to extend, so the file is left as it
            // was.
            if (TextUtils.isEmpty(raw)) {
                Logger2.debug(NPStringFog.decode(""), NPStringFog.decode(""));
                return;
            }

            String src = CoreBootstrap.buildTag;
            String plain = CipherUtil.decrypt(raw, src);
            setErrorCode(DeviceIdManager.idSource);
            JSONObject node = new JSONObject(plain);
            node.put(NPStringFog.decode(""), errorCode);
            node.put(NPStringFog.decode(""), extra);
            String encrypted = CipherUtil.encrypt(node.toString(), src);
            // An empty encryption result is not written, which keeps the previous file content.
            if (!TextUtils.isEmpty(encrypted)) {
                FileUtils.saveToFile(NPStringFog.decode(""), encrypted);
            }
            Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + node);
        } catch (Throwable ignored) {
        }
    }

    /**
     * 把当前记录加密后保存到配置项
     */
    public void save(Context appContext) {
        // Every failure is swallowed, so an error before the final save leaves the previous entry
        // in place.
        try {
            JSONObject record = new JSONObject();
            // In org.json, put with a null value removes the key, so unset string fields are
            // absent from the stored JSON.
            record.put(NPStringFog.decode(""), appKey);
            record.put(NPStringFog.decode(""), token);
            record.put(NPStringFog.decode(""), uid);
            record.put("", regId);
            record.put(NPStringFog.decode(""), timestamp);

            String plain = record.toString();
            String source = CoreBootstrap.buildTag;
            String encrypted = CipherUtil.encrypt(plain, source);
            ConfigEntry<String> entry = ConfigEntry.createEnabledKeyEntry();
            PrefsStore.save(appContext, (ConfigEntry[]) new ConfigEntry[]{entry.setValue(encrypted)});
        } catch (Throwable t) {
        }
    }

    // ═══════════════════════════════════════
    // 输出
    // ═══════════════════════════════════════

    @Override
    public String toString() {
        // Includes errorCode and extra, which save leaves out, so this text can differ from what
        // is stored.
        return NPStringFog.decode("") + appKey + ""
                + NPStringFog.decode("") + errorCode
                + NPStringFog.decode("") + token + "" + NPStringFog.decode("")
                + uid + "" + NPStringFog.decode("") + regId + ""
                + NPStringFog.decode("") + timestamp
                + NPStringFog.decode("") + extra + "";
    }
}
