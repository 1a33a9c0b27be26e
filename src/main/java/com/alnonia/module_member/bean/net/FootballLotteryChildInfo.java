package com.alnonia.module_member.bean.net;

import java.util.List;

/** A match of the football-lottery list with the choices of each play. */
public class FootballLotteryChildInfo {
    public String matchId;
    public String matchTime;
    public String matchNumber;
    public String matchName;
    public String homeName;
    public String awayName;
    public String homeRank;
    public String awayRank;
    public String letBallCount;
    public String competitionColor;
    public int morePlayCount;
    public List<BetItemDto> listBet = new java.util.ArrayList<>();
    public List<BetItemDto> letWff = new java.util.ArrayList<>();
    public List<BetItemDto> winScore = new java.util.ArrayList<>();
    public List<BetItemDto> flatScore = new java.util.ArrayList<>();
    public List<BetItemDto> falilScore = new java.util.ArrayList<>();
    public List<BetItemDto> inBallCount = new java.util.ArrayList<>();
    public List<BetItemDto> halfAll = new java.util.ArrayList<>();

    public String sellStatus;
    public String homeTeamId;
    public String awayTeamId;
    public String homeLogo;
    public String awayLogo;
    public String competitionId;
    public String getMatchId() { return matchId; }
    public void setMatchId(String matchId) { this.matchId = matchId; }
    public String getMatchTime() { return matchTime; }
    public void setMatchTime(String matchTime) { this.matchTime = matchTime; }
    public String getMatchNumber() { return matchNumber; }
    public void setMatchNumber(String matchNumber) { this.matchNumber = matchNumber; }
    public String getMatchName() { return matchName; }
    public void setMatchName(String matchName) { this.matchName = matchName; }
    public String getHomeName() { return homeName; }
    public void setHomeName(String homeName) { this.homeName = homeName; }
    public String getAwayName() { return awayName; }
    public void setAwayName(String awayName) { this.awayName = awayName; }
    public String getHomeRank() { return homeRank; }
    public void setHomeRank(String homeRank) { this.homeRank = homeRank; }
    public String getAwayRank() { return awayRank; }
    public void setAwayRank(String awayRank) { this.awayRank = awayRank; }
    public String getLetBallCount() { return letBallCount; }
    public void setLetBallCount(String letBallCount) { this.letBallCount = letBallCount; }
    public String getCompetitionColor() { return competitionColor; }
    public void setCompetitionColor(String competitionColor) { this.competitionColor = competitionColor; }
    public int getMorePlayCount() { return morePlayCount; }
    public void setMorePlayCount(int morePlayCount) { this.morePlayCount = morePlayCount; }
    public List<BetItemDto> getListBet() { return listBet; }
    public void setListBet(List<BetItemDto> listBet) { this.listBet = listBet; }
    public List<BetItemDto> getLetWff() { return letWff; }
    public void setLetWff(List<BetItemDto> letWff) { this.letWff = letWff; }
    public List<BetItemDto> getWinScore() { return winScore; }
    public void setWinScore(List<BetItemDto> winScore) { this.winScore = winScore; }
    public List<BetItemDto> getFlatScore() { return flatScore; }
    public void setFlatScore(List<BetItemDto> flatScore) { this.flatScore = flatScore; }
    public List<BetItemDto> getFalilScore() { return falilScore; }
    public void setFalilScore(List<BetItemDto> falilScore) { this.falilScore = falilScore; }
    public List<BetItemDto> getInBallCount() { return inBallCount; }
    public void setInBallCount(List<BetItemDto> inBallCount) { this.inBallCount = inBallCount; }
    public List<BetItemDto> getHalfAll() { return halfAll; }
    public void setHalfAll(List<BetItemDto> halfAll) { this.halfAll = halfAll; }
    public String getSellStatus() { return sellStatus; }
    public void setSellStatus(String sellStatus) { this.sellStatus = sellStatus; }
    public String getHomeTeamId() { return homeTeamId; }
    public void setHomeTeamId(String homeTeamId) { this.homeTeamId = homeTeamId; }
    public String getAwayTeamId() { return awayTeamId; }
    public void setAwayTeamId(String awayTeamId) { this.awayTeamId = awayTeamId; }
    public String getHomeLogo() { return homeLogo; }
    public void setHomeLogo(String homeLogo) { this.homeLogo = homeLogo; }
    public String getAwayLogo() { return awayLogo; }
    public void setAwayLogo(String awayLogo) { this.awayLogo = awayLogo; }
    public String getCompetitionId() { return competitionId; }
    public void setCompetitionId(String competitionId) { this.competitionId = competitionId; }
}
