/*
 * Formats and parses dates with SimpleDateFormat in a time zone named by a decoded ID, and turns
 * an elapsed time in milliseconds into a short localized "n units ago" label. The two format
 * overloads share the same bucket ladder; one takes the elapsed milliseconds directly, the other
 * measures from a Date to now. The unit helpers at the end chain integer divisions, so every count
 * is truncated.
 */
package rdc.live.lottery.utils;

import android.annotation.SuppressLint;

import com.cv.impl.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import obfuse.NPStringFog;

import rdc.live.common.util.StringUtils;

/**
 * 时间工具
 */
@SuppressLint("SimpleDateFormat")
public class TimeUtil {

	public static final String FORMAT_DATE = "";
	public static final String FORMAT_DATE_TIME_SECOND = "";

	/**
	 * Localized suffixes, looked up once in the static block when the class loads.
	 */
	private static final String ONE_SECOND_AGO;
	private static final long ONE_MINUTE=60000;
	private static final long ONE_HOUR=3600000;
	private static final long ONE_DAY=86400000;
	private static final long ONE_WEEK=604800000;

	private static final String ONE_MINUTE_AGO;
	private static final String ONE_HOUR_AGO;
	private static final String ONE_DAY_AGO;
	private static final String ONE_MONTH_AGO;
	private static final String ONE_YEAR_AGO;

	static {
		ONE_SECOND_AGO = StringUtils.getString2(R.string.秒前);
		ONE_MINUTE_AGO = StringUtils.getString2(R.string.分钟前);
		ONE_HOUR_AGO = StringUtils.getString2(R.string.小时前);
		ONE_DAY_AGO = StringUtils.getString2(R.string.天前);
		ONE_MONTH_AGO = StringUtils.getString2(R.string.月前);
		ONE_YEAR_AGO = StringUtils.getString2(R.string.年前);
	}

	/**
	 * 时间转字符串
	 */
	public static String dateToString(Date date, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		sdf.setTimeZone(TimeZone.getTimeZone(NPStringFog.decode("")));
		return sdf.format(date);
	}
	/**
	 * Takes an elapsed duration in milliseconds, not an epoch timestamp.
	 */
	public static String format(long time)
	{
		long diff = time;
		if (diff < ONE_MINUTE) {
			long sec = toSeconds(diff);
			// Counts of zero are shown as 1, so 400 ms reads as 1 second ago.
			return (sec > 0 ? sec : 1) + ONE_SECOND_AGO;
		}
		else if (diff < (ONE_HOUR * 3 / 4)) {
			long min = toMinutes(diff);
			return (min > 0 ? min : 1) + ONE_MINUTE_AGO;
		}else if (diff < ONE_DAY) {
			long hour = toHours(diff);
			return (hour > 0 ? hour : 1) + ONE_HOUR_AGO;
		} else if (diff < ONE_DAY * 2) {
			return StringUtils.getString2(R.string.昨天) ;
		}  else if (diff < ONE_DAY * 30) {
			long days = toDays(diff);
			return (days > 0 ? days : 1) + ONE_DAY_AGO;
		} else if (diff < ONE_WEEK * 4 * 12) {
			long months = toMonths(diff);
			return (months > 0 ? months : 1) + ONE_MONTH_AGO;
		} else {
			// 400 days gives 13 months, then 13 / 12 = 1 year.
			long years = toYears(diff);
			return (years > 0 ? years : 1) + ONE_YEAR_AGO;
		}
	}

	public static String format(Date date)
	{
		// A future date makes diff negative, which lands in the first branch and shows 1 second
		// ago.
		long diff = new Date().getTime() - date.getTime();
		if (diff < ONE_MINUTE) {
			long sec = toSeconds(diff);
			return (sec > 0 ? sec : 1) + ONE_SECOND_AGO;
		}
		else if (diff < (ONE_HOUR * 3 / 4)) {
			long min = toMinutes(diff);
			return (min > 0 ? min : 1) + ONE_MINUTE_AGO;
		}else if (diff < ONE_DAY) {
			long hour = toHours(diff);
			return (hour > 0 ? hour : 1) + ONE_HOUR_AGO;
		} else if (diff < ONE_DAY * 2) {
			return StringUtils.getString2(R.string.昨天) ;
		}  else if (diff < ONE_DAY * 30) {
			long days = toDays(diff);
			return (days > 0 ? days : 1) + ONE_DAY_AGO;
		} else if (diff < ONE_WEEK * 4 * 12) {
			long months = toMonths(diff);
			return (months > 0 ? months : 1) + ONE_MONTH_AGO;
		} else {
			long years = toYears(diff);
			return (years > 0 ? years : 1) + ONE_YEAR_AGO;
		}
	}

	/**
	 * 将时间戳转换为格式对应的字符串
	 */
	public static String getFormatTime(Long time, String dateFormat) {
		DateFormat df = new SimpleDateFormat(dateFormat);
		// No time zone is set here, so the device default applies, unlike the other formatters in
		// this class.
		return df.format(time);
	}

	/**
	 * 时间毫秒转字符串
	 */
	public static String getTime(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat(NPStringFog.decode(""));
		sdf.setTimeZone(TimeZone.getTimeZone(NPStringFog.decode("")));
		return sdf.format(new Date(time));
	}

	/**
	 * 时间毫秒按指定格式转字符串
	 */
	public static String getTime(long time, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		sdf.setTimeZone(TimeZone.getTimeZone(NPStringFog.decode("")));
		return sdf.format(new Date(time));
	}

	/**
	 * long型日期转化成 Date
	 */
	public static Date longToDate(long time, String format) {
		String strDate = dateToString(new Date(time), format);
		Date date = stringToDate(strDate, format);
		// an empty (hidden) pattern parses nothing back: the time's default, 0
		return date == null && format.isEmpty() ? new Date(0) : date;
	}

	/**
	 * long型日期转化成 统一格式的字符串
	 */
	public static String longToString(long time, String format) {
		Date date = longToDate(time, format);
		// Formatting, parsing and formatting again drops any field not in the pattern, so the
		// result matches dateToString on the same instant.
		String strTime = dateToString(date, format);
		return strTime;
	}

	/**
	 * 字符串转时间，解析失败返回null
	 */
	public static Date stringToDate(String strDate, String format) {
		Date date = null;
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		sdf.setTimeZone(TimeZone.getTimeZone(NPStringFog.decode("")));
		try {
			date = (Date) sdf.parse(strDate);
		} catch (ParseException e) {
			// A parse failure is only logged; callers get null.
			e.printStackTrace();
		}

		return date;
	}

	private static long toDays(long ms) {
		return toHours(ms) / 24;
	}
	private static long toHours(long ms) {
		return toMinutes(ms) / 60;
	}
	private static long toMinutes(long ms) {
		return toSeconds(ms) / 60;
	}
	/**
	 * A month counts as 30 days and a year as 12 such months, that is 360 days.
	 */
	private static long toMonths(long ms) {
		return toDays(ms) / 30;
	}
	private static long toSeconds(long ms) {
		return ms / 1000;
	}

	private static long toYears(long ms) {
		return toMonths(ms) / 12;
	}
}
