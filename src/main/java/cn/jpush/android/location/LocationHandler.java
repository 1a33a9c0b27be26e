package cn.jpush.android.location;

import android.content.Context;
import android.location.Location;

/** Watches the device's location for the geofence messages; told when messages come, change or go. */
public abstract class LocationHandler {
    protected final Context context;

    public LocationHandler(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onMessageAdded(LocationMessage message);

    public abstract void onMessageChanged(LocationMessage oldMessage, LocationMessage newMessage);

    public abstract void onMessageRemoved(LocationMessage message);

    /** A geofence message fired at this location: records when. */
    protected void handleLocation(LocationMessage message, Location location) {
        message.lastUpdate = System.currentTimeMillis();
        cn.jpush.android.helper.Logger.d("LocationHandler", "geofence " + message.msgId + " fired at "
                + location.getLatitude() + "," + location.getLongitude());
    }

    /** The location check interval changed (ms). */
    public abstract void onDelay(long interval);
}
