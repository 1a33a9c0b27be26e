/*
 * Keeps track of requests that register a third-party push token for each channel type byte, and
 * resends them until the server answers. register skips type 0, and also skips a tag that is
 * already pending or already confirmed for that type. Otherwise addRequest builds a payload,
 * stores it under its type and sends it with a fresh request id. Server callbacks find the request
 * by that id. On success the tag is saved to Sp, the request moves from pending to registeredTags
 * and ThirdPushManager is notified. A failure or timeout resends the same request up to three
 * times before it is dropped.
 */
package cn.jpush.android.thirdpush;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.cache.Key;
import cn.jpush.android.cache.Sp;
import cn.jpush.android.helper.Clock;
import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.helper.StatsReporter;
import cn.jpush.android.local.JPushConstants;
import cn.jpush.android.z.b;

import java.util.HashMap;
import java.util.Map;

import obfuse.NPStringFog;

public class ThirdPushRegistry {

    /**
     * volatile so that the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    private static volatile ThirdPushRegistry instance;
    /**
     * At most one in-flight request per type; a new request for the same type replaces the old
     * entry.
     */
    private Map<Byte, PendingRequest> pendingRequests = new HashMap<>();
    /**
     * Last tag the server confirmed for each type; register uses it to skip repeat registrations.
     */
    private Map<Byte, String> registeredTags = new HashMap<>();

    private ThirdPushRegistry() {
    }

    /**
     * Linear scan over the pending requests. It returns null when the id was never sent, or when
     * its entry was already removed by a success or by running out of retries.
     */
    private ThirdPushRegistry.PendingRequest findByRequestId(long requestId) {
        for (Map.Entry<Byte, ThirdPushRegistry.PendingRequest> entry : this.pendingRequests.entrySet()) {
            if (entry.getValue().requestId == requestId) {
                return entry.getValue();
            }
        }
        Logger.d(NPStringFog.decode(""), "");
        return null;
    }


    public static ThirdPushRegistry getInstance() {
        if (instance == null) {
            synchronized (ThirdPushRegistry.class) {
                if (instance == null) {
                    instance = new ThirdPushRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * Retries pass the same PendingRequest, so the request id and payload are resent unchanged and
     * any response still matches the stored entry.
     */
    private synchronized void sendRequest(Context context, ThirdPushRegistry.PendingRequest req) {
        JCoreHelper.sendRequest(context, NPStringFog.decode(""), 27, 2, req.requestId, 10000L, req.payload);
    }


    private void addRequest(Context context, byte type, String tag, boolean enable) {
        // A new id is taken only here; resends reuse it.
        long requestId = Clock.nextRequestId();

        String str = NPStringFog.decode("") + tag
                + NPStringFog.decode("") + requestId
                + NPStringFog.decode("") + type
                + NPStringFog.decode("") + enable;
        Logger.v(NPStringFog.decode(""), str);

        byte[] payload = cn.jpush.android.z.b.a(tag, type, enable);

        ThirdPushRegistry.PendingRequest req = new ThirdPushRegistry.PendingRequest(type, tag, requestId, payload);
        // put replaces any earlier pending request of this type, so a response to the older id
        // will no longer be found.
        this.pendingRequests.put(type, req);

        sendRequest(context, req);
    }

    public synchronized void register(Context context, byte type, String tag, boolean enable) {

        // Type 0 is rejected outright and nothing is queued.
        if (type == 0) {
            Logger.w(NPStringFog.decode(""), "");
            return;
        }
        // Without a TCP connection this only reports stat 1109 and carries on; the request is
        // still queued and sent.
        if (!JPushConstants.isTcpConnected()) {
            Logger.d(NPStringFog.decode(""), "");
            StatsReporter.report(NPStringFog.decode(""), 1109L, context);
        }
        // 判断队列中是否有相同的 type 请求
        if (this.pendingRequests.containsKey(type) && TextUtils.equals(this.pendingRequests.get(type).tag, tag)) {
            Logger.d(NPStringFog.decode(""), "");
            return;
        }
        // A different tag for an already-registered type falls through and registers again.
        if (this.registeredTags.containsKey(type) && TextUtils.equals(this.registeredTags.get(type), tag)) {
            Logger.ke(NPStringFog.decode(""), NPStringFog.decode("") + type + NPStringFog.decode(""));
            return;
        }
        addRequest(context, type, tag, enable);
    }

    public void onRegisterSuccess(Context context, long requestId) {
        ThirdPushRegistry.PendingRequest req = findByRequestId(requestId);
        String str = NPStringFog.decode("") + requestId + NPStringFog.decode("")
                + req;
        Logger.ki(NPStringFog.decode(""), str);
        // A null result here means a late or duplicate response; the log line above already
        // recorded it.
        if (req == null) {
            return;
        }
        // Persists the tag and the upload flag before the in-memory maps change.
        Sp.set(context, Key.ThirdPush_RegID(req.type).set(req.tag));
        Sp.set(context, Key.ThirdPush_RegUpload(req.type).set(true));

        // Moving the type into registeredTags makes a later register with the same tag stop at the
        // second duplicate check.
        this.pendingRequests.remove(req.type);
        this.registeredTags.put(req.type, req.tag);
        ThirdPushManager.getInstance().sendEvent(context, req.type, req.tag);
    }

    /**
     * errorCode is only logged; every failure code gets the same retry handling.
     */
    public void onRegisterFailure(Context context, long requestId, int errorCode) {
        ThirdPushRegistry.PendingRequest req = findByRequestId(requestId);
        String str = NPStringFog.decode("") + requestId
                + NPStringFog.decode("") + errorCode
                + NPStringFog.decode("") + req;
        String tag = NPStringFog.decode("");
        Logger.ki(tag, str);
        if (req == null) {
            return;
        }
        // retryCount starts at 0, so counts 0, 1 and 2 each trigger a resend: four sends in total,
        // and the fourth failure removes the request.
        if (req.retryCount < 3) {
            req.retryCount++;
            sendRequest(context, req);
        } else {
            Logger.d(tag, "");
            this.pendingRequests.remove(req.type);
        }
    }

    /**
     * Timeouts share the same retryCount as failures, so two failures and one timeout use up the
     * whole budget of three resends.
     */
    public void onRegisterTimeout(Context context, long requestId) {
        ThirdPushRegistry.PendingRequest req = this.findByRequestId(requestId);
        String str = NPStringFog.decode("") + requestId
                + NPStringFog.decode("") + req;
        String tag = NPStringFog.decode("");
        Logger.ki(tag, str);
        if (req == null) {
            return;
        }
        if (req.retryCount < 3) {
            req.retryCount++;
            this.sendRequest(context, req);
        } else {
            Logger.d(tag, "");
            this.pendingRequests.remove(req.type);
        }
    }

    /**
     * Mutable record of one request; retryCount is changed in place by the failure and timeout
     * callbacks.
     */
    public class PendingRequest {
        public byte type;
        public String tag;
        public long requestId;
        public byte[] payload;
        public int retryCount;

        public PendingRequest(byte type, String tag,
                              long requestId, byte[] payload) {
            this.type = type;
            this.tag = tag;
            this.requestId = requestId;
            this.payload = payload;
            this.retryCount = 0;
        }

        /**
         * Used only to build the log lines in the callbacks.
         */
        @Override
        public String toString() {
            return NPStringFog.decode("") + type
                    + NPStringFog.decode("") + tag + ""
                    + NPStringFog.decode("") + requestId + NPStringFog.decode("") + retryCount
                    + "";
        }
    }
}
