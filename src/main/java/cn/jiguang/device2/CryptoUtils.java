package cn.jiguang.device2;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Small helpers of the core: closing, gzip, the local AES wrapping of cached text, list and time helpers. */
public class CryptoUtils {
    private static final String LOCAL_KEY = "jcore-local-data";

    public static void closeQuietly(Object closeable) {
        try {
            if (closeable instanceof Closeable) ((Closeable) closeable).close();
        } catch (Throwable ignored) {
        }
    }

    public static void close(Object closeable) {
        closeQuietly(closeable);
    }

    public static void closeChannel(Object channel) {
        try {
            if (channel instanceof cn.jiguang.ssl.PacketChannel) ((cn.jiguang.ssl.PacketChannel) channel).close();
            else closeQuietly(channel);
        } catch (Throwable ignored) {
        }
    }

    public static byte[] compress(byte[] data) throws java.io.IOException {
        if (data == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gz = new GZIPOutputStream(out);
        gz.write(data);
        gz.close();
        return out.toByteArray();
    }

    public static void compress(String source, String target) throws Exception {
        try (FileInputStream in = new FileInputStream(source); GZIPOutputStream out = new GZIPOutputStream(new FileOutputStream(target))) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        }
    }

    public static void compress(java.io.File source, String target) throws Exception {
        compress(source.getAbsolutePath(), target);
    }

    public static byte[] decompress(byte[] data) throws java.io.IOException {
        if (data == null) return null;
        byte[] out = readStreamBytes(new GZIPInputStream(new ByteArrayInputStream(data)));
        if (out == null) throw new java.io.IOException("gzip read failed");
        return out;
    }

    public static byte[] readStreamBytes(InputStream in) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    private static byte[] localCipher(byte[] data, int mode) throws Exception {
        byte[] key = LOCAL_KEY.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        return cipher.doFinal(data);
    }

    public static String encrypt(String text, boolean base64) {
        if (text == null) return null;
        try {
            byte[] out = localCipher(text.getBytes(StandardCharsets.UTF_8), Cipher.ENCRYPT_MODE);
            return base64 ? Base64.encodeToString(out, Base64.NO_WRAP) : new String(out, StandardCharsets.ISO_8859_1);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decrypt(String text, boolean base64) {
        if (text == null) return null;
        try {
            byte[] in = base64 ? Base64.decode(text, Base64.NO_WRAP) : text.getBytes(StandardCharsets.ISO_8859_1);
            return new String(localCipher(in, Cipher.DECRYPT_MODE), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> LinkedList<T> toLinkedList(Collection<T> items) {
        return items == null ? new LinkedList<T>() : new LinkedList<T>(items);
    }

    public static <T> LinkedList<T> copyToList(Collection<T> items) {
        return toLinkedList(items);
    }

    public static <T> List<T> shuffled(List<T> items) {
        List<T> copy = new ArrayList<T>(items);
        Collections.shuffle(copy);
        return copy;
    }

    /** IPv4 addresses first, then the others. */
    public static LinkedList<InetAddress> sortAddresses(Context context, LinkedList<InetAddress> addresses) {
        LinkedList<InetAddress> out = new LinkedList<InetAddress>();
        for (InetAddress a : addresses) if (a.getAddress().length == 4) out.add(a);
        for (InetAddress a : addresses) if (a.getAddress().length != 4) out.add(a);
        return out;
    }

    public static LinkedList<InetAddress> orderByHost(Context context, LinkedList<InetAddress> addresses) {
        return sortAddresses(context, addresses);
    }

    public static AbstractCollection<String> prepareHosts(Context context, Collection<String> hosts) {
        LinkedHashSet<String> out = new LinkedHashSet<String>();
        if (hosts != null) for (String h : hosts) if (h != null && !h.isEmpty()) out.add(h);
        return out;
    }

    public static LinkedHashSet<String> filterTargets(Context context, Collection<String> targets) {
        LinkedHashSet<String> out = new LinkedHashSet<String>();
        if (targets != null) for (String t : targets) if (t != null && !t.trim().isEmpty()) out.add(t.trim());
        return out;
    }

    public static boolean hasElapsed(long since, long interval) {
        long now = System.currentTimeMillis();
        return since <= 0 || now - since > interval || now < since;
    }

    /** Whether two time stamps fall into the same day. */
    public static boolean isWithinWindow(long a, long b) {
        return a / 86400000L == b / 86400000L;
    }

    public static long getVersion() {
        return System.currentTimeMillis() / 86400000L;
    }

    /** The result code of a decoded probe reply (JSON with a "code", or 0 when the reply has a body). */
    public static int getResultCode(Object reply) {
        if (reply == null) return -1;
        try {
            String text = reply instanceof byte[] ? new String((byte[]) reply, StandardCharsets.UTF_8) : reply.toString();
            return new org.json.JSONObject(text).optInt("code", 0);
        } catch (Exception e) {
            return 0;
        }
    }
}
