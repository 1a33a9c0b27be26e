package cn.jiguang.net;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/** Resolves host names with a time limit; ipv4Only keeps the IPv4 addresses. */
public class HostResolver {
    private static final HostResolver instance = new HostResolver();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static HostResolver getInstance() {
        return instance;
    }

    public InetAddress[] lookupAll(Context context, final String host, long timeoutMs, boolean ipv4Only) {
        if (host == null || host.isEmpty()) return null;
        try {
            Future<InetAddress[]> f = executor.submit(new Callable<InetAddress[]>() {
                @Override
                public InetAddress[] call() throws Exception {
                    return InetAddress.getAllByName(host);
                }
            });
            InetAddress[] all = f.get(timeoutMs, TimeUnit.MILLISECONDS);
            if (!ipv4Only || all == null) return all;
            List<InetAddress> v4 = new ArrayList<InetAddress>();
            for (InetAddress a : all) if (a instanceof Inet4Address) v4.add(a);
            return v4.toArray(new InetAddress[0]);
        } catch (Exception e) {
            return null;
        }
    }

    public InetAddress resolve(Context context, String host, long timeoutMs, boolean ipv4Only) {
        InetAddress[] all = lookupAll(context, host, timeoutMs, ipv4Only);
        return all == null || all.length == 0 ? null : all[0];
    }
}
