package com.alnonia.module_member.bean.net;

/** Header of a day of the football-lottery list: match count, weekday and date. */
public class FootballLotteryGroupInfo {
    public String countValue;
    public String weekValue;
    public String dateValue;

    public String getCountValue() { return countValue; }
    public void setCountValue(String countValue) { this.countValue = countValue; }
    public String getWeekValue() { return weekValue; }
    public void setWeekValue(String weekValue) { this.weekValue = weekValue; }
    public String getDateValue() { return dateValue; }
    public void setDateValue(String dateValue) { this.dateValue = dateValue; }
}
