package com.alnonia.module_member.bean.net;

import java.util.List;

/** Details of a football-lottery order and its picks. */
public class SportOrderDetailBean {
    private List<RecordListBean> recordList = new java.util.ArrayList<>();

    public List<RecordListBean> getRecordList() { return recordList; }
    public void setRecordList(List<RecordListBean> recordList) { this.recordList = recordList; }

    /** A pick of the order: match, content and result. */
    public static class RecordListBean {
        private String competitionName;
        private long matchTime;
        private String matchNumber;
        private String homeTeamName;
        private String awayTeamName;
        private String betContent;
        private String betContentExt;
        private String betResult;
        private int status;

        public String getCompetitionName() { return competitionName; }
        public void setCompetitionName(String competitionName) { this.competitionName = competitionName; }
        public long getMatchTime() { return matchTime; }
        public void setMatchTime(long matchTime) { this.matchTime = matchTime; }
        public String getMatchNumber() { return matchNumber; }
        public void setMatchNumber(String matchNumber) { this.matchNumber = matchNumber; }
        public String getHomeTeamName() { return homeTeamName; }
        public void setHomeTeamName(String homeTeamName) { this.homeTeamName = homeTeamName; }
        public String getAwayTeamName() { return awayTeamName; }
        public void setAwayTeamName(String awayTeamName) { this.awayTeamName = awayTeamName; }
        public String getBetContent() { return betContent; }
        public void setBetContent(String betContent) { this.betContent = betContent; }
        public String getBetContentExt() { return betContentExt; }
        public void setBetContentExt(String betContentExt) { this.betContentExt = betContentExt; }
        public String getBetResult() { return betResult; }
        public void setBetResult(String betResult) { this.betResult = betResult; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
    }
}
