package cn.jpush.android.local;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.jiguang.api.JDispatchAction;
import cn.jpush.android.api.CallBackParams;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.MessageReceiverHelper;
import cn.jpush.android.message.MessageProcessor;
import cn.jpush.android.service.JPushMessageReceiver;

import java.nio.ByteBuffer;
import java.util.Set;

/**
 * The push half as a part of the core: it takes the packets of its commands — push messages (3), tag/alias
 * replies (10, 28, 29, 38, 40), property (26), vendor token (27), control and geo commands (25, 36, 37) — and
 * the registration event. Subclasses add the push API's actions.
 */
public class JPushAction extends JDispatchAction {
    public static final String NAME = "JPUSH";

    @Override
    public boolean isSupportedCMD(String name, int cmd) {
        switch (cmd) {
            case 3: case 10: case 25: case 26: case 27: case 28: case 29: case 36: case 37: case 38: case 40:
                return true;
            default:
                return false;
        }
    }

    @Override
    public void dispatchMessage(Context context, String name, int cmd, int version, long serial, long msgId, ByteBuffer body) {
        JPushResponse response = new JPushResponse(cmd, serial, msgId >= 0 ? msgId : serial, body);
        switch (cmd) {
            case 3:
                MessageProcessor.processResponse(context, response);
                break;
            case 10: case 28: case 29: case 38: case 40:
                int code = body.remaining() >= 2 ? body.getShort() : -1;
                MessageReceiverHelper.onTagAliasResult(context, response.getRquestId(), code);
                break;
            default:
                handleAction(context, "response", response);
        }
    }

    @Override
    public void onEvent(Context context, String name, int eventCode, int interactCode, String msg) {
        if (eventCode == 0) {
            JPushConstants.setTcpConnected(true);
            MessageReceiverHelper.onRegister(context, JCoreHelper.getRegistrationID(context));
            cn.jpush.android.api.JPushInterface.sendPending(context);
        }
    }

    @Override
    public String getSdkVersion(String name) {
        return String.valueOf(JPushConstants.SDK_VERSION_CODE);
    }

    public Object handleAction(Context context, String action, Object extra) { return null; }
    public ProxyActivityAction getPushActivity(Context context) { return new ProxyActivityAction(); }
    public ProxyActivityAction getPopWinActivity(Context context) { return new ProxyActivityAction(); }
    public void handleNotificationIntent(Context context, Intent intent) { }
    public void setAliasAndTags(Context context, String alias, Set<String> tags, CallBackParams params) { }
    public void onActivityLifeCallback(Activity activity, String action) { }
    public void onInAppMessageClick(Context context, NotificationMessage message) { }
    public void onInAppMessageShow(Context context, NotificationMessage message) { }
    public void onJPushMessageReceive(Context context, JPushMessageReceiver receiver, Intent intent) { }
    public void onMessage(Context context, CustomMessage message) { }
    public void onMultiAction(Context context, Intent intent) { }
    public void onNotifyMessageArrived(Context context, NotificationMessage message) { }
    public void onNotifyMessageOpened(Context context, NotificationMessage message) { }
    public void onTagAliasResponse(Context context, long rid, int code, Intent intent) { }
}
