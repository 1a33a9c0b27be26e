package cn.jiguang.api;

import android.content.Context;
import android.os.Bundle;

import java.nio.ByteBuffer;

/**
 * A part of the SDK that rides on the core's connection (the push half is one): it adds to register and login,
 * gets the packets of its commands and the time-outs of its requests, and runs its actions.
 */
public abstract class JDispatchAction {
    public Object beforLogin(Context context, String name, int version, String key) { return null; }

    public Object getDataByCmd(Context context, int cmd) { return null; }

    public void onEvent(Context context, String name, int eventCode, int interactCode, String msg) { }

    public abstract void dispatchMessage(Context context, String name, int cmd, int version, long serial, long msgId, ByteBuffer body);

    public boolean isSupportedCMD(String name, int cmd) { return false; }

    public void dispatchTimeOutMessage(Context context, String name, long requestId, int cmd) { }

    public void onActionRun(Context context, String name, String action, Bundle bundle) { }

    public boolean checkAction(String name, int mode) { return true; }

    public int getRegPriority(String name) { return 0; }

    public int getLogPriority(String name) { return 0; }

    public short getRegFlag(String name) { return 0; }

    public short getLoginFlag(String name) { return 0; }

    public String getSdkVersion(String name) { return ""; }

    public Bundle getPInfo(String name) { return null; }

    public short getUserCtrlProperty(String name) { return 0; }
}
