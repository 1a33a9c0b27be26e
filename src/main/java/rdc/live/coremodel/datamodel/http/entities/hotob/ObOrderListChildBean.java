package rdc.live.coremodel.datamodel.http.entities.hotob;

/** One leg (match and option) of a sports order. */
public class ObOrderListChildBean {

    public String matchId;
    public int sportId;
    public String playId;
    public String playName;
    public String playOptionsId;
    public String marketType;
    public String marketValue;
    public String oddFinally;
    public String scoreBenchmark;
    public String finishScore;
    public String betStatus;

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public int getSportId() {
        return sportId;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public String getPlayId() {
        return playId;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    public String getPlayName() {
        return playName;
    }

    public void setPlayName(String playName) {
        this.playName = playName;
    }

    public String getPlayOptionsId() {
        return playOptionsId;
    }

    public void setPlayOptionsId(String playOptionsId) {
        this.playOptionsId = playOptionsId;
    }

    public String getMarketType() {
        return marketType;
    }

    public void setMarketType(String marketType) {
        this.marketType = marketType;
    }

    public String getMarketValue() {
        return marketValue;
    }

    public void setMarketValue(String marketValue) {
        this.marketValue = marketValue;
    }

    public String getOddFinally() {
        return oddFinally;
    }

    public void setOddFinally(String oddFinally) {
        this.oddFinally = oddFinally;
    }

    public String getScoreBenchmark() {
        return scoreBenchmark;
    }

    public void setScoreBenchmark(String scoreBenchmark) {
        this.scoreBenchmark = scoreBenchmark;
    }

    public String getFinishScore() {
        return finishScore;
    }

    public void setFinishScore(String finishScore) {
        this.finishScore = finishScore;
    }

    public String getBetStatus() {
        return betStatus;
    }

    public void setBetStatus(String betStatus) {
        this.betStatus = betStatus;
    }
}
