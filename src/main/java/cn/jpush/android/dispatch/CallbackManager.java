/*
 * Tracks pending tag and alias requests in a singleton, keyed by sequence number, until a reply, a
 * failure or a timeout ends each one. Replies arrive as intents by one of two paths. On the
 * callback path, onResponse chooses handleFailure or handleResult, and both end in invokeCallback.
 * On the message path, parseMessage builds a JPushMessage instead. Both paths remove the entry
 * first, so a later intent with the same sequence finds nothing and is only logged. put and
 * unregisterIfEmpty both sweep for timeouts first, and the latter unregisters the broadcast
 * receiver once nothing is pending.
 */
package cn.jpush.android.dispatch;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import cn.jpush.android.util.ReceiverRegistrar;
import cn.jpush.android.api.CallBackParams;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.TagAliasCallback;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.service.TagAliasReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import obfuse.NPStringFog;

import org.json.JSONObject;

public class CallbackManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile CallbackManager instance;
    private static final Object lock;
    /**
     * Entries leave this map on a reply, a failure or a timeout sweep, and put is the only way
     * they enter.
     */
    private ConcurrentHashMap<Long, CallBackParams> callbacks = new ConcurrentHashMap<>();
    private TagAliasReceiver receiver;
    /**
     * Set only after registration succeeds and cleared in unregisterIfEmpty; both of those methods
     * are synchronized, so the flag and the receiver field change together.
     */
    private AtomicBoolean registered;

    /**
     * Returns whichever element the tag set yields first, so with a HashSet the choice follows the
     * set's order rather than insertion order; null params, null or empty tags, or any exception
     * give null.
     */
    private String extractFirstTag(CallBackParams params) {
        String TAG = NPStringFog.decode("");
        if (params == null) {
            Logger.w(TAG, NPStringFog.decode(""));
            return null;
        }
        try {
            Set<String> tags = params.tags;
            if (tags != null && tags.size() > 0) {
                return (String) params.tags.toArray()[0];
            }
            return null;
        } catch (Throwable e) {
            Logger.d(TAG, NPStringFog.decode("") + e);
            return null;
        }
    }

    /**
     * Used for explicit failure intents and for timeouts alike; it removes the entry before
     * invoking so the callback fires at most once per sequence.
     */
    private void handleFailure(Context context, int errorCode, long sequence) {
        String TAG = NPStringFog.decode("");
        if (errorCode == JPushInterface.ErrorCode.TIMEOUT) {
            Logger.v(TAG, NPStringFog.decode("") + sequence);
        } else {
            Logger.v(TAG, NPStringFog.decode(""));
        }
        CallBackParams params = get(sequence);
        if (params == null) {
            Logger.w(TAG, NPStringFog.decode("") + sequence);
            return;
        }
        remove(sequence);
        invokeCallback(context, params, errorCode, false);
    }

    /**
     * Action 5 copies the returned tags (protoType 1) or alias (protoType 2) from the intent into
     * params, and action 6 reads a boolean check result. If reading an extra throws, that is
     * logged and the callback still runs with whatever params already holds.
     */
    private void handleResult(Context context, int errorCode, long sequence, Intent intent) {
        String TAG = NPStringFog.decode("");
        String logMsg = NPStringFog.decode("") + errorCode + NPStringFog.decode("") + sequence;
        Logger.v(TAG, logMsg);
        CallBackParams params = get(sequence);
        if (params == null) {
            Logger.w(TAG, NPStringFog.decode("") + sequence);
            return;
        }
        boolean checkTagResult = false;
        remove(sequence);
        if (intent != null) {
            try {
                if (params.action == 5) {
                    if (params.protoType == 1) {
                        ArrayList<String> tagList = intent.getStringArrayListExtra(NPStringFog.decode(""));
                        if (tagList != null) {
                            params.tags = new HashSet(tagList);
                            String msg = NPStringFog.decode("") + params.tags;
                            Logger.d(TAG, msg);
                        }
                    } else if (params.protoType == 2) {
                        String alias = intent.getStringExtra(NPStringFog.decode(""));
                        params.alias = alias;
                        String msg2 = NPStringFog.decode("") + params.tags;
                        Logger.d(TAG, msg2);
                    }
                } else if (params.action == 6) {
                    checkTagResult = intent.getBooleanExtra("", false);
                }
            } catch (Throwable e) {
                String msg3 = NPStringFog.decode("") + e;
                Logger.d(TAG, msg3);
            }
        }
        invokeCallback(context, params, errorCode, checkTagResult);
    }

    /**
     * Delivers a result only for protoType 0 with a non-null TagAliasCallback, passing errorCode,
     * alias and tags; every other protoType is just logged, since those results reach callers
     * through parseMessage.
     */
    private void invokeCallback(Context context, CallBackParams params, int errorCode, boolean checkTagResult) {
        String TAG = NPStringFog.decode("");
        String logMsg = NPStringFog.decode("") + errorCode + NPStringFog.decode("") + params;
        Logger.d(TAG, logMsg);
        if (params.protoType == 0) {
            TagAliasCallback tagAliasCallBack = params.tagAliasCallBack;
            if (tagAliasCallBack != null) {
                tagAliasCallBack.gotResult(errorCode, params.alias, params.tags);
                return;
            }
            return;
        }
        Logger.w(TAG, NPStringFog.decode(""));
    }

    static {
        Object obj = new Object();
        lock = obj;
    }

    /**
     * Starts unregistered; registerReceiver flips the flag.
     */
    private CallbackManager() {
        AtomicBoolean bool = new AtomicBoolean(false);
        this.registered = bool;
    }

    /**
     * The second read of instance inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static CallbackManager getInstance() {
        CallbackManager res = instance;
        if (res == null) {
            synchronized (lock) {
                res = instance;
                if (res == null) {
                    CallbackManager res2 = new CallbackManager();
                    res = res2;
                    instance = res2;
                }
            }
        }
        return res;
    }

    // Callbacks pending for more than 20 seconds are reported as timed out.
    private void checkTimeouts(Context context) {
        if (this.callbacks == null || this.callbacks.isEmpty()) {
            return;
        }
        ArrayList<Long> intervalSequenceIds = new ArrayList<>();
        for (Map.Entry<Long, CallBackParams> pair : this.callbacks.entrySet()) {
            if (pair.getValue().isTimeOut(20000L)) {
                intervalSequenceIds.add(pair.getKey());
            }
        }
        Iterator<Long> it = intervalSequenceIds.iterator();
        while (it.hasNext()) {
            long sequenceId = it.next().longValue();
            String msg = NPStringFog.decode("") + sequenceId;
            Logger.w(NPStringFog.decode(""), msg);
            handleFailure(context, JPushInterface.ErrorCode.TIMEOUT, sequenceId);
        }
    }

    public CallBackParams get(long sequence) {
        return this.callbacks.get(Long.valueOf(sequence));
    }

    /**
     * Mirrors handleResult but returns a JPushMessage instead of calling a callback, and reads
     * reply extras only when errorCode is 0. A missing sequence extra defaults to -1 and a missing
     * error code to 0, so an intent without an error extra counts as success.
     */
    public JPushMessage parseMessage(Context context, Intent intent) {
        long sequenceId = intent.getLongExtra(NPStringFog.decode(""), -1L);
        int errorCode = intent.getIntExtra(NPStringFog.decode(""), 0);
        String TAG = NPStringFog.decode("");
        String returnMsg = NPStringFog.decode("") + errorCode + NPStringFog.decode("") + sequenceId;
        Logger.v(TAG, returnMsg);
        CallBackParams params = get(sequenceId);
        if (params == null) {
            Logger.w(TAG, NPStringFog.decode("") + sequenceId);
            return null;
        }
        boolean checkTagResult = false;
        // Removed before building the result, so a repeated intent for the same sequence returns
        // null.
        remove(sequenceId);
        if (errorCode == 0) {
            try {
                if (params.action == 5) {
                    if (params.protoType == 1) {
                        ArrayList<String> tagList = intent.getStringArrayListExtra(NPStringFog.decode(""));
                        if (tagList != null) {
                            params.tags = new HashSet(tagList);
                            String msg = NPStringFog.decode("") + params.tags;
                            Logger.d(TAG, msg);
                        }
                    } else if (params.protoType == 2) {
                        String alias = intent.getStringExtra(NPStringFog.decode(""));
                        params.alias = alias;
                        String msg2 = NPStringFog.decode("") + params.tags;
                        Logger.d(TAG, msg2);
                    }
                } else if (params.action == 6) {
                    checkTagResult = intent.getBooleanExtra("", false);
                }
            } catch (Throwable e) {
                String msg3 = NPStringFog.decode("") + e;
                Logger.d(TAG, msg3);
            }
        }
        // protoType 1 yields either a tag-check result (action 6) or the tag set; protoType 3
        // yields the pros map; any other protoType, including 0 and 2, yields the alias.
        JPushMessage result = new JPushMessage();
        result.setErrorCode(errorCode);
        result.setSequence(params.sequence);
        if (params.protoType == 1) {
            if (params.action == 6) {
                result.setCheckTag(extractFirstTag(params));
                result.setTagCheckStateResult(checkTagResult);
                result.setTagCheckOperator(true);
            } else {
                result.setTags(params.tags);
            }
        } else if (params.protoType == 3) {
            try {
                String prosString = intent.getStringExtra(NPStringFog.decode(""));
                // An empty or absent extra falls back to params.pros, and so does a parse failure
                // in the catch below.
                if (!TextUtils.isEmpty(prosString)) {
                    HashMap<String, Object> prosMap = new HashMap<>();
                    // Each top-level key is copied as stored, so nested objects remain JSONObject
                    // or JSONArray values rather than maps.
                    JSONObject pros = new JSONObject(prosString);
                    Iterator<String> keys = pros.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        Object obj = pros.get(key);
                        prosMap.put(key, obj);
                    }
                    result.setPros(prosMap);
                } else {
                    result.setPros(params.pros);
                }
            } catch (Throwable e2) {
                String msg4 = NPStringFog.decode("") + e2;
                Logger.d(TAG, msg4);
                result.setPros(params.pros);
            }
        } else {
            result.setAlias(params.alias);
        }
        return result;
    }

    /**
     * Synchronized together with unregisterIfEmpty so registering and unregistering never
     * interleave. The filter matches the app's package name as a category plus two actions, and
     * the permission is derived from the package name. If registration throws, the flag stays
     * false and the next call retries.
     */
    public synchronized void registerReceiver(Context context) {
        if (!this.registered.get()) {
            try {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addCategory(context.getPackageName());
                intentFilter.addAction(NPStringFog.decode(""));
                intentFilter.addAction(NPStringFog.decode(""));
                // A receiver kept from an earlier failed unregister is reused rather than
                // replaced.
                if (this.receiver == null) {
                    this.receiver = new TagAliasReceiver();
                }
                String permission = context.getPackageName() + NPStringFog.decode("");
                ReceiverRegistrar.registerReceiver(context, this.receiver, intentFilter, permission, null);
                this.registered.set(true);
            } catch (Exception e) {
                Logger.e(NPStringFog.decode(""), NPStringFog.decode("") + e.getMessage());
            }
        } else {
            Logger.d(NPStringFog.decode(""), "");
        }
    }

    /**
     * The intent's action alone decides between the failure path and the result path. Afterwards,
     * the receiver is dropped if no requests remain.
     */
    public void onResponse(Context context, long sequence, int errorCode, Intent intent) {
        String logCallback = NPStringFog.decode("") + sequence + NPStringFog.decode("") + getInstance().getCallbacks();
        Logger.v(NPStringFog.decode(""), logCallback);
        String action = intent.getAction();
        if (NPStringFog.decode("").equals(action)) {
            handleFailure(context, errorCode, sequence);
        } else {
            handleResult(context, errorCode, sequence, intent);
        }
        unregisterIfEmpty(context);
    }

    /**
     * The sweep runs before the insert, so the new entry is never judged in the same call. A null
     * sequence would make ConcurrentHashMap throw NullPointerException.
     */
    public void put(Context context, Long sequence, CallBackParams callBackParams) {
        checkTimeouts(context);
        this.callbacks.put(sequence, callBackParams);
    }

    /**
     * Returns the live map rather than a copy, so callers that change it change the manager's
     * pending set.
     */
    public ConcurrentHashMap<Long, CallBackParams> getCallbacks() {
        return this.callbacks;
    }

    public void remove(long sequence) {
        this.callbacks.remove(Long.valueOf(sequence));
    }

    /**
     * Sweeping first means only live requests can keep the receiver registered.
     */
    public synchronized void unregisterIfEmpty(Context context) {
        checkTimeouts(context);
        if (this.registered.get() && this.callbacks != null && this.callbacks.isEmpty()) {
            try {
                if (this.receiver != null) {
                    context.unregisterReceiver(this.receiver);
                    this.receiver = null;
                }
            } catch (IllegalArgumentException e) {
                Logger.ww(NPStringFog.decode(""), "", e);
            } catch (Exception e2) {
                Logger.ww(NPStringFog.decode(""), "", e2);
            }
            this.registered.set(false);
            Logger.v(NPStringFog.decode(""), "");
        } else {
            Logger.v(NPStringFog.decode(""), "");
        }
    }
}
