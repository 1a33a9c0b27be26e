package rdc.live.coremodel.datamodel.http.entities.member.game;

/** One drawn issue of a lottery (history lists and latest results). */
public class Item {

    public String issue;
    public String lotteryNo;
    public long lotteryTime;
    public String lotteryName;
    public String lotteryIcon;
    public String lotteryId;
    public String seriesTag;
    public Object obj;

    public Item() {
    }

    public Item(String seriesTag, String lotteryId, String issue, String lotteryNo, String lotteryIcon, String lotteryName) {
        this.seriesTag = seriesTag;
        this.lotteryId = lotteryId;
        this.issue = issue;
        this.lotteryNo = lotteryNo;
        this.lotteryIcon = lotteryIcon;
        this.lotteryName = lotteryName;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public String getLotteryNo() {
        return lotteryNo;
    }

    public void setLotteryNo(String lotteryNo) {
        this.lotteryNo = lotteryNo;
    }

    public long getLotteryTime() {
        return lotteryTime;
    }

    public void setLotteryTime(long lotteryTime) {
        this.lotteryTime = lotteryTime;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public String getLotteryIcon() {
        return lotteryIcon;
    }

    public void setLotteryIcon(String lotteryIcon) {
        this.lotteryIcon = lotteryIcon;
    }

    public String getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public String getSeriesTag() {
        return seriesTag;
    }

    public void setSeriesTag(String seriesTag) {
        this.seriesTag = seriesTag;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
