/*
 * Obtains one location fix per start() call and keeps it as a LocationRecord. start picks the
 * first enabled of two providers and posts a start message to a private HandlerThread.
 * LocationHandler then requests updates on that thread and arms a 30 s timeout. The listener
 * records the first fix and calls shutdown, which removes updates, clears pending messages and
 * quits the thread. getLastLocation is a separate path that ranks three cached fixes without
 * starting the thread; stopped, provider, handler and locationData are shared between the caller,
 * the handler thread and the listener.
 */
package cn.jiguang.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import cn.jiguang.log.Logger2;
import cn.jiguang.stats2.ServerTime;
import cn.jiguang.locationdata.LocationRecord;

import obfuse.NPStringFog;

@SuppressLint("MissingPermission")
class LocationCollector {

    /**
     * Process-wide singleton created by getInstance; the context from the first call is the one
     * kept.
     */
    private static LocationCollector instance = null;
    private static final Object lock = new Object();
    /**
     * Non-null only between initHandler and shutdown; shutdown nulls it so the next start builds a
     * new thread.
     */
    protected Handler handler;
    private Context context;
    /**
     * Set false by start and true by shutdown or when start cannot begin; isStopped exposes it so
     * callers can tell the session ended.
     */
    private boolean stopped;
    private LocationRecord locationData;
    /**
     * Provider in use by the current session; LocationHandler reads it and may replace it.
     */
    private String provider;
    /**
     * Time of the last getLastLocation pass that got past its 30 s gate; 0 means never queried.
     */
    private long lastQueryTime = 0L;
    private LocationManager locationManager;
    /**
     * Callbacks run on the handler thread's looper, because LocationHandler calls
     * requestLocationUpdates from that thread without passing a looper.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            String str = NPStringFog.decode("");
            try {
                Logger2.debug(str, NPStringFog.decode("") + location + NPStringFog.decode("") + provider);
                LocationCollector.this.updateLocation(location);
                // The first fix ends the session: shutdown stops updates and the thread, so only
                // one location is recorded per start.
                LocationCollector.this.shutdown();
            } catch (Throwable localThrowable) {
                Logger2.warn(str, NPStringFog.decode("") + localThrowable.getMessage());
            }
        }

        @Override
        public void onProviderDisabled(String str) {
            String str1 = NPStringFog.decode("");
            Logger2.debug(NPStringFog.decode(""), str1 + str);
            // Losing the provider mid-session ends it without a fix, leaving locationData null as
            // start set it.
            LocationCollector.this.shutdown();
        }

        @Override
        public void onProviderEnabled(String str) {
            String str1 = NPStringFog.decode("");
            Logger2.debug(NPStringFog.decode(""), str1 + str);
        }

        @Override
        public void onStatusChanged(String str, int i, Bundle bundle) {
            String str1 = NPStringFog.decode("");
            Logger2.debug(NPStringFog.decode(""), str1 + i);
            // Status 0 is LocationProvider.OUT_OF_SERVICE and ends the session; other statuses are
            // only logged.
            if (i == 0) {
                LocationCollector.this.shutdown();
            }
        }
    };

    private LocationCollector(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(NPStringFog.decode(""));
    }

    /**
     * Double-checked creation under lock, so concurrent first calls build a single instance; later
     * calls ignore their context argument.
     */
    public static LocationCollector getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new LocationCollector(context);
                }
            }
        }
        return instance;
    }

    /**
     * Reuses the existing record when present, so a caller holding it sees the new values; a null
     * location clears locationData instead. The fix time goes through ServerTime.toServerTime
     * before being stored.
     */
    private void updateLocation(Location location) {
        if (location != null) {
            String str = "" + location.getTime();
            Logger2.debug(NPStringFog.decode(""), str);
            if (this.locationData == null) {
                this.locationData = new LocationRecord();
            }
            this.locationData.time = ServerTime.toServerTime(context, location.getTime());
            this.locationData.provider = location.getProvider();
            this.locationData.latitude = location.getLatitude();
            this.locationData.longitude = location.getLongitude();
            this.locationData.accuracy = location.getAccuracy();
            this.locationData.speed = location.getSpeed();
        } else {
            this.locationData = null;
        }
    }

    /**
     * Ranks two fixes. Any fix beats null, and null never wins. A fix more than 2 minutes newer
     * wins; one more than 2 minutes older loses. Otherwise a smaller accuracy radius wins, and a
     * newer fix with equal or better accuracy wins. A newer fix from the same provider also wins
     * if it is worse by at most 200 m. Example: 60 s later, 150 m versus 50 m, same provider gives
     * a diff of 100, so true; 300 m versus 50 m gives 250, so false.
     */
    private boolean isBetterLocation(Location newLoc, Location oldLoc) {
        if (newLoc == null) {
            return false;
        }
        if (oldLoc == null) {
            return true;
        }
        long newTime = newLoc.getTime();
        long oldTime = oldLoc.getTime();
        long msec = 2 * 60 * 1000;
        boolean is2MinuteLater = (newTime - oldTime) > msec;
        boolean is2MinuteFrist = (newTime - oldTime) < -msec;
        boolean hasMoreTimes = (newTime - oldTime) > 0;
        if (is2MinuteLater) {
            return true;
        }
        if (is2MinuteFrist) {
            return false;
        }
        // The cast truncates toward zero, so differences under 1 m (10.4 versus 10.0) count as
        // equal accuracy.
        int accuracy = (int) (newLoc.getAccuracy() - oldLoc.getAccuracy());
        boolean accuracyIsLow = accuracy > 0;
        boolean accuracyIsHigh = accuracy < 0;
        // True when the new radius exceeds the old by more than 200 m, which blocks the
        // same-provider rule below.
        boolean accuracyBetter = accuracy > 200;
        boolean isFromSameProvider = isSameProvider(newLoc.getProvider(), oldLoc.getProvider());
        if (accuracyIsHigh) {
            return true;//精度高
        }
        if (hasMoreTimes && !accuracyIsLow) {
            return true;//时间新且精度不低
        }
        if (hasMoreTimes && !accuracyBetter && isFromSameProvider) {
            return true;//时间新且精度差不超过200且同源
        }
        return false;
    }

    /**
     * 判断两个提供者是否相同
     */
    private boolean isSameProvider(String newProvider, String oldProvide) {
        // Two null providers count as the same provider.
        if (newProvider == null) {
            return oldProvide == null;
        }
        return newProvider.equals(oldProvide);
    }

    /**
     * Removes the shared listener from the manager; the early return skips the warning, which is
     * logged only when the listener or manager is absent. Exceptions are logged, not thrown, so
     * shutdown carries on to its handler cleanup.
     */
    private void removeLocationUpdates() {
        String str = NPStringFog.decode("");
        try {
            String str1;
            if (this.locationListener != null) {
                if (this.locationManager != null) {
                    this.locationManager.removeUpdates(this.locationListener);
                    return;
                }
                str1 = NPStringFog.decode("");
            } else {
                str1 = NPStringFog.decode("");
            }
            Logger2.warn(str, str1);
        } catch (Throwable localThrowable) {
            Logger2.warn(str, NPStringFog.decode("") + localThrowable.getMessage());
        }
    }

    /**
     * Marks the session stopped, removes location updates, drops any pending 1001, 1003, 1004 or
     * 1005 message and quits the handler thread's looper. The finally block nulls handler even if
     * quitting fails, so the next start builds a new thread. Synchronized because it is reached
     * from listener callbacks and from handler messages.
     */
    private synchronized void shutdown() {
        Logger2.debug(NPStringFog.decode(""), "");
        this.stopped = true;
        removeLocationUpdates();
        if (this.handler != null) {
            try {
                if (this.handler.hasMessages(1004)) this.handler.removeMessages(1004);
                if (this.handler.hasMessages(1003)) this.handler.removeMessages(1003);
                if (this.handler.hasMessages(1001)) this.handler.removeMessages(1001);
                if (this.handler.hasMessages(1005)) this.handler.removeMessages(1005);
                this.handler.getLooper().quit();
            } catch (Throwable localThrowable) {
                String str1 = NPStringFog.decode("");
                String str2 = NPStringFog.decode("") + localThrowable.getMessage();
                Logger2.error(str1, str2);
            } finally {
                this.handler = null;
            }
        } else {
            Logger2.verbose(NPStringFog.decode(""), "");
        }
    }

    /**
     * Creates the worker thread only when none exists; a failure is logged and leaves handler
     * null, which start treats as a reason to stop.
     */
    private void initHandler() {
        try {
            if (this.handler == null) {
                HandlerThread localHandlerThread = new HandlerThread(NPStringFog.decode(""));
                localHandlerThread.start();
                this.handler = new LocationHandler(localHandlerThread.getLooper());
            }
        } catch (Throwable localThrowable) {
            String str2 = NPStringFog.decode("") + localThrowable;
            Logger2.error(NPStringFog.decode(""), str2);
        }
    }

    /**
     * Null until a fix or a fresh cached location has been recorded; start clears it at the
     * beginning of each session.
     */
    public LocationRecord getLocationData() {
        return this.locationData;
    }

    public boolean isStopped() {
        return this.stopped;
    }

    /**
     * Resets state, then chooses the provider. The first enabled of two candidates gets message
     * 1003. If neither is enabled, the first is still used and 1004 is sent, which ends in 1005
     * and shutdown if no fix arrives within 30 s. stopped is set true on the early exits so
     * callers polling isStopped do not wait.
     */
    public void start() {
        this.stopped = false;
        this.locationData = null;
        String str = NPStringFog.decode("");
        if (this.locationManager == null) {
            Logger2.warn(str, NPStringFog.decode(""));
            this.stopped = true;
            return;
        }
        initHandler();
        if (this.handler == null) {
            Logger2.warn(str, NPStringFog.decode(""));
            this.stopped = true;
            return;
        }
        String preferredProvider = NPStringFog.decode("");
        if (this.locationManager.isProviderEnabled(preferredProvider)) {
            this.provider = preferredProvider;
            this.handler.sendEmptyMessage(1003);
            return;
        }
        String fallbackProvider = NPStringFog.decode("");
        if (this.locationManager.isProviderEnabled(fallbackProvider)) {
            this.provider = fallbackProvider;
            this.handler.sendEmptyMessage(1003);
            return;
        }
        // 两个提供者都不可用时仍记录首选提供者
        this.provider = preferredProvider;
        this.handler.sendEmptyMessage(1004);
    }

    /**
     * Returns a recent cached fix without starting a session. Once lastQueryTime is set, a call 30
     * s or more after it returns null before lastQueryTime is touched; calls within that window
     * reset it and continue. Any exception is logged and yields null.
     */
    public LocationRecord getLastLocation() {
        String str = NPStringFog.decode("");
        try {
            if (this.lastQueryTime > 0L) {
                long timeInterval = System.currentTimeMillis() - this.lastQueryTime;
                if (timeInterval >= 30000L) {
                    Logger2.debug(str, NPStringFog.decode("") + timeInterval);
                    return null;
                }
            }
            this.lastQueryTime = System.currentTimeMillis();
            Location primaryLocation = this.locationManager.getLastKnownLocation(NPStringFog.decode(""));
            Location secondaryLocation = this.locationManager.getLastKnownLocation(NPStringFog.decode(""));
            Location tertiaryLocation = this.locationManager.getLastKnownLocation(NPStringFog.decode(""));
            Location localLocation = null;
            // Picks the best of three cached fixes. If primary beats secondary, it is kept unless
            // it fails to beat tertiary, in which case tertiary wins; otherwise secondary wins if
            // it beats tertiary, else tertiary. With all three null every test is false, tertiary
            // (null) is chosen, and the method returns null.
            if (isBetterLocation(primaryLocation, secondaryLocation)) {
                localLocation = primaryLocation;
                if (!isBetterLocation(primaryLocation, tertiaryLocation)) {
                    localLocation = tertiaryLocation;
                }
            } else if (isBetterLocation(secondaryLocation, tertiaryLocation)) {
                localLocation = secondaryLocation;
            } else {
                localLocation = tertiaryLocation;
            }
            if (localLocation == null) {
                return null;
            }
            long locationInterval = System.currentTimeMillis() - localLocation.getTime();
            // Only a fix less than 30 s old is recorded and returned; an older best fix yields
            // null and leaves locationData unchanged.
            if (locationInterval < 30000L) {
                updateLocation(localLocation);
                String str2 = NPStringFog.decode("") + this.locationData + NPStringFog.decode("") + System.currentTimeMillis();
                Logger2.debug(str, str2);
                return this.locationData;
            }
        } catch (Throwable e) {
            Logger2.warn(str, NPStringFog.decode("") + e.getMessage());
        }
        return null;
    }

    public boolean isLocationEnabled() {
        String str = NPStringFog.decode("");
        boolean enabled = false;
        try {
            if (this.locationManager == null) {
                return false;
            }
            // True when any of three providers is enabled; a missing manager or any caught
            // exception reports false.
            if (this.locationManager.isProviderEnabled(NPStringFog.decode("")) ||
                    this.locationManager.isProviderEnabled(NPStringFog.decode("")) ||
                    this.locationManager.isProviderEnabled(NPStringFog.decode(""))) {
                enabled = true;
            }
            return enabled;
        } catch (SecurityException se) {
            Logger2.warn(str, NPStringFog.decode(""));
        } catch (IllegalArgumentException ie) {
            Logger2.warn(str, NPStringFog.decode(""));
        } catch (Exception e) {
            Logger2.warn(str, NPStringFog.decode(""));
        }
        return false;
    }

    /**
     * Runs on the HandlerThread from initHandler. 1003 starts with an enabled provider and 1004
     * with none enabled; 1001 and 1005 are the timeouts they schedule.
     */
    public class LocationHandler extends Handler {
        public LocationHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            String str = "";
            String startSuffix = NPStringFog.decode("");
            String statusSuffix = NPStringFog.decode("");
            switch (message.what) {
                case 1003:
                case 1004: {
                    if (message.what == 1004) {//没有有效的LocationProvider
                        Logger2.debug(str, NPStringFog.decode(""));
                    }
                    try {
                        // 1003 is followed by the 1001 check and 1004 by the 1005 timeout, both 30
                        // s after updates start; updates are requested every 2000 ms with no
                        // minimum distance.
                        int messageWhat = (message.what == 1003) ? 1001 : 1005;
                        locationManager.requestLocationUpdates(provider, 2000L, 0.0F, locationListener);
                        String s1 = "" + provider + startSuffix;
                        Logger2.debug(str, s1);
                        handler.sendEmptyMessageDelayed(messageWhat, 30000L);
                        // Each path breaks, so these cases never fall into case 1001.
                        break;
                    } catch (SecurityException e) {
                        Logger2.warn(str, NPStringFog.decode(""));
                        shutdown();
                        break;
                    } catch (Throwable r) {
                        Logger2.warn(str, NPStringFog.decode(""));
                        shutdown();
                        break;
                    }
                }
                case 1001: {
                    try {
                        // Only a session on one particular provider gets a second try; any other
                        // provider, including null, ends the session here.
                        if ((provider == null) || (!(provider.equals(NPStringFog.decode(""))))) {
                            String str2 = NPStringFog.decode("") + provider + statusSuffix;
                            Logger2.warn(str, str2);
                            shutdown();
                            break;
                        }
                        String str3 = NPStringFog.decode("");
                        Logger2.warn(str, str3);
                        // Switches provider, removing the old registration first so only the new
                        // provider feeds the shared listener, then re-arms 1001 for 15 s. On that
                        // next 1001 the session continues only if the new provider matches the
                        // name tested above.
                        provider = NPStringFog.decode("");
                        removeLocationUpdates();
                        locationManager.requestLocationUpdates(provider, 2000L, 0.0F, locationListener);
                        String str4 = "" + provider + startSuffix;
                        Logger2.debug(str, str4);
                        handler.sendEmptyMessageDelayed(1001, 15000L);
                        break;
                    } catch (Throwable e) {
                        String str5 = "" + e.getMessage();
                        Logger2.warn(str, str5);
                        shutdown();
                        break;
                    }
                }
                // Unknown codes are ignored; placing default before 1005 does not change which
                // case runs.
                default:
                    break;

                case 1005:
                    // Reached 30 s after a 1004 start with no fix: logs and ends the session.
                    String str7 = NPStringFog.decode("") + provider + statusSuffix;
                    Logger2.warn(str, str7);
                    shutdown();
                    break;
            }
        }
    }
}
