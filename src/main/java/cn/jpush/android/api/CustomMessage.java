package cn.jpush.android.api;

/** A custom (in-app, not shown) message handed to the app's receiver. */
public class CustomMessage {
    public String messageId;
    public String appId;
    public String senderId;
    public String title;
    public String message;
    public String contentType;
    public String extra;
    public byte platform;

    @Override
    public String toString() {
        return "CustomMessage{messageId=" + messageId + ", title=" + title + ", message=" + message + ", extra=" + extra + "}";
    }
}
