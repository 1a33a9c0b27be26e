package appserver;

import java.math.BigDecimal;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** An account the stand-in server registered: what it checks at login and the balance the money areas change. */
public final class Account {
    public final String name;
    public volatile String password;
    public volatile String payPassword;
    public volatile String nickname;
    public volatile String avatar = "";
    public volatile String phone = "";
    public volatile int vipLevel;
    public volatile BigDecimal balance = BigDecimal.ZERO;
    /** Balances of other currencies or game wallets, by their name. */
    public final Map<String, BigDecimal> wallets = new ConcurrentHashMap<>();

    public Account(String name, String password) {
        this.name = name;
        this.password = password;
        this.nickname = name;
    }
}
