/*
 * Sends one UDP probe to a server endpoint, parses the reply as a ProbeConfig and, when it is
 * accepted, stores its contents in preferences. Control runs call → runProbe → probe → sendProbe →
 * applyConfig → updateStoredIds. One constructor fixes a target endpoint and id set. The other
 * takes a runner and an address pool, so runProbe picks the next endpoint from the pool and a
 * success is handed to the runner. Failures return null and are logged through the session's
 * recordProbe with the error code and elapsed time.
 */
package cn.jiguang.probe;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.jiguang.log.Logger2;
import cn.jiguang.hosts.ServerOverride;
import cn.jiguang.dispatch.ActionException;
import cn.jiguang.report2.RequestManager;
import cn.jiguang.report2.TrafficManager;
import cn.jiguang.stats2.ServerTime;
import cn.jiguang.config2.ConfigEntry;
import cn.jiguang.config2.PrefsStore;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.Set;
import java.util.concurrent.Callable;

import obfuse.NPStringFog;

public class ProbeTask implements Callable {
    /**
     * The session supplies the request payload, the Android context, the address-family flags and
     * failure recording.
     */
    private final ProbeSession config;
    private final TaskRunner runner;
    private final AddressPool selector;
    /**
     * target and ids are set only by the first constructor. With the second, both stay null, and
     * ids is passed as null to buildPayload.
     */
    private Endpoint target;
    private Set<String> ids;

    public ProbeTask(ProbeSession probeSession, Endpoint endpoint, Set<String> set) {
        this.config = probeSession;
        this.runner = null;
        this.selector = null;
        this.target = endpoint;
        this.ids = set;
    }

    public ProbeTask(ProbeSession probeSession, TaskRunner taskRunner, AddressPool addressPool) {
        this.config = probeSession;
        this.runner = taskRunner;
        this.selector = addressPool;
    }

    /**
     * Only a non-empty config is stored. The order is: log, update the stored address strings,
     * save six entries in one batch, save the network tag separately, then request server info
     * with the parsed interval, which may be 0.
     */
    private static void applyConfig(Context context, ProbeConfig probeConfig) {
        if (probeConfig != null && !probeConfig.isEmpty()) {
            String join = Endpoint.join(probeConfig.serverIps);
            String join2 = Endpoint.join(probeConfig.backupServerIps);
            String networkTag = cn.jiguang.device2.NetworkUtils2.getNetworkTypeName(context);
            StringBuilder sb = new StringBuilder();
            sb.append(join);
            sb.append(NPStringFog.decode(""));
            sb.append(join2);
            sb.append(NPStringFog.decode(""));
            sb.append(networkTag);
            Logger2.debug(NPStringFog.decode(""), sb.toString());
            updateStoredIds(context, join, join2);
            PrefsStore.save(context, new ConfigEntry[]{
                ConfigEntry.createToggledCachedEntry(false).setValue(Endpoint.join(probeConfig.serverDomains)),
                ConfigEntry.createToggledCachedEntry(true).setValue(Endpoint.join(probeConfig.backupDomains)),
                ConfigEntry.createCachedTokenEntry().setValue(Endpoint.join(probeConfig.fallbackIps)),
                ConfigEntry.createEnabledCachedKeyEntry().setValue(
                    probeConfig.extraConfig != null ? probeConfig.extraConfig.toString() : null
                ),
                ConfigEntry.createFalseFlagNamedEntry().setValue(probeConfig.reportEnabled),
                ConfigEntry.createZeroLongStore().setValue(SystemClock.elapsedRealtime())
            });
            PrefsStore.save(context, new ConfigEntry[]{ConfigEntry.createGlobalKeyEntry().setValue(networkTag)});
            cn.jiguang.client.ServerInfo.requestInfo(context, probeConfig.interval);
        }
    }

    // Stored values have the form "<addresses><separator><time>"; they are rewritten when the
    // addresses change, the stored value is unusable, or its time part has expired.
    private static void updateStoredIds(Context context, String str, String str2) {
        // The path entry tracks the primary IP list (str) and the host entry tracks the backup
        // list (str2). Example: stored "A<sep>T" with a new primary "B" is rewritten as
        // "B<sep>now". Same address with an unexpired time is left untouched. A value with no
        // separator and the same address is not rewritten, because split[1] does not exist.
        long currentTimeMillis = System.currentTimeMillis();
        String readValue = PrefsStore.readValue(context, ConfigEntry.createCachedHostEntry());
        String readValue2 = PrefsStore.readValue(context, ConfigEntry.createCachedPathEntry());
        String separator = NPStringFog.decode("");

        if (TextUtils.isEmpty(readValue2)) {
            PrefsStore.save(context, new ConfigEntry[]{ConfigEntry.createCachedPathEntry().setValue(str + separator + currentTimeMillis)});
        } else {
            // split treats the separator as a regular expression. A value made only of separators
            // splits to length 0 and falls through to the rewrite in the else branch.
            String[] split = readValue2.split(separator);
            if (split != null && split.length > 0) {
                ConfigEntry<String> cachedPathEntry = null;
                if (!TextUtils.equals(split[0], str)) {
                    cachedPathEntry = ConfigEntry.createCachedPathEntry();
                } else if (split.length > 1 && Endpoint.isExpired(split[1])) {
                    cachedPathEntry = ConfigEntry.createCachedPathEntry();
                }
                if (cachedPathEntry != null) {
                    PrefsStore.save(context, new ConfigEntry[]{cachedPathEntry.setValue(str + separator + currentTimeMillis)});
                }
            } else {
                PrefsStore.save(context, new ConfigEntry[]{ConfigEntry.createCachedPathEntry().setValue(str + separator + currentTimeMillis)});
            }
        }

        if (TextUtils.isEmpty(readValue)) {
            PrefsStore.save(context, new ConfigEntry[]{ConfigEntry.createCachedHostEntry().setValue(str2 + separator + currentTimeMillis)});
        } else {
            // Same rules as above, applied to the backup list and the host entry.
            String[] split2 = readValue.split(separator);
            if (split2 != null && split2.length > 0) {
                ConfigEntry<String> cachedHostEntry = null;
                if (!TextUtils.equals(split2[0], str2)) {
                    cachedHostEntry = ConfigEntry.createCachedHostEntry();
                } else if (split2.length > 1 && Endpoint.isExpired(split2[1])) {
                    cachedHostEntry = ConfigEntry.createCachedHostEntry();
                }
                if (cachedHostEntry != null) {
                    PrefsStore.save(context, new ConfigEntry[]{cachedHostEntry.setValue(str2 + separator + currentTimeMillis)});
                }
            } else {
                PrefsStore.save(context, new ConfigEntry[]{ConfigEntry.createCachedHostEntry().setValue(str2 + separator + currentTimeMillis)});
            }
        }
    }

    // Returns [result config or error code, elapsed milliseconds].
    private Object[] sendProbe(DatagramSocket datagramSocket, InetAddress address, int port) {
        // outcome[1] starts at 0L, so a payload failure reports zero elapsed time. Every failure
        // path leaves an Integer in outcome[0] and a Long in outcome[1], which probe relies on
        // when it casts them.
        byte[] payload;
        byte[] packet;
        byte[] decoded;
        long startTime;
        Object[] outcome = new Object[2];
        outcome[1] = 0L;

        try {
            // A payload failure returns its code before any task is registered or any packet is
            // sent.
            payload = config.buildPayload(ids);
        } catch (ActionException e) {
            outcome[0] = e.getCode();
            return outcome;
        }

        // After registration, every exit sets the task's result: 3 for a send or receive failure,
        // the decode error's code, 6 for an empty config, or 0 for success.
        String taskId = RequestManager.getInstance().createTypedTask(address.getHostAddress(), port);
        String endpoint = address.getHostAddress() + NPStringFog.decode("") + port;
        TrafficManager.getInstance().recordReceived(endpoint, NPStringFog.decode(""), payload.length);

        DatagramPacket requestPacket = new DatagramPacket(payload, payload.length, address, port);
        // uptimeMillis is monotonic, so clock changes do not distort the elapsed time.
        startTime = SystemClock.uptimeMillis();

        try {
            packet = RegisterHelper.sendAndReceive(datagramSocket, requestPacket);
        } catch (Exception e) {
            RequestManager.getInstance().setTypedTaskResult(taskId, 3);
            outcome[0] = 3;
            outcome[1] = SystemClock.uptimeMillis() - startTime;
            return outcome;
        }

        TrafficManager.getInstance().recordPending(address.getHostAddress() + NPStringFog.decode("") + port, NPStringFog.decode(""), packet.length);
        // Elapsed time is taken before decoding, so it covers only the network round trip.
        outcome[1] = SystemClock.uptimeMillis() - startTime;

        try {
            decoded = RegisterHelper.decodePacket(packet);
        } catch (ActionException e) {
            outcome[0] = e.getCode();
            RequestManager.getInstance().setTypedTaskResult(taskId, e.getCode());
            return outcome;
        }

        // Decodes the bytes with the platform default charset.
        String result = new String(decoded);
        // This local variable shadows the session field, which is why the next lines reach the
        // session through this.config.
        ProbeConfig config = new ProbeConfig(result);
        // A reply that carries only domains or fallback IPs is rejected with code 6 and is not
        // stored.
        if (config.isEmpty()) {
            outcome[0] = 6;
            RequestManager.getInstance().setTypedTaskResult(taskId, 6);
            return outcome;
        }

        RequestManager.getInstance().setTypedTaskResult(taskId, 0);
        // The config is persisted before remoteAddress is set. That field is transient and is not
        // among the stored values.
        applyConfig(this.config.context, config);
        config.remoteAddress = new Endpoint(address, port);
        outcome[0] = config;
        return outcome;
    }

    /**
     * selector is non-null only with the runner constructor. Anything thrown, including by the
     * pool, is logged and turned into null.
     */
    public ProbeConfig runProbe() {
        Endpoint address;
        try {
            if (this.selector != null) {
                address = this.selector.next(this.config.resolveFlags());
                return probe(address);
            }
            return probe(this.target);
        } catch (Throwable ignored) {
            Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + ignored);
        }
        return null;
    }

    /**
     * The passed Endpoint is modified in place when a host or port override is set, so the caller
     * sees the overridden values. A null endpoint or address returns null before any socket is
     * opened.
     */
    public ProbeConfig probe(Endpoint endpoint) {
        DatagramSocket datagramSocket = null;
        Object[] sendResult;
        boolean isIpv4;
        String separator = NPStringFog.decode("");
        if (endpoint == null || endpoint.address == null) {
            return null;
        }
        try {
            datagramSocket = new DatagramSocket();
            if (!TextUtils.isEmpty(ServerOverride.host)) {
                // getByName may perform a DNS lookup on this thread, and a failure there is caught
                // below.
                endpoint.address = InetAddress.getByName(ServerOverride.host);
            }
            if (ServerOverride.port > 0) {
                endpoint.port = ServerOverride.port;
            }
            Logger2.debug("", NPStringFog.decode("") + endpoint.address + separator + endpoint.port);
            sendResult = sendProbe(datagramSocket, endpoint.address, endpoint.port);

            // On success, the address family selects both the session flag and the preference
            // entry that keeps this endpoint's text form. The runner, if any, is handed the config
            // before it is returned.
            if (sendResult[0] instanceof ProbeConfig) {
                isIpv4 = endpoint.address instanceof Inet4Address;
                this.config.setFlags(isIpv4);
                PrefsStore.save(this.config.context, new ConfigEntry[]{ConfigEntry.createToggledSuffixEntry(isIpv4).setValue(endpoint.toString())});
                if (this.runner != null) {
                    this.runner.setResult(sendResult[0]);
                }
                return (ProbeConfig) sendResult[0];
            }
            int code = (Integer) sendResult[0];
            long elapsed = (Long) sendResult[1];
            Logger2.warn("", NPStringFog.decode("") + code + NPStringFog.decode("") + endpoint.address + separator + endpoint.port);
            // Records a failed probe as type 1, with the server time, the round-trip time (0 if
            // the payload could not be built) and the error code.
            this.config.recordProbe(1, endpoint.address.getHostAddress(), endpoint.port, ServerTime.getServerTime(this.config.context), elapsed, code);

        } catch (Throwable ignored) {
            Logger2.warn("", NPStringFog.decode("") + ignored);
        } finally {
            // The socket is closed on every path, including the successful return.
            if (datagramSocket != null) {
                try {
                    datagramSocket.close();
                } catch (Throwable t) {
                }
            }
        }

        return null;
    }

    @Override
    public Object call() {
        return runProbe();
    }
}
