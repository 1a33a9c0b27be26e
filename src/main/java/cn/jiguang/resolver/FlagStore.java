package cn.jiguang.resolver;

import android.content.Context;

/** The address families (1 = IPv4, 2 = IPv6) the probe found to work, kept across starts. */
public class FlagStore {
    private static final FlagStore instance = new FlagStore();
    private volatile int saved = -1;

    public static FlagStore getInstance() {
        return instance;
    }

    public void saveFlags(Context context, int flags) {
        saved = flags;
        if (context != null) {
            context.getSharedPreferences("cn.jiguang.probe", Context.MODE_PRIVATE).edit().putInt("ip_flags", flags).apply();
        }
    }

    /** The families to try out of the ones asked: the saved working ones when known. */
    public int filterFlags(int flags) {
        return saved > 0 ? (flags & saved) != 0 ? flags & saved : flags : flags;
    }
}
