package com.alnonia.module_member.bean.net;

import java.util.List;

/** A football-lottery bet sent to the server: the picks, parlay, amount and times. */
public class SportOrderBetDto {
    private List<BetsDataBean> betsData = new java.util.ArrayList<>();
    private String passType;
    private int singlePlay;
    private int times;
    private boolean basketballType;
    private String betAmount;
    private String rateType;
    private int betCount;
    private int betsPoint;
    private String idempotent;
    private String bunchType;
    private String maxWinAmount;
    private int matchCount;
    private String betTime;

    public List<BetsDataBean> getBetsData() { return betsData; }
    public void setBetsData(List<BetsDataBean> betsData) { this.betsData = betsData; }
    public String getPassType() { return passType; }
    public void setPassType(String passType) { this.passType = passType; }
    public int getSinglePlay() { return singlePlay; }
    public void setSinglePlay(int singlePlay) { this.singlePlay = singlePlay; }
    public int getTimes() { return times; }
    public void setTimes(int times) { this.times = times; }
    public boolean isBasketballType() { return basketballType; }
    public void setBasketballType(boolean basketballType) { this.basketballType = basketballType; }
    public String getBetAmount() { return betAmount; }
    public void setBetAmount(String betAmount) { this.betAmount = betAmount; }
    public String getRateType() { return rateType; }
    public void setRateType(String rateType) { this.rateType = rateType; }
    public int getBetCount() { return betCount; }
    public void setBetCount(int betCount) { this.betCount = betCount; }
    public int getBetsPoint() { return betsPoint; }
    public void setBetsPoint(int betsPoint) { this.betsPoint = betsPoint; }
    public String getIdempotent() { return idempotent; }
    public void setIdempotent(String idempotent) { this.idempotent = idempotent; }
    public String getBunchType() { return bunchType; }
    public void setBunchType(String bunchType) { this.bunchType = bunchType; }
    public String getMaxWinAmount() { return maxWinAmount; }
    public void setMaxWinAmount(String maxWinAmount) { this.maxWinAmount = maxWinAmount; }
    public int getMatchCount() { return matchCount; }
    public void setMatchCount(int matchCount) { this.matchCount = matchCount; }
    public String getBetTime() { return betTime; }
    public void setBetTime(String betTime) { this.betTime = betTime; }

    /** One pick of the bet. */
    public static class BetsDataBean {
        private String matchId;
        private String matchName;
        private String lotteryId;
        private String lotteryName;
        private String seriesTag;
        private String issue;
        private String playClassName;
        private String playClassTag;
        private String orderGameName;
        private String betContent;
        private String betTagName;
        private String attributes;
        private String betsAmount;
        private String rateType;
        private String memberCouponId;
        private long stopBetTime;
        private int times;
        private int posGall;

        public String getMatchId() { return matchId; }
        public void setMatchId(String matchId) { this.matchId = matchId; }
        public String getMatchName() { return matchName; }
        public void setMatchName(String matchName) { this.matchName = matchName; }
        public String getLotteryId() { return lotteryId; }
        public void setLotteryId(String lotteryId) { this.lotteryId = lotteryId; }
        public String getLotteryName() { return lotteryName; }
        public void setLotteryName(String lotteryName) { this.lotteryName = lotteryName; }
        public String getSeriesTag() { return seriesTag; }
        public void setSeriesTag(String seriesTag) { this.seriesTag = seriesTag; }
        public String getIssue() { return issue; }
        public void setIssue(String issue) { this.issue = issue; }
        public String getPlayClassName() { return playClassName; }
        public void setPlayClassName(String playClassName) { this.playClassName = playClassName; }
        public String getPlayClassTag() { return playClassTag; }
        public void setPlayClassTag(String playClassTag) { this.playClassTag = playClassTag; }
        public String getOrderGameName() { return orderGameName; }
        public void setOrderGameName(String orderGameName) { this.orderGameName = orderGameName; }
        public String getBetContent() { return betContent; }
        public void setBetContent(String betContent) { this.betContent = betContent; }
        public String getBetTagName() { return betTagName; }
        public void setBetTagName(String betTagName) { this.betTagName = betTagName; }
        public String getAttributes() { return attributes; }
        public void setAttributes(String attributes) { this.attributes = attributes; }
        public String getBetsAmount() { return betsAmount; }
        public void setBetsAmount(String betsAmount) { this.betsAmount = betsAmount; }
        public String getRateType() { return rateType; }
        public void setRateType(String rateType) { this.rateType = rateType; }
        public String getMemberCouponId() { return memberCouponId; }
        public void setMemberCouponId(String memberCouponId) { this.memberCouponId = memberCouponId; }
        public long getStopBetTime() { return stopBetTime; }
        public void setStopBetTime(long stopBetTime) { this.stopBetTime = stopBetTime; }
        public int getTimes() { return times; }
        public void setTimes(int times) { this.times = times; }
        public int getPosGall() { return posGall; }
        public void setPosGall(int posGall) { this.posGall = posGall; }
    }
}
