package rdc.live.coremodel.datamodel.http.entities.member;

import java.util.List;

/** The popular lotteries and games of the home screen. */
public class LotteryHot {

    public List<DataNoParcelable> items;

    /** A popular lottery (with its last draw and next issue) or game (with its link). */
    public static class DataNoParcelable {
        public String lotteryId;
        public String lotteryName;
        public String lotteryIcon;
        public String seriesTag;
        public String gameId;
        public String gameLink;
        public String content;
        public String lastIssue;
        public String lastLotteryNo;
        public long lastLotteryTime;
        public String issue;
        public long lotteryTime;
        public long phoneOpenTime;
    }
}
