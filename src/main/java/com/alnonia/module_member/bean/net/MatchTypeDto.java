package com.alnonia.module_member.bean.net;

/** A competition filter of the football lottery. */
public class MatchTypeDto {
    private String matchId;
    private int matchNumber;
    private String matchTypeName;
    private String lotteryType;
    private String competitionId;
    private String betFlag;
    private String betRate;
    private boolean checked;

    public String getMatchId() { return matchId; }
    public void setMatchId(String matchId) { this.matchId = matchId; }
    public int getMatchNumber() { return matchNumber; }
    public void setMatchNumber(int matchNumber) { this.matchNumber = matchNumber; }
    public String getMatchTypeName() { return matchTypeName; }
    public void setMatchTypeName(String matchTypeName) { this.matchTypeName = matchTypeName; }
    public String getLotteryType() { return lotteryType; }
    public void setLotteryType(String lotteryType) { this.lotteryType = lotteryType; }
    public String getCompetitionId() { return competitionId; }
    public void setCompetitionId(String competitionId) { this.competitionId = competitionId; }
    public String getBetFlag() { return betFlag; }
    public void setBetFlag(String betFlag) { this.betFlag = betFlag; }
    public String getBetRate() { return betRate; }
    public void setBetRate(String betRate) { this.betRate = betRate; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
}
