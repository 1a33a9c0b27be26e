package com.alnonia.module_member.bean.net;

/** Highest odds picked in a match (for the slip's maximum win). */
public class PlayTagDto {
    private String matchId;
    private double maxOdds;

    public String getMatchId() { return matchId; }
    public void setMatchId(String matchId) { this.matchId = matchId; }
    public double getMaxOdds() { return maxOdds; }
    public void setMaxOdds(double maxOdds) { this.maxOdds = maxOdds; }
}
