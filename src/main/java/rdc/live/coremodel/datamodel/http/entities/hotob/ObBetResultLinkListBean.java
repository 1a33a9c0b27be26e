package rdc.live.coremodel.datamodel.http.entities.hotob;

/** A parlay leg of a sports bet result. */
public class ObBetResultLinkListBean {

    public String betAmount;
    public java.util.List<java.util.List<Double>> linkOdds;
    public String totalMaxWin;
    public String totalBetAmount;
    public String orderStatusCode;
    public int seriesSum;
    public String seriesValue;

    public String getBetAmount() {
        return betAmount;
    }

    public void setBetAmount(String betAmount) {
        this.betAmount = betAmount;
    }

    public java.util.List<java.util.List<Double>> getLinkOdds() {
        return linkOdds;
    }

    public void setLinkOdds(java.util.List<java.util.List<Double>> linkOdds) {
        this.linkOdds = linkOdds;
    }

    public String getTotalMaxWin() {
        return totalMaxWin;
    }

    public void setTotalMaxWin(String totalMaxWin) {
        this.totalMaxWin = totalMaxWin;
    }
}
