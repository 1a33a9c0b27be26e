/*
 * Checks at startup which optional classes can be loaded, and reports which combination of them is
 * present. The single instance is built when Holder is first initialized, and its constructor runs
 * eight probes in a fixed order, storing each result in a static boolean. Each probe first marks
 * its own bit in the shared probeFlags counter and then tries Class.forName, so a second call to
 * the same probe returns the stored boolean instead of loading again. The static isOnly queries
 * read the booleans directly and do not create the instance, so before the first getInstance call
 * they see every flag false and return false.
 */
package cn.jiguang.client;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

import cn.jiguang.log.Logger2;

import obfuse.NPStringFog;

public class ClientsHelper {
    // bits of the probes that have already run
    private static AtomicInteger probeFlags = new AtomicInteger(0);

    /**
     * Each flag holds the result of the probe with the matching bit value (1, 2, 4, 8, 64, 128,
     * 256, 2048). All are false until the constructor assigns them.
     */
    private static boolean clientOne, clientTwo, clientFour, clientEight, client64, client128, client256, client2048;

    /**
     * Runs only once, from Holder's static initializer, so each probe executes once per class
     * load. The field is assigned after its probe returns, so while a probe runs, its own field
     * still reads false.
     */
    private ClientsHelper() {
        clientOne = probeClientBit1();
        clientTwo = probeClientBit2();
        clientFour = probeClientBit4();
        clientEight = probeClientBit8();
        client64 = probeClientBit64();
        client128 = probeClientBit128();
        client256 = probeClientBit256();
        client2048 = probeClientBit2048();
    }

    public static ClientsHelper getInstance() {
        return ClientsHelper.Holder.getInstance();
    }

    /**
     * True only when the bit-64 class loaded and all seven other probes failed. For example, if
     * only the bit-64 and bit-1 classes load, the result is false.
     */
    public static boolean isOnlyClient64() {
        if (!client64) {
            return false;
        }
        return !clientOne && !clientTwo && !clientFour && !clientEight && !client128 && !client256 && !client2048;
    }

    /**
     * Same exclusivity test as isOnlyClient64, but for the bit-1 flag.
     */
    public static boolean isOnlyClientOne() {
        if (!clientOne) {
            return false;
        }
        return !client64 && !clientTwo && !clientFour && !clientEight && !client128 && !client256 && !client2048;
    }

    /**
     * Same exclusivity test, for the bit-2048 flag.
     */
    public static boolean isOnlyClient2048() {
        if (!client2048) {
            return false;
        }
        return !client64 && !clientTwo && !clientFour && !clientEight && !client128 && !client256 && !clientOne;
    }

    /**
     * Probe for bit 1; the other probes repeat this shape with their own bit and field.
     */
    private static boolean probeClientBit1() {
        final String TAG = "JClientsHelper";
        String log = NPStringFog.decode("");
        boolean available = false;
        int flags = 0;
        try {
            int probe555 = 1;
            // A set bit means the probe already ran, so the cached field is returned instead of
            // loading the class again.
            if ((probeFlags.intValue() & probe555) != 0) {
                Logger2.debug(TAG, NPStringFog.decode(""));
                return clientOne;
            }
            // Adding the bit acts like setting it only because the check above found it clear. The
            // returned total is kept for the log line; after the first four probes it is 1+2+4+8 =
            // 15.
            flags = probeFlags.addAndGet(probe555);
            // Reaching the next line means the class was found. Only ClassNotFoundException is
            // caught, so errors thrown while loading or initializing the class propagate out of
            // the probe and out of the constructor.
            Class.forName(NPStringFog.decode(""));
            available = true;
        } catch (ClassNotFoundException e) {
            Logger2.verbose(TAG, log + e.getMessage());
        }
        // Logged on both success and failure. flags stays 0 only if the probe returned early,
        // which never reaches this line.
        Logger2.verbose(TAG, log + available + NPStringFog.decode("") + flags);
        return available;
    }

    private static boolean probeClientBit2() {
        final String TAG = "JClientsHelper";
        String log = NPStringFog.decode("");
        boolean available = false;
        int flags = 0;
        try {
            int probe555 = 2;
            if ((probeFlags.intValue() & probe555) != 0) {
                Logger2.debug(TAG, NPStringFog.decode(""));
                return clientTwo;
            }
            flags = probeFlags.addAndGet(probe555);
            Class.forName(NPStringFog.decode(""));
            available = true;
        } catch (ClassNotFoundException e) {
            Logger2.verbose(TAG, log + e.getMessage());
        }
        Logger2.verbose(TAG, log + available + NPStringFog.decode("") + flags);
        return available;
    }

    private static boolean probeClientBit4() {
        final String TAG = "JClientsHelper";
        String log = NPStringFog.decode("");
        boolean available = false;
        int flags = 0;
        try {
            int probe555 = 4;
            if ((probeFlags.intValue() & probe555) != 0) {
                Logger2.debug(TAG, NPStringFog.decode(""));
                return clientFour;
            }
            flags = probeFlags.addAndGet(probe555);
            Class.forName(NPStringFog.decode(""));
            available = true;
        } catch (ClassNotFoundException e) {
            Logger2.verbose(TAG, log + e.getMessage());
        }
        Logger2.verbose(TAG, log + available + NPStringFog.decode("") + flags);
        return available;
    }

    private static boolean probeClientBit8() {
        final String TAG = "JClientsHelper";
        String log = NPStringFog.decode("");
        boolean available = false;
        int flags = 0;
        try {
            int probe555 = 8;
            if ((probeFlags.intValue() & probe555) != 0) {
                Logger2.debug(TAG, NPStringFog.decode(""));
                return clientEight;
            }
            flags = probeFlags.addAndGet(probe555);
            Class.forName(NPStringFog.decode(""));
            available = true;
        } catch (ClassNotFoundException e) {
            Logger2.verbose(TAG, log + e.getMessage());
        }
        Logger2.verbose(TAG, log + available + NPStringFog.decode("") + flags);
        return available;
    }

    private static boolean probeClientBit64() {
        final String TAG = "JClientsHelper";
        String log = NPStringFog.decode("");
        boolean available = false;
        int flags = 0;
        try {
            // Bit 6 = 64; after the first five probes the running total is 15 + 64 = 79.
            int probe555 = 1 << 6;
            if ((probeFlags.intValue() & probe555) != 0) {
                Logger2.debug(TAG, NPStringFog.decode(""));
                return client64;
            }
            flags = probeFlags.addAndGet(probe555);
            Class.forName(NPStringFog.decode(""));
            available = true;
        } catch (ClassNotFoundException e) {
            Logger2.verbose(TAG, log + e.getMessage());
        }
        Logger2.verbose(TAG, log + available + NPStringFog.decode("") + flags);
        return available;
    }

    private static boolean probeClientBit128() {
        final String TAG = "JClientsHelper";
        String log = NPStringFog.decode("");
        boolean available = false;
        int flags = 0;
        try {
            // Bit 7 = 128, bringing the total to 207.
            int probe555 = 1 << 7;
            if ((probeFlags.intValue() & probe555) != 0) {
                Logger2.debug(TAG, NPStringFog.decode(""));
                return client128;
            }
            flags = probeFlags.addAndGet(probe555);
            Class.forName(NPStringFog.decode(""));
            available = true;
        } catch (ClassNotFoundException e) {
            Logger2.verbose(TAG, log + e.getMessage());
        }
        Logger2.verbose(TAG, log + available + NPStringFog.decode("") + flags);
        return available;
    }

    private static boolean probeClientBit256() {
        final String TAG = "JClientsHelper";
        String log = NPStringFog.decode("");
        boolean available = false;
        int flags = 0;
        try {
            // Bit 8 = 256, bringing the total to 463.
            int probe555 = 1 << 8;
            if ((probeFlags.intValue() & probe555) != 0) {
                Logger2.debug(TAG, NPStringFog.decode(""));
                return client256;
            }
            flags = probeFlags.addAndGet(probe555);
            Class.forName(NPStringFog.decode(""));
            available = true;
        } catch (ClassNotFoundException e) {
            Logger2.verbose(TAG, log + e.getMessage());
        }
        Logger2.verbose(TAG, log + available + NPStringFog.decode("") + flags);
        return available;
    }

    private static boolean probeClientBit2048() {
        final String TAG = "JClientsHelper";
        String log = NPStringFog.decode("");
        boolean available = false;
        int flags = 0;
        try {
            // Bit 11 = 2048, bringing the final total to 2511 once all eight probes have run.
            int probe555 = 1 << 11;
            if ((probeFlags.intValue() & probe555) != 0) {
                Logger2.debug(TAG, NPStringFog.decode(""));
                return client2048;
            }
            flags = probeFlags.addAndGet(probe555);
            Class.forName(NPStringFog.decode(""));
            available = true;
        } catch (ClassNotFoundException e) {
            Logger2.verbose(TAG, log + e.getMessage());
        }
        Logger2.verbose(TAG, log + available + NPStringFog.decode("") + flags);
        return available;
    }

    /**
     * The context is not read. The result is true when either the bit-1 or the bit-2 class loaded,
     * and it is logged each time.
     */
    public boolean isAvailable(Context context) {
         boolean result = clientTwo || clientOne;
        String availableInfo = NPStringFog.decode("") + result;
        Logger2.debug(NPStringFog.decode(""), availableInfo);
        return result;
    }

    public boolean getClientTwo() {
        return clientTwo;
    }
    public boolean getClientOne() {
        return clientOne;
    }
    public boolean getClient2048() {return client2048;}

    /**
     * The JVM initializes Holder once, on the first getInstance call, and makes concurrent callers
     * wait, so the probes run exactly once.
     */
    public static final class Holder {
        private static final ClientsHelper instance = new ClientsHelper();

        public static ClientsHelper getInstance() {
            return instance;
        }
    }
}
