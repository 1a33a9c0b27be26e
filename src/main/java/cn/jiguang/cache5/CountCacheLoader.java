/*
 * Returns a value for a call code from a ValueSource, with ActionPolicy choosing per code whether
 * to skip, fetch directly, or reuse a saved value within a window. A per-process limiter throttles
 * calls to fetchFallback. The public methods all funnel into getWithRateLimit, filling in defaults
 * for the count limit and the limiter window. Limiter state lives in a static map keyed by call
 * code, and persisted strings and timestamps go through PrefsCache.
 */
package cn.jiguang.cache5;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import java.util.HashMap;
import java.util.List;

import cn.jiguang.action.PrefsCache;
import cn.jiguang.log.Logger2;
import cn.jiguang.policy2.ActionPolicy;
import obfuse.NPStringFog;

public class CountCacheLoader {
	/**
	 * Maps each call code to the time and running count of its last allowed request; entries are
	 * replaced but never removed.
	 */
	private static HashMap<Integer, Pair<Long, Integer>> lastRequestTimes = new HashMap<Integer, Pair<Long, Integer>>();

	public static synchronized Object getSimple(Context context, int callCode, ValueSource source) {
		return getWithRateLimitDefault(context, callCode, 0, source);
	}

	public static synchronized Object getWithRateLimitDefault(Context context, int callCode, int maxPerWindow, ValueSource source) {
		return getWithRateLimit(context, callCode, maxPerWindow, 0L, source);
	}

	public static synchronized Object getWithRateLimit(Context context, int callCode, int maxPerWindow, long windowMs, ValueSource source) {
		if (ActionPolicy.getInstance().shouldSkip(callCode)) {
			return null;
		}
		// Zero or negative limits mean unlimited, and the limiter window defaults to one hour
		// (3600000 ms).
		if (maxPerWindow <= 0) {
			maxPerWindow = Integer.MAX_VALUE;
		}
		if (windowMs <= 0L) {
			windowMs = 3600000L;
		}

		int policyWindow = ActionPolicy.getInstance().getWindowMillis(callCode);
		Object value = null;
		
		// Policy -1: fetchValue runs on every call, and fetchFallback runs only when that result
		// is empty and the limiter allows it.
		if (policyWindow == -1) {
			value = source.fetchValue();
			if (isEmpty3(value) && allowRequest(callCode, maxPerWindow, windowMs)) {
				value = source.fetchFallback();
				if (!isEmpty3(value)) {
					source.storeValue(value);
				} else {
					Logger2.logOnce(callCode, NPStringFog.decode(""), NPStringFog.decode("") + callCode);
				}
			} else {
				Logger2.logOnce(callCode, NPStringFog.decode(""), NPStringFog.decode("") + callCode + NPStringFog.decode(""));
			}
			Logger2.logOnce(callCode, NPStringFog.decode(""), NPStringFog.decode("") + value);
		} else if (policyWindow == 0) {
			value = source.fetchFallback();
			Logger2.info(NPStringFog.decode(""), NPStringFog.decode("") + value);
		} else {
			// Within policyWindow ms of the last save, the memory copy or persisted string is
			// returned without fetching. Example: window 60000, saved at 100000, now 130000 gives
			// 30000 < 60000, so the cached path is taken.
			long now = System.currentTimeMillis();
			long lastTime = PrefsCache.getLongForCode(context, callCode);
			if (now - lastTime < policyWindow) {
				value = source.readCached();
				if (isEmpty3(value)) {
					value = PrefsCache.getStringValue(context, callCode, true);
				}
			} else {
				if (allowRequest(callCode, maxPerWindow, windowMs)) {
					value = source.fetchFallback();
					if (isEmpty3(value)) {
						Logger2.logOnce(callCode, NPStringFog.decode(""), NPStringFog.decode("") + callCode);
					}
				}
				// Only non-empty results refresh the timestamp, so an empty or denied fetch lets a
				// later call try again; non-String values update the timestamp without being
				// persisted.
				if (!isEmpty3(value)) {
					if (value instanceof String) {
						PrefsCache.saveStringAsync(context, callCode, (String) value, true);
					}
					PrefsCache.setLongForCode(context, callCode, System.currentTimeMillis());
				}
			}
			Logger2.info(NPStringFog.decode(""), NPStringFog.decode("") + value);
		}
		return value;
	}

	// Allows a request once per window and at most maxPerWindow times per call code.
	private static boolean allowRequest(int callCode, int maxPerWindow, long windowMs) {
		int count = 0;
		long now = System.currentTimeMillis();
		boolean allowed = true;
		
		if (lastRequestTimes.containsKey(callCode)) {
			Pair<Long, Integer> entry = lastRequestTimes.get(callCode);
			if (Math.abs(now - entry.first) < windowMs) {
				allowed = false;
			} else {
				count = entry.second;
				if (count >= maxPerWindow) {
					allowed = false;
				}
			}
		}
		
		if (allowed) {
			Pair<Long, Integer> updated = new Pair<Long, Integer>(now, count + 1);
			lastRequestTimes.put(callCode, updated);
		}
		
		return allowed;
	}

	/**
	 * Same emptiness rules as in CacheLoader: null, empty strings and empty lists are empty.
	 */
	public static boolean isEmpty3(Object value) {
		if (value == null) {
			return true;
		}
		if (value instanceof String) {
			return TextUtils.isEmpty((String) value);
		}
		if (value instanceof List) {
			return ((List<?>) value).isEmpty();
		}
		return false;
	}
	
	/**
	 * Has no storeFallback; fetchFallback is the throttled producer, while fetchValue is called
	 * without throttling.
	 */
	public interface ValueSource {
		Object readCached();
		
		void storeValue(Object value);
		
		Object fetchValue();
		
		Object fetchFallback();
	}
	
	/**
	 * Reports no memory copy, so positive-window lookups fall through to the persisted string.
	 */
	public abstract static class DefaultSource implements ValueSource {
		@Override
		public Object readCached() {
			return null;
		}
	}
}
