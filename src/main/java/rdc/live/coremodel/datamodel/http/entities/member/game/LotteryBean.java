package rdc.live.coremodel.datamodel.http.entities.member.game;

/** A lottery's current issue: the last draw, the next issue and its closing time. */
public class LotteryBean {

    public String issue;
    public String stopBetTime;
    public String lastLotteryNo;
    public String lotteryTime;
    public String systemTime;
    public String lastIssue;
    public String lotteryName;
    public String lotteryNo;
    public String lotteryId;
    public Boolean noIssue;
    public String lastCoinPriceUsd;
    public String seriesTag;
    public String lastLotteryTime;

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public String getStopBetTime() {
        return stopBetTime;
    }

    public void setStopBetTime(String stopBetTime) {
        this.stopBetTime = stopBetTime;
    }

    public String getLastLotteryNo() {
        return lastLotteryNo;
    }

    public void setLastLotteryNo(String lastLotteryNo) {
        this.lastLotteryNo = lastLotteryNo;
    }

    public String getLotteryTime() {
        return lotteryTime;
    }

    public void setLotteryTime(String lotteryTime) {
        this.lotteryTime = lotteryTime;
    }

    public String getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    public String getLastIssue() {
        return lastIssue;
    }

    public void setLastIssue(String lastIssue) {
        this.lastIssue = lastIssue;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public String getLotteryNo() {
        return lotteryNo;
    }

    public void setLotteryNo(String lotteryNo) {
        this.lotteryNo = lotteryNo;
    }

    public String getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public Boolean getNoIssue() {
        return noIssue;
    }

    public void setNoIssue(Boolean noIssue) {
        this.noIssue = noIssue;
    }

    public String getLastCoinPriceUsd() {
        return lastCoinPriceUsd;
    }

    public void setLastCoinPriceUsd(String lastCoinPriceUsd) {
        this.lastCoinPriceUsd = lastCoinPriceUsd;
    }

    public String getSeriesTag() {
        return seriesTag;
    }

    public void setSeriesTag(String seriesTag) {
        this.seriesTag = seriesTag;
    }

    public String getLastLotteryTime() {
        return lastLotteryTime;
    }

    public void setLastLotteryTime(String lastLotteryTime) {
        this.lastLotteryTime = lastLotteryTime;
    }
}
