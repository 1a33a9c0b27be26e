/*
 * Holds one bet order in two independent field sets. Private play and amount fields are reached
 * through getters and setters, while public order-result fields are filled by the 14-argument
 * constructor. No code copies values between the two sets, and toString covers only the private
 * set. Every amount and count is a String, so any arithmetic needs parsing first.
 */
package rdc.live.lottery.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import obfuse.NPStringFog;

public class OrderBetBean implements Serializable {
    /**
     * The private fields start null, and only their setters change them; neither constructor
     * touches them.
     */
    private String id;
    private String betAmount;
    private String betNumber;
    private String price;
    private String beishu;
    private String playId;
    private String playClassTag;
    private String attributeTag;
    private String settingId;
    private String groupTag;
    private String betCount;
    private String odds;
    private String playName;
    private String title;

    /**
     * Gson reads and writes orderTitle under the name given in this annotation rather than under
     * the field name.
     */
    @SerializedName("")
    public String orderTitle;
    /**
     * Public result fields. isLottery is the only non-String one and defaults to false.
     */
    public boolean isLottery;
    public String qihao;
    public String orderIsInterlock;
    public String brokerage;
    public String orderNumber;
    public String reward;
    public String followProfitLoss;
    public String settleAccounts;
    public String settleStatus;
    /**
     * orderBetAmount is separate from the private betAmount, and setting one never updates the
     * other.
     */
    public String orderBetAmount;
    public String dateString;
    public String meProfitLoss;
    public String followBrokerage;

    /**
     * Assigns each of the 14 arguments, in order, to the public field of the same name. All
     * private fields stay null, so a bean built this way returns null from getBetAmount() and
     * getOdds().
     */
    public OrderBetBean(String orderTitle, boolean isLottery, String qihao, String orderIsInterlock, String brokerage, String orderNumber, String reward, String followProfitLoss, String settleAccounts, String settleStatus, String orderBetAmount, String dateString, String meProfitLoss, String followBrokerage) {
        this.orderTitle = orderTitle;
        this.isLottery = isLottery;
        this.qihao = qihao;
        this.orderIsInterlock = orderIsInterlock;
        this.brokerage = brokerage;
        this.orderNumber = orderNumber;
        this.reward = reward;
        this.followProfitLoss = followProfitLoss;
        this.settleAccounts = settleAccounts;
        this.settleStatus = settleStatus;
        this.orderBetAmount = orderBetAmount;
        this.dateString = dateString;
        this.meProfitLoss = meProfitLoss;
        this.followBrokerage = followBrokerage;
    }

    /**
     * Leaves every String field null and isLottery false, for filling the bean through setters or
     * public fields.
     */
    public OrderBetBean() {
    }

    public String getAttributeTag() {
        return attributeTag;
    }

    public String getBeishu() {
        return beishu;
    }

    public String getBetAmount() {
        return betAmount;
    }

    public String getBetCount() {
        return betCount;
    }

    public String getBetNumber() {
        return betNumber;
    }

    public String getGroupTag() {
        return groupTag;
    }

    public String getId() {
        return id;
    }

    public String getOdds() {
        return odds;
    }

    /**
     * Returns this bean's own tag. OrderBean keeps a separate playClassTag, and setting either one
     * leaves the other unchanged.
     */
    public String getPlayClassTag() {
        return playClassTag;
    }

    public String getPlayId() {
        return playId;
    }

    public String getPlayName() {
        return playName;
    }

    public String getPrice() {
        return price;
    }

    public String getSettingId() {
        return settingId;
    }

    public String getTitle() {
        return title;
    }

    public void setAttributeTag(String attributeTag) {
        this.attributeTag = attributeTag;
    }

    public void setBeishu(String beishu) {
        this.beishu = beishu;
    }

    public void setBetAmount(String betAmount) {
        this.betAmount = betAmount;
    }

    public void setBetCount(String betCount) {
        this.betCount = betCount;
    }

    public void setBetNumber(String betNumber) {
        this.betNumber = betNumber;
    }

    public void setGroupTag(String groupTag) {
        this.groupTag = groupTag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public void setPlayClassTag(String playClassTag) {
        this.playClassTag = playClassTag;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    public void setPlayName(String playName) {
        this.playName = playName;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSettingId(String settingId) {
        this.settingId = settingId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Writes all 14 private fields, each after a fixed label, in declaration order. No public
     * result field appears, so two beans that differ only in qihao or reward print the same text.
     */
    @Override
    public String toString() {
        return NPStringFog.decode("") + this.id + "" + NPStringFog.decode("") + this.betAmount + ""
                + NPStringFog.decode("") + this.betNumber + "" + NPStringFog.decode("") + this.price + ""
                + NPStringFog.decode("") + this.beishu + "" + NPStringFog.decode("") + this.playId + ""
                + NPStringFog.decode("") + this.playClassTag + "" + NPStringFog.decode("") + this.attributeTag + ""
                + NPStringFog.decode("") + this.settingId + "" + NPStringFog.decode("") + this.groupTag + ""
                + NPStringFog.decode("") + this.betCount + "" + NPStringFog.decode("") + this.odds + ""
                + NPStringFog.decode("") + this.playName + "" + NPStringFog.decode("") + this.title + "";
    }
}
