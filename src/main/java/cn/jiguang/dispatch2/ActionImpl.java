package cn.jiguang.dispatch2;

import android.content.Context;

import cn.jiguang.api.JDispatchAction;
import cn.jiguang.dispatch.SessionManager;
import cn.jiguang.internal.JConstants;

import java.nio.ByteBuffer;

/** The core's own part on the connection: heartbeat replies (cmd 2) mark the session alive and reset the backoff. */
public class ActionImpl extends JDispatchAction {
    @Override
    public boolean isSupportedCMD(String name, int cmd) {
        return cmd == 2;
    }

    @Override
    public void dispatchMessage(Context context, String name, int cmd, int version, long serial, long msgId, ByteBuffer body) {
        if (cmd != 2) return;
        try {
            SessionManager.getInstance().resetBackoff();
        } catch (Throwable ignored) {
        }
    }

    @Override
    public String getSdkVersion(String name) {
        return String.valueOf(JConstants.SDK_VERSION_INT);
    }
}
