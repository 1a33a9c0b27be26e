/*
 * Holds one lottery's state as public mutable fields: current, next, last and history draws, plus
 * timing, selection, sort and series data. The empty constructor leaves every field at its default
 * for filling one by one. The four-argument constructor fills only a minimal record. toString
 * dumps every field after a label for logging.
 */
package rdc.live.lottery.entity;

import java.io.Serializable;

import obfuse.NPStringFog;

public class LotteryBean implements Serializable {
    /**
     * startTime and the other draw and stop-bet times are long. lastLotteryTime and
     * historyLotteryTime are Strings, so those two must be parsed before any comparison with the
     * long values.
     */
    public long startTime;
    public boolean noIssue;
    public int status;
    /**
     * Issue identifiers are Strings, so ordering them as text would put "99" after "100". Numeric
     * order needs parsing first.
     */
    public String currentIssue;
    public String nextIssue;
    public String lastLotteryNo;
    public String lastLotteryTime;
    public String lastIssue;
    public String lotteryNo;
    public String icon;
    public String gameId;
    public String historyIssue;
    public String historyLotteryNo;
    public String historyLotteryTime;
    public String lotteryId;
    public String issue;

    public long lotteryTime;
    public String lotteryName;
    public long nextIssueStopBetTime;
    public long nextIssueLotteryTime;
    public long stopBetTime;
    /**
     * stopBetTimeSecond is an int kept beside the long stopBetTime. Nothing here links them, so
     * changing one leaves the other as it was.
     */
    public int stopBetTimeSecond;
    public long systemTime;

    /**
     * Neither constructor sets isSelect or sort, so they start as false and 0.
     */
    public boolean isSelect;
    public int sort;

    public String lotteryTag;

    public String seriesId;
    public String seriesName;
    public String seriesTag;
    public int lastStatus;

    public LotteryBean() {
    }

    /**
     * Sets only lastIssue, lotteryNo, lotteryId and issue; every other field keeps its default.
     * For example, new LotteryBean("a","b","c","d") has status 0, noIssue false, stopBetTime 0 and
     * currentIssue null.
     */
    public LotteryBean(String lastIssue, String lotteryNo, String lotteryId, String issue) {
        this.lastIssue = lastIssue;
        this.lotteryNo = lotteryNo;
        this.lotteryId = lotteryId;
        this.issue = issue;
    }


    /**
     * Writes all 30 fields, each after a fixed label, in an order unlike the declaration order. It
     * begins with startTime, noIssue and status, and ends with nextIssue, nextIssueStopBetTime and
     * nextIssueLotteryTime.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.startTime);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.noIssue);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.status);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.currentIssue);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.icon);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.lastLotteryTime);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.lastIssue);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.lotteryNo);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.lastLotteryNo);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.lotteryId);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.lotteryName);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.isSelect);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.gameId);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.sort);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.lastStatus);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.lotteryTag);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.issue);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.historyLotteryNo);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.lotteryTime);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.seriesId);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.seriesTag);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.seriesName);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.historyIssue);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.historyLotteryTime);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.stopBetTime);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.stopBetTimeSecond);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.systemTime);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.nextIssue);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.nextIssueStopBetTime);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.nextIssueLotteryTime);
        stringBuilder.append("");
        return stringBuilder.toString();
    }
}
