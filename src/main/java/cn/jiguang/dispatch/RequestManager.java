/*
 * Sends report requests to server endpoints over long-lived packet channels and matches 19-byte
 * replies back to them. sendRequest picks an endpoint from tag-based host groups, minus hosts that
 * failed recently, and files the request in a per-endpoint pending map keyed by request id.
 * attachRequest then either opens a channel and runs runSession on an executor, or, if the channel
 * is ready, frames and writes the packet through dispatchRequest. runSession connects, posts a
 * reconnect task that flushes unsent requests, and loops feeding replies to handleResponse. Timers
 * at 50000+request id (15 s) and 60000+session sequence (31 s) drive retries and idle closes;
 * results reach ReportSender through MSG_RETURN_TASK.
 */
package cn.jiguang.dispatch;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import cn.jiguang.api.ReportCallBack;
import cn.jiguang.scheduler.MessageCallback;
import cn.jiguang.scheduler.MessageScheduler;
import cn.jiguang.cache3.ReportSender;
import cn.jiguang.config2.ConfigEntry;
import cn.jiguang.config2.PrefsStore;
import cn.jiguang.control.SdkFacade;
import cn.jiguang.devicedata.ByteWriter;
import cn.jiguang.device2.CryptoUtils;
import cn.jiguang.device2.NetworkUtils2;
import cn.jiguang.device2.StringUtil2;
import cn.jiguang.hosts.HostConfig;
import cn.jiguang.log.Logger2;
import cn.jiguang.probe.Endpoint;
import cn.jiguang.probe.ProbeSession;
import cn.jiguang.probe.RegisterHelper;
import cn.jiguang.report2.TrafficManager;
import cn.jiguang.ssl.PacketChannel;
import cn.jiguang.ssl.PlainChannel;
import cn.jiguang.ssl.SslSocketClient;
import cn.jiguang.stats2.ServerTime;
import cn.jiguang.thread.ExecutorManager;

import java.io.File;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import obfuse.NPStringFog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single instance reached through getInstance; all mutable state except the static sequence
 * counter lives here.
 */
public class RequestManager {
    /**
     * Session sequence counter, advanced only under the class lock in nextSequence; it wraps
     * modulo 10000, so 9999 is followed by 0.
     */
    private static int idCounter = 0;
    /**
     * Checked before each blocking read in runSession; once true the read loop ends and the
     * session is closed.
     */
    private final AtomicBoolean cancelled = new AtomicBoolean(false);
    /**
     * Endpoint to (session sequence, channel). The sequence keys the idle timer as 60000+sequence.
     * Sessions are added by attachRequest and removed only by closeSession.
     */
    private final Map<Endpoint, Pair<Integer, PacketChannel>> sessions =
            new ConcurrentHashMap<Endpoint, Pair<Integer, PacketChannel>>();
    /**
     * Endpoint to (request id to request). Entries leave on an accepted reply, a timeout,
     * failRequest, or closeSession, which drains the whole endpoint at once.
     */
    private final Map<Endpoint,
            ConcurrentHashMap<Integer, Request2>> pendingRequests =
            new ConcurrentHashMap<Endpoint, ConcurrentHashMap<Integer, Request2>>();
    /**
     * Last failure time per endpoint, written by reportHostFailure and pruned and applied by
     * selectHosts.
     */
    private Map<Endpoint, Long> hostTimestamps = new HashMap<Endpoint, Long>();
    /**
     * Group key to ordered endpoint set. parseHostGroups replaces it as a whole; findHosts reads
     * it.
     */
    private Map<String, Set<Endpoint>> hostGroups = new HashMap<String, Set<Endpoint>>();

    private RequestManager() {}

    /**
     * Removes and returns the request, giving null when the endpoint, its map or the id is absent.
     * The timeout path ignores the result and only uses the removal, so a retried request is not
     * left filed under its old endpoint.
     */
    private Request2 takePending(final Endpoint endpoint, final int requestId) {
        if (endpoint != null) {
            ConcurrentHashMap<Integer, Request2> map = pendingRequests.get(endpoint);
            if (map != null) {
                Request2 r = map.get(Integer.valueOf(requestId));
                map.remove(Integer.valueOf(requestId));
                return r;
            }
        }
        return null;
    }

    // Maps a tag onto the key of its host group.
    private String normalizeHost(String host, boolean hasSimCard) {
        String fallbackGroup = NPStringFog.decode("");
        // An empty tag goes to the fallback group only when hasSimCard is true; otherwise it maps
        // to the empty key.
        if (TextUtils.isEmpty(host)) return hasSimCard ? fallbackGroup : "";
        String secondaryGroup = NPStringFog.decode("");
        String primaryGroup = NPStringFog.decode("");
        if (host.equals(NPStringFog.decode("")) || host.equals(primaryGroup) || host.equals(NPStringFog.decode(""))) {
            return primaryGroup;
        }
        if (host.equals("") || host.equals(NPStringFog.decode("")) || host.equals(NPStringFog.decode(""))) {
            return "";
        }
        if (host.equals(NPStringFog.decode("")) || host.equals(NPStringFog.decode(""))
                || host.equals(NPStringFog.decode("")) || host.equals(NPStringFog.decode(""))
                || host.equals(NPStringFog.decode("")) || host.equals(secondaryGroup)
                || host.equals(NPStringFog.decode(""))) {
            return secondaryGroup;
        }
        if (host.equals("")) {
            return hasSimCard ? fallbackGroup : "";
        }
        if (host.equals("")) {
            return "";
        }
        // Any other tag keeps its own name only if it is already a group key; otherwise it is
        // treated like an empty tag.
        return hostGroups.containsKey(host) ? host : (hasSimCard ? fallbackGroup : "");
    }

    /**
     * Frames the request and writes it on a ready channel. A null packet means empty or oversized
     * data, and the request fails at once with -1. After a write, the session idle timer and the
     * 15 s request timeout are both scheduled again. The send result only affects the log, so a
     * failed write is recovered by the request timer firing and retrying elsewhere.
     */
    private void dispatchRequest(final Context context, final int sequence, final PacketChannel channel, final Endpoint endpoint, final Request2 request) {
        byte[] data = buildPacket(context, request.data, request.type, request.requestId);
        if (data == null || data.length == 0) {
            Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + request);
            failRequest(context, request, -1);
        } else {
            // Marked before writing so that reconnect, which only sends requests with sent false,
            // will not send it a second time.
            request.sent = true;
            int ret = channel.send(data);
            Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + data.length + NPStringFog.decode("") + request
                    + NPStringFog.decode("") + (channel instanceof SslSocketClient) + NPStringFog.decode("")
                    + (ret == 0 ? NPStringFog.decode("") : NPStringFog.decode("")));
            TrafficManager.getInstance().recordReceived(channel.host + NPStringFog.decode("") + channel.port, request.tags.toString(), data.length);
            MessageScheduler.getInstance().schedule(sequence + 60000, 31_000, new MessageTask(context, endpoint));
            MessageScheduler.getInstance().schedule(request.requestId + 50000, 15_000, new MessageTask(context, request));
        }
    }

    /**
     * Runs on an executor thread for one endpoint and owns the blocking read loop. It returns
     * early when the session is gone or the channel is already ready. That way a second session
     * task for the same endpoint does not connect twice.
     */
    private void runSession(Context context, Endpoint endpoint) {
        if (endpoint == null) return;
        try {
            Pair<Integer, PacketChannel> pair = sessions.get(endpoint);
            if (pair == null) {
                return;
            }
            PacketChannel channel = pair.second;
            if (channel == null || channel.isReady()) {
                return;
            }
            String syncTaskId = cn.jiguang.report2.RequestManager.getInstance().createSyncTask(endpoint.host, endpoint.port, channel.type);
            int ret = channel.connect(endpoint.host, endpoint.port);
            Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + pair.first + NPStringFog.decode("") + endpoint + NPStringFog.decode("") + ret);
            // On a successful connect, requests queued while connecting are flushed by the
            // reconnect task posted here, and the sync task is marked with result 0.
            if (ret == 0) {
                SdkFacade.postFastTask(new MessageTask(context, MessageTask.MSG_RECONNECT_TASK, endpoint));
                cn.jiguang.report2.RequestManager.getInstance().setSyncTaskResult(syncTaskId, 0);
                // One task object is reused for every reschedule of the idle timer.
                MessageTask kTask = new MessageTask(context, endpoint);
                while (!cancelled.get()) {
                    try {
                        ByteBuffer buffer = channel.receive();
                        handleResponse(context, buffer, endpoint);
                        // Each reply pushes the idle close back another 31 s, so a session only
                        // times out after 31 s with no traffic in either direction.
                        MessageScheduler.getInstance().schedule(pair.first + 60000, 31_000, kTask);
                    } catch (ActionException e) {
                        // -997 ends the loop silently; any other code is logged before the loop
                        // ends.
                        if (e.code != -997)
                            Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + e);
                        break;
                    }
                }
            } else {
                closeSession(context, endpoint, 0);
                cn.jiguang.report2.RequestManager.getInstance().setSyncTaskResult(syncTaskId, ret);
            }
            // Reached after the loop ends or after a failed connect. In the failed-connect case
            // the call at 148 has already emptied both maps, so this second call does nothing.
            // Code 0 here makes closeSession resend pending requests elsewhere rather than fail
            // them.
            closeSession(context, endpoint, 0);
            Logger2.warn(NPStringFog.decode(""), (cancelled.get() ? NPStringFog.decode("") : NPStringFog.decode("")));
        } catch (Throwable e) {
            Logger2.warnWithException(NPStringFog.decode(""), NPStringFog.decode(""), e);
        }
    }

    /**
     * Tears down one endpoint: it removes and closes the channel, then takes the whole pending
     * map. A code of 0 turns into -2 when the device is offline. With 0, each pending request is
     * resent through sendRequest, which moves on to an untried candidate because the failed host
     * was removed from candidateHosts. Any other code returns each request to its caller with that
     * code, for example -3 from closeAll or 401 from a reply.
     */
    private void closeSession(Context context, Endpoint endpoint, final int RespCode) {
        Pair<Integer, PacketChannel> pair = sessions.remove(endpoint);
        int sequence = 0;
        String sequenceStr;
        if (pair != null) {
            sequence = pair.first;
            CryptoUtils.close(pair.second);
            Logger2.debug(NPStringFog.decode(""), NPStringFog.decode(""));
        }
        ConcurrentHashMap<Integer, Request2> map = pendingRequests.remove(endpoint);
        int respCode = RespCode;
        if (respCode == 0 && !NetworkUtils2.isNetworkConnected()) {
            respCode = -2;
        }
        if (map != null && map.size() > 0) {
            if (respCode == 0) {
                sequenceStr = "" + sequence + NPStringFog.decode("") + endpoint + NPStringFog.decode("");
            } else {
                sequenceStr = "" + sequence + NPStringFog.decode("") + endpoint + NPStringFog.decode("") + respCode;
            }
            Logger2.debug(NPStringFog.decode(""), sequenceStr);
            for (Request2 r : map.values()) {
                if (r == null) {
                    continue;
                }
                // The old request timer is cancelled first; a resend only schedules a new one when
                // dispatchRequest actually writes the packet.
                MessageScheduler.getInstance().cancel(r.requestId + 50000);
                if (respCode == 0) {
                    sendRequest(context, r);
                } else {
                    MessageTask task = new MessageTask(context, MessageTask.MSG_RETURN_TASK, r);
                    task.setAckCode(respCode);
                    SdkFacade.postFastTask(task);
                }
            }
        } else {
            if (sequence > 0)
                Logger2.debug(NPStringFog.decode(""), "" + sequence + NPStringFog.decode("") + endpoint + NPStringFog.decode(""));
        }
    }

    /**
     * Synchronized so that two concurrent callers cannot both see no channel and open two sessions
     * for the same endpoint. The request is already in the pending map before this runs. When a
     * new channel is created, the request simply waits there for reconnect. When a channel exists
     * but is not ready, nothing is done here for the same reason.
     */
    private synchronized void attachRequest(final Context context, final Endpoint endpoint, final Request2 request) {
        Pair<Integer, PacketChannel> pair = sessions.get(endpoint);
        boolean hasSimCard;
        PacketChannel channel = pair == null ? null : pair.second;
        hasSimCard = isNetworkUsable(context, request.tags);
        if (channel == null) {
            // isNetworkUsable selects the TLS client or the plain channel. Both get 30720 and 19,
            // which match the packet size limit in buildPacket and the reply length in
            // handleResponse.
            channel = hasSimCard ? new SslSocketClient(30720, 19) : new PlainChannel(30720, 19);
            int sequence = nextSequence();
            sessions.put(endpoint, new Pair<Integer, PacketChannel>(sequence, channel));
            MessageTask seTask = new MessageTask(context, MessageTask.MSG_SESSION_TASK, endpoint);
            ExecutorManager.execute(!hasSimCard && RegisterHelper.isSdkEnabled(context) ? NPStringFog.decode("") : NPStringFog.decode(""), seTask);
        } else if (channel.isReady()) {
            dispatchRequest(context, pair.first, channel, endpoint, request);
        }
    }

    /**
     * Drops the request from its current endpoint, stops its timeout and returns it with the given
     * code. Codes raised in this class are -1 when no host or packet is available and -2 when
     * offline.
     */
    private void failRequest(Context context, Request2 request, int RespCode) {
        Endpoint endpoint = request.host;
        if (endpoint != null) {
            ConcurrentHashMap<Integer, Request2> map = pendingRequests.get(endpoint);
            if (map != null) {
                map.remove(Integer.valueOf(request.requestId));
            }
        }
        MessageScheduler.getInstance().cancel(request.requestId + 50000);
        MessageTask task = new MessageTask(context, MessageTask.MSG_RETURN_TASK, request);
        task.setAckCode(RespCode);
        SdkFacade.postFastTask(task);
    }

    // Replies are 19-byte packets carrying the request sequence at offset 15 and the ack code at offset 17.
    private void handleResponse(final Context context, ByteBuffer buffer, Endpoint endpoint) {
        try {
            if (buffer == null || buffer.array() == null) {
                Logger2.warn(NPStringFog.decode(""), NPStringFog.decode(""));
                return;
            }
            Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + buffer.array().length + NPStringFog.decode("") + endpoint);
            // Any reply that is not exactly 19 bytes marks the host as failed with reason 1. The
            // session is then closed with -1, so every request still pending there is returned as
            // failed rather than retried.
            if (buffer.array().length != 19) {
                reportHostFailure(context, endpoint, 1);
                closeSession(context, endpoint, -1);
                TrafficManager.getInstance().recordPending(endpoint.toString(), "", buffer.array().length);
                return;
            }
            final byte type = buffer.get(2);
            // Only type bytes 0 and 1 carry an acknowledgement; any other type is handled like a
            // bad length, but with failure reason 2.
            if (type == 1 || type == 0) {
                // The reply echoes the request id as a short. Ids stay below 10000, so the value
                // read back matches the key in the pending map.
                short sequence = buffer.getShort(15);
                short ackCode = buffer.getShort(17);
                Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + sequence + NPStringFog.decode("") + ackCode);
                MessageScheduler.getInstance().cancel(sequence + 50000);
                Request2 request = takePending(endpoint, sequence);
                if (request != null) {
                    // Ack 0 returns the request as successful. Ack 401 closes the session with
                    // that code, which returns the other requests still pending there. Any other
                    // ack retries the request on its next candidate host.
                    if (ackCode == 0) {
                        TrafficManager.getInstance().recordPending(endpoint.toString(), request.tags.toString(), buffer.array().length);
                        MessageTask task = new MessageTask(context, MessageTask.MSG_RETURN_TASK, request);
                        task.setAckCode(ackCode);
                        SdkFacade.postFastTask(task);
                    } else if (ackCode == 401) {
                        closeSession(context, endpoint, ackCode);
                    } else {
                        sendRequest(context, request);
                    }
                }
            } else {
                Logger2.warn(NPStringFog.decode(""), "" + type);
                reportHostFailure(context, endpoint, 2);
                closeSession(context, endpoint, -1);
                TrafficManager.getInstance().recordPending(endpoint.toString(), "", buffer.array().length);
            }
        } catch (Throwable e) {
            Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + e);
        }
    }

    /**
     * Each key maps to an array of endpoint strings. Entries that fail to parse or are not usable
     * are dropped, and a key without an array gets an empty set. The new map is built on the side,
     * so a JSONException part way through leaves the previous groups in place. An empty result
     * also keeps the previous groups.
     */
    private void parseHostGroups(JSONObject config) {
        if (config == null || config.length() == 0) return;
        try {
            Map<String, Set<Endpoint>> groups = new HashMap<String, Set<Endpoint>>();
            Iterator<String> iter = config.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                JSONArray array = config.optJSONArray(key);
                Set<Endpoint> pool = new LinkedHashSet<Endpoint>();
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        Endpoint endpoint = Endpoint.parse(array.getString(i));
                        if (endpoint != null && endpoint.isUsable())
                            pool.add(endpoint);
                    }
                }
                groups.put(key, pool);
            }
            if (!groups.isEmpty())
                hostGroups = groups;
        } catch (JSONException ignore) {
        }
    }

    private boolean isNetworkUsable(Context context, Set<String> set) {
        // True when the SDK is enabled and the tag set is not exactly one particular single tag; a
        // null set counts as usable. The result selects the channel type, the default group and
        // the fallback in normalizeHost.
        return RegisterHelper.isSdkEnabled(context) && (set == null || !(set.contains(NPStringFog.decode("")) && set.size() == 1));
    }

    /**
     * Derives the 16-byte key field of the header from the cached name, or the plain name when the
     * cache is empty, plus the timestamp and a digest of the body. Every path returns exactly 16
     * bytes, which keeps the header length in buildPacket fixed.
     */
    private static byte[] encryptPayload(Context context, long timestamp, byte[] body) {
        String config = PrefsStore.readValue(context, ConfigEntry.createCachedNameString());
        String value = StringUtil2.hashStringHex((TextUtils.isEmpty(config) ?
                PrefsStore.readValue(context, ConfigEntry.createNameString()) :
                config));
        String digest = StringUtil2.digestHex(body);
        byte[] digested = StringUtil2.digestChars(timestamp + value + digest);
        if (digested == null) {
            return new byte[16];
        }
        if (digested.length == 16) {
            return digested;
        }
        byte[] result = new byte[16];
        System.arraycopy(body, 0, result, 0, Math.min(digested.length, 16));
        return result;
    }

    /**
     * Header layout: 2 length, 1 flag byte, 4 registration flags, 8 timestamp, 16 key, 4 command
     * and 2 sequence bytes, 37 bytes in all. The limit of 30683 is 30720 minus 37. For example,
     * 100 bytes of data give a 137-byte packet that starts with 137.
     */
    private byte[] buildPacket(Context context, byte[] data, int cmd, int sequence) {
        if (data == null || data.length == 0 || data.length > 30683) return null;
        ByteWriter writer = new ByteWriter(data.length + 37);
        writer.writeShort((short) 0);
        writer.writeByte(1);
        writer.writeInt(ActionDispatcher.getInstance().getRegFlags());
        long ts = PrefsStore.readValue(context, ConfigEntry.createZeroLongChainEntry());
        writer.writeLong(ts);
        byte[] key = encryptPayload(context, ts, data);
        writer.writeBytes(key);
        writer.writeInt(cmd);
        writer.writeShort((short) sequence);
        writer.writeBytes(data);
        // the total length goes into the leading two bytes
        int length = writer.length();
        writer.putShort(length, 0);
        return writer.toByteArray();
    }

    private static synchronized int nextSequence() {
        idCounter = (idCounter + 1) % 10000;
        return idCounter;
    }

    /**
     * Request ids persist in preferences, so they keep counting across restarts. With nothing
     * stored, a random start in 0..9999 is used. The next value is (value+1)%10000, saved before
     * it is returned, so a stored 9999 yields 0. The class lock keeps two callers from getting the
     * same id.
     */
    public synchronized static int nextPersistedId(Context context) {
        Integer value = PrefsStore.readWithFallback(context, ConfigEntry.createNegativeIntCounter());
        if (value == null) {
            value = Math.abs(new SecureRandom().nextInt(10000));
        }
        int next = (value + 1) % 10000;
        ConfigEntry entry = ConfigEntry.createNegativeIntCounter().setValue(next);
        PrefsStore.save(context, new ConfigEntry[]{entry});
        return next;
    }

    /**
     * A usable extra host replaces group selection entirely. Otherwise the usable members of the
     * tag groups are used, in group order.
     */
    private LinkedHashSet<Endpoint> selectHosts(final Context context, Set<String> tags) {
        final LinkedHashSet<Endpoint> list = new LinkedHashSet<Endpoint>();
        Endpoint endpoint = Endpoint.parse(HostConfig.getExtraHost());
        if (endpoint != null && endpoint.isUsable()) {
            list.add(endpoint);
        } else {
            Set<Endpoint> set = findHosts(context, tags);
            if (set != null) {
                for (final Endpoint select : set) {
                    if (select != null && select.isUsable()) {
                        list.add(select);
                    }
                }
            }
        }
        Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + list);
        try {
            // hosts that failed within the last ten minutes are skipped
            Iterator it = hostTimestamps.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Endpoint, Long> item = (Map.Entry<Endpoint, Long>) it.next();
                // For example, a host that failed 5 minutes ago stays excluded, while one that
                // failed 11 minutes ago is purged here and becomes eligible again.
                if (System.currentTimeMillis() - item.getValue() > 600_000) {
                    it.remove();
                }
            }
            for (Endpoint key : hostTimestamps.keySet()) {
                list.remove(key);
            }
        } catch (Throwable e) {
            Logger2.errorWithException(NPStringFog.decode(""), NPStringFog.decode(""), e);
        }
        Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + list);
        return list;
    }

    /**
     * Posted once a channel connects. It writes every pending request for this endpoint that has
     * not been sent yet and then starts the idle timer. If the session has already been removed,
     * it returns without scheduling anything.
     */
    private void reconnect(Context context, Endpoint endpoint) {
        Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + endpoint + NPStringFog.decode(""));
        ConcurrentHashMap<Integer, Request2> map = pendingRequests.get(endpoint);
        Pair<Integer, PacketChannel> pair = sessions.get(endpoint);
        if (pair == null) {
            return;
        }
        if (map != null) {
            PacketChannel channel = pair.second;
            if (channel != null && channel.isReady()) {
                for (Request2 r : map.values()) {
                    if (r != null && !r.sent) {
                        dispatchRequest(context, pair.first, channel, endpoint, r);
                    }
                }
            }
        }
        MessageScheduler.getInstance().schedule(pair.first + 60000, 31_000, new MessageTask(context, endpoint));
    }

    /**
     * The probe record uses the resolved address when there is one. The failure time is stored
     * even if recording the probe throws, so selectHosts still skips this host for ten minutes.
     */
    private void reportHostFailure(Context context, Endpoint endpoint, int reason) {
        if (endpoint == null) return;
        try {
            String host = endpoint.address != null ? endpoint.address.getHostAddress() : endpoint.host;
            new ProbeSession(context).recordProbe(3, host, endpoint.port, ServerTime.getServerTime(context), 0L, reason);
        } catch (Throwable ignore) {
        }
        hostTimestamps.put(endpoint, System.currentTimeMillis());
    }

    // Intersects the host groups of all tags; falls back to the default group when a tag has none or nothing is left.
    private Set<Endpoint> findHosts(Context context, Set<String> tags) {
        loadHostGroups(context);
        boolean simCardFlag = isNetworkUsable(context, tags);
        String defaultKey = simCardFlag ? NPStringFog.decode("") : NPStringFog.decode("");
        if (tags == null || tags.isEmpty()) {
            return hostGroups.get(defaultKey);
        }
        Set<Endpoint> candidates = null;
        for (String tag : tags) {
            String key = normalizeHost(tag, simCardFlag);
            Set<Endpoint> pool = hostGroups.get(key);
            if (pool == null || pool.isEmpty()) {
                return hostGroups.get(defaultKey);
            }
            if (candidates == null) {
                candidates = new LinkedHashSet<Endpoint>(pool);
            } else {
                candidates.retainAll(pool);
            }
            if (candidates.isEmpty()) {
                return hostGroups.get(defaultKey);
            }
        }
        return candidates;
    }

    /**
     * Loads from preferences only while the groups are empty; once parsed, later calls keep the
     * groups in memory.
     */
    private void loadHostGroups(Context context) {
        if (hostGroups == null || hostGroups.isEmpty()) {
            String json = PrefsStore.readValue(context, ConfigEntry.createEnabledCachedKeyEntry());
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject obj = new JSONObject(json);
                    parseHostGroups(obj);
                } catch (JSONException ignore) {
                }
            }
        }
    }

    public static RequestManager getInstance() {
        return Holder.getInstance();
    }

    /**
     * The id comes from the persisted counter. candidateHosts stays null, which is what marks the
     * request as new in sendRequest.
     */
    public Request2 createRequest(final Context context, final JSONObject report, final byte[] data, final int type, final File file, final Set<String> tags, final ReportCallBack callback, final String key) {
        Request2 request = new Request2();
        request.payload = report;
        request.type = type;
        request.data = data;
        request.file = file;
        request.tags = tags;
        request.requestId = nextPersistedId(context);
        request.callback = callback;
        request.tag = key;
        return request;
    }

    public void closeAll(final Context context) {
        Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + sessions);
        // closeSession removes entries while this loop runs, which ConcurrentHashMap iteration
        // allows. Code -3 makes closeSession return pending requests as failed instead of
        // resending them.
        for (Map.Entry<Endpoint, Pair<Integer, PacketChannel>> entry : sessions.entrySet()) {
            Endpoint endpoint = entry.getKey();
            Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + endpoint);
            closeSession(context, endpoint, -3);
        }
    }

    /**
     * First call, marked by null candidateHosts: initialises the scheduler, picks hosts and starts
     * the 15 s timeout. Retries from timeouts, closes or error acks reuse the shrinking candidate
     * set, so each attempt goes to a host not tried yet. The request fails with -1 once the set is
     * exhausted. Being offline is checked first and fails with -2.
     */
    public void sendRequest(final Context context, Request2 request) {
        try {
            boolean isNew = request.candidateHosts == null;
            if (isNew) {
                MessageScheduler.getInstance().init(context);
                request.candidateHosts = selectHosts(context, request.tags);
                Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + request);
            }
            if (!NetworkUtils2.isNetworkConnected()) {
                failRequest(context, request, -2);
                return;
            }
            if (request.candidateHosts == null || request.candidateHosts.isEmpty()) {
                failRequest(context, request, -1);
                return;
            }
            Endpoint endpoint = null;
            // An endpoint that already has a session is preferred, so requests share open
            // channels; otherwise the first remaining candidate is taken.
            for (Endpoint key : sessions.keySet()) {
                if (request.candidateHosts.contains(key)) {
                    endpoint = key;
                    Logger2.debug(NPStringFog.decode(""), "" + endpoint);
                    break;
                }
            }
            if (endpoint == null) {
                try {
                    Iterator<Endpoint> iter = request.candidateHosts.iterator();
                    if (iter.hasNext()) {
                        endpoint = iter.next();
                        Logger2.debug(NPStringFog.decode(""), "" + endpoint);
                    } else {
                        failRequest(context, request, -1);
                        Logger2.debug(NPStringFog.decode(""), "");
                        return;
                    }
                } catch (Throwable e) {
                    failRequest(context, request, -1);
                    Logger2.debug(NPStringFog.decode(""), "" + e.getMessage());
                    return;
                }
            }
            request.host = endpoint;
            // Removing the chosen host is what moves the next retry on to another candidate.
            request.candidateHosts.remove(endpoint);
            if (isNew) {
                MessageScheduler.getInstance().schedule(request.requestId + 50000, 15_000, new MessageTask(context, request));
            }
            ConcurrentHashMap<Integer, Request2> map = pendingRequests.get(endpoint);
            if (map == null) {
                map = new ConcurrentHashMap<Integer, Request2>();
                pendingRequests.put(endpoint, map);
            }
            // Reset so that reconnect will write the request if the channel is still connecting.
            request.sent = false;
            map.put(request.requestId, request);
            attachRequest(context, endpoint, request);
        } catch (Throwable e) {
            Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + e);
        }
    }

    /**
     * Per-request state shared by the pending map, both timers and the return task. host and
     * candidateHosts change on each retry, and sent tracks whether the current host has received
     * it.
     */
    public static class Request2 {
        JSONObject payload;
        byte[] data;
        int type;
        File file;
        Set<String> tags;
        int requestId = -1;
        Endpoint host;
        LinkedHashSet<Endpoint> candidateHosts;
        transient ReportCallBack callback;
        transient String tag;
        boolean sent;

        @Override
        public String toString() {
            return NPStringFog.decode("") + tags
                    + NPStringFog.decode("") + requestId
                    + NPStringFog.decode("") + host
                    + NPStringFog.decode("") + candidateHosts + "";
        }
    }

    /**
     * The instance is created when Holder is first initialised by getInstance.
     */
    public static final class Holder {

        private static final RequestManager INSTANCE = new RequestManager();

        public static RequestManager getInstance() {
            return Holder.INSTANCE;
        }
    }

    /**
     * Used in two ways. As a scheduler callback it acts on msg.what; as a Runnable it acts on
     * kind. The two-argument constructor leaves kind at 0, so such tasks only serve as timers and
     * do nothing when run.
     */
    public static class MessageTask extends MessageCallback implements Runnable {

        public static final int MSG_SESSION_TASK = 1;
        public static final int MSG_RECONNECT_TASK = 2;
        public static final int MSG_RETURN_TASK = 3;
        private final Object target;
        private Context context;
        private int kind;
        private int ackCode;

        public MessageTask(Context context, Object obj) {
            this.context = context;
            this.target = obj;
        }

        public MessageTask(Context context, int type, Object obj) {
            this.context = context;
            this.kind = type;
            this.target = obj;
        }

        /**
         * Returns its argument unchanged.
         */
        public int setAckCode(final int ackCode) {
            this.ackCode = ackCode;
            return ackCode;
        }

        // Codes from 60000 are session timeouts, codes from 50000 are request timeouts.
        @Override
        public void handleMessage(Message msg) {
            // The 60000 test must come first, because session codes are also at least 50000. For
            // example, session sequence 7 fires 60007 and closes that endpoint with code 0, while
            // request 123 fires 50123 and is retried on its next candidate.
            if (msg.what >= 60000) {
                if (target instanceof Endpoint) {
                    Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + target);
                    RequestManager.getInstance().closeSession(context, (Endpoint) target, 0);
                }
            } else if (msg.what >= 50000) {
                if (target instanceof Request2) {
                    Request2 request = ((Request2) target);
                    Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + request);
                    RequestManager.getInstance().takePending(request.host, request.requestId);
                    RequestManager.getInstance().sendRequest(context, request);
                }
            }
        }

        @Override
        public void run() {
            try {
                // Exceptions from any branch are swallowed, so a failing task does not affect the
                // thread that posted it.
                switch (kind) {
                    case MSG_SESSION_TASK:
                        if (target instanceof Endpoint) {
                            RequestManager.getInstance().runSession(context, (Endpoint) target);
                        }
                        break;
                    case MSG_RECONNECT_TASK:
                        if (target instanceof Endpoint) {
                            RequestManager.getInstance().reconnect(context, (Endpoint) target);
                        }
                        break;
                    case MSG_RETURN_TASK:
                        if (target instanceof Request2) {
                            Request2 request = (Request2) target;
                            Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + request + NPStringFog.decode("") + ackCode);
                            // The ack code is 0 for success, the server's 401, or a local code: -1
                            // for no host or packet, -2 for offline, -3 when all sessions are
                            // closed.
                            ReportSender.handleResult(context, ackCode, request.payload, request.data, request.type, request.file, request.tags, request.callback, request.tag);
                        }
                        break;
                }
            } catch (Throwable ignore) {
            }
        }
    }
}
