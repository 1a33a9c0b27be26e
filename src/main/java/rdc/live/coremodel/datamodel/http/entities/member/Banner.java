package rdc.live.coremodel.datamodel.http.entities.member;

import java.util.List;

/** The banners of a screen; each links somewhere ({@link Data#jumpType}). */
public class Banner {

    public List<Data> items;

    public List<Data> getItems() {
        return items;
    }

    /** One banner: its picture and where a tap leads (a link, a lottery, a game, an activity or a live room). */
    public static class Data {
        public String id;
        public String name;
        public String title;
        public String image;
        public String imgUrl;
        public String pic;
        public String pictureTag;
        public String categoryName;
        /** 1 quick link, 2 details, 3 apply for an offer, 4 sign in, 5 carousel link, 6 an expert. */
        public int jumpType;
        public String outUrl;
        /** The banner's page as HTML (shown in place of a link). */
        public String richText;
        public String activityId;
        public int activityType;
        public String seriesTag;
        public String lotteryId;
        public String loId;
        public String issue;
        public String gameId;
        public String roomId;
        public String roomName;
        /** Where the banner shows: 1 the home carousel; 2..5 the floating banners below; others a screen's own slot. */
        public int position;
        /** Order among banners of one place, highest first. */
        public int sort;
        /** What a tap on the banner opens. */
        public String detailType;
        /** Closed by the member (kept across refreshes). */
        public boolean close;

        public boolean 是否是首页悬浮() {
            return position == 2;
        }

        public boolean 是否是心水悬浮() {
            return position == 3;
        }

        public boolean 是否是心水详情悬浮() {
            return position == 4;
        }

        public boolean 是否是聊天室悬浮() {
            return position == 5;
        }
    }
}
