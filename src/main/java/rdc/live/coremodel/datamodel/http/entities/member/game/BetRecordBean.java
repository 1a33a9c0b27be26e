package rdc.live.coremodel.datamodel.http.entities.member.game;

import java.math.BigDecimal;
import com.cv.impl.bean.CoinTypeBean;

/** One bet of the member's bet records: the game, issue, content, amounts (in the bet's coin [rateType], [rate] to the shown coin) and its state. */
public class BetRecordBean {

    public String orderNo;
    public String lotteryId;
    public String lotteryName;
    public String lotteryIcon;
    public String icon;
    public String seriesTag;
    public String issue;
    public String lotteryNo;
    public String playName;
    public String playClassName;
    public String betsContent;
    public String bunchTypeName;
    public String odds;
    public long betTime;
    public long createTime;
    public int matchCount;
    public int status;
    public int openStatus;
    public int ticketStatus;
    public int version;
    public String amount;
    public String betAmount;
    public String rate;
    public String rateType;
    public String winAmount;
    public String profit;
    public String profitAmount;
    public String couponAmount;
    public String expectWinAmount;
    public CoinTypeBean coinTypeBean;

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

    public String getLotteryIcon() {
        return lotteryIcon;
    }

    public void setLotteryIcon(String lotteryIcon) {
        this.lotteryIcon = lotteryIcon;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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

    public String getLotteryNo() {
        return lotteryNo;
    }

    public void setLotteryNo(String lotteryNo) {
        this.lotteryNo = lotteryNo;
    }

    public String getPlayName() {
        return playName;
    }

    public void setPlayName(String playName) {
        this.playName = playName;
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

    public String getBunchTypeName() {
        return bunchTypeName;
    }

    public void setBunchTypeName(String bunchTypeName) {
        this.bunchTypeName = bunchTypeName;
    }

    public String getOdds() {
        return odds;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public long getBetTime() {
        return betTime;
    }

    public void setBetTime(long betTime) {
        this.betTime = betTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getMatchCount() {
        return matchCount;
    }

    public void setMatchCount(int matchCount) {
        this.matchCount = matchCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBetAmount() {
        return betAmount;
    }

    public void setBetAmount(String betAmount) {
        this.betAmount = betAmount;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getRateType() {
        return rateType;
    }

    public void setRateType(String rateType) {
        this.rateType = rateType;
    }

    public String getWinAmount() {
        return winAmount;
    }

    public void setWinAmount(String winAmount) {
        this.winAmount = winAmount;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public String getProfitAmount() {
        return profitAmount;
    }

    public void setProfitAmount(String profitAmount) {
        this.profitAmount = profitAmount;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getExpectWinAmount() {
        return expectWinAmount;
    }

    public void setExpectWinAmount(String expectWinAmount) {
        this.expectWinAmount = expectWinAmount;
    }

    public CoinTypeBean getCoinTypeBean() {
        return coinTypeBean;
    }

    public void setCoinTypeBean(CoinTypeBean coinTypeBean) {
        this.coinTypeBean = coinTypeBean;
    }

    /** The bet's amount in the shown coin: amount times rate. */
    public String 注单金额() {
        BigDecimal value = parse(amount).multiply(rate == null || rate.trim().isEmpty() ? BigDecimal.ONE : parse(rate));
        return value.stripTrailingZeros().toPlainString();
    }

    private static BigDecimal parse(String s) {
        try {
            return s == null ? BigDecimal.ZERO : new BigDecimal(s.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
