package cn.jpush.android.api;

import android.content.Context;
import android.os.Bundle;

/** A vendor push channel (phone makers' own push services). */
public abstract class JThirdPlatFormInterface {
    public abstract void init(Context context);
    public abstract boolean isSupport(Context context);
    public abstract void register(Context context, Bundle bundle);
    public abstract String getToken(Context context);
    public abstract byte getRomType(Context context);
    public void stopPush(Context context) { }
    public void resumePush(Context context) { }
    public boolean isNeedClearToken(Context context) { return false; }
    public void clearNotification(Context context, int id) { }
    public void clearAllNotification(Context context) { }
    public static int getNofiticationID(String msgId, byte platform) { return msgId == null ? 0 : Math.abs((msgId + platform).hashCode()); }
}
