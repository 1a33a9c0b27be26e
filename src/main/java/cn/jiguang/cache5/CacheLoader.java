/*
 * Resolves a value for a numeric call code by trying, in order, the caller's ValueSource memory
 * copy, its fallback, and a string persisted in PrefsCache. Stored timestamps then decide whether
 * to return that value or fetch a fresh one from the source. Every public entry point is a
 * synchronized static method that either forwards to fetchInternal with a fixed set of flags or,
 * in getCachedIfStale, repeats the same lookup chain inline. Fresh results are written back
 * through saveResult. Two static lists shared by all calls limit the listed codes to a single
 * interval-triggered fetch while the class stays loaded.
 */
package cn.jiguang.cache5;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import cn.jiguang.action.PrefsCache;
import cn.jiguang.log.Logger2;
import cn.jiguang.policy2.ActionPolicy;
import obfuse.NPStringFog;

public class CacheLoader {
	private static String logTag;
	/**
	 * Codes added in the static block; after such a code's interval-triggered fetch, it is
	 * recorded in retriedIds.
	 */
	private static ArrayList<Integer> retryCodes;
	/**
	 * Only grows and is never cleared here; once a code is in it, the empty-value branches never
	 * again treat that code as stale.
	 */
	private static ArrayList<Integer> retriedIds;
	
	public static synchronized Object getCached(Context context, int callCode, long defaultIntervalMs, long fallbackIntervalMs, ValueSource source) {
		// Uses intervals, syncs to prefs and applies the ActionPolicy skip check; forceFetch and
		// both override flags are off.
		return fetchInternal(context, callCode, defaultIntervalMs, fallbackIntervalMs, true, false, true, true, false, false, true, source);
	}

	public static synchronized Object getCachedRefreshable(Context context, int callCode, long defaultIntervalMs, long fallbackIntervalMs, boolean allowForceRefresh, ValueSource source) {
		// Same as getCached, except the policy skip check runs only when allowForceRefresh is
		// true.
		return fetchInternal(context, callCode, defaultIntervalMs, fallbackIntervalMs, true, false, true, allowForceRefresh, false, false, true, source);
	}

	// Looks the value up in memory, then in the fallback source, then in prefs, and refreshes it when the intervals have passed.
	private static synchronized Object fetchInternal(Context context, int callCode, long defaultIntervalMs, long fallbackIntervalMs, boolean syncToPrefs, boolean forceFetch, boolean useIntervals, boolean allowEmptyBypass, boolean skipCacheRead, boolean ignoreFallbackAndEmpty, boolean useAsyncPrefs, ValueSource source) {
		// Bypasses the policy, the lookup chain and the timestamps; the fetched value is not
		// saved.
		if (forceFetch)	 {
			Logger2.info(logTag, NPStringFog.decode(""));
			return source.fetchValue();
		}
		
		if (allowEmptyBypass && ActionPolicy.getInstance().shouldSkip(callCode)) {
			Logger2.logOnce(callCode, logTag, NPStringFog.decode("") + callCode + NPStringFog.decode(""));
			return null;
		}
		
		if (source == null) {
			return null;
		}
		
		Object cached = source.readCached();
		Logger2.info(logTag, NPStringFog.decode("") + cached + NPStringFog.decode("") + callCode);
		// Each later step runs only when the earlier one produced null, an empty string or an
		// empty list, so the first non-empty value wins.
		if (isEmpty2(cached)) {
			cached = source.fetchFallback();
			Logger2.info(logTag, NPStringFog.decode("") + cached + NPStringFog.decode("") + callCode);
		}
		if (isEmpty2(cached)) {
			cached = PrefsCache.getStringValue(context, callCode, useAsyncPrefs);
			Logger2.info(logTag, NPStringFog.decode("") + cached + NPStringFog.decode("") + callCode);
		}
		
		// This branch needs skipCacheRead true and ignoreFallbackAndEmpty false; the looked-up
		// value goes to storeFallback, and the fresh result is saved and returned even when it is
		// empty.
		if (skipCacheRead && !ignoreFallbackAndEmpty) {
			source.storeFallback(cached);
			Object fresh = source.fetchValue();
			saveResult(context, callCode, fresh, syncToPrefs, useAsyncPrefs, source);
			Logger2.info(logTag, NPStringFog.decode("") + fresh + NPStringFog.decode("") + callCode);
			return fresh;
		}
		
		// Returns whatever the lookup chain produced, possibly null, without checking any
		// timestamp.
		if (ignoreFallbackAndEmpty) {
			Logger2.info(logTag, NPStringFog.decode("") + cached + NPStringFog.decode("") + callCode);
			return cached;
		}
		
		long now = System.currentTimeMillis();
		Object result;
		
		if (!isEmpty2(cached)) {
			// With intervals off, as in getCachedOrLoad, any non-empty value is returned at once.
			if (!useIntervals) {
				Logger2.info(logTag, NPStringFog.decode("") + cached + NPStringFog.decode("") + callCode);
				return cached;
			}
			
			long storedTime = PrefsCache.getLongByCode(context, callCode);
			// A value younger than fallbackIntervalMs (timestamp read via getLongByCode) is reused
			// and pushed back into memory. Example: stored 1000, now 31000, interval 60000 gives
			// 30000 <= 60000, so no fetch; Math.abs also treats a future timestamp as recent.
			if (Math.abs(now - storedTime) <= fallbackIntervalMs) {
				source.storeValue(cached);
				return cached;
			}
			
			// The older value is offered to storeFallback before fetchValue replaces it.
			source.storeFallback(cached);
			result = source.fetchValue();
			Logger2.info(logTag, NPStringFog.decode("") + result + NPStringFog.decode("") + callCode);
		} else {
			// With nothing found, a fetch happens only when at least defaultIntervalMs has passed
			// since the last attempt and the code is not in retriedIds; with an interval of 0 the
			// elapsed test always passes.
			long lastCheck = PrefsCache.getLongForCode(context, callCode);
			boolean stale = Math.abs(now - lastCheck) >= defaultIntervalMs && !retriedIds.contains(callCode);
			if (!stale) {
				Logger2.info(logTag, NPStringFog.decode("") + cached);
				// Returns the empty value as is, without fetching.
				return cached;
			}
			
			result = source.fetchValue();
			// Marks listed codes after their fetch, so later empty lookups stop fetching for them.
			if (retryCodes.contains(callCode)) {
				retriedIds.add(Integer.valueOf(callCode));
			}
			
			Logger2.info(logTag, NPStringFog.decode("") + result + NPStringFog.decode("") + callCode);
		}
		
		// Reached only after a fetch; saveResult records the attempt time even when result is
		// empty.
		saveResult(context, callCode, result, syncToPrefs, useAsyncPrefs, source);
		return result;
	}

	/**
	 * Same three-step lookup with the policy check always on, but a fetch happens only when
	 * refresh is true and the attempt timestamp is at least defaultIntervalMs old, whether or not
	 * a value was found.
	 */
	public static synchronized Object getCachedIfStale(Context context, int callCode, long defaultIntervalMs, boolean refresh, ValueSource source) {
		if (ActionPolicy.getInstance().shouldSkip(callCode)) {
			Logger2.logOnce(callCode, logTag, NPStringFog.decode("") + callCode + NPStringFog.decode(""));
			return null;
		}
		
		if (source == null) {
			return null;
		}
		
		Object cached = source.readCached();
		Logger2.info(logTag, NPStringFog.decode("") + cached + NPStringFog.decode("") + callCode);
		if (isEmpty2(cached)) {
			cached = source.fetchFallback();
			Logger2.info(logTag, NPStringFog.decode("") + cached + NPStringFog.decode("") + callCode);
		}
		if (isEmpty2(cached)) {
			cached = PrefsCache.getStringValue(context, callCode, true);
			Logger2.info(logTag, NPStringFog.decode("") + cached + NPStringFog.decode("") + callCode);
		}
		
		long now = System.currentTimeMillis();
		if (refresh) {
			long storedTime = PrefsCache.getLongForCode(context, callCode);
			boolean stale = Math.abs(now - storedTime) >= defaultIntervalMs && !retriedIds.contains(callCode);
			if (stale) {
				cached = source.fetchValue();
				if (retryCodes.contains(callCode)) {
					retriedIds.add(callCode);
				}
				Logger2.info(logTag, NPStringFog.decode("") + cached + NPStringFog.decode("") + callCode);
				saveResult(context, callCode, cached, true, true, source);
			} else {
				Logger2.info(logTag, NPStringFog.decode("") + cached + NPStringFog.decode("") + callCode);
			}
		}
		
		// When refresh is false, the looked-up value is returned without reading any timestamp.
		return cached;
	}

	public static synchronized Object getCachedOrLoad(Context context, int callCode, ValueSource source) {
		// Intervals off and both 0: a non-empty value is returned as is, and an empty lookup
		// fetches unless the code is in retriedIds.
		return fetchInternal(context, callCode, 0L, 0L, true, false, false, true, false, false, true, source);
	}

	public static synchronized Object getCachedWithFlags(Context context, int callCode, boolean ignoreFallbackAndEmpty, boolean skipCacheRead, ValueSource source) {
		// The two booleans fill the ninth and tenth arguments, so ignoreFallbackAndEmpty lands in
		// fetchInternal's skipCacheRead slot and skipCacheRead in its ignoreFallbackAndEmpty slot.
		return fetchInternal(context, callCode, 0L, 0L, true, false, false, true, ignoreFallbackAndEmpty, skipCacheRead, true, source);
	}

	/**
	 * Non-empty values go into the source and, with syncToPrefs set, into PrefsCache as a String,
	 * so only String results may be synced or the cast throws ClassCastException. setLongForCode
	 * always runs; the empty-value staleness checks read that timestamp.
	 */
	private static void saveResult(Context context, int callCode, Object value, boolean syncToPrefs, boolean useAsyncPrefs, ValueSource source) {
		long now = System.currentTimeMillis();
		if (!isEmpty2(value)) {
			source.storeValue(value);
			if (syncToPrefs) {
				PrefsCache.saveStringAsync(context, callCode, (String) value, useAsyncPrefs);
				PrefsCache.setLongForCodeChecked(context, callCode, now);
			}
		}
		PrefsCache.setLongForCode(context, callCode, now);
	}

	/**
	 * Null, empty strings and empty lists count as empty; any other object counts as present.
	 */
	private static boolean isEmpty2(Object value) {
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

	public static synchronized Object getCachedNoRefresh(Context context, int callCode, long defaultIntervalMs, long fallbackIntervalMs, ValueSource source) {
		// Same flags as getCached, but without the policy skip check.
		return fetchInternal(context, callCode, defaultIntervalMs, fallbackIntervalMs, true, false, true, false, false, false, true, source);
	}

	public static synchronized Object getCachedFallback(Context context, int callCode, long defaultIntervalMs, long fallbackIntervalMs, boolean allowRetry, ValueSource source) {
		// The caller's boolean fills the forceFetch slot, so true fetches directly; syncToPrefs is
		// off, so results reach only the source and the attempt timestamp.
		return fetchInternal(context, callCode, defaultIntervalMs, fallbackIntervalMs, false, allowRetry, true, true, false, false, true, source);
	}

	public static synchronized Object getCachedWithoutExpiry(Context context, int callCode, boolean allowEmptyBypass, boolean useAsyncPrefs, ValueSource source) {
		// Intervals are off; the caller chooses whether the policy check runs, and useAsyncPrefs
		// is passed through to PrefsCache's string read and write.
		return fetchInternal(context, callCode, 0L, 0L, true, false, false, allowEmptyBypass, false, false, useAsyncPrefs, source);
	}

	static {
		retryCodes = new ArrayList<Integer>();
		retriedIds = new ArrayList<Integer>();
		retryCodes.add(Integer.valueOf(2004));
		retryCodes.add(Integer.valueOf(2005));
		retryCodes.add(Integer.valueOf(1012));
		retryCodes.add(Integer.valueOf(2000));
		retryCodes.add(Integer.valueOf(1014));
		retryCodes.add(Integer.valueOf(3334));
		logTag = NPStringFog.decode("");
	}
	
	/**
	 * Supplied per call: readCached and storeValue hold the memory copy, fetchValue produces a
	 * fresh value, and fetchFallback and storeFallback hold a secondary copy.
	 */
	public interface ValueSource {
		Object readCached();
		
		void storeValue(Object value);
		
		Object fetchValue();
		
		Object fetchFallback();
		
		void storeFallback(Object value);
	}
	
	/**
	 * The fallback always reports empty and ignores stores, so lookups go straight from memory to
	 * PrefsCache.
	 */
	public abstract static class DefaultSource implements ValueSource {
		@Override
		public Object fetchFallback() {
			return null;
		}
		
		@Override
		public void storeFallback(Object fallback) {
		}
	}
}
