package com.talvinor.utils;

/**
 * 版本号比较 (1.2.10 这种用点分隔的版本号, 逐段按数字比较)。
 */
public class VersionUtil {

    /** newVersion 比 currentVersion 新时返回 true */
    public static boolean checkComplexVersion(String currentVersion, String newVersion) {
        if (newVersion == null || newVersion.trim().isEmpty()) return false;
        if (currentVersion == null || currentVersion.trim().isEmpty()) return true;
        String[] current = currentVersion.trim().split("\\.");
        String[] latest = newVersion.trim().split("\\.");
        int size = Math.max(current.length, latest.length);
        for (int i = 0; i < size; i++) {
            long c = i < current.length ? toNumber(current[i]) : 0;
            long n = i < latest.length ? toNumber(latest[i]) : 0;
            if (n != c) return n > c;
        }
        return false;
    }

    private static long toNumber(String part) {
        String digits = part.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) return 0;
        try {
            return Long.parseLong(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
