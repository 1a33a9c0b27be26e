package rdc.live.lottery.entity;

/** A plan on sale by an expert, shown on the expert's follow-bet page. */
public class ZhuangjiaGendanBean {

    public long id;
    public long planId;
    public String expertId;
    public String expertName;
    public String lotteryName;
    public String startIssue;
    public String endIssue;
    public long lastIssueStopTime;
    public String betsUnitAmount;
    public String betsContent;
    /** 2 once the user follows the plan. */
    public int documentary;
}
