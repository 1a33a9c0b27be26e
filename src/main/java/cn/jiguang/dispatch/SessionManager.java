/*
 * Keeps one long-lived TCP connection and its session state for the process. Callers pass action
 * strings to dispatch, which queues an ActionTask on TaskExecutor; its doWork matches the action
 * and opens, closes, starts or stops the session, sends data or runs heartbeat logic. Timers go
 * through MessageScheduler under numeric codes, and messageHandler turns most fired codes back
 * into dispatch calls, so timed and external requests take the same path. Heartbeats raise
 * heartbeatPending, onConnected clears it, and a check that finds it still raised counts a failure
 * that leads either to one retry or to a close and a reconnect. Reconnect delays grow with
 * retryCount and are capped from heartbeatInterval and currentBackoff, while PrefsStore flags,
 * allowed, pendingCode and state decide whether createConnection may connect at all.
 */
package cn.jiguang.dispatch;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import cn.jiguang.action.ActionHandler;
import cn.jiguang.probe.RegisterHelper;
import cn.jiguang.connection.TcpClient;
import cn.jiguang.executor.TaskExecutor;
import cn.jiguang.identity.IdentityStore;
import cn.jiguang.internal.JConstants;
import cn.jiguang.log.Logger2;
import cn.jiguang.packet.PacketBuilder;
import cn.jiguang.policy.ConnectPolicy;
import cn.jiguang.bootstrap.CoreBootstrap;
import cn.jiguang.scheduler.MessageHandler;
import cn.jiguang.scheduler.MessageScheduler;
import cn.jiguang.service.ServiceState;
import cn.jiguang.config2.ConfigEntry;
import cn.jiguang.config2.PrefsStore;
import cn.jiguang.thread.ExceptionSafeTask;
import cn.jiguang.util.AndroidUtils;
import cn.jiguang.device2.ContextHolder;
import cn.jiguang.device2.NetworkUtils2;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import obfuse.NPStringFog;

import org.json.JSONObject;

/**
 * Manages the TCP session state: connect, reconnect, heartbeat and backoff.
 */
public class SessionManager {
    /**
     * Defaults that seed timeoutRef and retryCountRef, and the fallbacks updateConfig uses when a
     * key is absent from its Bundle.
     */
    public static int DEFAULT_RETRY_COUNT = 2;
    public static long DEFAULT_TIMEOUT = 10000L;
    /**
     * Static, so the values are shared by the whole process; updateConfig replaces both together
     * whenever either key is present.
     */
    private static AtomicReference<Long> timeoutRef = new AtomicReference<>(Long.valueOf(DEFAULT_TIMEOUT));
    private static AtomicReference<Integer> retryCountRef = new AtomicReference<>(Integer.valueOf(DEFAULT_RETRY_COUNT));
    /**
     * Holds the current client, or null when none exists; createConnection and closeConnection are
     * synchronized so swapping and closing it cannot interleave.
     */
    private volatile AtomicReference<TcpClient> connectionRef = new AtomicReference<>();
    /**
     * Set from the stop action's data; once scheduleReconnect has used up its attempts, it lets
     * that method switch the SDK off and start counting again.
     */
    private boolean lowPowerAllowed = false;
    /**
     * Reconnect attempts since the last start; 0 makes scheduleReconnect connect at once instead
     * of waiting, and stopConnection increments it only after scheduling.
     */
    private int retryCount = 0;
    /**
     * Heartbeat failures since the last onConnected or start; onHeartbeatReply allows one retry
     * while it is at most 1.
     */
    private int failCount = 0;
    private boolean initialized = false;
    /**
     * True from sendHeartbeat until onConnected clears it or onHeartbeatReply consumes it; while
     * it is true, handleHeartbeatRequest sends nothing new.
     */
    private final AtomicBoolean heartbeatPending = new AtomicBoolean(false);
    /**
     * Set through setState; 102 makes createConnection refuse, 1012 also resets configs, and the
     * two reset actions in doWork put it back to 0.
     */
    private int state;
    /**
     * Error code stored by the error action; any positive value stops scheduleReconnect, and 1005,
     * 1006, 1008 or 1009 make createConnection report event 2002 instead of connecting.
     */
    private int pendingCode;
    /**
     * Time of the last onConnected call, in milliseconds; isWithinTimeout measures the heartbeat
     * window from it.
     */
    private long lastActiveTime;
    private Context context;
    /**
     * Maps each scheduler code to work: 1004 and 1005 dispatch an action whose Bundle carries true
     * or false, 2000 runs every ActionDispatcher2 action, 2001 is the 90 s connect watchdog, 1022
     * the 10 s heartbeat timer, 1006 and 1007 the 3 s timer requests, and 1011 the reconnect
     * timer.
     */
    private MessageHandler messageHandler = new MessageHandler() {
        @Override
        public void handleMessage(Message message) {
            if (message == null) {
                return;
            }

            switch (message.what) {
                case 1004: {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("", true);
                    dispatch(context, NPStringFog.decode(""), bundle);
                    return;
                }
                case 1005: {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("", false);
                    dispatch(context, NPStringFog.decode(""), bundle);
                    return;
                }
                case 2000: {
                    ActionDispatcher2.getInstance().dispatchAll(context);
                    return;
                }
                case 2001: {
                    // The watchdog does something only when the connection scheduled 90 s earlier
                    // is still not ready; otherwise it just logs.
                    boolean needsReconnect = isConnectionDown();
                    Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + !needsReconnect);
                    if (!needsReconnect) {
                        return;
                    }
                    Logger2.debug(NPStringFog.decode(""), NPStringFog.decode(""));
                    dispatch(context, NPStringFog.decode(""), null);
                    return;
                }
                case 1022: {
                    dispatch(context, NPStringFog.decode(""), null);
                    return;
                }
                case 1007:
                case 1006: {
                    dispatch(context, NPStringFog.decode(""), null);
                    return;
                }
                case 1011: {
                    dispatch(context, NPStringFog.decode(""), null);
                    return;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Last enabled value from applyServerConfig; when false, that method leaves heartbeatInterval
     * unchanged.
     */
    private boolean enabledFromServer = false;
    /**
     * Heartbeat interval in seconds; 0 means no server interval has been accepted, so the defaults
     * in JConstants apply.
     */
    private int heartbeatInterval = 0;
    /**
     * Current backoff in seconds; 0 means no backoff is in effect and the plain heartbeatInterval
     * is used.
     */
    private int currentBackoff = 0;
    /**
     * Cleared by checkServiceReady; createConnection refuses while it is false, and no code in
     * this class sets it back to true.
     */
    private boolean allowed = true;
    /**
     * True between the start and stop actions; each change is reported through
     * ActionDispatcher.dispatchEvent.
     */
    private boolean started;

    /**
     * Takes the ContextHolder context so methods can run before init, which later replaces it with
     * a wrapped application context.
     */
    private SessionManager() {
        this.context = ContextHolder.getContext();
    }

    /**
     * Holder class to maintain singleton instance.
     */
    public static final class Holder {
        private static final SessionManager INSTANCE = new SessionManager();

        public static SessionManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Gets the singleton instance of SessionManager.
     *
     * @return SessionManager instance
     */
    public static SessionManager getInstance() {
        return Holder.getInstance();
    }

    /**
     * Records the new state and always closes the current connection without starting a new one;
     * 1012 also resets configs through RegisterHelper.
     */
    private void setState(int state) {
        this.state = state;
        if (state == 1012) {
            RegisterHelper.resetConfigs(this.context);
        }
        closeConnection();
    }

    /**
     * Writes false to the disabled flag, then connects only if the session is not started; when it
     * is started, the existing session is left alone.
     */
    private void stopLocal(Context context) {
        Logger2.debug("", NPStringFog.decode(""));
        PrefsStore.save(context, new ConfigEntry[] {ConfigEntry.createDisabledFlagEntry().setValue(false)});
        if (this.started) {
            Logger2.debug("",
                    NPStringFog.decode(""));
        } else {
            createConnection();
        }
    }

    /**
     * Does nothing if the disabled flag is already set or ActionDispatcher.checkAllActions(0)
     * fails; otherwise it sets the flag and closes the connection, and createConnection refuses
     * while the flag stays set.
     */
    private void enableLocal(Context context) {
        Logger2.debug("", NPStringFog.decode(""));
        if (PrefsStore.readValue(context, ConfigEntry.createDisabledFlagEntry()).booleanValue()) {
            Logger2.debugFile("", NPStringFog.decode(""));
            return;
        }

        if (!ActionDispatcher.getInstance().checkAllActions(0)) {
            Logger2.debug("",
                    NPStringFog.decode(""));
            return;
        }
        PrefsStore.save(context, new ConfigEntry[] {ConfigEntry.createDisabledFlagEntry().setValue(true)});
        closeConnection();
    }

    /**
     * Mirrors enableLocal for the other flag: returns if it is already false or the action check
     * fails, else stores false and closes, after which createConnection refuses until it is true
     * again.
     */
    private void disableLocal(Context context) {
        Logger2.debug("", NPStringFog.decode(""));
        if (!PrefsStore.readValue(context, ConfigEntry.createTrueFlagEntry()).booleanValue()) {
            Logger2.debugFile("", NPStringFog.decode(""));
            return;
        }

        if (!ActionDispatcher.getInstance().checkAllActions(0)) {
            Logger2.debug("",
                    NPStringFog.decode(""));
            return;
        }
        PrefsStore.save(context, new ConfigEntry[] {ConfigEntry.createTrueFlagEntry().setValue(false)});
        closeConnection();
    }

    /**
     * Sends only when no heartbeat is outstanding and either the Bundle forces it or the last
     * activity is older than the window; with heartbeatInterval 0 and lastActiveTime 20 s ago the
     * 18 s window has passed, so it sends. Pending code 1005 is cancelled first, and nothing is
     * sent while the session is not started.
     */
    private void handleHeartbeatRequest(Bundle bundle) {
        if (heartbeatPending.get()) {
            Logger2.debug(NPStringFog.decode(""),
                    NPStringFog.decode(""));
        } else {
            boolean forceReconnect = bundle != null && bundle.getBoolean(NPStringFog.decode(""), false);
            if (forceReconnect || !isWithinTimeout()) {
                Logger2.debugFile(NPStringFog.decode(""), NPStringFog.decode(""));
                MessageScheduler.getInstance().cancel(1005);
                if (started) {
                    sendHeartbeat();
                } else {
                    Logger2.debug(NPStringFog.decode(""),
                            NPStringFog.decode(""));
                }
            } else {
                Logger2.debug(NPStringFog.decode(""),
                        NPStringFog.decode(""));
            }
        }
    }

    /**
     * onConnected runs first so lastActiveTime, failCount and the pending flag are fresh before
     * components start, and both retry counters reset to zero. If checkServiceReady fails, the
     * connection is already closed and allowed is false, so the 2 s action run and the tracker and
     * heartbeat checks are skipped.
     */
    private void startConnection() {
        Logger2.debugFile("", NPStringFog.decode(""));

        if (!started) {
            this.started = true;
            ActionDispatcher.getInstance().dispatchEvent(this.context, 1, 0, NPStringFog.decode(""));
        }

        onConnected();

        this.retryCount = 0;
        this.failCount = 0;

        CoreBootstrap.initComponents(this.context);
        Logger2.debug("",
                NPStringFog.decode(""));
        // Sends a report through CoreBootstrap with a 5000 ms value, then runs two actions, the
        // second with a Bundle holding true.
        CoreBootstrap.sendReport(this.context, true, 5000L);
        ActionHandler.handleAction(this.context, NPStringFog.decode(""), null);
        Bundle bundle = new Bundle();
        bundle.putBoolean(NPStringFog.decode(""), true);
        ActionHandler.handleAction(this.context, NPStringFog.decode(""), bundle);

        if (!this.checkServiceReady()) {
            return;
        }

        MessageScheduler.getInstance().schedule(2000, 2000L, this.messageHandler);
        RequestTracker.getInstance().checkTimeouts(this.context);
        HeartbeatManager.getInstance().checkAlive(this.context, true);
    }

    /**
     * Fails only when the service is unavailable and ActionDispatcher2 has no actions; a failure
     * blocks every later createConnection by clearing allowed.
     */
    private boolean checkServiceReady() {
        if (!ServiceState.getInstance().isAvailable(this.context)
                && !ActionDispatcher2.getInstance().hasActions(this.context)) {
            Logger2.debug(NPStringFog.decode(""), "");
            this.allowed = false;
            closeConnection();
            return false;
        }
        return true;
    }

    /**
     * Reports event -1 only on a started-to-stopped change. With no client and the disabled flag
     * set there is nothing to reconnect; otherwise it closes, schedules a reconnect and then
     * counts the attempt, so the first stop with retryCount 0 reconnects at once and later ones
     * back off.
     */
    private void stopConnection() {
        Logger2.debugFile("", NPStringFog.decode(""));

        if (started) {
            started = false;
            ActionDispatcher.getInstance().dispatchEvent(this.context, -1, -1, NPStringFog.decode(""));
        }

        if (getConnection() == null && PrefsStore.readValue(this.context, ConfigEntry.createDisabledFlagEntry()).booleanValue()) {
            Logger2.debug("", NPStringFog.decode(""));
            return;
        }

        failCount = 0;
        closeConnection();
        scheduleReconnect();
        retryCount++;
    }

    /**
     * Closes and forgets the client; with no client it only logs, so repeated calls are harmless.
     */
    private synchronized void closeConnection() {
        TcpClient connection = getConnection();
        if (connection != null) {
            connection.close();
            this.connectionRef.set(null);
        } else {
            Logger2.debug(NPStringFog.decode(""), "");
        }
    }

    /**
     * Gives up at once without network or with a positive pendingCode; with retryCount 0 it
     * connects directly, otherwise it schedules code 1011 after a delay.
     */
    private void scheduleReconnect() {
        Logger2.debugFile(NPStringFog.decode(""), NPStringFog.decode("") + retryCount);

        if (!NetworkUtils2.isNetworkConnected()) {
            Logger2.debug(NPStringFog.decode(""),
                    NPStringFog.decode(""));
            return;
        }

        if (pendingCode > 0) {
            Logger2.debug(NPStringFog.decode(""),
                    NPStringFog.decode("") + pendingCode);
            return;
        }

        if (retryCount == 0) {
            createConnection();
            return;
        }

        int retryInterval = -1;
        // A throw leaves the value at -1, which falls into the 5-attempt branch below.
        try {
            retryInterval = AndroidUtils.getPushState(this.context.getApplicationContext());
        } catch (Throwable e) {
        }

        // The delay is 3 s times 2^retryCount, capped at half of getRetryDelay in milliseconds;
        // with heartbeatInterval 20 and no backoff the cap is 20*1000/2 = 10000, so retryCount 1
        // gives 6000 and retryCount 2 gives 12000 clamped to 10000. For large counts the
        // double-to-int cast saturates at Integer.MAX_VALUE, so the cap still applies.
        int exponentialDelay = (int) (3 * Math.pow(2, retryCount) * 1000);
        int retryDelay = getRetryDelay();
        int maxDelay = retryDelay * 1000 / 2;
        int clampedDelay = (exponentialDelay > maxDelay) ? maxDelay : exponentialDelay;

        Logger2.debug(NPStringFog.decode(""),
                NPStringFog.decode("") + retryCount + NPStringFog.decode("") + retryInterval
                + NPStringFog.decode("") + retryDelay + NPStringFog.decode("") + clampedDelay);

        boolean isWifi = (retryInterval == 1);
        // A push state of 1 allows up to 30 timed attempts; any other value, including -1, allows
        // 5.
        if (isWifi ? (retryCount < 30) : (retryCount < 5)) {
            // Leaves an already scheduled 1011 in place so timers do not stack.
            if (!MessageScheduler.getInstance().isScheduled(1011)) {
                Logger2.debug(NPStringFog.decode(""), NPStringFog.decode(""));
                MessageScheduler.getInstance().schedule(1011, clampedDelay, this.messageHandler);
            } else {
                Logger2.debug(NPStringFog.decode(""), NPStringFog.decode(""));
            }
            return;
        }

        // After the limit, if the SDK is enabled and lowPowerAllowed is set, it disables the SDK,
        // restarts the count at 0 and schedules one more 1011; otherwise no timer is left, and
        // reconnecting waits for a later action.
        if (RegisterHelper.isSdkEnabled(this.context.getApplicationContext()) && this.lowPowerAllowed) {
            Logger2.debug(NPStringFog.decode(""),
                    NPStringFog.decode(""));
            RegisterHelper.setSdkEnabled(false);
            retryCount = 0;
            MessageScheduler.getInstance().schedule(1011, clampedDelay, this.messageHandler);
            return;
        }

        Logger2.debug(NPStringFog.decode(""), NPStringFog.decode(""));
    }

    /**
     * The checks run in this order and each returns quietly: allowed, network, both PrefsStore
     * flags, ConnectPolicy, pendingCode, state 102, an already ready connection and a handshake in
     * progress. Any Throwable from building or connecting is logged and swallowed.
     */
    private synchronized void createConnection() {
        Logger2.debugFile(NPStringFog.decode(""),
                NPStringFog.decode("") + android.os.Process.myPid());

        if (!this.allowed) {
            Logger2.warnWithPrefix(NPStringFog.decode(""),
                    "");
            return;
        }

        if (!NetworkUtils2.isNetworkConnected()) {
            Logger2.warnWithPrefix(NPStringFog.decode(""),
                    "");
            return;
        }

        if (PrefsStore.readValue(this.context, ConfigEntry.createDisabledFlagEntry()).booleanValue()) {
            Logger2.debugWithPrefix(NPStringFog.decode(""), "");
            return;
        }

        if (!ConnectPolicy.getInstance().canConnect(this.context)) {
            Logger2.debugWithPrefix(NPStringFog.decode(""),
                    "");
            return;
        }

        if (!PrefsStore.readValue(this.context, ConfigEntry.createTrueFlagEntry()).booleanValue()) {
            Logger2.debugWithPrefix(NPStringFog.decode(""), "");
            return;
        }

        // These codes are reported to listeners as event 2002 with the code instead of being
        // retried.
        if (this.pendingCode == 1005 || pendingCode == 1006 || pendingCode == 1008 || pendingCode == 1009) {
            Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + this.pendingCode);
            ActionDispatcher.getInstance().dispatchEvent(this.context, 2002, this.pendingCode, NPStringFog.decode(""));
            return;
        }

        if (this.state == 102) {
            Logger2.infoWithPrefix(NPStringFog.decode(""), "");
            return;
        }

        if (!this.isConnectionDown()) {
            Logger2.debugFile(NPStringFog.decode(""), "");
            return;
        }

        // A client still connecting is left untouched so its handshake is not cut off; only a
        // stale client that is not connecting is closed and replaced.
        TcpClient existingConnection = this.connectionRef.get();
        if (existingConnection != null && existingConnection.isConnecting()) {
            Logger2.debugFile(NPStringFog.decode(""), "");
            return;
        }

        try {
            if (existingConnection != null) {
                existingConnection.close();
                this.connectionRef.set(null);
            }
            Logger2.debug(NPStringFog.decode(""), "");

            TcpClient newConnection = new TcpClient(this.context.getApplicationContext());
            Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + newConnection);
            // The reference is set only after connect returns, so a connect that throws leaves the
            // field null.
            newConnection.connect();
            this.connectionRef.set(newConnection);

            // Arms the 2001 watchdog, which checks 90 s later whether the connection became ready.
            MessageScheduler.getInstance().schedule(2001, 90 * 1000, messageHandler);
        } catch (Throwable t) {
            Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + t);
        }
    }

    /**
     * A client without a channel, or whose channel is not ready, counts as down just like a null
     * client, so a client still in its handshake also reads as down.
     */
    private boolean isConnectionDown() {
        TcpClient connection = this.connectionRef.get();
        return connection == null
                || connection.getChannel() == null
                || !connection.getChannel().isReady();
    }

    /**
     * The window is heartbeatInterval minus 4 s, so an interval of 60 gives 56000 ms; with no
     * interval it is 18000 ms.
     */
    private boolean isWithinTimeout() {
        return this.heartbeatInterval > 0
            ? (System.currentTimeMillis() - lastActiveTime < (this.heartbeatInterval - 4) * 1000L)
                  : (System.currentTimeMillis() - lastActiveTime < 18000L);
    }

    /**
     * Does nothing unless a heartbeat is still outstanding; otherwise it clears the flag and
     * counts a failure. While started, the first failure schedules code 1005 in 5 s; any later
     * failure, or a missing client while not started, closes and schedules a reconnect, and a
     * present client while not started ends the check.
     */
    private void onHeartbeatReply() {
        boolean alive = heartbeatPending.get();
        Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + alive);
        if (!alive) {
            return;
        }
        heartbeatPending.set(false);
        failCount++;
        Logger2.debugFile(NPStringFog.decode(""),
                NPStringFog.decode("") + failCount);
        Logger2.verboseFile(NPStringFog.decode(""),
                NPStringFog.decode(""));
        if (this.getConnection() != null && !started) {
            Logger2.debugFile(NPStringFog.decode(""), NPStringFog.decode(""));
            return;
        }
        if (started && failCount <= 1) {
            Logger2.debugFile(NPStringFog.decode(""),
                    NPStringFog.decode(""));
            MessageScheduler.getInstance().schedule(1005, 5000L, messageHandler);
        } else {
            closeConnection();
            scheduleReconnect();
        }
    }

    /**
     * Sends heartbeat request to the server.
     */
    private void sendHeartbeat() {
        // The flag is raised before sending so a second heartbeat request during this one is
        // ignored.
        heartbeatPending.set(true);
        // Cancelling first leaves only this heartbeat's 10 s timer running.
        MessageScheduler.getInstance().cancel(1022);

        Long sequenceId = RegisterHelper.nextSequence(this.context);
        long deviceId = IdentityStore.getDeviceId(this.context);
        int firewallMode = TaskExecutor.mode;

        Logger2.debug(NPStringFog.decode(""),
                NPStringFog.decode("") + deviceId + NPStringFog.decode("")
                        + "" + NPStringFog.decode("") + firewallMode);

        // Builds the packet from the next sequence number, JConstants.tcpSessionId, the device id,
        // type 1 and TaskExecutor.mode, then wraps it with a header.
        byte[] packet = PacketBuilder.buildSimplePacket(
                sequenceId.longValue(), JConstants.tcpSessionId, deviceId, (short) 1, firewallMode);

        packet = PacketBuilder.packWithHeader(this.context, packet);
        if (packet != null) {
            this.getConnection().getChannel().send(packet);
        } else {
            Logger2.warnFile(NPStringFog.decode(""), NPStringFog.decode(""));
        }

        // Scheduled even when the packet was null, so the timeout path still runs; onConnected
        // cancels this timer if it comes first.
        MessageScheduler.getInstance().schedule(1022, 10000L, this.messageHandler);
    }

    /**
     * Reports event 19 through ActionDispatcher.
     */
    private void sendStatus() {
        Logger2.debugFile(NPStringFog.decode(""), "");
        ActionDispatcher.getInstance().dispatchEvent(this.context, 19, 0, NPStringFog.decode(""));
    }

    /**
     * Initializes the SessionManager with application context.
     *
     * @param context Application context
     */
    public synchronized void init(Context context) {
        // Synchronized with a flag so only the first call does the setup; later calls return at
        // once.
        if (this.initialized) {
            return;
        }
        Logger2.debug(NPStringFog.decode(""), "");
        this.context = ContextHolder.wrapContext(context.getApplicationContext());

        MessageScheduler.getInstance().init(this.context);
        // checkAlive gets the context as passed, not the wrapped one stored above.
        HeartbeatManager.getInstance().checkAlive(context, true);
        this.initialized = true;
    }

    /**
     * Dispatches an action task to the task queue.
     *
     * @param context Application context
     * @param action The action to be executed
     * @param data Data for the action. Some actions send it to the server while
     *             others do not.
     */
    public void dispatch(Context context, String action, Bundle data) {
        // Every dispatch ensures init has run, then hands the work to TaskExecutor so the caller
        // never runs the session logic itself.
        init(context);
        TaskExecutor.postFastTask(new ActionTask(context, action, data));
    }

    /**
     * Updates the shared timeout and retry count from the given data, then either
     * connects or schedules a heartbeat check.
     *
     * @param data Configuration data
     */
    public void updateConfig(Bundle data) {
        // The disabled flag makes the whole update a no-op, including the timeout and retry
        // values.
        if (PrefsStore.readValue(this.context, ConfigEntry.createDisabledFlagEntry()).booleanValue()) {
            Logger2.debugFile(NPStringFog.decode(""), NPStringFog.decode(""));
            return;
        }

        boolean isConfigKey = true;
        long alarmDelay = 0;
        if (data != null) {
            isConfigKey = data.getBoolean(NPStringFog.decode(""), true);
            alarmDelay = data.getLong(NPStringFog.decode(""), 0);

            // Update single-instance variables for retryCount and timeout
            if (data.containsKey(NPStringFog.decode("")) || data.containsKey(NPStringFog.decode(""))) {
                // If only one of the two keys is present, the other falls back to its default.
                timeoutRef.set(data.getLong(NPStringFog.decode(""), DEFAULT_TIMEOUT));
                retryCountRef.set(data.getInt(NPStringFog.decode(""), DEFAULT_RETRY_COUNT));

                Logger2.debugFile(
                        NPStringFog.decode(""),
                        NPStringFog.decode("") + String.valueOf(retryCountRef.get()));
                Logger2.debugFile(NPStringFog.decode(""),
                        NPStringFog.decode("") + String.valueOf(timeoutRef.get()));
            }
        }

        Logger2.debugFile(NPStringFog.decode(""),
                NPStringFog.decode("") + String.valueOf(retryCountRef.get()));
        Logger2.debugFile(NPStringFog.decode(""),
                NPStringFog.decode("") + String.valueOf(timeoutRef.get()));
        // A down connection is reconnected and the alarm values are ignored; a live one either
        // gets an immediate heartbeat check when alarmDelay is 0 or less, or a delayed 1004 (true)
        // or 1005 (false).
        if (isConnectionDown()) {
            Logger2.debugFile(NPStringFog.decode(""), NPStringFog.decode(""));
            createConnection();
        } else {
            if (alarmDelay <= 0) {
                this.handleHeartbeatRequest(data);
            } else {
                if (isConfigKey) {
                    // Only the true case clears both pending codes before scheduling, so at most
                    // one of them stays pending from this path.
                    MessageScheduler.getInstance().cancel(1005);
                    MessageScheduler.getInstance().cancel(1004);
                }
                MessageScheduler.getInstance().schedule(isConfigKey ? 1004 : 1005, alarmDelay, this.messageHandler);
            }
            Logger2.info(NPStringFog.decode(""),
                    NPStringFog.decode("") + isConfigKey + NPStringFog.decode("") + alarmDelay);
        }
    }

    /**
     * Applies configuration received from the server.
     *
     * @param config Server configuration
     */
    public void applyServerConfig(JSONObject config) {
        // A null config is ignored, and any Throwable while reading is logged and swallowed.
        if (config != null) {
            try {
                this.enabledFromServer = config.optBoolean("");
                if (this.enabledFromServer) {
                    int serverInterval = config.optInt(NPStringFog.decode(""));
                    // With D as JConstants.DEFAULT_HEARTBEAT_INTERVAL, zero or less becomes 15, a
                    // value of D/2 or more becomes D, and only values strictly below D/2 are used
                    // as given.
                    if (serverInterval <= 0) {
                        Logger2.warn(NPStringFog.decode(""),
                                NPStringFog.decode(""));
                        this.heartbeatInterval = 15;
                    } else if (serverInterval >= JConstants.DEFAULT_HEARTBEAT_INTERVAL / 2) {
                        Logger2.warn(NPStringFog.decode(""),
                                NPStringFog.decode("") + JConstants.DEFAULT_HEARTBEAT_INTERVAL
                                        + NPStringFog.decode("") + JConstants.DEFAULT_HEARTBEAT_INTERVAL
                                        + NPStringFog.decode(""));
                        this.heartbeatInterval = JConstants.DEFAULT_HEARTBEAT_INTERVAL;
                    } else {
                        Logger2.warn(NPStringFog.decode(""),
                                NPStringFog.decode("") + serverInterval);
                        this.heartbeatInterval = serverInterval;
                    }
                    // A newly accepted positive interval drops any backoff and resumes
                    // HeartbeatManager.
                    if (this.heartbeatInterval > 0) {
                        this.resetBackoff();
                    }
                }
            } catch (Throwable t) {
                Logger2.warn(NPStringFog.decode(""),
                        NPStringFog.decode("") + t);
            }
        }
    }

    /**
     * Callback invoked when connection is established.
     */
    public void onConnected() {
        // Cancelling 1022 stops the heartbeat timeout, and clearing the flag and failCount makes
        // the next check start from a clean slate.
        MessageScheduler.getInstance().cancel(1022);
        this.lastActiveTime = System.currentTimeMillis();
        this.failCount = 0;
        this.heartbeatPending.set(false);
        Logger2.info(NPStringFog.decode(""), "");
    }

    /**
     * Handles timer requests (e.g., reconnection or heartbeat).
     *
     * @param data Timer data
     */
    public void handleTimerRequest(Bundle data) {
        // The Bundle must not be null, since its boolean is read without a check; the disabled
        // flag stops everything before that read.
        if (PrefsStore.readValue(this.context, ConfigEntry.createDisabledFlagEntry()).booleanValue()) {
            Logger2.warn(NPStringFog.decode(""),
                    NPStringFog.decode(""));
            return;
        }

        // Cancelling both codes first keeps at most one 3 s timer request pending.
        MessageScheduler.getInstance().cancel(1006);
        MessageScheduler.getInstance().cancel(1007);
        boolean reconnect = data.getBoolean(NPStringFog.decode(""), false);
        if (reconnect) {
            Logger2.debug(NPStringFog.decode(""), NPStringFog.decode(""));
            // When the connection is down it reconnects now; when it is up it defers to 1006 in 3
            // s, and a false request defers to 1007, which the handler treats the same way.
            if (isConnectionDown()) {
                createConnection();
            } else {
                MessageScheduler.getInstance().schedule(1006, 3000L, messageHandler);
            }
        } else {
            Logger2.debug(NPStringFog.decode(""), NPStringFog.decode(""));
            MessageScheduler.getInstance().schedule(1007, 3000L, messageHandler);
        }
    }

    public TcpClient getConnection() {
        return this.connectionRef.get();
    }

    public boolean isStarted() {
        return this.started;
    }

    /**
     * Only works with a positive heartbeatInterval; with 20 the first call sets 40, then it
     * doubles while twice the value is below D/2, and otherwise jumps to D.
     */
    public void increaseBackoff() {
        Logger2.debug(NPStringFog.decode(""),
                "" + this.currentBackoff);
        if (this.heartbeatInterval > 0) {
            if (this.currentBackoff == 0) {
                this.currentBackoff = this.heartbeatInterval * 2;
            } else if (this.currentBackoff * 2 < JConstants.DEFAULT_HEARTBEAT_INTERVAL / 2) {
                this.currentBackoff *= 2;
            } else {
                this.currentBackoff = JConstants.DEFAULT_HEARTBEAT_INTERVAL;
            }
        }
    }

    /**
     * Returns seconds; scheduleReconnect halves it and uses it in milliseconds as the reconnect
     * cap.
     */
    public int getRetryDelay() {
        Logger2.debug(NPStringFog.decode(""),
                NPStringFog.decode("") + this.currentBackoff);
        if (this.heartbeatInterval > 0) {
            return this.currentBackoff == 0 ? this.heartbeatInterval : this.currentBackoff;
        } else {
            return JConstants.DEFAULT_HEARTBEAT_INTERVAL;
        }
    }

    /**
     * Computes, without changing state, the value increaseBackoff would produce next, except that
     * from zero it also applies the D/2 test to 2*heartbeatInterval and returns D when that test
     * fails.
     */
    public int getNextBackoff() {
        Logger2.debug(NPStringFog.decode(""),
                NPStringFog.decode("") + this.currentBackoff);
        if (this.heartbeatInterval > 0) {
            if (this.currentBackoff == 0) {
                return JConstants.DEFAULT_HEARTBEAT_INTERVAL / 2 > this.heartbeatInterval * 2 ? this.heartbeatInterval * 2
                        : JConstants.DEFAULT_HEARTBEAT_INTERVAL;
            } else {
                return JConstants.DEFAULT_HEARTBEAT_INTERVAL / 2 > this.currentBackoff * 2
                        ? this.currentBackoff * 2
                        : JConstants.DEFAULT_HEARTBEAT_INTERVAL;
            }
        } else {
            return JConstants.DEFAULT_HEARTBEAT_INTERVAL;
        }
    }

    /**
     * Adds 5 s to the current delay, so interval 20 with no backoff gives 25; with no interval it
     * returns JConstants.DEFAULT_ALARM_DELAY.
     */
    public int getAlarmDelay() {
        Logger2.debug(NPStringFog.decode(""),
                NPStringFog.decode("") + this.currentBackoff);
        if (this.heartbeatInterval > 0) {
            return this.currentBackoff == 0 ? this.heartbeatInterval + 5 : this.currentBackoff + 5;
        } else {
            return JConstants.DEFAULT_ALARM_DELAY;
        }
    }

    /**
     * Returning backoff to zero makes getRetryDelay and getAlarmDelay use the plain interval
     * again.
     */
    public void resetBackoff() {
        this.currentBackoff = 0;
        HeartbeatManager.getInstance().resume();
    }

    /**
     * Non-static inner class, so every task works on the enclosing singleton's fields; all work
     * sits inside one try, so any failure is logged and never reaches TaskExecutor.
     */
    public class ActionTask extends ExceptionSafeTask {
        private String action;
        private Bundle data;
        private Context context;

        public ActionTask(Context context, String action, Bundle data) {
            this.context = context;
            this.action = action;
            this.data = data;
            this.tag = NPStringFog.decode("");
        }

        @Override
        public void doWork() {
            // The same action string is checked twice below; only the first check can match
            String closeAction = NPStringFog.decode("");
            String logTag = NPStringFog.decode("");
            try {

                // Connects only if the connection is down; a live one is left alone.
                if (this.action.equals(NPStringFog.decode(""))) {
                    if (isConnectionDown()) {
                        createConnection();
                    }
                    return;
                }

                // Data-send actions need a live connection; when it is down they start a connect
                // and drop this payload rather than queue it. The Bundle must be non-null here.
                if (this.action.equals("")
                        || this.action.equals(NPStringFog.decode(""))
                        || this.action.equals("")) {

                    if (isConnectionDown()) {
                        Logger2.debug(logTag,
                                NPStringFog.decode(""));
                        createConnection();
                        return;
                    }

                    byte[] payload = this.data.getByteArray(NPStringFog.decode(""));
                    int cmd = this.data.getInt(NPStringFog.decode(""), -1);
                    int version = this.data.getInt("", -1);
                    long sequentId = this.data.getLong("", -1L);
                    String packInfo = this.data.getString("");

                    Logger2.debug(logTag,
                            NPStringFog.decode("") + cmd + NPStringFog.decode("")
                                    + version + "" + sequentId
                                    + NPStringFog.decode("") + payload.length);

                    // Missing keys read as -1, so any absent field drops the message.
                    if (cmd < 0 || version < 0 || sequentId < 0) {
                        return;
                    }

                    // One action goes through RequestTracker, which tracks the send; the others
                    // build a data packet and write it straight to the channel, one of them only
                    // with a nonzero uid.
                    if (this.action.equals("")) {
                        RequestTracker.getInstance().send(this.context, sequentId, cmd, version, payload, packInfo);
                    } else {
                        long pushId = 0L;
                        if (this.action.equals("")) {
                            pushId = this.data.getLong("uid", 0L);
                            if (pushId == 0) {
                                Logger2.warn(logTag,
                                        NPStringFog.decode(""));
                                return;
                            }
                        }
                        byte[] packet = PacketBuilder.buildDataPacket(
                                this.context, cmd, version, sequentId, payload, pushId);
                        SessionManager.getInstance().getConnection().getChannel().send(packet);
                    }
                    return;
                }
                // Sends through RequestTracker with a timeout only when every numeric field is
                // present and packInfo is not empty; a null Bundle makes it a no-op.
                if (this.action.equals(NPStringFog.decode(""))) {
                    if (this.data != null) {
                        byte[] pushBody = this.data.getByteArray(NPStringFog.decode(""));
                        int pushCmd = this.data.getInt(NPStringFog.decode(""), -1);
                        int pushVersion = this.data.getInt("", -1);
                        long pushSequentId = this.data.getLong("", -1L);
                        String pushPackInfo = this.data.getString("");
                        long uid = this.data.getLong(NPStringFog.decode(""));
                        Logger2.debug(logTag,
                                NPStringFog.decode("") + pushCmd + NPStringFog.decode("") + pushVersion
                                        + "" + pushSequentId + NPStringFog.decode("")
                                        + pushBody.length);

                        if (pushCmd >= 0 && pushVersion >= 0 && pushSequentId >= 0
                                && !TextUtils.isEmpty(pushPackInfo)) {
                            RequestTracker.getInstance().sendWithTimeout(this.context, pushSequentId,
                                    pushCmd, pushVersion, pushBody, pushPackInfo, uid);
                        }
                    }
                    return;
                }
                if (this.action.equals(NPStringFog.decode(""))) {
                    if (this.data != null) {
                        // An absent key leaves lowPowerAllowed false, which stops
                        // scheduleReconnect from the low-power restart.
                        lowPowerAllowed = this.data.getBoolean(NPStringFog.decode(""), false);
                    }
                    stopConnection();
                    return;
                }
                if (this.action.equals(NPStringFog.decode(""))) {
                    Logger2.debugFile(logTag,
                            NPStringFog.decode("") + IdentityStore.getRegIdString(this.context));
                    // Cancels the notification, reports event 0 with the registration id and runs
                    // one more action.
                    AndroidUtils.cancelNotification(this.context);
                    ActionDispatcher.getInstance().dispatchEvent(
                            this.context, 0, 0, IdentityStore.getRegIdString(this.context));
                    ActionHandler.handleAction(this.context, NPStringFog.decode(""), null);
                    return;
                }
                if (this.action.equals(NPStringFog.decode(""))) {
                    startConnection();
                    return;
                }
                if (this.action.equals(NPStringFog.decode(""))) {
                    stopLocal(this.context);
                    return;
                }
                if (this.action.equals(NPStringFog.decode(""))) {
                    enableLocal(this.context);
                    return;
                }
                if (this.action.equals(closeAction)) {
                    closeConnection();
                    return;
                }
                if (this.action.equals(NPStringFog.decode(""))) {
                    // Runs a heartbeat alive check first, then updateConfig with the same Bundle.
                    HeartbeatManager.getInstance().checkAlive(this.context, false);
                    updateConfig(this.data);
                    return;
                }
                if (this.action.equals(NPStringFog.decode(""))) {
                    Logger2.debugFile(logTag,
                            NPStringFog.decode(""));
                    if (this.data != null) {
                        // An absent code stores 0, which clears a previous block on reconnecting.
                        int errorCode = this.data.getInt(NPStringFog.decode(""), 0);
                        pendingCode = errorCode;
                        RegisterHelper.handleError(this.context, errorCode);
                    }
                    return;
                }
                if (this.action.equals(NPStringFog.decode(""))) {
                    Logger2.debugFile(logTag,
                            NPStringFog.decode(""));
                    if (this.data != null) {
                        int stateValue = this.data.getInt(NPStringFog.decode(""), 0);
                        setState(stateValue);
                    }
                    return;
                }
                // The first action skips this chain and goes straight to createConnection with
                // state unchanged; unmatched actions return at the last branch.
                if (!this.action.equals(NPStringFog.decode(""))) {
                    if (this.action.equals(NPStringFog.decode(""))) {
                        handleTimerRequest(this.data);
                        return;
                    } else if (this.action.equals(NPStringFog.decode(""))) {
                        handleHeartbeatRequest(this.data);
                        return;
                    } else if (this.action.equals(NPStringFog.decode(""))) {
                        onHeartbeatReply();
                        return;
                    } else if (this.action.equals(NPStringFog.decode(""))) {
                        Logger2.debug(logTag,
                                NPStringFog.decode(""));
                        onHeartbeatReply();
                        return;
                    } else if (this.action.equals(NPStringFog.decode(""))) {
                        sendStatus();
                        return;
                    } else if (this.action.equals(NPStringFog.decode(""))) {
                        if (this.data != null) {
                            long sequentId = this.data.getLong("", -1L);
                            if (sequentId > 0) {
                                RequestTracker.getInstance().complete(this.context, sequentId);
                            }
                        }
                        return;
                    } else if (this.action.equals(NPStringFog.decode(""))) {
                        if (this.data != null) {
                            long sequentId = this.data.getLong("", -1L);
                            if (sequentId > 0) {
                                RequestTracker.getInstance().cancel(this.context, sequentId);
                            }
                        }
                        return;
                    } else if (this.action.equals(NPStringFog.decode(""))) {
                        checkServiceReady();
                        return;
                    } else if (this.action.equals(NPStringFog.decode(""))) {
                        onConnected();
                        return;
                    } else if (this.action.equals(closeAction)) {
                        disableLocal(this.context);
                        return;
                    } else if (!this.action.equals(NPStringFog.decode(""))
                            && !this.action.equals(NPStringFog.decode(""))) {
                        return;
                    }
                    // The two reset actions close the connection and clear pendingCode and state
                    // before reconnecting, so no old code or state 102 blocks createConnection.
                    closeConnection();
                    pendingCode = 0;
                    state = 0;
                }
                createConnection();
            } catch (Throwable e) {
                Logger2.warnFile(logTag,
                        NPStringFog.decode("") + e.getMessage());
            }
        }
    }
}
