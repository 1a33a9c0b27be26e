/*
 * Picks a device location from LocationManager's cached last-known fixes. isLocationAvailable
 * gates every lookup through four checks in order: location permission, the background-LBS
 * setting, the cached LBS switch, and at least one enabled provider. getBestLocation then asks
 * three providers for their last fix and returns whichever is newest. A static timestamp shared
 * across calls throttles repeat lookups when the caller opts into caching.
 */
package cn.jpush.android.location2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import cn.jpush.android.cache.CacheHelper;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.local.JPushConstants;
import cn.jpush.android.util.AppEnvUtils;

import obfuse.NPStringFog;

/**
 * @说明: Helps to get location information from the LocationManager.
 */

public class LocationHelper {
    /**
     * Updated only when a lookup actually proceeds, so rejected calls do not restart the 30-second
     * window.
     */
    private static long lastLocateTime = 0;

    /**
     * Returns null when the manager is null, availability fails, or the throttle blocks. The lint
     * suppression relies on isLocationAvailable having checked the permission before
     * getLastKnownLocation runs.
     */
    @SuppressLint("MissingPermission")
    public static Location getBestLocation(Context context, LocationManager locationManager, boolean userCache) {
        long oldTime = lastLocateTime;

        // With userCache set, a lookup at t=120000 after one at t=100000 is only 20000 ms apart,
        // not over 30000, so it returns null. Without userCache, lookups are always allowed.
        boolean allowLocate = userCache ? ((System.currentTimeMillis() - oldTime) > 30000) : true;

        if (locationManager != null && isLocationAvailable(context, locationManager) && allowLocate) {
            lastLocateTime = System.currentTimeMillis();
            Location bestLocation = null;
            Location firstLocation;
            Location secondLocation;
            Location thirdLocation;
            firstLocation = locationManager.getLastKnownLocation(NPStringFog.decode(""));
            secondLocation = locationManager.getLastKnownLocation(NPStringFog.decode(""));
            thirdLocation = locationManager.getLastKnownLocation(NPStringFog.decode(""));
            Logger.v(NPStringFog.decode(""), NPStringFog.decode("") + firstLocation);
            Logger.v(NPStringFog.decode(""), NPStringFog.decode("") + secondLocation);
            Logger.v(NPStringFog.decode(""), NPStringFog.decode("") + thirdLocation);

            // A missing fix counts as time 0, so any real fix beats it. If all three are missing,
            // the comparisons fall through to thirdLocation, which is null.
            long firstTime = firstLocation == null ? 0 : firstLocation.getTime();
            long secondTime = secondLocation == null ? 0 : secondLocation.getTime();
            long thirdTime = thirdLocation == null ? 0 : thirdLocation.getTime();

            // pick the most recent of the three locations
            if (firstTime > secondTime) {
                // Ties favour the later provider. With times 5, 9, 7 the result is secondLocation.
                // With 8, 3, 8, firstTime is not greater than thirdTime, so thirdLocation is
                // chosen.
                if (firstTime > thirdTime) {
                    bestLocation = firstLocation;
                } else {
                    bestLocation = thirdLocation;
                }
            } else {
                if (secondTime > thirdTime) {
                    bestLocation = secondLocation;
                } else {
                    bestLocation = thirdLocation;
                }
            }

            return bestLocation;
        }
        return null;
    }

    /**
     * Checks the permission, the background LBS switch, the cached switch
     * and whether any of the providers is enabled.
     */
    public static boolean isLocationAvailable(Context context, LocationManager locationManager) {
        if (AppEnvUtils.hasPermission(context, NPStringFog.decode("")) == false) {
            Logger.w(NPStringFog.decode(""), NPStringFog.decode(""));
            Logger.dd(NPStringFog.decode(""), NPStringFog.decode(""));
            return false;
        }


        if (!JPushConstants.canGetLbsInBackGround(context)) {
            Logger.ww(NPStringFog.decode(""), NPStringFog.decode(""));
            return false;
        }
        if (!CacheHelper.isLbsEnabled(context)) {
            Logger.ww(NPStringFog.decode(""), NPStringFog.decode(""));
            return false;
        }

        // If any provider query throws, ok stays false and the location counts as unavailable.
        boolean ok = false;
        try {
            // A single enabled provider is enough; the || short-circuits, so later providers are
            // not queried once one reports enabled.
            ok = locationManager != null
                    && (locationManager.isProviderEnabled(NPStringFog.decode(""))
                    || locationManager.isProviderEnabled(NPStringFog.decode(""))
                    || locationManager.isProviderEnabled(NPStringFog.decode("")));
        } catch (SecurityException e) {
            Logger.ww(NPStringFog.decode(""), NPStringFog.decode(""));
        } catch (IllegalArgumentException e) {
            Logger.ww(NPStringFog.decode(""), NPStringFog.decode(""));
        } catch (Throwable e) {
            Logger.ww(NPStringFog.decode(""), NPStringFog.decode("") + e);
        }

        return ok;
    }
}
