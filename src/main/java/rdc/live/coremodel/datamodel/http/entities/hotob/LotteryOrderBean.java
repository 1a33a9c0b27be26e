package rdc.live.coremodel.datamodel.http.entities.hotob;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** A lottery order as shared in chat and followed: the game, issue, its bets ([content], a JSON list of tags) and state. */
public class LotteryOrderBean {

    public String orderNo;
    public String lotteryId;
    public String lotteryName;
    public String seriesTag;
    public String issue;
    public String content;
    /** The play class the order's bets belong to. */
    public String playClassTag;
    public String orderAmount;
    public long stopBetTime;
    public int status;
    public int version;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public String getSeriesTag() {
        return seriesTag;
    }

    public void setSeriesTag(String seriesTag) {
        this.seriesTag = seriesTag;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public long getStopBetTime() {
        return stopBetTime;
    }

    public void setStopBetTime(long stopBetTime) {
        this.stopBetTime = stopBetTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /** The amount of one bet when the order's amount is split over [count] bets; 0 when unknown. */
    public double getChildOrderAmount(int count) {
        if (count <= 0 || orderAmount == null) return 0.0;
        try {
            return new BigDecimal(orderAmount.trim()).divide(BigDecimal.valueOf(count), 3, RoundingMode.DOWN).doubleValue();
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }
}
