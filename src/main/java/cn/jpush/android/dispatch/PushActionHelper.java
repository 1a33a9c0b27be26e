/*
 * Builds tag, alias, property and status requests, sends them through JCoreHelper, and turns their
 * responses into result broadcasts for the app. dispatchRequest packs the alias, tags and callback
 * into a Bundle keyed by a clock-based sequence and hands it to a service. handleAction unpacks
 * such a bundle and checks the stopped state, the rate limit and pending requests in that order.
 * It then builds the payload with the build*Json helpers and sends it. dispatchAction handles a
 * response for a sequence, and validation failures report back through sendResult with an error
 * code and the same sequence.
 */
package cn.jpush.android.dispatch;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.CallBackParams;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.cache.CacheConfig;
import cn.jpush.android.helper.Clock;
import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.local.JPushConstants;
import cn.jpush.android.z.b;
import cn.jpush.android.util.TagValidator;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import obfuse.NPStringFog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushActionHelper {
    /**
     * Timestamps of recently accepted handleAction calls, oldest at the head, shared by every
     * protocol; checkRateLimit keeps at most ten of them.
     */
    private static ConcurrentLinkedQueue<Long> recentCallTimes = new ConcurrentLinkedQueue<>();

    // 0: allowed, 1: ten calls within ten seconds, 2: the clock went backwards
    private static int checkRateLimit(long nowTime) {
        // A window is only measured once ten stamps are held. Example: ten stamps with the oldest
        // at 1000 and now at 9000 give a span of 8000, which is at most 10000, so the call is
        // rejected and nothing is recorded.
        if (recentCallTimes.size() >= 10) {
            long span = nowTime - recentCallTimes.element();
            if (span < 0) {
                // A negative span means the current time is earlier than a recorded call, so the
                // history is dropped and the next call starts counting from empty.
                recentCallTimes.clear();
                return 2;
            }
            if (span <= 10000L) {
                return 1;
            }
            // The oldest stamps are dropped until nine remain, so the offer below brings the queue
            // back to exactly ten. Example: oldest at 1000, now at 12000, span 11000, so one stamp
            // is polled.
            while (recentCallTimes.size() >= 10) {
                recentCallTimes.poll();
            }
        }
        // Only accepted calls are recorded, so rejected calls never push the window forward.
        recentCallTimes.offer(nowTime);
        return 0;
    }

    /**
     * Handles the response for one request and returns its request id, or -1 if anything throws,
     * such as unparsable JSON or a receiver class that cannot be loaded. actionType selects the
     * handling. Type 4 goes straight to PushStatusHelper, and type 3 keeps buffer as a raw payload
     * with the passed errorCode. Every other type parses buffer as JSON and takes the response
     * code from it.
     */
    public static long dispatchAction(Context context, String buffer, int actionType, long sequence, int errorCode) {
        Logger.d("", NPStringFog.decode(""));
        try {
            JSONObject object;
            long requestId = sequence;
            int responseCode = errorCode;
            // Status results skip Intent building entirely; sequence and errorCode reach
            // PushStatusHelper unchanged.
            if (actionType == 4) {
                PushStatusHelper.handleResult(context, requestId, responseCode);
                return requestId;
            }
            if (actionType != 3) {
                object = new JSONObject(buffer);
                // A body without the code field yields UNKNOWN_ERROR as the response code.
                responseCode = object.optInt(NPStringFog.decode(""), JPushInterface.ErrorCode.UNKNOWN_ERROR);
                if (actionType == 0) {
                    // Only type 0 takes the request id from the body; every other type keeps the
                    // sequence argument.
                    requestId = object.optLong(NPStringFog.decode(""));
                }
            } else {
                object = null;
            }
            Intent responseIntent = new Intent();
            if (actionType == 0) {
                responseIntent.setAction(NPStringFog.decode(""));
            } else {
                // When the app configures a receiver class, the Intent targets it explicitly;
                // otherwise the Intent stays implicit and relies on the action, category and
                // package.
                String messageReceiverClass = JPushConstants.getMessageReceiverClass(context);
                if (!TextUtils.isEmpty(messageReceiverClass)) {
                    responseIntent = new Intent(context, Class.forName(messageReceiverClass));
                }
                responseIntent.setAction(NPStringFog.decode(""));
                // The protocol extra uses the numbering of sendResultBroadcast: type 1 gives 1,
                // type 3 gives 3, and any other type that reaches here gives 2.
                if (actionType == 1) {
                    responseIntent.putExtra(NPStringFog.decode(""), 1);
                } else if (actionType == 3) {
                    responseIntent.putExtra(NPStringFog.decode(""), 3);
                    // For type 3 the raw buffer travels in the Intent, for example the
                    // rejected-values JSON that buildPropertiesJson passes in.
                    responseIntent.putExtra(NPStringFog.decode(""), buffer);
                } else {
                    responseIntent.putExtra(NPStringFog.decode(""), 2);
                }
            }
            // Category and package are both the app's own package, so only this app's components
            // match the broadcast.
            responseIntent.addCategory(context.getPackageName());
            responseIntent.putExtra(NPStringFog.decode(""), actionType);
            responseIntent.setPackage(context.getPackageName());
            responseIntent.putExtra(NPStringFog.decode(""), responseCode);
            responseIntent.putExtra(NPStringFog.decode(""), requestId);
            if (actionType != 3) {
                // PendingRequestManager matches requestId against a stored request and returns the
                // Intent to broadcast; a null return means nothing is sent.
                Intent callbackIntent = PendingRequestManager.getInstance().handleResponse(context, requestId, responseCode, object, responseIntent);
                if (callbackIntent != null) {
                    // The broadcast requires a permission whose name is built from the package
                    // name plus a fixed suffix.
                    context.sendBroadcast(callbackIntent, context.getPackageName() + NPStringFog.decode(""));
                }
            } else {
                // Type 3 has no parsed body, so the result path is used instead of handleResponse.
                Intent callbackIntent2 = PendingRequestManager.getInstance().handleResult(context, requestId, responseCode, responseIntent);
                if (callbackIntent2 != null) {
                    context.sendBroadcast(callbackIntent2, context.getPackageName() + NPStringFog.decode(""));
                }
            }
            return requestId;
        } catch (Throwable e) {
            Logger.w("", NPStringFog.decode("") + buffer);
            return -1;
        }
    }

    /**
     * Builds the JSON for an alias request, accepting action types 2, 3 and 5 only; any other type
     * fails with UNKNOWN_ERROR under protocol 2. Only type 2 carries an alias, which must be
     * non-empty and pass TagValidator.checkTag. Types 3 and 5 send only the base fields. The
     * method returns null after any failure, and most failures have already sent a result.
     */
    public static String buildAliasJson(Context context, String alias, long sequence, int actionType) {
        if (false == isSupportedAction(actionType)) {
            Logger.e(NPStringFog.decode(""), "");
            sendResult(context, 2, JPushInterface.ErrorCode.UNKNOWN_ERROR, sequence);
            return null;
        }
        try {
            JSONObject jobj = buildBaseJson(actionType);
            // With the protocol fixed at 2, this check reduces to actionType == 2.
            if (isAliasAction(2, actionType)) {
                if (TextUtils.isEmpty(alias)) {
                    Logger.ee(NPStringFog.decode(""), NPStringFog.decode(""));
                    sendResult(context, 2, JPushInterface.ErrorCode.NULL_TAGANDALIAS, sequence);
                    return null;
                } else if (!validateAlias(context, 2, alias, sequence)) {
                    return null;
                } else {
                    jobj.put(NPStringFog.decode(""), alias);
                }
            }
            String msg = jobj.toString();
            Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + msg);
            if (!TextUtils.isEmpty(msg)) {
                return msg;
            }
            Logger.d(NPStringFog.decode(""), NPStringFog.decode(""));
            return null;
        } catch (Throwable e) {
            Logger.w(NPStringFog.decode(""), NPStringFog.decode("") + e);
            sendResult(context, 2, JPushInterface.ErrorCode.UNKNOWN_ERROR, sequence);
            return null;
        }
    }

    /**
     * Builds the JSON for a tag request under protocol 1, rejecting action type 0. For types 1, 2,
     * 3 and 6 the tags are deduplicated, validated, joined and held to the 5000-byte limit. Type 6
     * sends the joined string, and the other tag types send an array. Type 5 carries the
     * errorCode2 value in place of tags.
     */
    public static String buildTagJson(Context context, List<String> tags, long sequence, int actionType, int errorCode, int errorCode2) {
        if (actionType == 0) {
            Logger.e(NPStringFog.decode(""), "");
            sendResult(context, 1, JPushInterface.ErrorCode.UNKNOWN_ERROR, sequence);
            return null;
        }
        try {
            JSONObject jobj = buildBaseJson(actionType);
            if (isTagOperation(1, actionType)) {
                if (tags == null || tags.isEmpty()) {
                    Logger.ee(NPStringFog.decode(""), NPStringFog.decode(""));
                    sendResult(context, 1, JPushInterface.ErrorCode.NULL_TAGANDALIAS, sequence);
                    return null;
                }
                // The HashSet drops duplicates before validation and joining, and its iteration
                // order, not the list order, decides the joined string.
                Set<String> tagSet = new HashSet<>(tags);
                if (!validateTags(context, 1, tagSet, sequence)) {
                    return null;
                }
                String tagString = joinTags(tagSet);
                if (!validateLength(context, tagString, sequence, 1)) {
                    return null;
                }
                if (actionType == 6) {
                    if (TextUtils.isEmpty(tagString)) {
                        Logger.ee(NPStringFog.decode(""), NPStringFog.decode(""));
                        sendResult(context, 1, JPushInterface.ErrorCode.NULL_TAGANDALIAS, sequence);
                        return null;
                    }
                    jobj.put(NPStringFog.decode(""), tagString);
                } else {
                    JSONArray jarray = new JSONArray();
                    // The array is filled from the caller's list, not from tagSet, so it keeps
                    // that list's order and entries.
                    for (String tag : tags) {
                        jarray.put(tag);
                    }
                    jobj.put(NPStringFog.decode(""), jarray);
                }
            }
            if (actionType == 5) {
                // A value of -1 means none was given and becomes 1; handleAction always passes -1,
                // so its type 5 requests carry 1.
                if (errorCode2 == -1) {
                    errorCode2 = 1;
                }
                jobj.put(NPStringFog.decode(""), errorCode2);
            }
            String msg = jobj.toString();
            Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + msg);
            if (!TextUtils.isEmpty(msg)) {
                return msg;
            }
            Logger.d(NPStringFog.decode(""), NPStringFog.decode(""));
            return null;
        } catch (Throwable e) {
            Logger.w(NPStringFog.decode(""), NPStringFog.decode("") + e);
            sendResult(context, 1, JPushInterface.ErrorCode.UNKNOWN_ERROR, sequence);
            return null;
        }
    }

    /**
     * Builds the combined alias-and-tags JSON for protocol 0. Either part may be null, but not
     * both. The alias is validated first, then the tags. The joined tags are then held to the
     * 7000-byte limit, because validateLength treats sendProto 0 as the non-tag case. Null parts
     * are left out of the JSON, and null is returned after any failure.
     */
    private static String buildTagAliasJson(Context context, List<String> tags, String alias, long sequence) {
        Set<String> tagSet = null;
        if (tags != null) {
            tagSet = new HashSet<>(tags);
        }
        if (alias != null && !validateAlias(context, 0, alias, sequence)) {
            return null;
        }
        if (tagSet != null && !validateTags(context, 0, tagSet, sequence)) {
            return null;
        }
        String tagString = joinTags(tagSet);
        if (!validateLength(context, tagString, sequence, 0)) {
            return null;
        }
        // The request fails only when both are absent; an alias alone or tags alone is enough.
        if (tagString == null && alias == null) {
            Logger.ee(NPStringFog.decode(""), NPStringFog.decode(""));
            sendResult(context, 0, JPushInterface.ErrorCode.NULL_TAGANDALIAS, sequence);
            return null;
        }
        Logger.dd(NPStringFog.decode(""), NPStringFog.decode("") + alias + NPStringFog.decode("") + tagString);
        try {
            JSONObject jobj = new JSONObject();
            jobj.put(NPStringFog.decode(""), "");
            if (alias != null) {
                jobj.put(NPStringFog.decode(""), alias);
            }
            // The tag field follows tagSet rather than tagString, so a non-null list, even an
            // empty one, always writes it.
            if (tagSet != null) {
                jobj.put(NPStringFog.decode(""), tagString);
            }
            String str = jobj.toString();
            Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + str);
            if (!TextUtils.isEmpty(str)) {
                return str;
            }
            Logger.d(NPStringFog.decode(""), NPStringFog.decode(""));
        } catch (Throwable e) {
            Logger.w(NPStringFog.decode(""), NPStringFog.decode("") + e);
            sendResult(context, 0, JPushInterface.ErrorCode.UNKNOWN_ERROR, sequence);
        }
        return null;
    }

    /**
     * Builds the JSON for a property request, accepting action types 0, 1 and 2. Type 2 returns an
     * empty object without reading the map. The other types need a non-empty map whose keys are
     * all non-empty. Integer, Boolean, Date and String values are accepted, and values of any
     * other type go into a separate error object. The error object then decides between returning
     * the accepted values and reporting the rejected ones.
     */
    public static String buildPropertiesJson(Context context, Map<String, Object> properties, long sequence, int actionType) {
        if (!isSupportedTagType(actionType)) {
            Logger.e(NPStringFog.decode(""), "");
            sendResult(context, 3, JPushInterface.ErrorCode.UNKNOWN_ERROR, sequence);
            return null;
        }
        try {
            JSONObject jobj = new JSONObject();
            JSONObject jerror = new JSONObject();
            if (actionType == 2) {
                // Type 2 never touches properties, so a null map is only reached by types 0 and 1.
                return jobj.toString();
            }
            if (properties.isEmpty()) {
                Logger.ee(NPStringFog.decode(""), NPStringFog.decode(""));
                sendResult(context, 3, JPushInterface.ErrorCode.NULL_TAGANDALIAS, sequence);
                return null;
            }
            for (Map.Entry<String, Object> entry : properties.entrySet()) {
                String key = entry.getKey();
                // One empty key fails the whole request, even if every other entry is valid.
                if (TextUtils.isEmpty(key)) {
                    Logger.ee(NPStringFog.decode(""), NPStringFog.decode(""));
                    sendResult(context, 3, JPushInterface.ErrorCode.NULL_TAGANDALIAS, sequence);
                    return null;
                }
                Object value = entry.getValue();
                if ((value instanceof Integer) || (value instanceof Boolean)) {
                    // Integers and booleans are sent as text; a Date is sent as text of its epoch
                    // milliseconds, so a Date one and a half seconds after the epoch starts from
                    // 1500.
                    jobj.put(key, value + NPStringFog.decode(""));
                } else if (value instanceof Date) {
                    jobj.put(key, ((Date) value).getTime() + NPStringFog.decode(""));
                } else if (value instanceof String) {
                    jobj.put(key, value);
                } else {
                    // Values of other types are collected here, so one bad value does not stop the
                    // remaining entries from being checked.
                    jerror.put(key, value);
                }
            }
            String error = jerror.toString();
            if (TextUtils.isEmpty(error) || error.equals("")) {
                String msg = jobj.toString();
                if (!TextUtils.isEmpty(msg)) {
                    return msg;
                }
                Logger.d(NPStringFog.decode(""), NPStringFog.decode(""));
                return null;
            }
            // Rejected values are reported through dispatchAction as a type 3 response that
            // carries the error object as its raw buffer and ERROR_CODE_PROPERTY_ERROR, and no
            // request is built.
            dispatchAction(context, error, 3, sequence, JPushInterface.ErrorCode.ERROR_CODE_PROPERTY_ERROR);
            return null;
        } catch (Throwable e) {
            Logger.w(NPStringFog.decode(""), NPStringFog.decode("") + e);
            sendResult(context, 3, JPushInterface.ErrorCode.UNKNOWN_ERROR, sequence);
            return null;
        }
    }

    /**
     * Keeps only non-empty tags that TagValidator.isValidTag accepts, in the input's iteration
     * order, up to 1000 of them. A null input returns null, and an empty set returns the same
     * instance. Example: 1200 valid tags yield the first 1000 met, and the 1000th is included.
     */
    public static Set<String> filterValidTags(Set<String> tags) {
        if (tags == null) {
            return null;
        }
        if (tags.isEmpty()) {
            return tags;
        }
        Set<String> validTags = new LinkedHashSet<>();
        int count = 0;
        for (String tag : tags) {
            if (TextUtils.isEmpty(tag) || !TagValidator.isValidTag(tag)) {
                Logger.ee(NPStringFog.decode(""), NPStringFog.decode("") + tag);
            } else {
                validTags.add(tag);
                count++;
                if (count >= 1000) {
                    Logger.ww(NPStringFog.decode(""), NPStringFog.decode(""));
                    return validTags;
                }
            }
        }
        return validTags;
    }

    /**
     * Every alias and tag request starts from these two fields, the second being the name that
     * getActionName gives the action type.
     */
    private static JSONObject buildBaseJson(int actionType) throws JSONException {
        JSONObject jobj = new JSONObject();
        jobj.put(NPStringFog.decode(""), "");
        jobj.put(NPStringFog.decode(""), getActionName(actionType));
        return jobj;
    }

    /**
     * Result broadcast without an extra code; for protocol 4 the -1 reaches
     * PushStatusHelper.reportStatus as the error code.
     */
    public static void sendResult(Context context, int protoType, int action, long sequence) {
        sendResultBroadcast(context, protoType, action, sequence, -1);
    }

    /**
     * Sends a result for a sequence. Protocol 4 goes to PushStatusHelper, protocol 0 is an
     * implicit broadcast, and other protocols target the configured receiver class with a protocol
     * extra of 1, 3 or 2. handleAction passes its action in the errorCode slot. Any exception,
     * such as an unloadable receiver class, is only logged, so callers cannot see that the result
     * was lost.
     */
    public static void sendResultBroadcast(Context context, int protoType, int action, long sequence, int errorCode) {
        int sendProto;
        try {
            if (protoType == 4) {
                PushStatusHelper.reportStatus(context, action, errorCode);
                return;
            }
            Intent intent = new Intent();
            intent.addCategory(context.getPackageName());
            intent.setPackage(context.getPackageName());
            if (protoType == 0) {
                intent.setAction(NPStringFog.decode(""));
            } else {
                intent.setAction(NPStringFog.decode(""));
                intent.setClass(context, Class.forName(JPushConstants.getMessageReceiverClass(context)));
                if (protoType == 1) {
                    sendProto = 1;
                } else if (protoType != 3) {
                    sendProto = 2;
                } else {
                    sendProto = 3;
                }
                intent.putExtra(NPStringFog.decode(""), sendProto);
            }
            intent.putExtra(NPStringFog.decode(""), action);
            intent.putExtra(NPStringFog.decode(""), sequence);
            context.sendBroadcast(intent, context.getPackageName() + NPStringFog.decode(""));
        } catch (Throwable th) {
            Logger.ww(NPStringFog.decode(""), NPStringFog.decode("") + th.getMessage());
        }
    }

    /**
     * Sends a tag, alias or combined request whose command and second number follow the mode: mode
     * 0 gives 10 and 4, mode 1 gives 28 and 1, and any other mode gives 29 and 2. Example: mode 2
     * sends command 29 with 2. The body comes from cn.jpush.android.z.b.a with the app key,
     * command and message. A null message is logged and nothing is sent.
     */
    public static void sendTagRequest(Context context, int mode, long sequence, String message) {
        Logger.dd(NPStringFog.decode(""), NPStringFog.decode("") + message);
        if (message != null) {
            int command = 10;
            if (mode == 0) {
                command = 10;
            } else if (mode == 1) {
                command = 28;
            } else {
                command = 29;
            }
            byte[] body = cn.jpush.android.z.b.a(JCoreHelper.getAppKey(context), command, message);
            JCoreHelper.sendRequest(context, NPStringFog.decode(""), command, mode == 0 ? 4 : mode == 1 ? 1 : 2, sequence, 20000, body);
            return;
        }
        Logger.w(NPStringFog.decode(""), NPStringFog.decode(""));
    }

    /**
     * Sends a status query as command 40 with 1, with the body from cn.jpush.android.z.b.a called
     * on the action.
     */
    public static void sendQueryRequest(Context context, long sequence, int action) {
        Logger.dd(NPStringFog.decode(""), NPStringFog.decode("") + action);
        byte[] body = cn.jpush.android.z.b.a(action);
        JCoreHelper.sendRequest(context, NPStringFog.decode(""), 40, 1, sequence, 20000, body);
    }

    /**
     * Sends a property update as command 38 with 0, with the body from cn.jpush.android.z.b.a
     * called on the action and message; a null message is logged and nothing is sent.
     */
    public static void sendUpdateRequest(Context context, long sequence, String message, int action) {
        Logger.dd(NPStringFog.decode(""), NPStringFog.decode("") + message + NPStringFog.decode("") + action);
        if (message != null) {
            byte[] body = cn.jpush.android.z.b.a(action, message);
            JCoreHelper.sendRequest(context, NPStringFog.decode(""), 38, 0, sequence, 20000, body);
            return;
        }
        Logger.w(NPStringFog.decode(""), NPStringFog.decode(""));
    }

    /**
     * Processes one request bundle. Protocol and action arrive as strings; a parse failure sends
     * UNKNOWN_ERROR and processing continues with 0. The checks run in order: an enabled status
     * cache, the stopped state, the rate limit and cache availability. After them the payload is
     * built, the request is registered as pending and it is sent.
     */
    public static void handleAction(Context context, Bundle bundle) {
        int protoType;
        int action;
        String alias = bundle.getString("");
        ArrayList<String> tags = bundle.getStringArrayList(NPStringFog.decode(""));
        CallBackParams callback = (CallBackParams) bundle.getSerializable(NPStringFog.decode(""));
        long sequence = bundle.getLong(NPStringFog.decode(""), 0);
        try {
            protoType = Integer.parseInt(bundle.getString(NPStringFog.decode("")));
        } catch (Throwable e) {
            Logger.w(NPStringFog.decode(""), NPStringFog.decode("") + e);
            sendResult(context, 0, JPushInterface.ErrorCode.UNKNOWN_ERROR, sequence);
            protoType = 0;
        }
        try {
            action = Integer.parseInt(bundle.getString(NPStringFog.decode("")));
        } catch (Throwable e2) {
            Logger.w(NPStringFog.decode(""), NPStringFog.decode("") + e2);
            sendResult(context, protoType, JPushInterface.ErrorCode.UNKNOWN_ERROR, sequence);
            action = 0;
        }
        // With protocol 4 and the cache setting enabled, status is reported at once through
        // PushStatusHelper and no request is sent.
        if (protoType == 4 && CacheConfig.isEnabled(context, 0)) {
            PushStatusHelper.reportStatus(context, 1, action);
        } else if (CacheConfig.isStopped(context)) {
            // Once pushing is stopped, every protocol gets PUSH_STOPED, and no rate-limit slot is
            // used.
            sendResultBroadcast(context, protoType, JPushInterface.ErrorCode.PUSH_STOPED, sequence, action);
        } else {
            // The limit is shared by all protocols. Example: an eleventh call within ten seconds
            // of the oldest recorded one gets INVOKE_TOO_SOON, and a backwards clock gets
            // INCORRECT_TIME.
            int check = checkRateLimit(System.currentTimeMillis());
            if (check != 0) {
                Logger.w(NPStringFog.decode(""), check == 1 ? NPStringFog.decode("") : NPStringFog.decode(""));
                sendResultBroadcast(context, protoType, check == 1 ? JPushInterface.ErrorCode.INVOKE_TOO_SOON : JPushInterface.ErrorCode.INCORRECT_TIME, sequence, action);
            } else if (PendingRequestManager.getInstance().failIfCacheUnavailable(context, protoType, sequence, action)) {
                sendResultBroadcast(context, protoType, JPushInterface.ErrorCode.ERROR_CODE_SERVER_UNAVAILABLE, sequence, action);
            } else {
                String request = null;
                if (protoType == 0) {
                    Logger.d(NPStringFog.decode(""), NPStringFog.decode(""));
                    request = buildTagAliasJson(context, tags, alias, sequence);
                } else if (protoType == 1) {
                    request = buildTagJson(context, tags, sequence, action, -1, -1);
                } else if (protoType == 2) {
                    request = buildAliasJson(context, alias, sequence, action);
                } else if (protoType == 3) {
                    // dispatchRequest stores the callback only for protocol 3 with non-null
                    // properties and for protocol 4, and this branch reads its pros.
                    request = buildPropertiesJson(context, callback.pros, sequence, action);
                }
                Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + request);
                // Protocols 1 and 2 allow one pending request each. A second request of that
                // protocol, made while the first is still pending, fails with the matching
                // OPERATORING code and is not sent. Protocol 0 is never registered.
                if (request != null && (protoType == 1 || protoType == 2)) {
                    if (!PendingRequestManager.getInstance().hasNoPendingType(protoType)) {
                        Logger.w(NPStringFog.decode(""), (protoType == 1 ? NPStringFog.decode("") : "") + NPStringFog.decode(""));
                        sendResult(context, protoType, protoType == 1 ? JPushInterface.ErrorCode.ERROR_CODE_TAG_OPERATORING : JPushInterface.ErrorCode.ERROR_CODE_ALIAS_OPERATORING, sequence);
                        return;
                    }
                    PendingRequestManager.getInstance().addRequest(protoType, action, sequence, tags, alias, null);
                }
                if (request != null && protoType == 3) {
                    if (!PendingRequestManager.getInstance().hasNoPendingType(protoType)) {
                        Logger.w(NPStringFog.decode(""), NPStringFog.decode(""));
                        sendResult(context, protoType, JPushInterface.ErrorCode.ERROR_CODE_PROPERTIES_OPERATORING, sequence);
                        return;
                    }
                    PendingRequestManager.getInstance().addRequest(protoType, action, sequence, tags, alias, callback.pros);
                }
                // Status queries have no JSON payload, so registration does not depend on request.
                // A clash reports ERROR_CODE_PROPERTIES_OPERATORING with the action in the
                // errorCode slot.
                if (protoType == 4) {
                    if (!PendingRequestManager.getInstance().hasNoPendingType(protoType)) {
                        Logger.w(NPStringFog.decode(""), NPStringFog.decode(""));
                        sendResultBroadcast(context, protoType, JPushInterface.ErrorCode.ERROR_CODE_PROPERTIES_OPERATORING, sequence, action);
                        return;
                    }
                    PendingRequestManager.getInstance().addRequest(protoType, action, sequence, null, null, null);
                }
                // Protocol 3 sends an update, protocol 4 sends a query, and every other protocol
                // goes through sendTagRequest, which sends nothing when request is null.
                if (protoType == 3) {
                    sendUpdateRequest(context, sequence, request, callback.action);
                } else if (protoType == 4) {
                    sendQueryRequest(context, sequence, callback.action);
                } else {
                    sendTagRequest(context, protoType, sequence, request);
                }
            }
        }
    }

    /**
     * Starts a request. Clock.now() gives the sequence that keys the callback in CallbackManager,
     * and the callback is stored before the bundle is handed over. Without a callback the request
     * is protocol 0 with action 0.
     */
    public static void dispatchRequest(Context context, String alias, Set<String> tags, CallBackParams callback) {
        int protoType;
        int action;
        long sequence = Clock.now();
        if (callback != null) {
            CallbackManager.getInstance().put(context, Long.valueOf(sequence), callback);
        }
        // The callback is stored with the context as given; from here on, a non-Application
        // context is replaced by its application context.
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }
        if (callback != null && callback.protoType == 0) {
            CallbackManager.getInstance().unregisterIfEmpty(context);
        }
        Bundle bundle = new Bundle();
        bundle.putString(NPStringFog.decode(""), alias);
        ArrayList<String> tagList = null;
        if (tags != null) {
            // The set is copied into an ArrayList because the Bundle stores a string ArrayList,
            // and the copy keeps the set's iteration order.
            tagList = new ArrayList<>(tags);
        }
        bundle.putStringArrayList(NPStringFog.decode(""), tagList);
        if (callback != null && ((callback.protoType == 3 && callback.pros != null) || callback.protoType == 4)) {
            bundle.putSerializable(NPStringFog.decode(""), callback);
        }
        bundle.putLong(NPStringFog.decode(""), sequence);
        if (callback != null) {
            protoType = callback.protoType;
        } else {
            protoType = 0;
        }
        // Protocol and action are stored as decimal strings, which handleAction parses back with
        // Integer.parseInt.
        bundle.putString(NPStringFog.decode(""), protoType + NPStringFog.decode(""));
        if (callback != null) {
            action = callback.action;
        } else {
            action = 0;
        }
        bundle.putString(NPStringFog.decode(""), action + NPStringFog.decode(""));
        Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + bundle);
        JCoreHelper.runActionWithService(context, NPStringFog.decode(""), "", bundle);
    }

    /**
     * Protocol 1 needs tags for action types 1, 2, 3 and 6. Example: (1, 5) is false, so type 5
     * sends no tags.
     */
    private static boolean isTagOperation(int protoType, int actionType) {
        return protoType == 1 && (actionType == 1 || actionType == 2 || actionType == 3 || actionType == 6);
    }

    /**
     * A non-zero code from TagValidator.checkTag is sent as the result under sendProto, and false
     * is returned.
     */
    private static boolean validateAlias(Context context, int sendProto, String alias, long sequence) {
        int err = TagValidator.checkTag(alias);
        if (err != 0) {
            Logger.dd(NPStringFog.decode(""), NPStringFog.decode("") + alias + NPStringFog.decode(""));
            sendResult(context, sendProto, err, sequence);
            return false;
        }
        return true;
    }

    /**
     * A non-zero code from TagValidator.checkTags is sent as the result under sendProto, and false
     * is returned.
     */
    private static boolean validateTags(Context context, int sendProto, Set<String> tags, long sequence) {
        int err = TagValidator.checkTags(tags);
        if (err != 0) {
            Logger.dd(NPStringFog.decode(""), "");
            sendResult(context, sendProto, err, sequence);
            return false;
        }
        return true;
    }

    /**
     * Counts bytes from String.getBytes() in the default charset, which is UTF-8 on Android.
     * Example: 1700 three-byte characters make 5100 bytes, which fails the 5000-byte tag limit but
     * fits the 7000-byte limit.
     */
    private static boolean isLengthValid(String str, boolean forTag) {
        int length;
        if (!TextUtils.isEmpty(str)) {
            length = 0 + str.getBytes().length;
        } else {
            length = 0;
        }
        Logger.v(NPStringFog.decode(""), NPStringFog.decode("") + length);
        if (forTag) {
            return length <= 5000;
        }
        return length <= 7000;
    }

    /**
     * Action types 1 to 6 have names; any other type gives null.
     */
    private static String getActionName(int actionType) {
        if (actionType == 1) {
            return NPStringFog.decode("");
        }
        if (actionType == 2) {
            return NPStringFog.decode("");
        }
        if (actionType == 3) {
            return NPStringFog.decode("");
        }
        if (actionType == 4) {
            return NPStringFog.decode("");
        }
        if (actionType == 5) {
            return NPStringFog.decode("");
        }
        if (actionType == 6) {
            return "";
        }
        return null;
    }

    /**
     * Joins the non-empty tags that TagValidator.isValidTag accepts, in iteration order, with a
     * fixed separator between them, and skips invalid tags with a log. A null set gives null and
     * an empty set a fixed constant. If every tag is invalid the result is null. On the 1000th
     * valid tag the join so far, including that tag, is returned.
     */
    public static String joinTags(Set<String> tags) {
        if (tags == null) {
            return null;
        }
        if (tags.isEmpty()) {
            return NPStringFog.decode("");
        }
        String tagString = null;
        int count = 0;
        for (String tag : tags) {
            if (TextUtils.isEmpty(tag) || !TagValidator.isValidTag(tag)) {
                Logger.ee(NPStringFog.decode(""), NPStringFog.decode("") + tag);
            } else {
                if (tagString != null) {
                    tag = tagString + NPStringFog.decode("") + tag;
                }
                count++;
                if (count >= 1000) {
                    return tag;
                }
                tagString = tag;
            }
        }
        return tagString;
    }

    /**
     * True only for protocol 2 with action type 2.
     */
    private static boolean isAliasAction(int protoType, int actionType) {
        return protoType == 2 && actionType == 2;
    }

    /**
     * Null passes. Otherwise a fixed pattern is removed from the joined tags before the bytes are
     * counted. Protocol 0 is held to 7000 bytes and every other protocol to 5000. Going over sends
     * TOO_LONG_TAGALIAS.
     */
    private static boolean validateLength(Context context, String tagString, long sequence, int sendProto) {
        if (tagString != null && !isLengthValid(tagString.replaceAll(NPStringFog.decode(""), ""), sendProto != 0)) {
            sendResult(context, sendProto, JPushInterface.ErrorCode.TOO_LONG_TAGALIAS, sequence);
            Logger.ww(NPStringFog.decode(""), NPStringFog.decode("") + (sendProto != 0 ? 5000 : 7000) + NPStringFog.decode(""));
            return false;
        }
        return true;
    }

    /**
     * Alias requests accept action types 2, 3 and 5.
     */
    private static boolean isSupportedAction(int actionType) {
        return actionType == 2 || actionType == 3 || actionType == 5;
    }

    /**
     * Property requests accept action types 0, 1 and 2.
     */
    private static boolean isSupportedTagType(int actionType) {
        return actionType == 0 || actionType == 1 || actionType == 2;
    }
}
