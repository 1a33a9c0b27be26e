/*
 * Keeps a stored, encrypted copy of the device info from AnalyticsHelper in step with its current
 * value, and reports startup through SdkFacade when the two differ. Values are encrypted and
 * decrypted with CoreBootstrap.buildTag as the key. The first read moves a value kept under the
 * host entry into the URL entry and then resets the host entry, so later reads decrypt the URL
 * entry directly.
 */
package cn.jiguang.dispatch;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.bootstrap.CoreBootstrap;
import cn.jiguang.config2.ConfigEntry;
import cn.jiguang.config2.PrefsStore;
import cn.jiguang.control.SdkFacade;
import cn.jiguang.device2.CipherUtil;
import cn.jiguang.device2.StringUtil2;
import cn.jiguang.log.Logger2;
import cn.jiguang.stats2.AnalyticsHelper;

import obfuse.NPStringFog;

public class SessionHelper {

    /**
     * Returns true, after saving the new encrypted info and calling reportStartup, when the cached
     * value is blank, equals a reserved marker, or differs ignoring case. Otherwise it returns
     * false and writes nothing here, although loadCachedValue may already have moved the host
     * entry.
     */
    public static boolean checkAndUpdate(Context context) {
        String urls = loadCachedValue(context);
        String ipInfo = AnalyticsHelper.getDeviceInfo(context);
        Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + ipInfo
                + NPStringFog.decode("") + urls);
        if (StringUtil2.isBlank(urls) || NPStringFog.decode("").equals(urls) || !urls.equalsIgnoreCase(ipInfo)) {
            ConfigEntry entry = ((ConfigEntry) ConfigEntry.createGlobalUrlEntry())
                    .setValue(CipherUtil.encrypt(ipInfo, CoreBootstrap.buildTag));
            PrefsStore.save(context, entry);
            Logger2.debugFile(NPStringFog.decode(""), NPStringFog.decode(""));
            SdkFacade.reportStartup(context);
            return true;
        } else {
            return false;
        }

    }

    /**
     * Overwrites the global string entry with the reset value, and skips the write when the entry
     * already holds that value.
     */
    public static void clearCachedValue(Context context) {
        String oldVal = PrefsStore.readValue(context, ConfigEntry.createGlobalStringEntry());
        if (!TextUtils.isEmpty(oldVal) && oldVal.startsWith(NPStringFog.decode(""))) {

        }
        if (!TextUtils.isEmpty(oldVal) && NPStringFog.decode("").equals(oldVal)) {
            return;
        }
        ConfigEntry entry = ((ConfigEntry) ConfigEntry.createGlobalStringEntry())
                .setValue(NPStringFog.decode(""));
        PrefsStore.save(context, entry);
    }

    /**
     * Decrypts the URL entry when it is present. Otherwise it copies the host entry into the URL
     * entry in encrypted form, resets the host entry, and returns the host value unencrypted.
     */
    private static String loadCachedValue(Context context) {
        String value = PrefsStore.readValue(context, ConfigEntry.createGlobalUrlEntry());
        if (!TextUtils.isEmpty(value)) {
            return CipherUtil.decrypt(value, CoreBootstrap.buildTag);
        }
        String host = PrefsStore.readValue(context, ConfigEntry.createGlobalHostEntry());
        ConfigEntry entry = ((ConfigEntry) ConfigEntry.createGlobalUrlEntry())
                .setValue(CipherUtil.encrypt(host, CoreBootstrap.buildTag));
        PrefsStore.save(context, entry);
        ConfigEntry entry1 = ((ConfigEntry) ConfigEntry.createGlobalHostEntry())
                .setValue(NPStringFog.decode(""));
        PrefsStore.save(context, entry1);
        return host;
    }
}
