package cn.jpush.android.data;

import org.json.JSONObject;

import java.io.Serializable;

/** A notification the app schedules itself: shown at the broadcast time without the server. */
public class JPushLocalNotification implements Serializable {
    private long notificationId;
    private long broadcastTime;
    private String title;
    private String content;
    private String extras;
    private int builderId;

    public long getNotificationId() { return notificationId; }
    public void setNotificationId(long id) { this.notificationId = id; }
    public long getBroadcastTime() { return broadcastTime; }
    public void setBroadcastTime(long time) { this.broadcastTime = time; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getExtras() { return extras; }
    public void setExtras(String extras) { this.extras = extras; }
    public int getBuilderId() { return builderId; }
    public void setBuilderId(int id) { this.builderId = id; }

    /** The message JSON (PushMessage's field names) that is shown when the time comes. */
    public String toJSON() {
        try {
            return new JSONObject().put("msgId", String.valueOf(notificationId)).put("notificationId", (int) notificationId)
                    .put("notificationTitle", title).put("notificationContent", content).put("extras", extras)
                    .put("msgType", 0).toString();
        } catch (Exception e) {
            return "{}";
        }
    }
}
