package cn.jpush.android.api;

import org.json.JSONArray;

import java.io.Serializable;
import java.util.ArrayList;

/** What the app gets about a notification (or in-app message) the SDK showed, opened or dismissed. */
public class NotificationMessage implements Serializable {
    public String appkey;
    public String appId;
    public String msgId;
    public int notificationId;
    public int notificationBuilderId;
    public int notificationType;
    public int notificationAlertType = -1;
    public int notificationPriority;
    public int notificationStyle;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
    public String notificationBigText;
    public String notificationBigPicPath;
    public String notificationInbox;
    public String notificationCategory;
    public String notificationSmallIcon;
    public String notificationNormalSmallIcon;
    public String notificationLargeIcon;
    public String notificationChannelId;
    public transient JSONArray notificationTargetEvent;
    public String developerArg0;
    public boolean isRichPush;
    public int richType;
    public String _webPagePath;
    public ArrayList<String> showResourceList;
    public byte platform;
    public String deeplink;
    public int failedAction;
    public String failedLink;
    public String targetPkgName;
    public String displayForeground;
    public String sspWxAppId;
    public String sspWmOriginId;
    public int sspWmType;
    public boolean isWmDeepLink;
    public String inAppMsgTitle;
    public String inAppMsgContentBody;
    public int inAppMsgType;
    public int inAppMsgShowType;
    public int inAppMsgShowPos;
    public String inAppShowTarget;
    public String inAppExtras;
    public String inAppClickAction;

    @Override
    public String toString() {
        return "NotificationMessage{msgId=" + msgId + ", notificationId=" + notificationId + ", title=" + notificationTitle
                + ", content=" + notificationContent + ", extras=" + notificationExtras + "}";
    }
}
