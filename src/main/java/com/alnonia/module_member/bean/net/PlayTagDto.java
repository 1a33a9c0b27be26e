package com.alnonia.module_member.bean.net;

/** Highest odds picked in a match (for the slip's maximum win). */
public class PlayTagDto {
    private String matchId;
    private java.math.BigDecimal maxOdds;

    public String getMatchId() { return matchId; }
    public void setMatchId(String matchId) { this.matchId = matchId; }
    public java.math.BigDecimal getMaxOdds() { return maxOdds; }
    public void setMaxOdds(java.math.BigDecimal maxOdds) { this.maxOdds = maxOdds; }
}
