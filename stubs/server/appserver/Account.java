package appserver;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An account the stand-in server registered: what it checks at login and the balance the money areas change.
 * Passwords are kept as the app sends them: the MD5 hex of the password (payPassword null until one is set).
 */
public final class Account {
    public final String name;
    public volatile String password;
    public volatile String payPassword;
    public volatile String nickname;
    public volatile String avatar = "";
    public volatile String phone = "";
    public volatile int vipLevel;
    public volatile BigDecimal balance = BigDecimal.ZERO;
    public final long created = System.currentTimeMillis();
    /** Balances of other currencies or game wallets, by their name. */
    public final Map<String, BigDecimal> wallets = new ConcurrentHashMap<>();

    /** An account with this (plain) login password. */
    public Account(String name, String password) {
        this.name = name;
        this.password = md5(password);
        this.nickname = name;
    }

    /** The MD5 hex of a password, as the app sends it. */
    public static String md5(String password) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
