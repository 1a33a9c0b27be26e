package cn.jiguang.device2;

import java.util.Date;

/** The current date. */
public class DateHelper {
    public static Date currentDate() {
        return new Date();
    }
}
