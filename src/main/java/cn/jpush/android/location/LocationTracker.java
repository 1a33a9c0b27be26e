/*
 * Runs a periodic location check against cached location-triggered messages on a private
 * HandlerThread. onStop starts the loop by posting message 1000. Each 1000 re-posts itself after
 * interval and falls through to the 1002 case, which reads a fresh or recent fix and passes it to
 * handleLocation. 1001 is the request timeout, posted whenever an update request is armed.
 * handleLocation compares each entry's stored status with its status for the new fix, broadcasts
 * entries that pass isWithinLimits, saves the new status, and may shorten or lengthen the
 * interval. The running and requesting flags keep the loop and the provider requests from being
 * started twice.
 */
package cn.jpush.android.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import cn.jpush.android.cache.CacheConfig;
import cn.jpush.android.util.IoUtils;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.location2.BroadcastSender;
import cn.jpush.android.location2.LocationHelper;
import cn.jpush.android.location2.PushEntryCache;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import obfuse.NPStringFog;

public class LocationTracker extends LocationHandler {
    /**
     * Period of the refresh loop in milliseconds; the constructor replaces it from config and
     * handleLocation may switch it between 3 and 15 minutes.
     */
    private long interval = 15 * 60 * 1000L;
    private long cacheInterval; //-1 表示自定义/没有相关配置
    /**
     * Fixes younger than this are reused instead of requesting updates, and it is also the delay
     * of the 1001 timeout.
     */
    private long timeout = 30 * 1000L;//定位超时时间
    private Handler handler;
    private boolean running = false;
    /**
     * Provider of the current update request, kept so the 1001 timeout branch can tell which
     * provider timed out.
     */
    private String provider;
    @SuppressLint("MissingPermission")
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // The request ends on its first fix; clearing requesting lets the next 1000 or 1002
            // start a new one.
            locationManager.removeUpdates(this);
            requesting.set(false);
            handleLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };
    private LocationManager locationManager;
    /**
     * Set just before updates are requested and cleared on a fix or a final timeout, so
     * checkPermissionsAndLocate never arms a second request over a pending one.
     */
    private final AtomicBoolean requesting = new AtomicBoolean();

    public LocationTracker(Context context) {
        super(context);
        locationManager = (LocationManager) context.getSystemService(NPStringFog.decode(""));
        interval = CacheConfig.getConfigLong(context, 15 * 60 * 1000L);
        // A stored value other than -1 turns off the adaptive interval switch at the end of
        // handleLocation.
        cacheInterval = CacheConfig.getConfigLong(context, -1); //-1 表示自定义/没有相关配置
    }

    @Override
    public synchronized void onStart() {
        Logger.dd(NPStringFog.decode(""), NPStringFog.decode("") + PushEntryCache.getInstance().count());
        Logger.dd(NPStringFog.decode(""), "");
        // Only pending 1000 messages are removed, so no later refresh is scheduled; clearing
        // running lets onStop start the loop again.
        if (running) {
            if (handler != null) {
                handler.removeMessages(1000);
            }
            running = false;
        }
    }

    @Override
    public synchronized void onStop() {
        Logger.dd(NPStringFog.decode(""), "");
        // Starting needs three conditions: location enabled in config, no loop already running,
        // and at least one cached entry.
        if (!CacheConfig.isLocationEnabled(context)) {
            Logger.ww(NPStringFog.decode(""), "");
            return;
        }
        if (running) {
            Logger.ii(NPStringFog.decode(""), "");
            return;
        }
        if (PushEntryCache.getInstance().count() == 0) {
            Logger.dd(NPStringFog.decode(""), "");
            return;
        }
        // The handler thread is made once and reused on later starts; if initHandler fails,
        // handler stays null and scheduleRefresh does nothing.
        if (handler == null) {
            initHandler();
        }
        // A zero delay makes the first check run at once rather than after a full interval.
        scheduleRefresh(0);
        running = true;
    }

    @Override
    public void onMessageAdded(LocationMessage message) {
        Logger.dd(NPStringFog.decode(""), NPStringFog.decode("") + message.msgId);

        // A new entry triggers an immediate check through 1002, which does not reschedule the
        // periodic 1000.
        if (running) {
            if (handler != null) {
                handler.sendEmptyMessage(1002);
            }
        }
    }

    @Override
    public void onMessageChanged(LocationMessage oldMsg, LocationMessage newMsg) {
        if (oldMsg != null) {
            Logger.dd(NPStringFog.decode(""), NPStringFog.decode("") + oldMsg.msgId);
        }
        if (running) {
            if (handler != null) {
                handler.sendEmptyMessage(1002);
            }
        }
    }

    @Override
    public void onMessageRemoved(LocationMessage message) {
        Logger.dd(NPStringFog.decode(""), NPStringFog.decode("") + message.msgId);
    }

    @Override
    public void onDelay(long i) {
        Logger.dd(NPStringFog.decode(""), NPStringFog.decode("") + i);
        // Setting cacheInterval from i disables the adaptive switch in handleLocation unless i is
        // -1. Nothing is rescheduled here, so the new period takes effect when the next 1000 runs.
        interval = i;
        cacheInterval = interval;
        CacheConfig.setConfigLong(context, i);
    }

    private void scheduleRefresh(long millis) {
        Logger.dd(NPStringFog.decode(""), NPStringFog.decode("") + millis + NPStringFog.decode(""));

        if (handler == null) return;
        // Removing the pending 1000 first leaves at most one in the queue, so repeated calls move
        // the next refresh instead of adding more.
        if (handler.hasMessages(1000)) {
            handler.removeMessages(1000);
        }
        handler.sendEmptyMessageDelayed(1000, millis);
    }

    private void checkPermissionsAndLocate() {
        Logger.d("", NPStringFog.decode(""));
        if (!LocationHelper.isLocationAvailable(context, locationManager)) {
            Logger.dd("", NPStringFog.decode(""));
            return;
        }
        Logger.d("", NPStringFog.decode("") + Build.VERSION.SDK_INT + NPStringFog.decode("") + context.getApplicationInfo().targetSdkVersion);

        // The loop ends itself once every entry is gone, for example after the last one expired or
        // fired once.
        if (PushEntryCache.getInstance().count() <= 0) {
            onStart();//注销定位流程
            return;
        }

        if (requesting.get()) {
            Logger.d("", NPStringFog.decode(""));
            return;
        }
        startLocating();
    }

    @SuppressLint("MissingPermission")
    private void startLocating() {
        try {
            if (locationManager == null) {
                Logger.ww(NPStringFog.decode(""), NPStringFog.decode(""));
                return;
            }
            Location bestLocation = LocationHelper.getBestLocation(context, locationManager, true);
            // With no last fix, its age counts from time 0 and is always larger than timeout.
            // Example: a fix taken 12 s ago is under the 30 s default and is used directly.
            if (System.currentTimeMillis() - (bestLocation != null ? bestLocation.getTime() : 0) < timeout) {
                Logger.dd(NPStringFog.decode(""), NPStringFog.decode("") + (System.currentTimeMillis() - (bestLocation != null ? bestLocation.getTime() : 0)));
                handleLocation(bestLocation);
                return;
            }

            provider = null;
            // GPS is tried first; otherwise a second provider is used if enabled, and with neither
            // enabled no request is made.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) { // 优先使用gps
                provider = LocationManager.GPS_PROVIDER;
            } else if (locationManager.isProviderEnabled(NPStringFog.decode(""))) {
                provider = NPStringFog.decode("");
            }
            Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + provider);
            if (TextUtils.isEmpty(provider)) {
                Logger.dd(NPStringFog.decode(""), NPStringFog.decode(""));
                return;
            }

            requesting.set(true);
            // Updates every 2000 ms with no minimum distance. With no Looper given, callbacks come
            // on the calling thread's Looper, which is the handler thread when reached through
            // 1000 or 1002.
            locationManager.requestLocationUpdates(provider, 2000, 0, locationListener);
            // handleLocation removes this timeout when a fix arrives before it fires.
            handler.sendEmptyMessageDelayed(1001, timeout);
        } catch (SecurityException securityException) {
            Logger.ww(NPStringFog.decode(""), NPStringFog.decode(""));
        } catch (Throwable throwable) {
            Logger.ww(NPStringFog.decode(""), NPStringFog.decode("") + throwable);
        }
    }

    private void initHandler() {
        try {
            HandlerThread ht = new HandlerThread(NPStringFog.decode("")) {
                @Override
                public void run() {
                    try {
                        // A RuntimeException thrown while handling a message is logged here
                        // instead of escaping the thread, though the message loop stops
                        // afterwards.
                        super.run();
                    } catch (RuntimeException e) {
                        String errorMsg = NPStringFog.decode("") + e + NPStringFog.decode("") + Thread.currentThread().getName() + NPStringFog.decode("") + Thread.currentThread().getId();
                        Logger.e(NPStringFog.decode(""), errorMsg);
                    }
                }
            };
            ht.start();
            handler = new Handler(ht.getLooper()) {
                @SuppressLint("MissingPermission")
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 1000: //定时拉起定位
                            Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + Thread.currentThread().getId());
                            // No break follows: every periodic tick reschedules itself and then
                            // runs the same check as 1002.
                            scheduleRefresh(interval);
                        case 1002:
                            checkPermissionsAndLocate();
                            break;

                        case 1001: //定位超时
                            // The listener is removed before any retry, so a fix from the
                            // timed-out provider is no longer handled.
                            stopLocating();
                            try {
                                // When the timed-out provider matches one fixed value, one retry
                                // is made with another provider and half the timeout (15 s with
                                // the 30 s default); the return skips clearing requesting because
                                // a request is still pending.
                                if (provider != null && provider.equals(NPStringFog.decode(""))) {
                                    Logger.dd(NPStringFog.decode(""), NPStringFog.decode(""));
                                    provider = NPStringFog.decode("");
                                    if (locationManager.isProviderEnabled(provider)) {
                                        locationManager.requestLocationUpdates(provider, 2000, 0, locationListener);
                                        handler.sendEmptyMessageDelayed(1001, timeout / 2);
                                        return;
                                    }
                                    Logger.dd(NPStringFog.decode(""), NPStringFog.decode(""));
                                } else {
                                    Logger.dd(NPStringFog.decode(""), NPStringFog.decode(""));
                                }
                            } catch (Throwable throwable) {
                                Logger.dd(NPStringFog.decode(""), NPStringFog.decode("") + throwable);
                            }
                            // Reached when no retry was started, so a later tick may begin a new
                            // request.
                            requesting.set(false);
                            break;
                    }
                }
            };
        } catch (Throwable throwable) {
            Logger.ww(NPStringFog.decode(""), NPStringFog.decode("") + throwable);
        }
    }

    private void handleLocation(Location location) {
        String tag = NPStringFog.decode("");
        Logger.dd(tag, NPStringFog.decode("") + location);
        // Any fix, null or not, cancels the pending timeout, including a recent fix reused by
        // startLocating.
        if (handler != null && handler.hasMessages(1001)) {
            handler.removeMessages(1001);
        }
        if (location == null) {
            return;
        }
        if (PushEntryCache.getInstance().count() <= 0) {
            return;
        }
        double longitude = location.getLongitude();
        double latitude = location.getLatitude();
        boolean isMiCollision = false;
        LinkedHashMap<String, LocationMessage> messageMap = PushEntryCache.getInstance().getAll();
        Iterator<Map.Entry<String, LocationMessage>> iterator = messageMap.entrySet().iterator();
        while (iterator.hasNext()) {
            LocationMessage msg = iterator.next().getValue();
            // expireTime is in seconds; expired entries are dropped from both the iterated map and
            // the cache before any distance check.
            if (msg.expireTime * 1000L <= System.currentTimeMillis()) {
                Logger.dd(tag, NPStringFog.decode("") + msg.msgId);
                iterator.remove();
                PushEntryCache.getInstance().removeEntry(msg);
                continue;
            }

            double distance = IoUtils.getDistance(longitude, latitude, msg.longitude, msg.latitude);
            Logger.dd(tag, msg.msgId + NPStringFog.decode("") + distance);
            String outside = NPStringFog.decode("");
            // msg.interval serves as the entry's radius: a distance at or below it gives the
            // inside value, anything else the shared outside object, so the identity test below is
            // exact.
            String curStatus = distance <= msg.interval ? NPStringFog.decode("") : outside;
            // Example: radius 500 and distance 300 differ by 200, under 1000, so the fix is near a
            // boundary and the faster 3 minute period is chosen afterwards.
            if (Math.abs(distance - msg.interval) < 1000) {
                isMiCollision = true;
            }
            Logger.d(tag, NPStringFog.decode("") + msg.extras + NPStringFog.decode("") + curStatus);
            Logger.d(tag, NPStringFog.decode("") + msg.extras + NPStringFog.decode("") + curStatus + NPStringFog.decode("") + curStatus);
            // An entry is processed when its status changed or its title equals one fixed value,
            // but an entry whose title equals a second fixed value is processed only when outside.
            // Inside it, notification needs the title to equal a fixed value or, after a first
            // status is known (extras not null), to equal the new status.
            if (
                    (msg.title.equals(NPStringFog.decode("")) || !curStatus.equals(msg.extras))
                            && (!msg.title.equals(NPStringFog.decode("")) || curStatus != outside)
            ) {
                //判断是否引发通知逻辑
                if (
                        msg.title.equals(NPStringFog.decode(""))
                                ||
                                (msg.extras != null && curStatus.equals(msg.title))
                ) {
                    // Counters are updated only when the limits allow a fire. An entry with
                    // enabled false fires once and is then removed; every other processed entry
                    // saves its new status in extras.
                    if (isWithinLimits(msg)) {
                        updateCounters(msg);
                        handleLocation(msg, location);
                        BroadcastSender.sendActionWithLocation(context, msg.toJson().toString(), latitude, longitude);
                        if (!msg.enabled) {//一次性
                            Logger.dd(tag, NPStringFog.decode("") + msg.msgId);
                            iterator.remove();
                            PushEntryCache.getInstance().removeEntry(msg);
                        }
                    }
                }
                msg.extras = curStatus;
                PushEntryCache.getInstance().updateEntry(msg.msgId, msg.toJson(), false);
            }
        }
        // Only with no configured period: 3 minutes if any entry was near its boundary, 15 minutes
        // otherwise, rescheduling only when the value changes.
        if (cacheInterval == -1) {
            long tempInterval = isMiCollision ? 3 * 60 * 1000 : 15 * 60 * 1000;
            if (interval != tempInterval) {
                interval = tempInterval;
                Logger.dd(tag, NPStringFog.decode("") + interval);
                scheduleRefresh(interval);
            }
        }
    }

    private boolean isWithinLimits(LocationMessage message) {
        // An entry that has never fired always passes.
        if (message.lastUpdate <= 0) {
            return true;
        }
        String log = "";
        // A one-shot entry that already fired is always blocked.
        if (!message.enabled) {
            log = NPStringFog.decode("");
        } else {
            if (message.repeatEnd <= 0 && message.title.equals(NPStringFog.decode(""))) {
                // For one title value a missing cooldown defaults to 3600 s.
                message.repeatEnd = 3600;
            }
            long currMillis = System.currentTimeMillis();
            // Cooldown: with repeatEnd 3600 and a last fire at time T, fires are blocked until T +
            // 3,600,000 ms.
            if (message.repeatEnd > 0
                    && message.lastUpdate > 0
                    && currMillis < message.lastUpdate + message.repeatEnd * 1000) {
                log = NPStringFog.decode("") + message.repeatEnd + NPStringFog.decode("");
            } else if (message.repeatStart > 0
                    && !TextUtils.isEmpty(message.link)
                    && (message.link.equals(IoUtils.getDateFormat("").format(new Date(currMillis))))
                    && message.status >= message.repeatStart) {
                log = NPStringFog.decode("") + message.status + NPStringFog.decode("") + message.repeatStart;
            } else if (message.repeatDays > 0
                    && !TextUtils.isEmpty(message.scene)
                    && (message.scene.equals(IoUtils.getDateFormat("").format(new Date(currMillis))))
                    && message.subType >= message.repeatDays) {
                log = NPStringFog.decode("") + message.subType + NPStringFog.decode("") + message.repeatDays;
            } else {
                return true;
            }
        }
        Logger.dd(NPStringFog.decode(""), log);
        return false;
    }

    /**
     * Records the fire time and bumps the two per-period counters, restarting a counter at 1 when
     * its formatted period differs from the stored one. Example: status 2 with link equal to the
     * current string becomes 3.
     */
    private void updateCounters(LocationMessage message) {
        long currMillis = System.currentTimeMillis();
        message.lastUpdate = currMillis;
        Date currDate = new Date(currMillis);
        String date = IoUtils.getDateFormat("").format(currDate);
        if (date.equals(message.link)) {
            message.status++;
        } else {
            message.link = date;
            message.status = 1;
        }
        date = IoUtils.getDateFormat("").format(currDate);
        if (date.equals(message.scene)) {
            message.subType++;
        } else {
            message.scene = date;
            message.subType = 1;
        }
    }

    @SuppressLint("MissingPermission")
    private void stopLocating() {
        String tag = NPStringFog.decode("");
        try {
            if (locationListener == null) {
                Logger.w(tag, NPStringFog.decode(""));
                return;
            }
            if (locationManager == null) {
                Logger.w(tag, NPStringFog.decode(""));
                return;
            }
            // Both update requests, the first and the retry, use the same listener, so one removal
            // stops either.
            locationManager.removeUpdates(locationListener);
        } catch (Throwable throwable) {
            Logger.w(tag, NPStringFog.decode("") + throwable.getMessage());
        }
    }
}
