/*
 * Holds a serializable year, month and day and builds shifted copies of it. The three-argument
 * constructor moves a month just outside 1 to 12 into the next or previous year. addMonths and
 * addWeeks start from today's date and then overwrite its fields.
 */
package app.date;

import com.cv.impl.config.AppConfig;

import java.io.Serializable;
import java.util.Calendar;

import obfuse.NPStringFog;

import app.util.DateUtil;

public class SimpleDate implements Serializable {

    private static final long serialVersionUID = 1L;
    public int                year;
    public int                month;
    public int                day;

    public SimpleDate() {
        year = DateUtil.getCurrentYear();
        month = DateUtil.getCurrentMonth();
        day = DateUtil.getCurrentDay();
    }

    public SimpleDate(int year, int month, int day) {
        // Only one step is applied, and the day is kept. Month 13 or 14 becomes January of year +
        // 1, and month 0 or -3 becomes December of year - 1.
        if (month > 12) {
            year += 1;
            month = 1;
        } else if (month < 1) {
            year--;
            month = 12;
        }
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public String toString() {
        String separator = NPStringFog.decode("");
        return year + separator + month + separator + day;
    }

    public SimpleDate copy() {
        // Rebuilt through the constructor, so a month set out of range by setMonth is adjusted in
        // the copy.
        return new SimpleDate(year, month, day);
    }

    public boolean isSameDate(SimpleDate date) {
        if (date == null) {
            return false;
        }
        return this.getYear() == date.getYear() && this.getMonth() == date.getMonth()
                && this.getDay() == date.getDay();
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    /**
     * days is a target day, not an offset. A value from 1 to this month's length picks that day in
     * this month. A value from 0 down to just above minus the previous month's length counts back
     * from the end of the previous month. Any other value returns an unchanged copy.
     */
    public SimpleDate addDays(int days) {
        int preDayCount = DateUtil.getDaysInMonth(this.year, this.month - 1);
        int dayCount = DateUtil.getDaysInMonth(this.year, this.month);
        String message = NPStringFog.decode("");
        SimpleDate date;
        if (days > dayCount) {
            date = new SimpleDate(this.year, this.month, this.day);//不处理
            AppConfig.logE("", message);
        } else if (days > 0) { //当月
            date = new SimpleDate(this.year, this.month, days);
        } else if (days > (0 - preDayCount)) { //上个月
            // With a previous month of 30 days, days -5 gives day 25 and days 0 gives day 30.
            date = new SimpleDate(this.year, this.month - 1, preDayCount + days);
        } else { //不处理
            date = new SimpleDate(this.year, this.month, this.day);
            AppConfig.logE("", message);
        }
        return date;
    }

    /**
     * 按月偏移，日取当天
     */
    public SimpleDate addMonths(int month) {
        // Seeded with today's date, so the result keeps today's day of month.
        SimpleDate date = new SimpleDate();
        int tempMonth = this.month + month;
        if (month > 0) {
            if (tempMonth > 12) {
                // Month 5 plus 10 gives tempMonth 15, so addYear is 1 and curMonth is 3. tempMonth
                // 24 gives addYear 1 and curMonth 0, which is mapped to 12.
                int addYear = (tempMonth - 1) / 12;
                int curMonth = tempMonth % 12;
                date.setYear(this.year + addYear);
                date.setMonth(curMonth == 0 ? 12 : curMonth);
            } else {
                date.setYear(this.year);
                date.setMonth(tempMonth);
            }
        } else {
            if (tempMonth == 0) {
                date.setYear(this.year - 1);
                date.setMonth(12);
            } else if (tempMonth < 0) {
                int addYear = tempMonth / 12;
                // Month 3 minus 5 gives tempMonth -2, so addYear is 0 and curMonth is 10, which is
                // October of the previous year.
                int curMonth = 12 - Math.abs(tempMonth) % 12;
                date.setYear(this.year + addYear - 1);
                date.setMonth(curMonth == 0 ? 12 : curMonth);
            } else {
                date.setYear(this.year);
                date.setMonth(tempMonth == 0 ? 12 : tempMonth);
            }
        }
        return date;
    }

    public SimpleDate addWeeks(int week) {
        SimpleDate newDate = new SimpleDate();
        // Calendar months start at 0, hence the minus one here and the plus one on read. Adding
        // days lets Calendar carry over month and year ends.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, this.year);
        calendar.set(Calendar.MONTH, this.month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, this.day);
        calendar.add(Calendar.DAY_OF_MONTH, week * 7);

        newDate.setYear(calendar.get(Calendar.YEAR));
        newDate.setMonth(calendar.get(Calendar.MONTH) + 1);
        newDate.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        return newDate;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setYear(int year) {
        this.year = year;
    }

}
