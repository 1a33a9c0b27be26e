package com.alnonia.module_member.bean.net;

import java.util.List;

/** One choice of a football-lottery match (a result of a play) with its odds, and the bet built from it. */
public class BetItemDto {
    private String betId;
    private String matchId;
    private String matchName;
    private String matchNumber;
    private String betFlag;
    private String betRate;
    private String betTag;
    private String betType;
    private String betName;
    private int oddsChangeFlag;
    private String originOdds;
    private String playType;
    private boolean checked;
    private String spf;
    private String rq;
    private String jq;
    private String passType;
    private String betAmount;
    private List<SportOrderBetDto.BetsDataBean> betsData = new java.util.ArrayList<>();
    private int singlePlay;
    private int betsPoint;
    private String idempotent;

    public String getBetId() { return betId; }
    public void setBetId(String betId) { this.betId = betId; }
    public String getMatchId() { return matchId; }
    public void setMatchId(String matchId) { this.matchId = matchId; }
    public String getMatchName() { return matchName; }
    public void setMatchName(String matchName) { this.matchName = matchName; }
    public String getMatchNumber() { return matchNumber; }
    public void setMatchNumber(String matchNumber) { this.matchNumber = matchNumber; }
    public String getBetFlag() { return betFlag; }
    public void setBetFlag(String betFlag) { this.betFlag = betFlag; }
    public String getBetRate() { return betRate; }
    public void setBetRate(String betRate) { this.betRate = betRate; }
    public String getBetTag() { return betTag; }
    public void setBetTag(String betTag) { this.betTag = betTag; }
    public String getBetType() { return betType; }
    public void setBetType(String betType) { this.betType = betType; }
    public String getBetName() { return betName; }
    public void setBetName(String betName) { this.betName = betName; }
    public int getOddsChangeFlag() { return oddsChangeFlag; }
    public void setOddsChangeFlag(int oddsChangeFlag) { this.oddsChangeFlag = oddsChangeFlag; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
    public String getSpf() { return spf; }
    public void setSpf(String spf) { this.spf = spf; }
    public String getRq() { return rq; }
    public void setRq(String rq) { this.rq = rq; }
    public String getJq() { return jq; }
    public void setJq(String jq) { this.jq = jq; }
    public String getPassType() { return passType; }
    public void setPassType(String passType) { this.passType = passType; }
    public String getBetAmount() { return betAmount; }
    public void setBetAmount(String betAmount) { this.betAmount = betAmount; }
    public List<SportOrderBetDto.BetsDataBean> getBetsData() { return betsData; }
    public void setBetsData(List<SportOrderBetDto.BetsDataBean> betsData) { this.betsData = betsData; }
    public int getSinglePlay() { return singlePlay; }
    public void setSinglePlay(int singlePlay) { this.singlePlay = singlePlay; }
    public int getBetsPoint() { return betsPoint; }
    public void setBetsPoint(int betsPoint) { this.betsPoint = betsPoint; }
    public String getIdempotent() { return idempotent; }
    public void setIdempotent(String idempotent) { this.idempotent = idempotent; }
    public String getOriginOdds() { return originOdds; }
    public void setOriginOdds(String originOdds) { this.originOdds = originOdds; }
    public String getPlayType() { return playType; }
    public void setPlayType(String playType) { this.playType = playType; }
}
