package com.alnonia.module_member.bean.local;

/** A VIP red envelope: its kind, period figures (bets, recharge), amount and review / receive state. */
public class RedPacketBean {
    private String id;
    private int awardType;
    private int status;
    private String weekBet;
    private String weekRecharge;
    private String monthBet;
    private String monthRecharge;
    private String awardAmount;
    private String reviewStatus;
    private long issueTime;
    private long receiveTime;
    /** The explanation text (explain request). */
    private String remark;
    /** Detail request: the member's VIP level, the total received and the envelopes issued to the member. */
    private int currentVipLevel;
    private String totalAwardAmount;
    private java.util.List<RedPacketBean> issueAwardList;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public int getAwardType() { return awardType; }
    public void setAwardType(int awardType) { this.awardType = awardType; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getWeekBet() { return weekBet; }
    public void setWeekBet(String weekBet) { this.weekBet = weekBet; }
    public String getWeekRecharge() { return weekRecharge; }
    public void setWeekRecharge(String weekRecharge) { this.weekRecharge = weekRecharge; }
    public String getMonthBet() { return monthBet; }
    public void setMonthBet(String monthBet) { this.monthBet = monthBet; }
    public String getMonthRecharge() { return monthRecharge; }
    public void setMonthRecharge(String monthRecharge) { this.monthRecharge = monthRecharge; }
    public String getAwardAmount() { return awardAmount; }
    public void setAwardAmount(String awardAmount) { this.awardAmount = awardAmount; }
    public String getReviewStatus() { return reviewStatus; }
    public void setReviewStatus(String reviewStatus) { this.reviewStatus = reviewStatus; }
    public long getIssueTime() { return issueTime; }
    public void setIssueTime(long issueTime) { this.issueTime = issueTime; }
    public long getReceiveTime() { return receiveTime; }
    public void setReceiveTime(long receiveTime) { this.receiveTime = receiveTime; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public int getCurrentVipLevel() { return currentVipLevel; }
    public void setCurrentVipLevel(int currentVipLevel) { this.currentVipLevel = currentVipLevel; }
    public String getTotalAwardAmount() { return totalAwardAmount; }
    public void setTotalAwardAmount(String totalAwardAmount) { this.totalAwardAmount = totalAwardAmount; }
    public java.util.List<RedPacketBean> getIssueAwardList() { return issueAwardList == null ? new java.util.ArrayList<>() : issueAwardList; }
    public void setIssueAwardList(java.util.List<RedPacketBean> issueAwardList) { this.issueAwardList = issueAwardList; }
}
