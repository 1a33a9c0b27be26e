package rdc.live.lottery.utils;

import android.icu.util.ChineseCalendar;

import java.util.Date;

/** Zodiac and five-element attributes of Mark Six numbers, which follow the lunar year. */
public class LotteryUtils {

    private static final String[] ZODIAC = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};

    /** Element of each pair of the sixty-year cycle (甲子乙丑 ... 壬戌癸亥), by nayin. */
    /** The twelve zodiac animals in order, starting with the rat. */
    public static final java.util.List<String> ZODIAC_NAMES = java.util.Arrays.asList(ZODIAC);

    private static final String[] NAYIN = {
            "金", "火", "木", "土", "金", "火", "水", "土", "金", "木",
            "水", "土", "火", "木", "水", "金", "火", "木", "土", "金",
            "火", "水", "土", "金", "木", "水", "土", "火", "木", "水"};

    /** The lunar (Chinese calendar) year that the given time falls in, e.g. "2024". */
    public static String getLunarYearByTime(long millis) {
        ChineseCalendar calendar = new ChineseCalendar(new Date(millis));
        return String.valueOf(calendar.get(ChineseCalendar.EXTENDED_YEAR) - 2637);
    }

    private static int lunarYear(String year) {
        try {
            return Integer.parseInt(year.trim());
        } catch (Exception e) {
            return Integer.parseInt(getLunarYearByTime(System.currentTimeMillis()));
        }
    }


    /** The zodiac animal of a Mark Six number in the given lunar year. */
    public static String getShengxiaoByNumber(String number, String year) {
        int n;
        try {
            n = Integer.parseInt(number.trim());
        } catch (Exception e) {
            return "";
        }
        int animal = Math.floorMod(lunarYear(year) - (n - 1) - 4, 12);
        return ZODIAC[animal];
    }

    /** The element (金木水火土) of a Mark Six number in the given lunar year. */
    public static String getWuXing(int number, String year) {
        int cycle = Math.floorMod(lunarYear(year) - (number - 1) - 4, 60);
        return NAYIN[cycle / 2];
    }
}
