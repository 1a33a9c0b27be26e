package rdc.live.lottery.entity;

/** An order an expert pushed for others to follow, and how it went. */
public class PushOrder {

    public String orderNo;
    public String betsTotalAmount;
    public String betsUnitAmount;
    public int times;
    public String odds;
    public String unitProfit;
    public String followAmount;
    public double bonusRate;
    public String bonusAmount;
    public int status;
    public String estimateMaxWinAmount;
    public int winStatus;
    public String winAmount;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getBetsTotalAmount() {
        return betsTotalAmount;
    }

    public void setBetsTotalAmount(String betsTotalAmount) {
        this.betsTotalAmount = betsTotalAmount;
    }

    public String getBetsUnitAmount() {
        return betsUnitAmount;
    }

    public void setBetsUnitAmount(String betsUnitAmount) {
        this.betsUnitAmount = betsUnitAmount;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public String getOdds() {
        return odds;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public String getUnitProfit() {
        return unitProfit;
    }

    public void setUnitProfit(String unitProfit) {
        this.unitProfit = unitProfit;
    }

    public String getFollowAmount() {
        return followAmount;
    }

    public void setFollowAmount(String followAmount) {
        this.followAmount = followAmount;
    }

    public double getBonusRate() {
        return bonusRate;
    }

    public void setBonusRate(double bonusRate) {
        this.bonusRate = bonusRate;
    }

    public String getBonusAmount() {
        return bonusAmount;
    }

    public void setBonusAmount(String bonusAmount) {
        this.bonusAmount = bonusAmount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getEstimateMaxWinAmount() {
        return estimateMaxWinAmount;
    }

    public void setEstimateMaxWinAmount(String estimateMaxWinAmount) {
        this.estimateMaxWinAmount = estimateMaxWinAmount;
    }

    public int getWinStatus() {
        return winStatus;
    }

    public void setWinStatus(int winStatus) {
        this.winStatus = winStatus;
    }

    public String getWinAmount() {
        return winAmount;
    }

    public void setWinAmount(String winAmount) {
        this.winAmount = winAmount;
    }
}
