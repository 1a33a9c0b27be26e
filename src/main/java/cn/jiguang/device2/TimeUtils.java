package cn.jiguang.device2;

/** Time conversions. */
public class TimeUtils {
    public static long daysToMillis(int days) {
        return days * 86400000L;
    }
}
