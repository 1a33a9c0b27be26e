package rdc.live.coremodel.datamodel.http.entities.member;

import java.math.BigDecimal;

/** The member's balance in a third-party game. */
public class ThirdBalanceData {

    public BigDecimal momey;
    public String gameName;
    public String seriesTag;
    public String icon;
    public String showMoney;
    /** The game this balance is in, and the balance. */
    public String lotteryId;
    public String money;

    public BigDecimal getMomey() {
        return momey;
    }

    public void setMomey(BigDecimal momey) {
        this.momey = momey;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getSeriesTag() {
        return seriesTag;
    }

    public void setSeriesTag(String seriesTag) {
        this.seriesTag = seriesTag;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getShowMoney() {
        return showMoney;
    }

    public void setShowMoney(String showMoney) {
        this.showMoney = showMoney;
    }
}
