/*
 * Keeps every in-flight request in a concurrent map keyed by request id, and decides whether each
 * reply leads to a resend or goes back to the caller as an intent. addRequest stores a request.
 * handleResult, takeRequest and handleResponse each remove the entry before deciding, and dispatch
 * puts it back whenever it sends again. The request type picks which payload builder and send call
 * dispatch uses. Resends stop when CacheConfig reports the server unavailable, and a failure
 * result is broadcast instead.
 */
package cn.jpush.android.dispatch;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.cache.CacheConfig;
import cn.jpush.android.helper.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import obfuse.NPStringFog;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 管理pending request
 */

public class PendingRequestManager {

    /**
     * Each result handler removes its entry first and dispatch re-adds it after a send, so an
     * entry is present only while a send awaits its reply.
     */
    private ConcurrentHashMap<Long, PendingRequest> requests = new ConcurrentHashMap<>();

    /**
     * Public, so an instance made here rather than through getInstance keeps its own separate map.
     */
    public PendingRequestManager() {

    }

    private static volatile PendingRequestManager instance;
    private static final Object lock = new Object();

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads from each creating one.
     */
    public static PendingRequestManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new PendingRequestManager();
                }
            }
        }
        return instance;
    }
/**
 * 收到结果时：
  * 找出对应request,判断
  * 成功+要重试->重试
  * 成功+不重试
  * 失败+要重试->重试
  * 失败+不重试
  */

    /**
     * 添加request
     */
    public void addRequest(int requestType, int kind, long requestId, ArrayList<String> values, String content, Map<String, Object> properties) {
        PendingRequest request =
                new PendingRequest(requestType, kind, requestId, values, properties, content);

        Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + request);
        // A repeated id replaces the earlier entry, and its counters go with it.
        requests.put(requestId, request);
    }

    /**
     * 收到结果
     *
     * @return null表示已重试，后续不处理；否则为继续在主进程处理的intent
     */
    public Intent handleResult(Context context, long requestId, int errorCode, Intent intent) {
        // Returns null when a resend took over, or when a server-unavailable result was already
        // broadcast, so the caller must deliver nothing. Otherwise it returns the given intent,
        // with a mapped error code added when errorCode is non-zero.
        Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + requestId + NPStringFog.decode("") + errorCode + NPStringFog.decode("") + intent);
        //handle response
        PendingRequest request = requests.get(requestId);
        Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + request);

        //remove
        requests.remove(requestId);

        // The entry was removed above, so an unknown or already handled id just passes the intent
        // through unchanged.
        if (request == null) {
            Logger.w(NPStringFog.decode(""), NPStringFog.decode(""));
            return intent;
        }
        // Example: a first reply with code 1 and sendCount 0 leads to one resend and a null
        // return. The next code 1 reply finds sendCount at 2 and falls through to error mapping.
        boolean doRetry = tryRetry(context, errorCode, request);
        if (doRetry) {
            Logger.d(NPStringFog.decode(""), NPStringFog.decode(""));
            return null;//retry
        } else {
            if (errorCode != 0) {
                // Example: a type 1 request failing with code 3 ends up carrying the blacklist
                // code, while type 0 keeps the raw code.
                errorCode = mapErrorCode(request.type, errorCode);

                intent.putExtra(NPStringFog.decode(""), errorCode);
                Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + errorCode);
            }
            return intent;
        }
    }

    /**
     * maxRetry and retryCount start at -1, so shouldRetry stays false until a kind 5 response
     * supplies both values.
     */
    public class PendingRequest {

        public int type;
        public int kind;
        public long requestId;

        public ArrayList<String> values;
        public Map<String, Object> extras;
        public String content;
        public int maxRetry = -1;
        public int retryCount = -1;

        /**
         * Raised by tryRetry and by each dispatch. dispatch gives up with a too-busy broadcast
         * once it exceeds 200, and a successful response resets it to 0.
         */
        public int sendCount = 0;

        public int ready = 0;

        public PendingRequest(int type, int kind, long requestId, ArrayList<String> values, Map<String, Object>
                properties, String content) {
            this.type = type;
            this.kind = kind;
            this.requestId = requestId;

            this.values = values;
            // Type 1 needs a non-null list because fillFromJson appends to values and
            // handleResponse reads its size; type 3 likewise gets an empty map in place of null.
            if (type == 1 && values == null) {
                this.values = new ArrayList<>();
            }
            this.extras = properties;
            if (type == 3 && properties == null) {
                this.extras = new HashMap<>();
            }
            this.content = content;

            this.ready = 1;
        }

        @Override
        public String toString() {
            return NPStringFog.decode("") + type
                    + NPStringFog.decode("") + kind + NPStringFog.decode("") + requestId
                    + NPStringFog.decode("") + values + NPStringFog.decode("") + extras
                    + NPStringFog.decode("") + content + ""
                    + NPStringFog.decode("") + maxRetry + NPStringFog.decode("")
                    + retryCount + NPStringFog.decode("") + sendCount + "";
        }
    }


    /**
     * Returns true when the caller should treat the request as handed off, either resent or failed
     * at once. sendCount is raised here and again inside dispatch, so a resent request carries 2
     * and never qualifies again until a success resets it.
     */
    private boolean tryRetry(Context context, int errorCode, PendingRequest request) {
        Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + errorCode + NPStringFog.decode("") + request);

        if (errorCode == 1 && request.sendCount == 0) {

            request.sendCount++;

            // True is returned here too, so the caller sends nothing itself after the failure
            // broadcast.
            if (failIfCacheUnavailable(context, request.type, request.requestId, request.kind)) return true;

            boolean dispatched = dispatch(context, request);
            return dispatched;

        }

        return false;
    }


    /**
     * Example: maxRetry 3 with retryCount 2 gives true, while both at their default -1 gives
     * false.
     */
    private boolean shouldRetry(Context context, PendingRequest request) {
        if (request == null) {
            Logger.d(NPStringFog.decode(""), NPStringFog.decode(""));
            return false;
        }
        Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + request);

        if (request.retryCount < request.maxRetry) {
            return true;
        } else {
            Logger.d(NPStringFog.decode(""), NPStringFog.decode(""));
            return false;
        }
    }

    /**
     * Rebuilds the payload from the stored request, sends it, and re-adds the request so its reply
     * can find it. Returns true whenever a payload was built, the give-up case included, and false
     * for a null request, an unknown type or a null payload.
     */
    private boolean dispatch(Context context, PendingRequest request) {
        Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + request);
        if (request == null) {
            Logger.w(NPStringFog.decode(""), NPStringFog.decode(""));
            return false;
        }

        String data = null;
        if (request.type == 1) {
            //handle tag
            data = PushActionHelper.buildTagJson(context, request.values, request.requestId,
                    request.kind, request.maxRetry, request.retryCount);
        } else if (request.type == 2) {
            data = PushActionHelper.buildAliasJson(context, request.content,
                    request.requestId, request.kind);
        } else if (request.type == 3) {
            data = PushActionHelper.buildPropertiesJson(context, request.extras,
                    request.requestId, request.kind);
        } else if (request.type == 4) {
            // Type 4 goes through sendQueryRequest, which takes no payload; this value only has to
            // pass the null check below.
            data = NPStringFog.decode("");
        } else {
            Logger.d(NPStringFog.decode(""), "");
            return false;
        }

        //send

        if (data != null) {

            // More than 200 sends without a success: the entry is dropped and a too-busy result
            // broadcast, yet true is still returned so the caller treats it as handled.
            if (request.sendCount > 200) {
                requests.remove(request.requestId);
                PushActionHelper.sendResultBroadcast(context, request.type, JPushInterface.ErrorCode.ERROR_CODE_TOO_BUSY
                        , request.requestId, request.kind);
                Logger.d(NPStringFog.decode(""), NPStringFog.decode(""));
            } else {
                if (request.type == 3) {
                    PushActionHelper.sendUpdateRequest(context, request.requestId, data, request.kind);
                } else if (request.type == 4) {
                    PushActionHelper.sendQueryRequest(context, request.requestId, request.kind);
                } else {
                    // Types 1 and 2 share this send call and are told apart by the type argument.
                    PushActionHelper.sendTagRequest(context, request.type, request.requestId, data);
                }

                request.sendCount++;

                // Re-adding keeps the request trackable, since every result handler removed it
                // before calling here.
                requests.put(request.requestId, request);
                Logger.d(NPStringFog.decode(""), NPStringFog.decode(""));
            }

            return true;
        }

        return false;
    }

    /**
     * 转换错误码
     */
    public int mapErrorCode(int type, int errorCode) {
        // Codes not listed, 0 included, pass through unchanged, and type 0 skips translation.
        // Example: codes 7 and 8 both become the get-failed code.
        int result = errorCode;
        if (type == 0) return errorCode;
        switch (errorCode) {
            case 1:
                result = JPushInterface.ErrorCode.ERROR_CODE_TOO_BUSY;
                break;
            case 2:
                result = JPushInterface.ErrorCode.ERROR_CODE_TOO_BUSY;
                break;
            case 3:
                result = JPushInterface.ErrorCode.ERROR_CODE_BLACKLIST;
                break;
            case 4:
                result = JPushInterface.ErrorCode.ERROR_CODE_INVALIDUSER;
                break;
            case 5:
                result = JPushInterface.ErrorCode.ERROR_CODE_INVALIDREQ;
                break;
            case 6:
                result = JPushInterface.ErrorCode.ERROR_CODE_INTERNEL_SERVER_ERROR;
                break;
            case 7:
                result = JPushInterface.ErrorCode.ERROR_CODE_GET_FAILED;
                break;
            case 8:
                result = JPushInterface.ErrorCode.ERROR_CODE_GET_FAILED;
                break;
            case 9:
                result = JPushInterface.ErrorCode.ERROR_CODE_TOO_MANY_TAGS;
                break;
            case 17:
                // Any Throwable while reading the alias-limit constant falls back to the
                // invalid-request code.
                try {
                    result = JPushInterface.ErrorCode.ERROR_CODE_ALIAS_LIMIT;
                } catch (Throwable e) {
                    result = JPushInterface.ErrorCode.ERROR_CODE_INVALIDREQ;
                }
                break;
            case 100:
                result = JPushInterface.ErrorCode.ERROR_CODE_SERVER_UNAVAILABLE;
                break;
            case 1013:
                result = JPushInterface.ErrorCode.ERROR_CODE_APPKEY_NOT_AUTH_TO_SET_PROPERTY;
                break;
            case 1014:
                result = JPushInterface.ErrorCode.ERROR_CODE_PROPERTY_ERROR;
                break;

            default:
        }
        return result;
    }

    /**
     * remove pending request
     *
     * @return requestType
     */
    public int removeType(long requestId) {
        // Returns the removed request's type, or 0 when no entry matched.
        Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + requestId);
        PendingRequest r = requests.remove(requestId);
        Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + r);
        return r != null ? r.type : 0;
    }

    /**
     * 获取请求并且处理返回结果
     */
    public PendingRequest takeRequest(Context context, long requestId, int resultCode) {
        // Applies the same removal and retry rule as handleResult but returns the request itself.
        // A null result means either an unknown id or that a resend or broadcast took over, and
        // the caller cannot tell these apart.
        Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + requestId + NPStringFog.decode("") + resultCode);

        //get request
        PendingRequest request = requests.get(requestId);
        Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + request);

        //remove
        requests.remove(requestId);

        if (request == null) {
            Logger.w(NPStringFog.decode(""), NPStringFog.decode(""));
            return request;
        }
        //handle error code
        boolean doRetry = tryRetry(context, resultCode, request);

        if (doRetry) {
            Logger.d(NPStringFog.decode(""), NPStringFog.decode(""));
            return null;
        } else {
            return request;
        }
    }


    /**
     * 没有这个type类型的请求时返回true
     */
    public boolean hasNoPendingType(int type) {
        // Scans every entry; an empty map counts as having no request of the type.
        if (requests != null && !requests.isEmpty()) {
            for (Map.Entry<Long, PendingRequest> entry : requests.entrySet()) {
                PendingRequest pendingRequest = entry.getValue();
                if (pendingRequest != null && pendingRequest.type == type) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    /**
     * Each dispatch raises sendCount, so repeated calls can push a request past 200 and end it
     * with a too-busy broadcast. Iterating a ConcurrentHashMap while dispatch puts or removes
     * entries does not throw, and any other Throwable is dropped.
     */
    public void retryAll(Context context) {
        try {
            if (requests != null && requests.size() > 0) {
                for (Map.Entry<Long, PendingRequest> entry : requests.entrySet()) {
                    dispatch(context, entry.getValue());
                }
            }
        } catch (Throwable e) {

        }
    }

    /**
     * 处理response
     */
    public Intent handleResponse(Context context, long requestId, int httpCode, JSONObject jsonResponse, Intent intent) {
        // Returns null when a resend took over; otherwise the intent, carrying either a mapped
        // error code or the collected result. A null body returns the intent untouched after the
        // entry has already been removed.
        Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + requestId + NPStringFog.decode("") + httpCode + NPStringFog.decode("") + intent);
        //get request
        PendingRequest request = requests.get(requestId);
        Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + request);


        //remove pending
        requests.remove(requestId);

        //handle response
        if (jsonResponse == null) {
            Logger.w(NPStringFog.decode(""), NPStringFog.decode(""));
            return intent;
        }

        if (request == null) {
            Logger.w(NPStringFog.decode(""), NPStringFog.decode(""));
            return intent;
        }

        // Same one-time resend for code 1 as in handleResult.
        boolean doRetry = tryRetry(context, httpCode, request);

        if (doRetry) {
            Logger.d(NPStringFog.decode(""), NPStringFog.decode(""));
            return null;
        } else {
            switch (httpCode) {
                case 0:
                    // success
                    break;
                // Code 100: a positive deadline from the body is saved through CacheConfig, then
                // the code is reported like any other error.
                case 100:
                    // 服务器不可用，保存应答中的时间后按错误返回
                    long deadline = jsonResponse.optLong("", -1);
                    Logger.ww(NPStringFog.decode(""), NPStringFog.decode("") + deadline + NPStringFog.decode(""));
                    if (deadline > 0) {
                        CacheConfig.saveDeadline(context, deadline);
                    }
                    // fall through
                default:
                    int errorCode = mapErrorCode(request.type, httpCode);
                    intent.putExtra(NPStringFog.decode(""), errorCode);
                    Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + errorCode);
                    return intent;
            }

            // Success: resetting lets the 200-send limit and tryRetry's one-time resend apply
            // afresh to any follow-up send.
            request.sendCount = 0;//reset

            //handle retry
            if (request.kind == 5) {
                //get from json result
                request.maxRetry = jsonResponse.optInt(NPStringFog.decode(""), -1);
                // Both counts come from each response, overwriting local values. A reply reporting
                // maxRetry 3 and retryCount 1 therefore leads to a send carrying retryCount 2, and
                // only the type 1 payload builder receives these counts.
                request.retryCount = jsonResponse.optInt(NPStringFog.decode(""), -1);
                fillFromJson(jsonResponse, request);
            }

            // Other kinds keep -1 and -1 here, so they never resend at this point and return
            // straight away.
            if (shouldRetry(context, request)) {
                request.retryCount++;
                Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + request.retryCount + NPStringFog.decode("") + request.maxRetry);
                // An unavailable server ends the sequence with a broadcast, and results gathered
                // so far are not returned.
                if (failIfCacheUnavailable(context, request.type, request.requestId, request.kind)) return null;
                if (dispatch(context, request)) {
                    Logger.d(NPStringFog.decode(""), NPStringFog.decode(""));
                    return null;
                }
            }

            //不需要重试。
            if (request.kind == 5) {
                // Kind 5 returns what fillFromJson accumulated: the values list for type 1 when
                // non-empty, or the content string for type 2.
                if (request.type == 1) {
                    if (request.values.size() > 0) {
                        intent.putStringArrayListExtra(NPStringFog.decode(""), request.values);
                    }
                } else if (request.type == 2) {
                    if (request.content != null) {
                        intent.putExtra(NPStringFog.decode(""), request.content);
                    }
                }
            } else if (request.kind == 6) {
                if (request.type == 1) {
                    // Kind 6 type 1 reports a boolean read from the response, false when absent;
                    // other types get nothing added.
                    intent.putExtra("", jsonResponse.optBoolean("", false));
                } else {
                    Logger.w(NPStringFog.decode(""), "");
                }
            }
            return intent;
        }
    }

    /**
     * 从应答json中读出查询结果，填入请求。
     */
    private void fillFromJson(JSONObject json, PendingRequest request) {
        // Acts only when the action field matches. Type 1 appends the array entries to values, so
        // results accumulate across repeated responses, while other types overwrite content.
        Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + json + NPStringFog.decode("") + request);

        if (request == null) {
            Logger.w(NPStringFog.decode(""), NPStringFog.decode(""));
            return;
        }

        String action = json.optString(NPStringFog.decode(""));
        if (TextUtils.equals(action, NPStringFog.decode(""))) {
            if (request.type == 1) {
                try {
                    JSONArray resultArray = json.optJSONArray(NPStringFog.decode(""));
                    // A failing getString drops the whole page, because the list is added to
                    // values only after the loop completes.
                    if (resultArray != null && resultArray.length() != 0) {
                        ArrayList<String> list = new ArrayList<String>();
                        for (int i = 0; i < resultArray.length(); i++) {
                            String rs = resultArray.getString(i);
                            list.add(rs);
                        }
                        if (list.size() > 0) {
                            request.values.addAll(list);
                        }
                    }
                } catch (Throwable e) {
                    Logger.e(NPStringFog.decode(""), NPStringFog.decode("") + e);
                }

            } else {
                String ali = json.optString(NPStringFog.decode(""));
                if (ali != null) {
                    request.content = ali;
                }
            }
        }

    }

    /**
     * Covers types 1 to 4. When the server is reported unavailable, it broadcasts the
     * server-unavailable code for this request and returns true, so callers stop without sending.
     */
    public boolean failIfCacheUnavailable(Context context, int type, long requestId, int kind) {
        if ((type == 1 ||
                type == 2 ||
                type == 3 ||
                type == 4) && CacheConfig.isServerUnavailable(context)) {
            Logger.w(NPStringFog.decode(""), "");
            PushActionHelper.sendResultBroadcast(context, type, JPushInterface.ErrorCode.ERROR_CODE_SERVER_UNAVAILABLE, requestId, kind);
            return true;
        }
        return false;
    }
}
