package cn.jiguang.connection;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import cn.jiguang.api.JDispatchAction;
import cn.jiguang.dispatch.ActionException;
import cn.jiguang.device2.AesCipher;
import cn.jiguang.hosts.ServerOverride;
import cn.jiguang.internal.ActionManager;
import cn.jiguang.internal.JConstants;
import cn.jiguang.packet.PacketHeader;
import cn.jiguang.ssl.PacketChannel;
import cn.jiguang.ssl.PlainChannel;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The push connection: connects to the server, registers (cmd 0) when no uid is stored, logs in (cmd 1), sends
 * heartbeats (cmd 2) and requests of the SDK parts, and hands every packet it reads to the part that owns its
 * command or request. Frames: request header [u16 len|0x8000][u8 ver][u8 cmd][u64 rid, first byte = algorithm]
 * [u32 sid][u64 uid], reply header [u16 len][u8 ver][u8 cmd][u8 alg][u8][u32][u16 serial][u64 uid]; bodies are
 * AES ({@link AesCipher}) with the key of the uid, or of the random session id while registering.
 */
public class TcpClient {
    private static final String PREFS = "cn.jiguang.connection";
    private static volatile TcpClient current;

    private final Context context;
    private final PlainChannel channel = new PlainChannel(8128, 20);
    private final Map<Integer, Long> pending = new ConcurrentHashMap<Integer, Long>();
    private final int randomSid = new SecureRandom().nextInt() & 0x7fffffff;
    private volatile boolean connecting;
    private volatile boolean stopped;
    private volatile boolean loggedIn;
    private ScheduledExecutorService heartbeat;
    private int sequence = 1;

    public TcpClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static TcpClient current() {
        return current;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static long getUid(Context context) {
        return prefs(context).getLong("uid", 0L);
    }

    public static String getRegistrationId(Context context) {
        return prefs(context).getString("rid", "");
    }

    public synchronized void connect() {
        if (connecting || loggedIn) return;
        connecting = true;
        stopped = false;
        current = this;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                runConnection();
            }
        }, "jcore-tcp");
        t.setDaemon(true);
        t.start();
    }

    public boolean isConnecting() {
        return connecting;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public PacketChannel getChannel() {
        return channel;
    }

    public PacketChannel getSender() {
        return channel;
    }

    public void close() {
        stopped = true;
        loggedIn = false;
        if (heartbeat != null) heartbeat.shutdownNow();
        channel.close();
        if (current == this) current = null;
    }

    private void runConnection() {
        try {
            ServerOverride.refresh();
            String host = ServerOverride.host;
            int port = ServerOverride.port;
            if (host == null) {
                return;
            }
            int tries = 0;
            while (!stopped && channel.connect(host, port) != 0) {
                if (++tries >= 5) return;
                Thread.sleep((long) (3000 * Math.pow(2, tries - 1)));
            }
            if (stopped) return;
            if (getUid(context) == 0 && register() != 0) return;
            if (login() != 0) return;
            loggedIn = true;
            connecting = false;
            onLoggedIn();
            startHeartbeat();
            readLoop();
        } catch (Throwable e) {
            android.util.Log.w("TcpClient", "connection ended: " + e);
        } finally {
            connecting = false;
            loggedIn = false;
            if (heartbeat != null) heartbeat.shutdownNow();
            channel.close();
        }
    }

    private int register() throws Exception {
        ByteBuffer b = ByteBuffer.allocate(4096);
        putString(b, Build.MODEL + "$$" + context.getPackageName());
        putString(b, appVersion());
        putString(b, context.getPackageName());
        b.put((byte) 0);
        putString(b, Build.VERSION.RELEASE);
        b.putInt(0);
        putString(b, getRegistrationId(context));
        send(0, 29, nextRid(), randomSid, 0L, body(b), AesCipher.keyOf(randomSid));
        Reply reply = receive(AesCipher.keyOf(randomSid), 20000);
        if (reply.header.command != 0) return -4;
        ByteBuffer r = reply.body;
        int code = r.getShort();
        if (code != 0) return code;
        long uid = r.getLong();
        String password = getString(r);
        String regId = getString(r);
        if (uid == 0 || regId == null || regId.trim().isEmpty()) return -5;
        prefs(context).edit().putLong("uid", uid).putString("password", password).putString("rid", regId).commit();
        return 0;
    }

    private int login() throws Exception {
        long uid = getUid(context);
        ByteBuffer b = ByteBuffer.allocate(4096);
        b.put((byte) 97).put((byte) 0).putShort((short) 0);
        putString(b, md5(prefs(context).getString("password", "")));
        putString(b, JConstants.SDK_NAME + ":" + JConstants.SDK_VERSION_INT);
        putString(b, Build.MODEL);
        b.put((byte) 0);
        b.putInt(0);
        b.put((byte) 0);
        b.put((byte) 1);
        putString(b, "");
        putString(b, "");
        putString(b, "");
        putString(b, getRegistrationId(context));
        b.put((byte) 0);
        send(1, 24, nextRid(), 0, uid, body(b), AesCipher.keyOf(uid));
        Reply reply = receive(AesCipher.keyOf(uid), 20000);
        if (reply.header.command != 1) return -4;
        ByteBuffer r = reply.body;
        int code = r.getShort();
        if (code != 0) return code;
        JConstants.tcpSessionId = r.getInt();
        return 0;
    }

    private void onLoggedIn() {
        for (Map.Entry<String, JDispatchAction> e : ActionManager.getDispatchActionMap().entrySet()) {
            try {
                e.getValue().onEvent(context, e.getKey(), 0, 0, getRegistrationId(context));
            } catch (Throwable ignored) {
            }
        }
    }

    private void startHeartbeat() {
        heartbeat = Executors.newSingleThreadScheduledExecutor();
        long interval = Math.max(1, JConstants.DEFAULT_HEARTBEAT_INTERVAL);
        heartbeat.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                try {
                    ByteBuffer b = ByteBuffer.allocate(8);
                    b.putInt(1).put((byte) 0);
                    long uid = getUid(context);
                    send(2, 6, nextRid(), JConstants.tcpSessionId, uid, body(b), AesCipher.keyOf(uid));
                } catch (Throwable ignored) {
                }
            }
        }, interval, interval, TimeUnit.SECONDS);
    }

    private void readLoop() throws Exception {
        while (!stopped) {
            Reply reply = receive(AesCipher.keyOf(getUid(context)), 0);
            PacketHeader h = reply.header;
            if (h.command == 2) continue;
            int serial = (int) (h.serial & 0xffff);
            Long rid = pending.remove(serial);
            for (Map.Entry<String, JDispatchAction> e : ActionManager.getDispatchActionMap().entrySet()) {
                JDispatchAction action = e.getValue();
                if (rid != null || action.isSupportedCMD(e.getKey(), h.command)) {
                    action.dispatchMessage(context, e.getKey(), h.command, h.version, h.serial,
                            rid != null ? rid : -1L, reply.body.duplicate());
                }
            }
        }
    }

    /** Sends a request of an SDK part; its reply comes back to the part with this request id. */
    public boolean sendRequest(int cmd, int version, long requestId, byte[] payload) {
        if (!loggedIn) return false;
        try {
            pending.put((int) (requestId & 0xffff), requestId);
            long uid = getUid(context);
            send(cmd, version, requestId, JConstants.tcpSessionId, uid, payload, AesCipher.keyOf(uid));
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    private synchronized long nextRid() {
        return sequence++;
    }

    private void send(int cmd, int version, long rid, int sid, long uid, byte[] payload, String key) throws Exception {
        byte[] enc = new AesCipher().encrypt(payload, key);
        ByteBuffer f = ByteBuffer.allocate(24 + enc.length);
        f.putShort((short) ((24 + enc.length) | 0x8000));
        f.put((byte) version).put((byte) cmd);
        f.putLong(rid);
        f.putInt(sid);
        f.putLong(uid);
        f.put(enc);
        byte[] frame = f.array();
        frame[4] = 2;
        if (channel.send(frame) != 0) throw new ActionException(103, "send failed");
    }

    private static final class Reply {
        PacketHeader header;
        ByteBuffer body;
    }

    private Reply receive(String key, int timeout) throws Exception {
        ByteBuffer frame = channel.receive(timeout);
        byte[] bytes = frame.array();
        byte[] head = new byte[20];
        System.arraycopy(bytes, 0, head, 0, 20);
        Reply reply = new Reply();
        reply.header = new PacketHeader(false, head);
        byte[] enc = new byte[reply.header.length - 20];
        System.arraycopy(bytes, 20, enc, 0, enc.length);
        reply.body = ByteBuffer.wrap(enc.length == 0 ? enc : new AesCipher().decrypt(enc, key));
        return reply;
    }

    private static byte[] body(ByteBuffer b) {
        byte[] out = new byte[b.position()];
        System.arraycopy(b.array(), 0, out, 0, out.length);
        return out;
    }

    static void putString(ByteBuffer b, String s) {
        byte[] bytes = (s == null ? "" : s).getBytes(StandardCharsets.UTF_8);
        b.putShort((short) bytes.length);
        b.put(bytes);
    }

    public static String getString(ByteBuffer b) {
        byte[] bytes = new byte[b.getShort() & 0xffff];
        b.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private String appVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
