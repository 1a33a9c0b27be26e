package cn.jpush.android.location;

import android.content.Context;

import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.location2.JsonResponse;
import cn.jpush.android.location2.PushEntryCache;
import cn.jpush.android.location2.StatusResponse;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The geofence feature: keeps the geofence messages the server sent (PushEntryCache), runs the location tracker
 * while there are any and the connection is up, and answers the server's location requests (cmd 37).
 */
public class LocationManager2 {
    private static volatile LocationManager2 instance;
    private final Context context;
    private final LocationTracker tracker;
    private volatile boolean connected;
    private volatile int mode = 1;

    private LocationManager2(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        PushEntryCache.getInstance().init(this.context);
        this.tracker = new LocationTracker(this.context);
    }

    public static LocationManager2 getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationManager2.class) {
                if (instance == null) instance = new LocationManager2(context);
            }
        }
        return instance;
    }

    public void start() {
        tracker.onStart();
    }

    public void stop() {
        tracker.onStop();
    }

    public void setDelay(long interval) {
        tracker.onDelay(interval);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void cancelMessage(String msgId) {
        PushEntryCache.getInstance().removeByKey(msgId);
    }

    public void onConnected() {
        connected = true;
        if (PushEntryCache.getInstance().count() > 0) start();
    }

    public void onDisconnected() {
        connected = false;
    }

    /** A control JSON (cmd 25) with geofence messages in "geofences". */
    public void handleCommand(JSONObject command) {
        JSONArray list = command == null ? null : command.optJSONArray("geofences");
        if (list != null) PushEntryCache.getInstance().setServerEntries(list);
        if (PushEntryCache.getInstance().count() > 0 && connected) start();
    }

    /** The server's switch (cmd 36): 1 = on, 0 = off. */
    public void handleStatus(StatusResponse response) {
        if (response.getStatus() == 0) stop();
        else start();
    }

    /** Answers a location request of the server (cmd 37) with the device's last known place (code 0). */
    public void requestLocation(long requestId, int code, JsonResponse request) {
        try {
            JSONObject answer = new JSONObject().put("code", code);
            android.location.LocationManager lm = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            android.location.Location last = code == 0 && lm != null
                    ? cn.jpush.android.location2.LocationHelper.getBestLocation(context, lm, true) : null;
            if (last != null) answer.put("latitude", last.getLatitude()).put("longitude", last.getLongitude());
            JCoreHelper.sendRequest(context, "", 37, 1, requestId, 20000, answer.toString().getBytes("UTF-8"));
        } catch (Exception ignored) {
        }
    }
}
