package rdc.live.coremodel.datamodel.http.entities.member.game;

import java.util.List;

/** One bet of a lottery order as posted to the bet endpoint. */
public class BetsDataBean {

    public String lotteryId;
    public String lotteryName;
    public String seriesTag;
    public String issue;
    public String betsAmount;
    public Double times;
    public String rateType;
    public List<String> attributes;
    public String playClassTag;
    public String playClassName;
    public long stopBetTime;
    public String orderGameName;
    public String memberCouponId;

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

    public String getBetsAmount() {
        return betsAmount;
    }

    public void setBetsAmount(String betsAmount) {
        this.betsAmount = betsAmount;
    }

    public Double getTimes() {
        return times;
    }

    public void setTimes(Double times) {
        this.times = times;
    }

    public String getRateType() {
        return rateType;
    }

    public void setRateType(String rateType) {
        this.rateType = rateType;
    }

    public List<String> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<String> attributes) {
        this.attributes = attributes;
    }

    public String getPlayClassTag() {
        return playClassTag;
    }

    public void setPlayClassTag(String playClassTag) {
        this.playClassTag = playClassTag;
    }

    public String getPlayClassName() {
        return playClassName;
    }

    public void setPlayClassName(String playClassName) {
        this.playClassName = playClassName;
    }

    public long getStopBetTime() {
        return stopBetTime;
    }

    public void setStopBetTime(long stopBetTime) {
        this.stopBetTime = stopBetTime;
    }

    public String getOrderGameName() {
        return orderGameName;
    }

    public void setOrderGameName(String orderGameName) {
        this.orderGameName = orderGameName;
    }

    public String getMemberCouponId() {
        return memberCouponId;
    }

    public void setMemberCouponId(String memberCouponId) {
        this.memberCouponId = memberCouponId;
    }
}
