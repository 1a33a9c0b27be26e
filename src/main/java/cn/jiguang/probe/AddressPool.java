/*
 * Keeps candidate endpoints in two insertion-ordered sets, one for IPv4 addresses and one for IPv6
 * addresses, and removes each endpoint as it is handed out. next turns a flag value into a
 * preferred family and says whether the other family may be used. pickFrom then chooses a pool,
 * and pollFirst takes that pool's oldest entry. The family of each returned endpoint is added to a
 * history list, which lastTwoAre reads to switch families.
 */
package cn.jiguang.probe;

import cn.jiguang.log.Logger2;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import obfuse.NPStringFog;

public class AddressPool {
    private LinkedHashSet<Endpoint> ipv4Pool = new LinkedHashSet<>();
    private LinkedHashSet<Endpoint> ipv6Pool = new LinkedHashSet<>();
    /**
     * Holds one entry per endpoint returned by next: false for IPv4 and true for IPv6. clear
     * leaves this list as it is.
     */
    private List<Boolean> recentFamilies = new ArrayList<>();

    // Takes the other family's pool when it has entries and the preferred pool is empty or was used twice in a row
    private Endpoint pickFrom(boolean preferIpv6, boolean requireAlternate) {
        LinkedHashSet<Endpoint> preferredPool = preferIpv6 ? ipv6Pool : ipv4Pool;
        LinkedHashSet<Endpoint> fallbackPool = null;
        // When requireAlternate is true, the fallback stays null. Only the preferred pool is read,
        // and null comes back if that pool is empty.
        if (!requireAlternate) {
            fallbackPool = preferIpv6 ? ipv4Pool : ipv6Pool;
        }
        LinkedHashSet<Endpoint> chosenPool = (fallbackPool != null && !fallbackPool.isEmpty() &&
                (preferredPool == null || preferredPool.isEmpty() || lastTwoAre(preferIpv6))) ? fallbackPool : preferredPool;
        return pollFirst(chosenPool);
    }

    private static <T> T pollFirst(Collection<T> items) {
        if (items == null || items.isEmpty()) return null;
        Iterator<T> iter = items.iterator();
        if (iter.hasNext()) {
            T first = iter.next();
            iter.remove();
            return first;
        }
        return null;
    }

    /**
     * Example: with history [true, false, false] and isIpv6 false, the result is true. With fewer
     * than two entries, the result is always false.
     */
    private boolean lastTwoAre(boolean isIpv6) {
        if (recentFamilies.size() < 2) return false;
        for (int idx = recentFamilies.size() - 1; idx >= recentFamilies.size() - 2; idx--) {
            if (recentFamilies.get(idx) != isIpv6) return false;
        }
        return true;
    }

    public Endpoint next(int flags) {
        Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + ipv4Pool + NPStringFog.decode("") + ipv6Pool);
        Endpoint result = null;
        // Flags 0 and 3 prefer IPv4 and IPv6 respectively, with the other family as fallback.
        // Flags 1 and 2 use only IPv4 and only IPv6. Any other value yields null.
        switch (flags) {
            case 2:
                result = pickFrom(true, true);
                break;
            case 0:
                result = pickFrom(false, false);
                break;
            case 1:
                result = pickFrom(false, true);
                break;
            case 3:
                result = pickFrom(true, false);
                break;
        }
        Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + result);
        if (result != null) {
            if (result.address instanceof Inet4Address) {
                recentFamilies.add(false);
            } else if (result.address instanceof Inet6Address) {
                recentFamilies.add(true);
            }
        }
        return result;
    }

    public void clear() {
        try {
            ipv4Pool.clear();
            ipv6Pool.clear();
        } catch (Throwable t) {

        }
    }

    public boolean add(Endpoint address) {
        // Refuses an endpoint with a null address, since instanceof is false for null. A repeated
        // host and port returns false.
        if (address == null || !address.isUsable()) return false;
        LinkedHashSet<Endpoint> target;
        if (address.address instanceof Inet4Address) {
            target = ipv4Pool;
        } else if (address.address instanceof Inet6Address) {
            target = ipv6Pool;
        } else {
            return false;
        }
        return target.add(address);
    }

}
