package rdc.live.coremodel.datamodel.http.entities.member;

import java.util.List;

/** The notices (marquee and inbox) the server publishes. */
public class Notice {

    public List<Data> items;

    public List<Data> getItems() {
        return items;
    }

    public static class Data {
        public String id;
        public String title;
        public String content;
        public String imgUrl;
        /** What a tap on the notice opens. */
        public String detailType;
        public long startTime;
        public long updateTime;
        public long createTime;
        /** Shown as a popup when the app opens. */
        public boolean isPopup;
        /** The page a tap on the notice opens (a banner jump type), its id and the link or other detail it needs. */
        public String toPage;
        public String toPageId;
        public String relatedInfo;
        /** Read on this device (kept locally, not sent by the server). */
        public boolean hasRead;

        public String getContent() {
            return content;
        }
    }
}
