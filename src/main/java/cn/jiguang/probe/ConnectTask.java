/*
 * Makes one connection attempt for a probe run and reports the outcome to a TaskRunner that can be
 * shared by several tasks. call and connect take the next endpoint from the AddressPool, using the
 * session's family flags. connectTo checks for an existing result and the stop flag, applies any
 * HostConfig host or port override, and opens an SSL or plain channel. It also logs the attempt as
 * a RequestManager download task. A success is saved as the last good address and recorded in
 * HostCache; a failure records its latency in the session and in HostCache, then closes the
 * channel.
 */
package cn.jiguang.probe;

import android.os.SystemClock;
import android.text.TextUtils;

import cn.jiguang.config2.ConfigEntry;
import cn.jiguang.config2.PrefsStore;
import cn.jiguang.device2.CryptoUtils;
import cn.jiguang.device2.StringUtil2;
import cn.jiguang.dispatch.ActionException;
import cn.jiguang.hosts.HostConfig;
import cn.jiguang.log.Logger2;
import cn.jiguang.report2.RequestManager;
import cn.jiguang.ssl.PacketChannel;
import cn.jiguang.ssl.PlainChannel;
import cn.jiguang.ssl.SslSocketClient;
import cn.jiguang.stats2.ServerTime;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.Callable;

import obfuse.NPStringFog;

public class ConnectTask implements Callable {

    private final TaskRunner listener;
    private final ProbeSession session;
    private final AddressPool selector;
    private final ProbeRequest params;

    public ConnectTask(ProbeSession session, TaskRunner taskRunner, AddressPool pool, ProbeRequest param) {
        this.listener = taskRunner;
        this.session = session;
        this.selector = pool;
        this.params = param;
    }

    /**
     * Returns null when there is no pool, when the pool is exhausted, or when any throwable
     * occurs. This includes UnknownHostException from a host override.
     */
    public PacketChannel connect() {
        try {
            if (this.selector != null) {
                int flags = session.resolveFlags();
                Endpoint endpoint = selector.next(flags);
                return connectTo(endpoint);
            }
        } catch (Throwable t) {
            String msg = NPStringFog.decode("") + t;
            Logger2.warn(NPStringFog.decode(""), msg);
        }
        return null;
    }


    public PacketChannel connectTo(Endpoint endpoint) throws UnknownHostException {
        if (listener.hasResult()) {
            return null;
        }

        if (params == null || params.stopped) {
            // -991 is the same code used below for a run that stops while the connect is in
            // progress.
            ActionException error = new ActionException(-991, null);
            this.listener.setResult(error);
            return null;
        }

        if (endpoint == null) {
            return null;
        }

        // The override rewrites the pooled endpoint object in place and resolves the name
        // synchronously, and that resolution may throw.
        if (!TextUtils.isEmpty(HostConfig.hostName)) {
            endpoint.host = HostConfig.hostName;
            endpoint.address = InetAddress.getByName(endpoint.host);
        }
        if (HostConfig.hostPort > 0) {
            endpoint.port = HostConfig.hostPort;
        }
        Logger2.debugFile(NPStringFog.decode(""), NPStringFog.decode("") + endpoint.address + NPStringFog.decode("") + endpoint.port);
        long startTimestamp = SystemClock.uptimeMillis();
        PacketChannel channel;
        if (RegisterHelper.isSdkEnabled(session.context)) {
            Logger2.debugFile(NPStringFog.decode(""), NPStringFog.decode(""));
            channel = new SslSocketClient(8128, 20);
        } else {
            channel = new PlainChannel(8128, 20);
        }

        String downloadTaskId = RequestManager.getInstance().createDownloadTask(endpoint.host, endpoint.port, channel.channelType);

        int establishCode = channel.connect(endpoint.host, endpoint.port);

        // Checked again after the blocking connect. If a result was set meanwhile, this channel is
        // closed and the attempt is logged as -991, even if it connected.
        if (this.listener.hasResult()) {
            CryptoUtils.closeQuietly(channel);
            RequestManager.getInstance().setDownloadTaskResult(downloadTaskId, -991);
            return null;
        }

        if (this.params.stopped) {
            ActionException error = new ActionException(-991, null);
            this.listener.setResult(error);
            CryptoUtils.closeQuietly(channel);
            RequestManager.getInstance().setDownloadTaskResult(downloadTaskId, -991);
            return null;
        }
        // A code of 0 means the channel is open; any other code is passed on as the failure
        // reason.
        RequestManager.getInstance().setDownloadTaskResult(downloadTaskId, establishCode);
        if (establishCode == 0) {
            // A host that matches the pattern counts as IPv4 even when its address is not an
            // Inet4Address. This choice selects which config key the endpoint string is saved
            // under.
            boolean isIPv4 = endpoint.address instanceof Inet4Address || StringUtil2.matchesFirstPattern(endpoint.host);
            ConfigEntry<String> host = ConfigEntry.createToggledKeyEntry(isIPv4);

            PrefsStore.save(this.session.context, host.setValue(endpoint.toString()));
            Logger2.infoFile(NPStringFog.decode(""), NPStringFog.decode("") + endpoint.address + NPStringFog.decode("") + endpoint.port);
            this.listener.setResult(channel);
            // Success stores status 1 with latency 0. HostCache's ordering ranks that status ahead
            // of unprobed (0) and failed (-1) endpoints.
            HostCache.recordResult(session.context, endpoint, 1, 0l);
            return channel;
        } else {
            // Uptime in milliseconds since just before the channel was created. For example, a
            // start of 5000 and an end of 5350 give 350.
            long latency = SystemClock.uptimeMillis() - startTimestamp;
            long serverTime = ServerTime.getServerTime(session.context);
            this.session.recordProbe(2, endpoint.host, endpoint.port, serverTime, latency, establishCode);
            Logger2.info(NPStringFog.decode(""), NPStringFog.decode("") + establishCode + NPStringFog.decode("") + endpoint.address
                    + NPStringFog.decode("") + endpoint.port + NPStringFog.decode("") + latency);
            HostCache.recordResult(session.context, endpoint, -1, latency);
            CryptoUtils.closeQuietly(channel);
        }
        return null;
    }

    @Override
    public Object call() {
        return connect();
    }
}
