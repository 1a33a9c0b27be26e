/*
 * Represents a host and port pair and converts it to and from string forms. parse reads one entry
 * by splitting at the last separator. parseInto and parseList read a delimited list that may carry
 * a timestamp which can expire it. join writes a set as delimited text, and toString produces the
 * form that parse accepts. Equality and hashing use only host and port, so endpoint sets drop
 * repeats whatever their resolved address.
 */
package cn.jiguang.probe;

import android.text.TextUtils;

import cn.jiguang.log.Logger2;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import obfuse.NPStringFog;

public class Endpoint implements Serializable {

    public String host;
    public int port;
    /**
     * Transient, so a deserialized endpoint has a null address, and AddressPool.add rejects it
     * until it is resolved again.
     */
    public transient InetAddress address;

    public Endpoint(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public Endpoint(InetAddress addr, int port) {
        this.host = addr.getHostAddress();
        this.port = port;
        this.address = addr;
    }

    public static Endpoint parse(String uriString) {
        if (TextUtils.isEmpty(uriString))
            return null;

        // Uses the last occurrence, so a host that itself contains the separator still yields the
        // port that follows it.
        int separatorIndex = uriString.lastIndexOf(NPStringFog.decode(""));
        if (separatorIndex < 0)
            return null;

        try {
            // Integer.decode accepts hex and octal forms, so "010" becomes 8, while "08" throws
            // and the method returns null. The port range is not checked here.
            int portNum = Integer.decode(uriString.substring(separatorIndex + 1));
            // A separator at index 0 gives the decoded default host. Otherwise a leading prefix
            // and a ']' just before the separator are stripped, which undoes the wrapping that
            // toString adds.
            String hostName = separatorIndex == 0 ? NPStringFog.decode("") :
                    uriString.substring(
                            uriString.startsWith(NPStringFog.decode("")) ? 1 : 0,
                            uriString.charAt(separatorIndex - 1) == ']' ? separatorIndex - 1 : separatorIndex
                    );
            return new Endpoint(hostName, portNum);

        } catch (Exception e) {

        }
        return null;
    }

    public static String join(LinkedHashSet<Endpoint> items) {
        if (items != null && !items.isEmpty()) {

            StringBuilder joinedString = new StringBuilder();
            for (Endpoint item : items) {

                joinedString.append(item.toString());
                joinedString.append(NPStringFog.decode(""));
            }
            // Removes the one delimiter character appended after the last item.
            joinedString.deleteCharAt(joinedString.length() - 1);
            return joinedString.toString();
        }

        return null;
    }


    /**
     * The map and each of its values must be non-null, or unboxing throws. Entries outside the
     * usable port range are skipped.
     */
    public static LinkedHashSet<Endpoint> fromMap(LinkedHashMap<String, Integer> info) {
        LinkedHashSet<Endpoint> result = new LinkedHashSet<Endpoint>();

        for (Map.Entry<String, Integer> entry : info.entrySet()) {
            Endpoint element = new Endpoint(entry.getKey(), entry.getValue());
            if (element.isUsable()) {
                result.add(element);
            }
        }
        return result;
    }


    private static void parseInto(String input, LinkedHashSet<Endpoint> holder) {

        if (TextUtils.isEmpty(input))
            return;

        String[] parts = input.split(NPStringFog.decode(""));
        for (String part : parts) {
            Endpoint element = parse(part);
            if (element != null && element.isUsable()) {
                holder.add(element);
            }
        }
    }

    public static boolean isValid(String hostVal, int portVal) {
        boolean validHost = !TextUtils.isEmpty(hostVal);
        boolean validPort = portVal > 0 && portVal <= 65535;
        return validHost && validPort;
    }

    // Expired when the given millisecond time is more than three days away from now
    public static boolean isExpired(String timestamp) {
        boolean expired = false;
        try {
            long current = System.currentTimeMillis();
            // A null or non-numeric string throws here, and the method then reports not expired.
            // Times in the future count too, because the difference is absolute. The limit of
            // 259,200,000 fits in an int.
            long older = Long.valueOf(timestamp);
            long diff = Math.abs(current - older);
            if (diff > 1000 * 60 * 60 * 24 * 3) {
                return true;
            }
        } catch (Throwable t) {

        }
        return expired;
    }

    public static LinkedHashSet<Endpoint> parseList(String input) {
        Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + input);
        LinkedHashSet<Endpoint> orderedResult = new LinkedHashSet<Endpoint>();

        if (!TextUtils.isEmpty(input)) {
            // chunks[0] is the endpoint list, and chunks[1], when present, is a millisecond
            // timestamp. An expired timestamp returns the empty set, and input without a timestamp
            // is never treated as expired.
            String[] chunks = input.split(NPStringFog.decode(""));
            Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + Arrays.toString(chunks));
            if (null != chunks) {
                if (chunks.length >= 2) {
                    if (isExpired(chunks[1])) return orderedResult;
                    parseInto(chunks[0], orderedResult);
                } else if (chunks.length >= 1) {
                    parseInto(chunks[0], orderedResult);
                }
            }
        }
        Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + orderedResult);

        return orderedResult;
    }

    public boolean isUsable() {
        return !TextUtils.isEmpty(host) && port > 0 && port <= 65535;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        Endpoint element = (Endpoint) o;

        if (port != element.port) return false;

        // The resolved address is ignored, so the same host and port resolved to different
        // addresses still compare equal.
        return host != null ? host.equals(element.host) : element.host == null;

    }

    @Override
    public int hashCode() {
        int result = host != null ? host.hashCode() : 0;
        result = 31 * result + port;
        return result;
    }

    @Override
    public String toString() {
        String separator = NPStringFog.decode("");
        // Hosts that contain the separator are wrapped, so parse can find the port after the last
        // separator and strip the wrapping.
        if (!TextUtils.isEmpty(host) && host.contains(separator)) {
            return NPStringFog.decode("") + host + NPStringFog.decode("") + port;
        }
        return host + separator + port;
    }
}
