package cn.jiguang.hosts;

/**
 * Points the SDK at a push server given by the system property {@code jpush.server} ("host:port"),
 * e.g. a local stand-in; unset, the SDK's own host selection applies.
 */
public class ServerOverride {
    public static final String PROPERTY = "jpush.server";
    public static String host;
    public static int port;

    static {
        refresh();
    }

    public static void refresh() {
        String value = System.getProperty(PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            host = null;
            port = 0;
            return;
        }
        value = value.trim();
        int colon = value.lastIndexOf(':');
        host = colon > 0 ? value.substring(0, colon) : value;
        port = colon > 0 ? Integer.parseInt(value.substring(colon + 1)) : 7000;
    }
}
