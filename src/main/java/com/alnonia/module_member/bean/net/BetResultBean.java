package com.alnonia.module_member.bean.net;

/** Final score of a match, as stored with a bet record. */
public class BetResultBean {
    private String homeScore;
    private String awayScore;

    public String getHomeScore() { return homeScore; }
    public void setHomeScore(String homeScore) { this.homeScore = homeScore; }
    public String getAwayScore() { return awayScore; }
    public void setAwayScore(String awayScore) { this.awayScore = awayScore; }
}
