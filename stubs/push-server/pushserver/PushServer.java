// Stand-in for the push SDK's server (cn.jiguang / cn.jpush TCP protocol), on loopback; see the class comment.
package pushserver;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the push SDK's server (cn.jiguang / cn.jpush), on loopback. It speaks the SDK's TCP protocol:
 * request frames [u16 len|0x8000][u8 ver][u8 cmd][u64 rid, byte 0 = algorithm][u32 sid][u64 uid] + AES body,
 * reply frames [u16 len][u8 ver][u8 cmd][u8 alg][u8][u32][u16 serial][u64 uid] + AES body; the AES key is the
 * MD5 hex of the uid (of the session id while registering), key and IV its first 16 characters.
 * It answers register (cmd 0) with a new uid, password and registration id, login (1) with a session,
 * heartbeats (2), tag and alias requests (10, 28, 29, 38, 40) with code 0, and sends push messages (3).
 * Point the SDK at it with the system property jpush.server=127.0.0.1:PORT.
 */
public class PushServer {
    public static class Device {
        public long uid;
        public String password;
        public String registrationId;
        public volatile String alias;
        public volatile String tags;
        volatile OutputStream out;
    }

    private final ServerSocket server;
    private final Map<Long, Device> byUid = new ConcurrentHashMap<Long, Device>();
    private final Map<String, Device> byRegId = new ConcurrentHashMap<String, Device>();
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong msgIds = new AtomicLong(1000);
    private final AtomicLong sessions = new AtomicLong(1);
    private volatile boolean running = true;

    public PushServer(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                acceptLoop();
            }
        }, "push-server");
        t.setDaemon(true);
        t.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** The value for the system property jpush.server. */
    public String address() {
        return "127.0.0.1:" + getPort();
    }

    public Device device(String registrationId) {
        return byRegId.get(registrationId);
    }

    public void close() throws IOException {
        running = false;
        server.close();
    }

    private void acceptLoop() {
        while (running) {
            try {
                final Socket s = server.accept();
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        serve(s);
                    }
                }, "push-server-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        Device device = null;
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (running) {
                int len = in.readUnsignedShort();
                boolean encrypted = (len & 0x8000) != 0;
                byte[] frame = new byte[(len & 0x7fff) - 2];
                in.readFully(frame);
                ByteBuffer h = ByteBuffer.wrap(frame);
                int version = h.get() & 0xff;
                int cmd = h.get() & 0xff;
                long rid = h.getLong() & 0x00ffffffffffffffL;
                long sid = h.getInt() & 0xffffffffL;
                long uid = h.getLong();
                byte[] body = new byte[h.remaining()];
                h.get(body);
                String key = keyOf(uid != 0 ? uid : sid);
                if (encrypted) body = aes(body, key, Cipher.DECRYPT_MODE);
                ByteBuffer b = ByteBuffer.wrap(body);
                ByteBuffer r = ByteBuffer.allocate(4096);
                switch (cmd) {
                    case 0: {
                        Device d = new Device();
                        d.uid = Math.abs(random.nextLong() >> 16) + 1;
                        d.password = Long.toHexString(random.nextLong());
                        d.registrationId = "190e35f7e0" + Long.toHexString(d.uid & 0xffffffL);
                        byUid.put(d.uid, d);
                        byRegId.put(d.registrationId, d);
                        r.putShort((short) 0).putLong(d.uid);
                        putString(r, d.password);
                        putString(r, d.registrationId);
                        break;
                    }
                    case 1: {
                        device = byUid.get(uid);
                        b.get();
                        b.get();
                        b.getShort();
                        if (device == null || !md5(device.password).equals(getString(b))) {
                            r.putShort((short) 1002);
                            device = null;
                            break;
                        }
                        device.out = out;
                        r.putShort((short) 0).putInt((int) sessions.getAndIncrement()).putShort((short) 0);
                        putString(r, "");
                        r.putInt((int) (System.currentTimeMillis() / 1000)).put((byte) 0);
                        break;
                    }
                    case 2:
                        r.putShort((short) 0);
                        break;
                    case 10: case 28: case 29: case 38: case 40: {
                        String json = new String(body, StandardCharsets.UTF_8);
                        Device d = byUid.get(uid);
                        if (d != null && cmd == 29) d.alias = json;
                        if (d != null && cmd == 28) d.tags = json;
                        r.putShort((short) (d == null ? 1002 : 0));
                        putString(r, json);
                        break;
                    }
                    default:
                        r.putShort((short) 0);
                }
                reply(out, version, cmd, rid, uid, body(r), key);
            }
        } catch (Exception e) {
            // connection closed
        } finally {
            if (device != null) device.out = null;
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Sends a push message (cmd 3: u8 type, u64 msgId, u16 length + JSON) to a logged-in device; type 0 = notification. */
    public long push(String registrationId, int type, String json) throws Exception {
        Device d = byRegId.get(registrationId);
        if (d == null || d.out == null) throw new IllegalStateException("device not connected: " + registrationId);
        long msgId = msgIds.getAndIncrement();
        ByteBuffer r = ByteBuffer.allocate(8192);
        r.put((byte) type).putLong(msgId);
        putString(r, json);
        reply(d.out, 1, 3, 0, d.uid, body(r), keyOf(d.uid));
        return msgId;
    }

    private static synchronized void reply(OutputStream out, int version, int cmd, long serial, long uid, byte[] payload, String key) throws Exception {
        byte[] enc = aes(payload, key, Cipher.ENCRYPT_MODE);
        ByteBuffer f = ByteBuffer.allocate(20 + enc.length);
        f.putShort((short) (20 + enc.length)).put((byte) version).put((byte) cmd).put((byte) 2).put((byte) 0)
                .putInt(0).putShort((short) serial).putLong(uid).put(enc);
        synchronized (out) {
            out.write(f.array());
            out.flush();
        }
    }

    static String keyOf(long id) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(Long.toString(id).getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte x : d) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    static byte[] aes(byte[] data, String key, int mode) throws Exception {
        byte[] k = key.substring(0, 16).getBytes(StandardCharsets.UTF_8);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(k, "AES"), new IvParameterSpec(k));
        return c.doFinal(data);
    }

    private static String getString(ByteBuffer b) {
        byte[] bytes = new byte[b.getShort() & 0xffff];
        b.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    private static void putString(ByteBuffer b, String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        b.putShort((short) bytes.length).put(bytes);
    }

    private static byte[] body(ByteBuffer b) {
        byte[] out = new byte[b.position()];
        System.arraycopy(b.array(), 0, out, 0, out.length);
        return out;
    }
}
