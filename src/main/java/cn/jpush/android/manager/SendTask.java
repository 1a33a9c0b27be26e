package cn.jpush.android.manager;

import org.json.JSONObject;

/** Sends one command to the phone's push service off the caller's thread. */
public class SendTask implements Runnable {
    private final String cmd;
    private final long id;
    private final JSONObject data;

    public SendTask(String cmd, long id, JSONObject data) {
        this.cmd = cmd;
        this.id = id;
        this.data = data;
    }

    @Override
    public void run() {
        PushManager.sendMessage(cmd, id, data);
    }
}
