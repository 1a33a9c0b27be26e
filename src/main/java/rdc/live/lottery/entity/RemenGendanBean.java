package rdc.live.lottery.entity;

/** A hot follow-bet plan of the follow-bet list. */
public class RemenGendanBean {

    public long planId;
    public long expertId;
    public String expertName;
    public String lotteryName;
    public String startIssue;
    public String endIssue;
    public long stopBetsTime;
    public String unitAmount;
    public String betsContent;
    /** Sort key of the item, handed back to load the next page. */
    public String profitSort;
    /** 2 once the user follows the plan. */
    public int exist;
}
