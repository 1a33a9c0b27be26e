package cn.jiguang.appinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Locale;

import cn.jiguang.log.Logger2;

import obfuse.NPStringFog;

/**
 * Resolve configuration values at runtime, first through {@link CoreBridge}
 * and then from the manifest {@code <meta-data>}.
 */
public class ConfigValueResolver {

    /** Cached tag value. */
    private static String tagValue;

    /** Cached config value (lower-cased when read from the manifest). */
    private static String configValue = "";

    /**
     * Read a value from a manifest meta-data bundle as a string.
     *
     * @param bundle manifest meta-data bundle
     * @param key    the meta-data key
     * @return the value's string form, or null
     */
    public static String getMetaDataString(Bundle bundle, String key) {
        if (bundle == null) {
            return null;
        }
        Object val = bundle.get(key);
        return val != null ? val.toString() : null;
    }

    /**
     * Resolve the config value.
     *
     * <p>Uses {@link CoreBridge#getStringConfig()} first; if that is empty,
     * reads the manifest meta-data and lower-cases a non-empty value.</p>
     *
     * @param ctx any valid {@link Context}
     * @return the config value, possibly empty or null
     */
    public static String getConfigValue(Context ctx) {
        if (TextUtils.isEmpty(configValue)) {
            configValue = CoreBridge.getStringConfig();
        }

        if (TextUtils.isEmpty(configValue)) {
            try {
                if (ctx != null) {
                    PackageManager pm = ctx.getPackageManager();
                    ApplicationInfo ai = pm.getApplicationInfo(
                            ctx.getPackageName(),
                            PackageManager.GET_META_DATA);

                    if (ai != null && ai.metaData != null) {
                        configValue = getMetaDataString(
                                ai.metaData,
                                NPStringFog.decode(""));

                        if (!TextUtils.isEmpty(configValue)) {
                            configValue = configValue.toLowerCase(Locale.getDefault());
                        }
                    }
                } else {
                    Logger2.debug(NPStringFog.decode(""),
                            "");
                }
            } catch (Throwable ignored) {
            }
        }

        return configValue;
    }

    /**
     * Get the tag value.
     *
     * <p>First tries {@link CoreBridge#getTag(Context)}, then falls back
     * to a manifest meta-data entry.</p>
     *
     * @param ctx any valid {@link Context}
     * @return the tag string, or null
     */
    public static String getTagValue(Context ctx) {
        if (tagValue == null && ctx != null) {
            try {
                tagValue = CoreBridge.getTag(ctx);
            } catch (Throwable ignored) {
                return tagValue;
            }

            try {
                if (tagValue != null) {
                    Logger2.info(NPStringFog.decode(""),
                            NPStringFog.decode("") + tagValue);
                } else {
                    PackageManager pm = ctx.getPackageManager();
                    ApplicationInfo ai = pm.getApplicationInfo(
                            ctx.getPackageName(),
                            PackageManager.GET_META_DATA);

                    if (ai != null && ai.metaData != null) {
                        tagValue = getMetaDataString(
                                ai.metaData,
                                NPStringFog.decode(""));

                        if (!TextUtils.isEmpty(tagValue)) {
                            tagValue = StringUtils2.stripMatches(tagValue);
                        }
                    }

                    Logger2.info(NPStringFog.decode(""),
                            NPStringFog.decode("") + tagValue);
                }
            } catch (Throwable ignored) {
            }
        }

        return tagValue;
    }
}
