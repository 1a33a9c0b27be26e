package com.alnonia.module_member.bean.net;

import java.util.List;

/** A day of the football-lottery list: its header and matches. */
public class MatchListDto {
    private FootballLotteryGroupInfo footballLotteryGroupInfo;
    private List<FootballLotteryChildInfo> listChild = new java.util.ArrayList<>();

    public FootballLotteryGroupInfo getFootballLotteryGroupInfo() { return footballLotteryGroupInfo; }
    public void setFootballLotteryGroupInfo(FootballLotteryGroupInfo footballLotteryGroupInfo) { this.footballLotteryGroupInfo = footballLotteryGroupInfo; }
    public List<FootballLotteryChildInfo> getListChild() { return listChild; }
    public void setListChild(List<FootballLotteryChildInfo> listChild) { this.listChild = listChild; }
}
