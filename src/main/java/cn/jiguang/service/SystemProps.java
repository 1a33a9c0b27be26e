/*
 * Reads system properties by fixed keys: one test needs a non-empty value equal, ignoring case, to
 * a fixed string, and the other accepts any non-empty value.
 */
package cn.jiguang.service;

import android.text.TextUtils;

import obfuse.NPStringFog;

public class SystemProps {
    public static boolean hasTrueProperty() {
        String property = System.getProperty(NPStringFog.decode(""));
        return !TextUtils.isEmpty(property) && property.equalsIgnoreCase(NPStringFog.decode(""));
    }

    public static boolean hasValueProperty() {
        String property = System.getProperty(NPStringFog.decode(""));
        return !TextUtils.isEmpty(property) && !property.equalsIgnoreCase("");
    }
}
