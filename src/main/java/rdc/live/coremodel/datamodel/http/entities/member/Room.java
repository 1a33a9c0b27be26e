package rdc.live.coremodel.datamodel.http.entities.member;

import java.util.List;

/** A page of live rooms (the live list), each room in {@link Data}. */
public class Room {

    private String code;
    private String msg;
    private List<Data> items;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<Data> getItems() {
        return items;
    }

    public void setItems(List<Data> items) {
        this.items = items;
    }

    /** One live room as the list shows it; also kept locally as the rooms the user has watched. */
    public static class Data {
        private int roomId;
        private String roomName;
        private String channelId;
        private String channelName;
        private String categoryId;
        private String cover;
        private String anchorAccno;
        private String nickName;
        private String hotNum;
        private int payStatus;
        private int lotkindId;
        private String lotkindName;
        /** 0 / 1: the room may be entered; otherwise entering is forbidden until {@link #forbidEnterExpireTime}. */
        private int forbidEnter;
        private String forbidEnterExpireTime;
        /** Only the id (and what the opener knew) is set: the full data comes from the room detail. */
        private boolean broken;
        /** When the user last watched the room (ms). */
        private long seaTime;

        public int getRoomId() { return roomId; }
        public void setRoomId(int roomId) { this.roomId = roomId; }
        public String getRoomName() { return roomName; }
        public void setRoomName(String roomName) { this.roomName = roomName; }
        public String getChannelId() { return channelId; }
        public void setChannelId(String channelId) { this.channelId = channelId; }
        public String getChannelName() { return channelName; }
        public void setChannelName(String channelName) { this.channelName = channelName; }
        public String getCategoryId() { return categoryId; }
        public void setCategoryId(String categoryId) { this.categoryId = categoryId; }
        public String getCover() { return cover; }
        public void setCover(String cover) { this.cover = cover; }
        public String getAnchorAccno() { return anchorAccno; }
        public void setAnchorAccno(String anchorAccno) { this.anchorAccno = anchorAccno; }
        public String getNickName() { return nickName; }
        public void setNickName(String nickName) { this.nickName = nickName; }
        public String getHotNum() { return hotNum; }
        public void setHotNum(String hotNum) { this.hotNum = hotNum; }
        public int getPayStatus() { return payStatus; }
        public void setPayStatus(int payStatus) { this.payStatus = payStatus; }
        public int getLotkindId() { return lotkindId; }
        public void setLotkindId(int lotkindId) { this.lotkindId = lotkindId; }
        public String getLotkindName() { return lotkindName; }
        public void setLotkindName(String lotkindName) { this.lotkindName = lotkindName; }
        public int getForbidEnter() { return forbidEnter; }
        public void setForbidEnter(int forbidEnter) { this.forbidEnter = forbidEnter; }
        public String getForbidEnterExpireTime() { return forbidEnterExpireTime; }
        public void setForbidEnterExpireTime(String forbidEnterExpireTime) { this.forbidEnterExpireTime = forbidEnterExpireTime; }
        public boolean isBroken() { return broken; }
        public void setBroken(boolean broken) { this.broken = broken; }
        public long getSeaTime() { return seaTime; }
        public void setSeaTime(long seaTime) { this.seaTime = seaTime; }

        /** Copies every field into [other] (used to update the stored copy of a room). */
        public void copyToAnother(Data other) {
            other.roomId = roomId;
            other.roomName = roomName;
            other.channelId = channelId;
            other.channelName = channelName;
            other.categoryId = categoryId;
            other.cover = cover;
            other.anchorAccno = anchorAccno;
            other.nickName = nickName;
            other.hotNum = hotNum;
            other.payStatus = payStatus;
            other.lotkindId = lotkindId;
            other.lotkindName = lotkindName;
            other.forbidEnter = forbidEnter;
            other.forbidEnterExpireTime = forbidEnterExpireTime;
            other.broken = broken;
            other.seaTime = seaTime;
        }
    }
}
