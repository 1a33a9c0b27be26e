package rdc.live.lottery.entity;

/** An expert the member follows, with their record and current plan. */
public class MyGuanzhuBean {

    public long id;
    public int attention;
    public long stopBetsTime;
    public int rewardPeopleNumber;
    public String expertIcon;
    public String expertName;
    public String totalProfit;
    public String profitRate;
    public String even;
    public String winRate;
    public int isHavePlan;
    public long expertId;
    public String playClassName;
    public String betsContent;
    /** 1 seen by its followers only, 2 public after the draw. */
    public int visible;
    public int exist;
    /** Paging key of the expert list: the next page starts after it. */
    public String lastOne;

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    public long getStopBetsTime() {
        return stopBetsTime;
    }

    public void setStopBetsTime(long stopBetsTime) {
        this.stopBetsTime = stopBetsTime;
    }

    public int getRewardPeopleNumber() {
        return rewardPeopleNumber;
    }

    public void setRewardPeopleNumber(int rewardPeopleNumber) {
        this.rewardPeopleNumber = rewardPeopleNumber;
    }

    public String getExpertIcon() {
        return expertIcon;
    }

    public void setExpertIcon(String expertIcon) {
        this.expertIcon = expertIcon;
    }

    public String getExpertName() {
        return expertName;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    public String getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(String totalProfit) {
        this.totalProfit = totalProfit;
    }

    public String getProfitRate() {
        return profitRate;
    }

    public void setProfitRate(String profitRate) {
        this.profitRate = profitRate;
    }

    public String getEven() {
        return even;
    }

    public void setEven(String even) {
        this.even = even;
    }

    public String getWinRate() {
        return winRate;
    }

    public void setWinRate(String winRate) {
        this.winRate = winRate;
    }

    public int getIsHavePlan() {
        return isHavePlan;
    }

    public void setIsHavePlan(int isHavePlan) {
        this.isHavePlan = isHavePlan;
    }

    public long getExpertId() {
        return expertId;
    }

    public void setExpertId(long expertId) {
        this.expertId = expertId;
    }

    public String getPlayClassName() {
        return playClassName;
    }

    public void setPlayClassName(String playClassName) {
        this.playClassName = playClassName;
    }

    public String getBetsContent() {
        return betsContent;
    }

    public void setBetsContent(String betsContent) {
        this.betsContent = betsContent;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public int getExist() {
        return exist;
    }

    public void setExist(int exist) {
        this.exist = exist;
    }
}
