package cn.jiguang.identity;

import android.content.Context;

import cn.jiguang.connection.TcpClient;

/** The ids the server gave this device at register: the uid and the registration id. */
public class IdentityStore {
    public static long getDeviceId(Context context) {
        return TcpClient.getUid(context);
    }

    public static String getRegIdString(Context context) {
        return TcpClient.getRegistrationId(context);
    }
}
