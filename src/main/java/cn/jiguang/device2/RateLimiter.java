/*
 * Throttles repeated actions per key. A static map stores, for each key, the time of the last
 * allowed call and how many calls have been allowed. A call is allowed and recorded only when more
 * than minTimeDiff ms have passed since the last allowed call and the count is below maxCount.
 * Limited calls leave the record unchanged.
 */
package cn.jiguang.device2;

import android.util.Pair;

import cn.jiguang.log.Logger2;

import java.util.HashMap;

import obfuse.NPStringFog;

public class RateLimiter {
    private static HashMap<Object, Pair<Long, Integer>> timestamps = new HashMap();

    /**
     * Uses a one-hour window (3600000 ms) and no count cap.
     */
    public static boolean isRateLimited(Object type) {
        return isRateLimited(type, 0);
    }

    public static boolean isRateLimited(Object type, long minTimeDiff) {
        return isRateLimited(type, minTimeDiff, 0);
    }

    /**
     * Example with minTimeDiff 1000 and maxCount 2: a call at t=0 is allowed (count 1), t=500 is
     * limited, t=1500 is allowed (count 2), and t=3000 is limited because the count has reached 2,
     * as is every later call.
     */
    public static boolean isRateLimited(Object type, long minTimeDiff, int maxCount) {
        String TAG = NPStringFog.decode("");
        // A zero or negative value means the default: one hour for the window and no cap for the
        // count.
        if (minTimeDiff <= 0) {
            minTimeDiff = 3600000;
        }
        if (maxCount <= 0) {
            maxCount = Integer.MAX_VALUE;
        }
        try {
            long now = System.currentTimeMillis();
            int callCount = 0;
            if (timestamps.containsKey(type)) {
                Pair<Long, Integer> pre = timestamps.get(type);
                if (pre != null) {
                    long preTime = pre.first;
                    callCount = pre.second;
                    // Math.abs counts a clock moved backwards as elapsed time.
                    long interval = Math.abs(now - preTime);
                    Logger2.debug(TAG, NPStringFog.decode("") + type + NPStringFog.decode("") + minTimeDiff + NPStringFog.decode("") + interval + NPStringFog.decode("") + maxCount + NPStringFog.decode("") + callCount);
                    // limited when called again within the interval or after reaching the max count
                    if (interval <= minTimeDiff || callCount >= maxCount) {
                        return true;
                    }
                }
            }
            Pair<Long, Integer> cur = new Pair<>(now, callCount + 1);
            timestamps.put(type, cur);
        } catch (Throwable e) {
            // On an exception the call is reported as not limited.
            Logger2.warn(TAG, NPStringFog.decode("") + e.getMessage());
        }
        return false;
    }
}
