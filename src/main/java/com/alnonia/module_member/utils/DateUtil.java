/*
 * Formats, parses and describes dates and durations for display, mostly from millisecond
 * timestamps. Many factory methods each return a new SimpleDateFormat, choosing one of two
 * patterns by whether isZH_CN() reports the Chinese language; the format* and getDate* helpers
 * then format through those factories. getDateString and the getDescriptionTimeFromTimestamp
 * family compare a timestamp with System.currentTimeMillis() and pick a label from string
 * resources. getExpiredTimeShow measures against AppBaseLiveData.getServiceTime() instead of the
 * device clock. Shared state is limited to the static fields formatHHMM and tz.
 */
package com.alnonia.module_member.utils;

import android.annotation.SuppressLint;

import com.blankj.utilcode.util.Utils;
import com.cv.impl.constant.AppBaseLiveData;
import com.talvinor.LanguageUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import obfuse.NPStringFog;

import rdc.l161.R;
import rdc.live.common.util.StringUtils;

public class DateUtil {

    /**
     * Approximate units in seconds, used only as bucket sizes: YEAR is 365 days (31,536,000) and
     * MONTH is 30 days (2,592,000), so the results are not calendar-exact.
     */
    private static final int YEAR = 365 * 24 * 60 * 60; // 年
    private static final int MONTH = 30 * 24 * 60 * 60; // 月
    private static final int DAY = 24 * 60 * 60; // 天
    private static final int HOUR = 60 * 60; // 小时
    private static final int MINUTE = 60; // 分钟
    /**
     * Milliseconds rather than seconds, unlike the constants above; 86,400,000.
     */
    private static final long ONEDAY = 24 * 60 * 60 * 1000L; // 一天的毫秒数


    /**
     * Every factory below builds a fresh instance on each call, so callers never share one
     * formatter; the language is read at call time, so a language switch takes effect on the next
     * call.
     */
    public static SimpleDateFormat formatFrontOne() {

        // Which pattern applies depends only on isZH_CN(); Locale.getDefault() still controls
        // month and day names in both branches.
        return !isZH_CN() ? new SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault()) : new SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault());
    }

    public static SimpleDateFormat formatFrontOne2() {


        return !isZH_CN() ? new SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault()) : new SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault());

    }

    public static SimpleDateFormat formatFrontTwo() {
        return !isZH_CN() ? new SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault()) : new SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault());
    }

    public static SimpleDateFormat formatOverallData1() {
        return !isZH_CN() ? new SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault()) : new SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault());
    }

    public static SimpleDateFormat formatOverallData2() {
        return !isZH_CN() ? new SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault()) : new SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault());
    }

    public static SimpleDateFormat formatOverallData3() {
        return !isZH_CN() ? new SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault()) : new SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault());
    }

    public static SimpleDateFormat formatOverallData() {
        return !isZH_CN() ? new SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault()) : new SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault());
    }

    public static SimpleDateFormat formatOverallNie() {
        return !isZH_CN() ? new SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault()) : new SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault());
    }

    public static SimpleDateFormat formatOverallSeven() {
        return !isZH_CN() ? new SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault()) : new SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault());
    }

    public static SimpleDateFormat formatOverallFour() {
        return !isZH_CN() ? new SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault()) : new SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault());
    }

    public static SimpleDateFormat formatOverallData4() {
        return !isZH_CN() ? new SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault()) : new SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault());
    }

    public static SimpleDateFormat formatOverallData5() {
        return !isZH_CN() ? new SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault()) : new SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault());
    }

    /**
     * Unlike the factories, this single instance is shared by every caller of formatUTCHHMM, and
     * SimpleDateFormat is documented as not synchronized; its pattern does not follow isZH_CN().
     */
    public static final SimpleDateFormat formatHHMM = new SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault());

    public static String getTime(Date date, DateFormat format) {
        return format.format(date);
    }

    /**
     * 当前时间零点毫秒
     *
     * @return
     */
    public static long getCurrentDayTime() {
        // Formats now with formatFrontOne and parses the text back, so the result keeps only the
        // fields that pattern prints; getDateString treats it as the start of today.
        Date date = new Date(System.currentTimeMillis());
        String currentData = DateUtil.formatFrontOne().format(date);
        try {
            return formatFrontOne().parse(currentData).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure yields 0, which makes currentTime minus this value in getDateString
            // roughly the whole epoch.
            return 0;
        }
    }

    /**
     * 转化时间到毫秒
     *
     * @param time
     * @return
     */
    public static long getActiveTimelong(String time) {
        // The input must match the pattern formatFrontOne() picks for the current language.
        try {
            return formatFrontOne().parse(time).getTime();

        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse failure the current time is returned, not an error value, so callers
            // cannot tell a bad input from "now".
            return System.currentTimeMillis();
        }
    }

    /**
     * Despite the UTC in these names, each formatter uses its own time zone, which is the JVM
     * default unless set elsewhere.
     */
    public static String formatUTCYear(long millis) {
        return formatFrontOne().format(millis);
    }

    public static String formatUTCMdHS(long millis) {
        return formatOverallData().format(millis);
    }

    public static String formatUTCMd(long millis) {
        return formatOverallData2().format(millis);
    }

    public static String formatUTCMd2(long millis) {
        return formatOverallData1().format(millis);
    }

    public static boolean isZH_CN() {
        // The language is detected by comparing the current language's icon resource with the
        // Chinese icon, so a language sharing that drawable would also count as Chinese.
        return LanguageUtil.getCurrentLanguage().getIconRes() == R.drawable.icon_language_cn;
    }

    public static String formatUTCMd3(long millis) {
        return formatOverallData3().format(millis);
    }

    /**
     * Output depends on the shared formatHHMM instance described above.
     */
    public static String formatUTCHHMM(long millis) {
        return formatHHMM.format(millis);
    }

    /**
     * 格式化，转换
     */
    public static String formatLongTime(long time, SimpleDateFormat format) {

        return format.format(time);
    }

    /**
     * Uses the default-locale constructor and the same pattern regardless of language.
     */
    public static String milliToYearMouthDay(long milli) {
        SimpleDateFormat fmt = new SimpleDateFormat(NPStringFog.decode(""));
        return fmt.format(milli);
    }

    /**
     * 当前时间秒数
     *
     * @return
     */
    /** A countdown of [millis] as hours:minutes:seconds. */
    public static String getCountTimeByLong(long millis) {
        // Whole seconds only; hours are not wrapped at 24. Example: 3,725,000 ms gives s = 3725,
        // so 01:02:05; 90,000,000 ms gives 25:00:00.
        long s = millis / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }

    public static long getCurrentTime() {
        // Epoch seconds, truncated.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Zone used by getDateString for both calendars; TimeZone.getTimeZone returns GMT when it
     * cannot recognise the ID.
     */
    public static final TimeZone tz = TimeZone.getTimeZone(NPStringFog.decode(""));

    /**
     * Values for getDateString's showType; any other value takes the final else in each branch,
     * the full version.
     */
    public static final int SHOW_TYPE_SIMPLE = 0;// 简洁版时间字符串
    public static final int SHOW_TYPE_COMPLEX = 1;// 复杂版时间字符串
    public static final int SHOW_TYPE_ALL = 2;// 全版时间字符串
    public static final int SHOW_TYPE_CALL_LOG = 3;// 通话记录时间字符串
    public static final int SHOW_TYPE_CALL_DETAIL = 4;// 通话详情时间字符串


    /**
     * 按两个时区的原始偏移换算时间
     *
     * @param fromdate
     * @param dateoftimeFormat
     * @param fromtimezone
     * @param totimezone
     * @return
     */
    public static String dateTransformBetweenTimeZone(Date fromdate, DateFormat dateoftimeFormat, TimeZone fromtimezone, TimeZone totimezone) {
        // Shifts by raw offsets only, which exclude daylight saving. Example: from a +8h zone
        // (28,800,000) to a 0 offset subtracts 8 hours. The formatter then applies its own zone on
        // top of the shifted instant.
        long todate = fromdate.getTime()
                - fromtimezone.getRawOffset() + totimezone.getRawOffset();
        Date time = new Date(todate);
        return getTime(time, dateoftimeFormat);
    }

    /**
     * 日期转换成字符串
     */
    public static String getDateString(long date, int showType) {
        // c0 holds the target time and c the current time, both in tz, so year and field
        // comparisons use that zone.
        Calendar c0 = Calendar.getInstance(tz);
        c0.setTimeInMillis(date);

        long currentTime = System.currentTimeMillis();
        Calendar c = Calendar.getInstance(tz);
        c.setTimeInMillis(currentTime);
        int cy = c.get(Calendar.YEAR);

        int y0 = c0.get(Calendar.YEAR);
        int m0 = c0.get(Calendar.MONTH) + 1;
        int d0 = c0.get(Calendar.DATE);
        int h0 = c0.get(Calendar.HOUR_OF_DAY);
        int mi0 = c0.get(Calendar.MINUTE);
        int s0 = c0.get(Calendar.SECOND);

        // Positive for past times; zero or negative (now or future) fails both the today and
        // yesterday tests and falls into the older-date branch.
        long interval = currentTime - date;
        // Time elapsed since the instant getCurrentDayTime() returns, which getDateString treats
        // as today's midnight.
        long dayMs = currentTime - getCurrentDayTime();

        // 今天
        String today = StringUtils.getString2(R.string.今天);
        // 昨天
        String yesterday = StringUtils.getString2(R.string.昨天);

        String day = StringUtils.getString2(R.string.日);
        String month = StringUtils.getString2(R.string.月);
        String year = StringUtils.getString2(R.string.年);

        String empty = NPStringFog.decode("");
        String divide = NPStringFog.decode("");
        String zero = NPStringFog.decode("");

        // Branch choice, for example with dayMs = 10 h: interval 3 h is today, 20 h is yesterday
        // (below 10 h + 24 h), 40 h falls to the older-date branch, which then checks whether the
        // year matches the current one.
        String date1;
        // 今天的时间 [小于今天零点的毫秒数，且大于0]
        if (interval < dayMs && interval > 0) {
            // Every two-digit field below is padded with the zero string when it is under 10, and
            // divide joins hours, minutes and seconds.
            if (showType == SHOW_TYPE_SIMPLE) {
                // a简洁版
                date1 = (h0 < 10 ? zero + h0 : h0) + divide + (mi0 < 10 ? zero + mi0 : mi0);
            } else if (showType == SHOW_TYPE_COMPLEX) {
                // b复杂版
                date1 = today + empty + (h0 < 10 ? zero + h0 : h0) + divide + (mi0 < 10 ? zero + mi0 : mi0);
            } else if (showType == SHOW_TYPE_CALL_LOG) {
                date1 = today + empty + (h0 < 10 ? zero + h0 : h0) + divide + (mi0 < 10 ? zero + mi0 : mi0);
            } else if (showType == SHOW_TYPE_CALL_DETAIL) {

                date1 = today + empty;
            } else {
                // c全版
                date1 = (h0 < 10 ? zero + h0 : h0) + divide + (mi0 < 10 ? zero + mi0 : mi0)
                        + divide + (s0 < 10 ? zero + s0 : s0);
            }
        } else if (interval < dayMs + (24 * 60 * 60 * 1000) && interval > 0) {
            // 昨天的时间 [ 小于昨天零点的毫秒数，且大于0]
            if (showType == SHOW_TYPE_SIMPLE || showType == SHOW_TYPE_CALL_DETAIL) {
                // a简洁版昨天
                date1 = yesterday + empty;
            } else if (showType == SHOW_TYPE_COMPLEX || showType == SHOW_TYPE_CALL_LOG) {
                // b复杂版
                date1 = yesterday + empty + (h0 < 10 ? zero + h0 : h0) + divide + (mi0 < 10 ? zero + mi0 : mi0);
            } else {// 全版
                // Full version for yesterday: label, then time with seconds.
                date1 = yesterday + empty + (h0 < 10 ? zero + h0 : h0) + divide + (mi0 < 10 ? zero + mi0 : mi0)
                        + divide + (s0 < 10 ? zero + s0 : s0);
            }
        } else {
            // 更早的时间
            String separator = NPStringFog.decode("");

            // Same calendar year in tz, so the year is left out except in SHOW_TYPE_CALL_DETAIL.
            if (y0 == cy) {// 同一年
                if (showType == SHOW_TYPE_SIMPLE) {
                    // The "" in the middle forces string concatenation; the month and day are
                    // otherwise joined with nothing between them.
                    date1 = (m0 < 10 ? zero + m0 : m0) + "" + (d0 < 10 ? zero + d0 : d0);

                } else if (showType == SHOW_TYPE_COMPLEX) {
                    date1 = (m0 < 10 ? zero + m0 : m0) + month + (d0 < 10 ? zero + d0 : d0) + day;
                } else if (showType == SHOW_TYPE_CALL_LOG) {
                    date1 = (m0 < 10 ? zero + m0 : m0) + "" + (d0 < 10 ? zero + d0 : d0) + separator + (h0 < 10 ? zero + h0 : h0) + divide + (mi0 < 10 ? zero + mi0 : mi0);
                } else if (showType == SHOW_TYPE_CALL_DETAIL) {
                    date1 = y0 + "" + (m0 < 10 ? zero + m0 : m0) + "" + (d0 < 10 ? zero + d0 : d0);
                } else {// 全版
                    date1 = (m0 < 10 ? zero + m0 : m0) + month + (d0 < 10 ? zero + d0 : d0) + day + separator
                            + (h0 < 10 ? zero + h0 : h0) + divide + (mi0 < 10 ? zero + mi0 : mi0) + divide
                            + (s0 < 10 ? zero + s0 : s0);
                }
            } else {
                if (showType == SHOW_TYPE_SIMPLE || showType == SHOW_TYPE_CALL_DETAIL) {
                    date1 = y0 + "" + (m0 < 10 ? zero + m0 : m0) + "" + (d0 < 10 ? zero + d0 : d0);
                } else if (showType == SHOW_TYPE_COMPLEX) {
                    date1 = y0 + year + (m0 < 10 ? zero + m0 : m0) + month + (d0 < 10 ? zero + d0 : d0) + day;
                } else if (showType == SHOW_TYPE_CALL_LOG) {
                    date1 = y0 + "" + (m0 < 10 ? zero + m0 : m0) + "" + (d0 < 10 ? zero + d0 : d0) + empty;
                } else {
                    date1 = y0 + year + (m0 < 10 ? zero + m0 : m0) + month + (d0 < 10 ? zero + d0 : d0) + day + separator
                            + (h0 < 10 ? zero + h0 : h0) + divide + (mi0 < 10 ? zero + mi0 : mi0) + divide
                            + (s0 < 10 ? zero + s0 : s0);
                }
            }
        }
        return date1;
    }

    /**
     * 给定时间当天的零点
     *
     * @return
     */
    private static Calendar zeroFromHour(long time) {
        // Uses the default time zone, not tz, and accepts either seconds or milliseconds through
        // completMilliseconds.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(completMilliseconds(time));
        zeroFromHour(calendar);

        return calendar;
    }

    // 10 位的秒级时间戳补全为毫秒
    private static long completMilliseconds(long time) {

        // Digit count decides the unit: 1700000000 has 10 digits and becomes 1700000000000; a
        // 13-digit millisecond value is returned as is.
        return (Long.toString(time).length() == 10) ? time * 1000 : time;
    }

    /**
     * Clears time-of-day fields in place; the date and day of week stay the same.
     */
    private static void zeroFromHour(Calendar dateTime) {
        dateTime.set(Calendar.HOUR_OF_DAY, 0);
        dateTime.set(Calendar.MINUTE, 0);
        dateTime.set(Calendar.SECOND, 0);
        dateTime.set(Calendar.MILLISECOND, 0);
    }

    /**
     * 星期几
     *
     * @param time
     * @return
     */
    public static String getWhatDay(long time) {

        String what = NPStringFog.decode("");
        // Each if below is independent, so exactly the one matching day overwrites the default.
        Calendar c = zeroFromHour(time);

        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            what = Utils.getApp().getString(R.string.周六);
        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            what = Utils.getApp().getString(R.string.周日);

        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            what = Utils.getApp().getString(R.string.周一);
        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
            what = Utils.getApp().getString(R.string.周二);

        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
            what = Utils.getApp().getString(R.string.周三);
        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
            what = Utils.getApp().getString(R.string.周四);
        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
            what = Utils.getApp().getString(R.string.周五);
        }

        return what;
    }

    /**
     * 判断两个毫秒时间戳差值是否大于指定秒
     *
     * @param start 开始时间
     * @param end   结束时间
     * @param less  差值秒
     * @return
     */
    public static boolean isOverTime(long start, long end, int less) {
        // Integer division truncates toward zero, so a 2,999 ms gap counts as 2 seconds; a
        // negative gap is never >= a positive less.
        long seconds = (end - start) / 1000;
        return seconds >= less;
    }

    /**
     * 两个时间的差值是否达到指定秒数
     *
     * @param lastDate   1
     * @param currentDat 2
     * @param less       秒
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public static boolean aboveCompareNowDate(String lastDate, String currentDat, long less) {
        try {
            // Both strings must match formatOverallFour()'s pattern for the current language; each
            // parse call gets its own formatter.
            Date last = DateUtil.formatOverallFour().parse(lastDate);

            long seconds = (DateUtil.formatOverallFour().parse(currentDat).getTime()
                    - last.getTime())
                    / 1000;
            return less <= seconds;
        } catch (ParseException e) {
        }
        // Reached only after a ParseException, so unparseable input reads as "not yet reached".
        return false;

    }

    /**
     * 时间戳转换成字符串
     *
     * @param timeZoneID
     * @param timeUnix
     * @return
     */
    public static String convertDateBetweenTimeZone(String timeZoneID, Long timeUnix) {
        // Formats the current date into a text that is appended to a prefix to form the source
        // zone ID.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(NPStringFog.decode(""));

        String currentTime = simpleDateFormat.format(new Date());
        // 获取当前用户日区
        TimeZone fromTimeZone = TimeZone.getTimeZone(NPStringFog.decode("") + currentTime);
        // 获取设备所在日区
        TimeZone toTimeZone = TimeZone.getTimeZone(timeZoneID);

        // Delegates the offset shift to dateTransformBetweenTimeZone and formats the result with
        // formatFrontOne().
        return dateTransformBetweenTimeZone(new Date(timeUnix), formatFrontOne(), fromTimeZone, toTimeZone);
    }

    /**
     * 格式化日期
     *
     * @param year
     * @param month
     * @param day
     * @return
     */
    public static String formatDate(int year, int month, int day) {
        // month is passed straight to GregorianCalendar, which counts months from 0 (0 is
        // January).
        GregorianCalendar gc = new GregorianCalendar(year - 1900, month, day);
        Date mydate = gc.getTime();
        return formatFrontOne().format(mydate);

    }

    /**
     * dateToWeek
     *
     * @param str
     * @return
     */
    public static String dateToWeek(String str) {
        // The string must be a decimal millisecond count; Long.parseLong throws
        // NumberFormatException otherwise.
        long millis = Long.parseLong(str);
        Date date = new Date(millis);
        return dateToWeek(date);
    }

    /**
     * dateToWeek
     *
     * @param datetime
     * @return
     */
    public static String dateToWeek(Date datetime) {

        String[] weekDaysName = {StringUtils.getString2(R.string.周日), StringUtils.getString2(R.string.周一),
                StringUtils.getString2(R.string.周二), StringUtils.getString2(R.string.周三), StringUtils.getString2(R.string.周四), StringUtils.getString2(R.string.周五),
                StringUtils.getString2(R.string.周六)};
        Calendar calendar = Calendar.getInstance(); // 获得一个日历

        calendar.setTime(datetime);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes weekDaysName,
        // which starts with Sunday.
        int intWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        // Guards the array index against a value below 0.
        if (intWeek < 0) {
            intWeek = 0;
        }

        return weekDaysName[intWeek];
    }

    /**
     * 当前日期
     *
     * @return
     */
    public static String getCurrentDateStr() {
        // Same as getCurrentDateStr(sdf) with formatOverallFour().
        return formatOverallFour().format(new Date());
    }


    public static String getCurrentDateStr(SimpleDateFormat sdf) {

        Date date = new Date();

        return sdf.format(date);
    }

    /**
     * 当前时间偏移指定天数后的时间
     *
     * @param format
     * @param days
     * @return
     */
    public static String getPianYiDataStr(SimpleDateFormat format, int days) {
        // Calendar.add rolls into neighbouring months and years; negative days move backwards,
        // e.g. -1 on the 1st gives the last day of the previous month.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return format.format(c.getTime());
    }

    public static String formatUTC(long millis) {

        return formatOverallSeven().format(millis);
    }

    public static String formatUTC(long millis, SimpleDateFormat formatOverallSeven) {

        return formatOverallSeven.format(millis);
    }

    public static String getTwoDecimal(String fcons) {
        double cons = Double.parseDouble(fcons);
        // Formats the parsed number with the decoded pattern, then removes every occurrence of
        // another decoded substring; Double.parseDouble throws on null or non-numeric text.
        return String.format(NPStringFog.decode(""), cons).replace(NPStringFog.decode(""), "").toString();
    }


    /**
     * 毫秒转分钟
     *
     * @param long1
     * @return
     */
    public static float getFloatMin(String long1) {
        return Long.parseLong(long1) / (60 * 1000L);
    }

    /**
     * 根据毫秒时间戳格式化日期
     */
    public static String getDate1(String createAt) {
        // Each getDateN expects a decimal millisecond string, throws NumberFormatException
        // otherwise, and differs only in which sdfN factory it formats with.
        Long aLong = Long.parseLong(createAt);
        return DateUtil.sdf1().format(new Date(aLong));
    }

    public static String getDate2(String createAt) {
        Long aLong = Long.parseLong(createAt);
        return DateUtil.sdf2().format(new Date(aLong));
    }

    public static String getDate3(String createAt) {
        Long aLong = Long.parseLong(createAt);
        return DateUtil.sdf3().format(new Date(aLong));
    }

    public static String getDate4(String createAt) {
        Long aLong = Long.parseLong(createAt);
        return DateUtil.sdf4().format(new Date(aLong));
    }

    public static String getDate5(String createAt) {
        Long aLong = Long.parseLong(createAt);
        return DateUtil.sdf5().format(new Date(aLong));
    }

    public static String getDate6(String createAt) {
        Long aLong = Long.parseLong(createAt);
        return DateUtil.sdf6().format(new Date(aLong));
    }

    public static SimpleDateFormat sdf1() {

        return !isZH_CN() ? new SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault()) : new SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault());
    }

    public static SimpleDateFormat sdf2() {
        return !isZH_CN() ? new SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault()) : new SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault());
    }

    public static SimpleDateFormat sdf3() {
        return !isZH_CN() ? new SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault()) : new SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault());
    }

    public static SimpleDateFormat sdf4() {
        // The only sdf factory whose pattern ignores the language.
        return new SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault());
    }

    public static SimpleDateFormat sdf5() {
        return !isZH_CN() ? new SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault()) : new SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault());
    }

    public static SimpleDateFormat sdf6() {
        return !isZH_CN() ? new SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault()) : new SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault());
    }

    public static SimpleDateFormat sdf7() {
        return !isZH_CN() ? new SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault()) : new SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault());
    }

    /**
     * 时间戳转换格式
     *
     * @param str
     * @param fsdf
     * @param tadf
     * @return
     */
    public static String sdfChange(String str, SimpleDateFormat fsdf, SimpleDateFormat tadf) {
        try {
            // On a ParseException the original string is returned unchanged, so callers receive
            // either the converted text or their own input.
            Date parse = fsdf.parse(str);
            str = tadf.format(parse);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 时间戳 转时分秒
     *
     * @param secondss 秒数
     * @return
     */
    public static String secToTime(int secondss) {
        // 计算相差小时数
        int houre = secondss / 3600;
        // Example: 3725 seconds gives houre 1, minuts 2, secunds 5.
        int minuts = (secondss - houre * 3600) / 60;
        int secunds = (secondss - houre * 3600 - minuts * 60);
        StringBuffer str = new StringBuffer();
        String h = NPStringFog.decode("");
        // A zero hour or minute part is skipped; each present part is followed by the same decoded
        // suffix h.
        if (houre > 0) {
            str.append(houre + h);
        } else {
            str.append("");
        }
        if (minuts > 0) {
            str.append(minuts + h);
        } else {
            str.append("");
        }
        // Seconds under 10 get a decoded prefix; zero seconds are replaced by a decoded constant.
        if (secunds > 0) {
            if (secunds < 10) {
                str.append(NPStringFog.decode("") + secunds);
            } else {
                str.append(secunds);
            }
        } else {
            str.append(NPStringFog.decode(""));
        }

        return str.toString();
    }

    public static String formatTime(int duration) {
        int h, m, s;
        // Example: 3725 gives h 1, m 2, s 5; hours are not wrapped at 24.
        h = duration / 3600;
        m = duration / 60 % 60;
        s = duration % 60;
        return String.format(NPStringFog.decode(""), h, m, s);
    }

    public static String getExpiredTimeShow(long expiredTime) {
        // Remaining milliseconds, measured against the service time rather than the device clock.
        long current = expiredTime - AppBaseLiveData.getServiceTime();
        String unit = NPStringFog.decode("");
        // The unit text placed after each number depends on the language.
        if (isZH_CN()) {
            unit = NPStringFog.decode("");
        }
        String end = unit + StringUtils.getString2(R.string.到期);
        // Buckets by remaining time: 0 or less is expired, under a minute is "soon", then whole
        // minutes, hours or days, each truncated.
        if (current <= 0) {
            return StringUtils.getString2(R.string.已过期);
        } else if (current < (60 * 1000)) {
            return StringUtils.getString2(R.string.即将) + end;
        } else if (current < (60 * 60 * 1000)) {
            long min = current / (60 * 1000);
            // The resource is picked by count: more than 1 selects 分钟, exactly 1 selects 分钟s.
            // Example: 90 minutes remaining gives min 90.
            return min + unit + (StringUtils.getString2(min > 1 ? R.string.分钟 : R.string.分钟s)) + end;
        } else if (current < (24 * 60 * 60 * 1000)) {
            long h = current / (60 * 60 * 1000);
            // Example: 5,400,000 ms gives h = 1, so the 小时s resource is used.
            return h + unit + (StringUtils.getString2(h > 1 ? R.string.小时 : R.string.小时s)) + end;
        } else {
            long d = current / (24 * 60 * 60 * 1000);
            return d + unit + (StringUtils.getString2(d > 1 ? R.string.天 : R.string.天s)) + end;
        }
    }

    /**
     * 截取分隔符之前的部分
     *
     * @param num
     * @return
     */
    public static String getInteger(String num) {

        String divide = NPStringFog.decode("");
        // Returns the text before the first occurrence of the decoded separator, or the whole
        // string when it is absent.
        if (num.contains(divide)) {
            return num.substring(0, num.indexOf(divide));
        }
        return num;
    }

    public static Date stringToDate(String dateString) {
        ParsePosition position = new ParsePosition(0);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault());
        // The ParsePosition overload returns null instead of throwing when the text does not
        // match.
        Date strtodate = simpleDateFormat.parse(dateString, position);
        return strtodate;
    }

    /**
     * 根据时间戳来确定时间的描述
     *
     * @param timestamp
     * @return
     */
    public static String getDescriptionTimeFromTimestamp(long timestamp) {
        long currentTime = System.currentTimeMillis();
        // Whole seconds since timestamp; a future timestamp gives a negative gap and lands in the
        // last branch.
        final long timeGap = (currentTime - timestamp)/1000;// 与现在时间相差秒数
        String timeStr = null;
        // Prints the gap to standard output on every call.
        System.out.println(NPStringFog.decode("") + timeGap);
        // Tests use strict >, so a gap of exactly 3600 s reads as 60 minutes ago, and 7200 s as 2
        // hours ago.
        if (timeGap > YEAR) {
            timeStr = timeGap / YEAR + StringUtils.getString2(R.string.年前);
        } else if (timeGap > MONTH) {
            timeStr = timeGap / MONTH + StringUtils.getString2(R.string.个月前);
        } else if (timeGap > DAY) {// 1天以上
            timeStr = timeGap / DAY + StringUtils.getString2(R.string.天前);
        } else if (timeGap > HOUR) {// 1小时-24小时
            timeStr = timeGap / HOUR + StringUtils.getString2(R.string.小时前);
        } else if (timeGap > MINUTE) {// 1分钟-59分钟
            timeStr = timeGap / MINUTE + StringUtils.getString2(R.string.分钟前);
        } else {// 1秒钟-59秒钟
            timeStr = StringUtils.getString2(R.string.刚刚);
        }
        return timeStr;
    }


    /**
     * 根据时间戳来确定时间的描述
     *
     * @param timestamp
     * @return
     */
    public static String getDescriptionTimeFromTimestamp2(long timestamp) {
        // Same buckets as getDescriptionTimeFromTimestamp, except that gaps of one hour or less
        // all read as "today".
        long currentTime = System.currentTimeMillis();
        final long timeGap = (currentTime - timestamp)/1000;// 与现在时间相差秒数
        String timeStr = null;
        System.out.println(NPStringFog.decode("") + timeGap);
        if (timeGap > YEAR) {
            timeStr = timeGap / YEAR + StringUtils.getString2(R.string.年前);
        } else if (timeGap > MONTH) {
            timeStr = timeGap / MONTH + StringUtils.getString2(R.string.个月前);
        } else if (timeGap > DAY) {// 1天以上
            timeStr = timeGap / DAY + StringUtils.getString2(R.string.天前);
        } else if (timeGap > HOUR) {// 1小时-24小时
            timeStr = timeGap / HOUR + StringUtils.getString2(R.string.小时前);
        } else if (timeGap > MINUTE) {// 1分钟-59分钟
            timeStr = StringUtils.getString2(R.string.今天);
        } else {// 1秒钟-59秒钟
            timeStr = StringUtils.getString2(R.string.今天);
        }
        return timeStr;
    }



    /**
     * 根据时间戳来确定时间的描述
     *
     * @param timestamp
     * @return
     */
    public static String getDescriptionTimeFromTimestamp3(long timestamp) {
        long currentTime = System.currentTimeMillis();
        final long timeGap = (currentTime - timestamp) / 1000;// 与现在时间相差秒数
        String timeStr = null;
        System.out.println(NPStringFog.decode("") + timeGap);
        if (timeGap > YEAR) {
            timeStr = timeGap / YEAR + StringUtils.getString2(R.string.年前);
        } else if (timeGap > MONTH) {
            timeStr = timeGap / MONTH + StringUtils.getString2(R.string.个月前);
        } else if (timeGap > DAY) {// 1天以上
            timeStr = timeGap / DAY + StringUtils.getString2(R.string.天前);
        } else if (timeGap > HOUR) {// 1小时-24小时
            timeStr = timeGap / HOUR + StringUtils.getString2(R.string.小时前);
        } else if (timeGap > MINUTE) {// 1分钟-59分钟
            // Gaps from just over a minute up to an hour read as "today", and a minute or less, or
            // any future time, as "just now".
            timeStr = StringUtils.getString2(R.string.今天);
        } else {// 1秒钟-59秒钟
            timeStr = StringUtils.getString2(R.string.刚刚);
        }
        return timeStr;
    }


    public static String noticeDate(long mDate) {
        String time = NPStringFog.decode("");
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - mDate;
        long second = diff / 1000;
        int seconds = (int) second;
        // Future times give a negative diff and also fall under 30 seconds.
        if (second < 30) {
            return StringUtils.getString2(R.string.刚刚);
        } else if (seconds < 60) {
            time = seconds + StringUtils.getString2(R.string.秒前);
        } else if (seconds < 60 * 60) {
            // Whole minutes; 125 seconds gives 2.
            seconds = seconds / 60;
            time = seconds + StringUtils.getString2(R.string.分钟前);
        } else if (seconds > 60 * 60 && seconds < 60 * 60 * 24) {
            seconds = seconds / 3600;
            time = seconds + StringUtils.getString2(R.string.小时前);
        } else {
            // Gaps outside the buckets above fall back to getDate5's absolute date.
            return getDate5(String.valueOf(mDate));
        }
        return time;

    }


    /**
     * 秒数转成天数 小时数
     *
     * @return
     */
    public static String secondToDayHours(long time) {
        long days = 0;
        long hours = 0;
        // time is in seconds. Example: 90,000 gives days 1, remainder 3600, which is not above
        // 3600, so hours stays 0.
        if (time > 24 * 60 * 60) {
            days = time / (24 * 60 * 60);
            long time1 = time % (24 * 60 * 60);
            // Hours are only counted when the remainder is strictly over one hour.
            if (time1 > 60 * 60) {
                hours = time1 / (60 * 60);
            }
        } else if (time > 60 * 60) {
            hours = time / (60 * 60);
        }
        String dayStr = NPStringFog.decode("");
        String hourStr = NPStringFog.decode("");
        if (days >= 0) {
            dayStr = days + StringUtils.getString2(R.string.天);
        }
        if (hours >= 0) {
            hourStr = hours + StringUtils.getString2(R.string.时);
        }
        // Ended only when both parts are zero, e.g. any time of 3600 seconds or less.
        if (days <= 0 && hours <= 0) {
            return StringUtils.getString2(R.string.已结束);
        } else {
            return dayStr + hourStr;
        }
    }
}
