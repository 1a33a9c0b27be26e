/*
 * Keeps event records in a JSON file and later uploads them in size-limited pieces. cacheBundle
 * runs on a background executor under the EventCache.class lock. It reads the file, merges the
 * bundle into a matching record or appends a new one, and writes the whole file back. updateRecord
 * keeps, in each record, the first and latest times and a count per id. flushCache acts only once
 * the stored global timestamp is at least expiryMillis old: it sends every chunk from splitBySize,
 * stores the current time and deletes the file. That timestamp is shared: each newly timed record
 * and each completed flush set it to now.
 */
package cn.jiguang.cache4;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.config2.PrefsStore;
import cn.jiguang.config2.ConfigEntry;
import cn.jiguang.control.SdkFacade;
import cn.jiguang.device2.ContextHolder;
import cn.jiguang.device2.FileUtils;
import cn.jiguang.log.Logger2;
import cn.jiguang.thread.ExceptionSafeTask;
import cn.jiguang.thread.ExecutorManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import obfuse.NPStringFog;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventCache {
	private static String tag;
	private static String fileName;
	private static String arrayKey;
	private static String timesKey;
	private static String countsKey;
	private static String typeKey;
	private static String dataKey;
	private static String idKey;
	/**
	 * 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms, the age isExpired compares the stored timestamp
	 * against.
	 */
	private static long expiryMillis;
	/**
	 * State for isDuplicate, shared by all callers because it is static; cacheBundle reads and
	 * writes it only while holding the EventCache.class lock.
	 */
	private static Bundle lastBundle;
	private static long lastBundleTime;

	static {
		tag = "";
		fileName = "";
		arrayKey = "";
		timesKey = "";
		countsKey = "";
		typeKey = "";
		dataKey = "";
		idKey = "";
		expiryMillis = 3 * 24 * 60 * 60 * 1000L; // 3 days
	}

	/**
	 * The single instance lives in Holder and is built when Holder is first initialized, which
	 * happens on the first getInstance call.
	 */
	private EventCache() {
	}

	public static EventCache getInstance() {
		return Holder.getInstance();
	}

	/**
	 * Returns null for a null or empty array or when splitting fails, so callers must check for
	 * null as well as empty.
	 */
	public static ArrayList splitIntoChunks(JSONArray arr) {
		return splitBySize(arr);
	}

	/**
	 * Changes and returns the given record, or a new one when it is null; with no id in the bundle
	 * nothing is added. Exceptions are swallowed, so a record updated only in part can come back,
	 * for example with times and counts updated but no data if the data text is not a JSON object.
	 */
	private JSONObject updateRecord(Context ctx, JSONObject record, Bundle bundle) {
		String pairSeparator = NPStringFog.decode("");
		try {
			if (null == record) {
				record = new JSONObject();
			}
			String id = bundle.getString(idKey);
			if (TextUtils.isEmpty(id)) {
				return record;
			}
			long now = System.currentTimeMillis();
			// Keeps the first and the latest time, in seconds
			if (record.has(timesKey)) {
				JSONArray times = record.optJSONArray(timesKey);
				int size = times.length();
				// With zero or one entry the time is appended; otherwise index 1 is overwritten.
				// Seconds 100, 250, 400 give [100], [100,250], then [100,400].
				if (size <= 1) {
					times.put(now / 1000L);
				} else if (size > 1) {
					times.put(1, now / 1000L);
				}
			} else {
				JSONArray times = new JSONArray();
				times.put(now / 1000L);
				// Any record that gets its first times array resets the shared timestamp, which
				// delays the next flush by expiryMillis.
				PrefsStore.save(ctx, new ConfigEntry[]{ConfigEntry.createGlobalCounterEntry().setValue(Long.valueOf(now))});
				record.put(timesKey, times);
			}
			id = bundle.getString(idKey);
			String newCountSuffix = NPStringFog.decode("");
			// Rebuilds the counts text pair by pair, adding one to the pair whose key equals the
			// id and appending a new pair when none does. A malformed pair makes Integer.valueOf
			// or pair[1] throw, and the catch then leaves counts, type and data unchanged.
			if (record.has(countsKey)) {
				String countsStr = record.optString(countsKey);
				String[] countsArr = countsStr.split("");
				StringBuilder sb = new StringBuilder();
				boolean found = false;
				for (int i = 0; i < countsArr.length; i++) {
					String[] pair = countsArr[i].split(pairSeparator);
					String key = pair[0];
					int count = Integer.valueOf(pair[1]);
					sb.append(key);
					sb.append(pairSeparator);
					if (id.equals(key)) {
						found = true;
						sb.append(count + 1);
					} else {
						sb.append(count);
					}
					if (i != countsArr.length - 1) sb.append("");
				}
				if (!found) {
					sb.append("");
					sb.append(id);
					sb.append(newCountSuffix);
				}
				record.put(countsKey, sb.toString());
			} else {
				record.put(countsKey, id + newCountSuffix);
			}
			// Type and data are overwritten with the newest bundle's values on each update.
			record.put(typeKey, bundle.getString(typeKey));
			JSONObject dataObj = new JSONObject(bundle.getString(dataKey));
			record.put(dataKey, dataObj);
		} catch (Throwable ignored) {
		}
		return record;
	}

	public static JSONObject updateRecordOf(EventCache self, Context ctx, JSONObject record, Bundle bundle) {
		return self.updateRecord(ctx, record, bundle);
	}

	// True when an equal bundle arrived less than 300 ms before
	private boolean isDuplicate(Bundle bundle) {
		try {
			// Copies only the data, type and id values, so other extras never affect the
			// comparison; absent keys are stored as null, so both copies always have three keys.
			Bundle p = new Bundle();
			p.putString(dataKey, bundle.getString(dataKey));
			p.putString(typeKey, bundle.getString(typeKey));
			p.putString(idKey, bundle.getString(idKey));
			if (null == lastBundle) {
				lastBundle = p;
				lastBundleTime = System.currentTimeMillis();
				return false;
			}
			long now = System.currentTimeMillis();
			// A duplicate does not move lastBundleTime. Identical bundles at 0, 200 and 400 ms:
			// 200 is dropped (200 < 300), while 400 is kept (400 - 0 ≥ 300) and becomes the new
			// reference.
			if (isSameBundle(lastBundle, p) && Math.abs(now - lastBundleTime) < 300L) {
				return true;
			}
			lastBundleTime = now;
			lastBundle = p;
		} catch (Throwable ignored) {
		}
		return false;
	}

	/**
	 * Equal only when both hold the same key set and each value pair is equal or both null; nested
	 * Bundles are also compared recursively. Any exception counts as not equal.
	 */
	private boolean isSameBundle(Bundle b1, Bundle b2) {
		try {
			if (b1.size() != b2.size()) return false;
			Set<String> mergedKeys = new HashSet<String>(b1.keySet());
			mergedKeys.addAll(b2.keySet());
			for (String k : mergedKeys) {
				if (!b1.containsKey(k)) return false;
				if (!b2.containsKey(k)) return false;
				Object o1 = b1.get(k);
				Object o2 = b2.get(k);
				if (o1 instanceof Bundle && o2 instanceof Bundle && !isSameBundle((Bundle) o1, (Bundle) o2))
					return false;
				if (o1 == null) {
					if (o2 != null) return false;
				} else if (!o1.equals(o2)) return false;
			}
			return true;
		} catch (Throwable ignored) {
		}
		return false;
	}

	public static boolean checkExpired(EventCache self, Context ctx) {
		return self.isExpired(ctx);
	}

	public static boolean checkDuplicate(EventCache self, Bundle bundle) {
		return self.isDuplicate(bundle);
	}

	public static String getTag() {
		return tag;
	}

	// Groups the objects into arrays of at most 100 KB each
	private static ArrayList<JSONArray> splitBySize(JSONArray arr) {
		if (null == arr || arr.length() == 0) {
			return null;
		}
		int LIMIT = 100 * 1024;
		try {
			JSONArray part = new JSONArray();
			ArrayList<JSONArray> list = new ArrayList<JSONArray>();
			int total = 0;
			for (int i = 0; i < arr.length(); i++) {
				JSONObject item = arr.optJSONObject(i);
				if (null == item || item.length() == 0) {
					continue;
				}
				int size = item.toString().getBytes(NPStringFog.decode("")).length;
				// With K = 1024, sizes 60K, 50K, 30K give [[60K],[50K,30K]]: 60+50 exceeds 100, so
				// a new part starts with total 50, and 50+30 fits.
				if ((total += size) > LIMIT) {
					// Keeps an empty part out of the list when the very first object already
					// exceeds LIMIT.
					if (part.length() > 0) {
						list.add(part);
					}
					part = new JSONArray();
					part.put(item);
					total = size;
				} else {
					part.put(item);
				}
			}
			if (part.length() > 0) {
				list.add(part);
			}
			return list;
		} catch (UnsupportedEncodingException e) {
			Logger2.warn(tag, NPStringFog.decode("") + e.getMessage());
		} catch (Throwable t) {
			Logger2.warn(tag, NPStringFog.decode("") + t.getMessage());
		}
		return null;
	}

	private boolean isExpired(Context ctx) {
		ConfigEntry<Long> ent = ConfigEntry.createGlobalCounterEntry();
		long stored = PrefsStore.readValue(ctx, ent);
		// Math.abs makes a stored time in the future count by its distance too.
		return Math.abs(System.currentTimeMillis() - stored) >= expiryMillis;
	}

	public static String getType() {
		return typeKey;
	}

	public static String getFileName() {
		return fileName;
	}

	public static String getArrayKey() {
		return arrayKey;
	}

	public static String getDataKey() {
		return dataKey;
	}

	public void reportCode(int code) {
		cacheEntry(ContextHolder.getContext(), code + NPStringFog.decode(""), NPStringFog.decode(""));
	}

	/**
	 * The context is checked inside the task, so a null context only logs and returns.
	 */
	public void flushCache(Context ctx) {
		Context safeCtx = ctx;
		ExceptionSafeTask task = new ExceptionSafeTask() {
			@Override
			public void doWork() {
				try {
					if (null == safeCtx) {
						Logger2.debug(getTag(), NPStringFog.decode(""));
						return;
					}
					if (!checkExpired(EventCache.this, safeCtx)) {
						Logger2.debug(getTag(), NPStringFog.decode(""));
						return;
					}
					Logger2.debug(getTag(), NPStringFog.decode(""));
					JSONObject root = FileUtils.readJsonObject(getFileName());
					if (null == root) {
						root = new JSONObject();
					}
					JSONArray arr = root.optJSONArray(getArrayKey());
					if (null == arr) {
						arr = new JSONArray();
					}
					if (arr.length() == 0) {
						Logger2.debug(getTag(), NPStringFog.decode(""));
						return;
					}
					ArrayList chunks = splitIntoChunks(arr);
					if (null == chunks || chunks.isEmpty()) {
						return;
					}
					int total = chunks.size();
					int idx = 0;
					while (idx < total) {
						JSONObject wrapper = new JSONObject();
						JSONArray group = (JSONArray) chunks.get(idx);
						// ++idx makes the position 1-based: three chunks are sent as 1/3, 2/3 and
						// 3/3.
						wrapper.put(NPStringFog.decode(""), ++idx);
						wrapper.put(NPStringFog.decode(""), total);
						wrapper.put(getArrayKey(), group);
						wrapper.put(NPStringFog.decode(""), UUID.randomUUID().toString());
						SdkFacade.sendJson(safeCtx, wrapper, NPStringFog.decode(""));
					}
					// Reached only if every send returned normally. If a send throws, the catch
					// skips this reset and the delete, so the file stays and the next flush sends
					// all chunks again.
					PrefsStore.save(safeCtx, new ConfigEntry[]{ConfigEntry.createGlobalCounterEntry().setValue(Long.valueOf(System.currentTimeMillis()))});
					safeCtx.deleteFile(getFileName());
				} catch (Throwable t) {
					// swallowed
				}
			}
		};
		ExecutorManager.execute(NPStringFog.decode(""), task, 15000);
	}

	/**
	 * JSONArray.remove(int), used below, exists only from API level 19.
	 */
	@TargetApi(19)
	public void cacheBundle(Context ctx, Bundle bundle) {
		Runnable r = new Runnable() {
			@Override
			public void run() {
				// Serializes the read-modify-write of the file between concurrent cacheBundle
				// tasks, so one task's write cannot overwrite another's.
				synchronized (EventCache.class) {
					if (null == ctx) {
						Logger2.debug(getTag(), NPStringFog.decode(""));
						return;
					}
					if (null == bundle) {
						Logger2.debug(getTag(), NPStringFog.decode(""));
						return;
					}
					String type = bundle.getString(getType());
					Logger2.debug(getTag(), NPStringFog.decode("") + type);
					if (TextUtils.isEmpty(type)) {
						Logger2.debug(getTag(), NPStringFog.decode(""));
						return;
					}
					// Duplicate suppression applies to this one type only.
					if (type.equals(NPStringFog.decode("")) && checkDuplicate(EventCache.this, bundle)) {
						Logger2.debug(getTag(), NPStringFog.decode(""));
						return;
					}
					Logger2.debug(getTag(), NPStringFog.decode("") + String.valueOf(bundle));
					try {
						JSONObject root = FileUtils.readJsonObject(getFileName());
						if (null == root) {
							root = new JSONObject();
						}
						boolean updated = false;
						JSONArray arr = root.optJSONArray(getArrayKey());
						if (null == arr) {
							arr = new JSONArray();
						}
						// The first record of the same type is updated. For the special type its
						// data must also equal the bundle's data, compared with the stored
						// object's text form. Remove then put moves the updated record to the end,
						// and break limits each bundle to one record.
						for (int i = 0; i < arr.length(); i++) {
							// A non-object element makes the cast throw, and the whole update is
							// dropped without saving.
							JSONObject rec = (JSONObject) arr.get(i);
							if (null == rec) continue;
							String recType = rec.optString(getType());
							if (TextUtils.isEmpty(recType)) continue;
							if (recType.equals(type)) {
								JSONObject next;
								if (NPStringFog.decode("").equals(type) && rec.has(getDataKey())) {
									String bundleData = bundle.getString(getDataKey());
									String recData = rec.getString(getDataKey());
									Logger2.debug(getTag(), NPStringFog.decode("") + bundleData + NPStringFog.decode("") + recData);
									// Only a record with the same data is updated
									if (TextUtils.isEmpty(bundleData) || TextUtils.isEmpty(recData) || !recData.equals(bundleData)) {
										continue;
									}
									next = updateRecordOf(EventCache.this, ctx, rec, bundle);
									arr.remove(i);
								} else {
									next = updateRecordOf(EventCache.this, ctx, rec, bundle);
									arr.remove(i);
								}
								arr.put(next);
								updated = true;
								break;
							}
						}
						if (!updated) {
							// A new record also gets a new times array, which resets the shared
							// timestamp.
							JSONObject rec = updateRecordOf(EventCache.this, ctx, null, bundle);
							arr.put(rec);
						}
						root.put(getArrayKey(), arr);
						Logger2.debug(getTag(), NPStringFog.decode("") + root);
						// The whole file is rewritten on every accepted bundle.
						FileUtils.saveJsonObject(getFileName(), root);
					} catch (Throwable t) {
						// swallowed
					}
				}
			}
		};
		ExecutorManager.execute(NPStringFog.decode(""), r);
	}

	/**
	 * The bundle has no data value, so updateRecord leaves such records without data.
	 */
	public void cacheEntry(Context ctx, String id, String type) {
		try {
			Bundle bundle = new Bundle();
			bundle.putString(idKey, id);
			bundle.putString(typeKey, type);
			cacheBundle(ctx, bundle);
		} catch (Throwable t) {
			// swallowed
		}
	}

	public void reportStatus(int code) {
		cacheEntry(ContextHolder.getContext(), code + NPStringFog.decode(""), NPStringFog.decode(""));
	}

	/**
	 * Lazy holder: the JVM initializes INSTANCE once, on first use of Holder.
	 */
	private static final class Holder {
		private static final EventCache INSTANCE = new EventCache();

		public static EventCache getInstance() {
			return INSTANCE;
		}
	}
}
