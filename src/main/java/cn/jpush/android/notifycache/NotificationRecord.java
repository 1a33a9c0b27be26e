package cn.jpush.android.notifycache;

/** A local notification as stored: id, repeat count, type (1 = pending), flag, JSON, when to show, when made. */
public class NotificationRecord {
    private long notificationId;
    private int count;
    private int type;
    private int flag;
    private String json;
    private long broadcastTime;
    private long createTime;

    public long getNotificationId() { return notificationId; }
    public void setNotificationId(long id) { this.notificationId = id; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getFlag() { return flag; }
    public void setFlag(int flag) { this.flag = flag; }
    public String getJson() { return json; }
    public void setJson(String json) { this.json = json; }
    public long getBroadcastTime() { return broadcastTime; }
    public void setBroadcastTime(long time) { this.broadcastTime = time; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long time) { this.createTime = time; }
}
