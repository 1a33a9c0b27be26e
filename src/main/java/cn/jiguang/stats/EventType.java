/*
 * Defines a fixed set of event kinds as shared constant instances, each pairing a numeric code
 * with a text label. The static block builds every constant once, and the codes form two runs,
 * 1000–1004 and 2000–2004.
 */
package cn.jiguang.stats;

import obfuse.NPStringFog;

public class EventType {

    public static final EventType INIT_START;
    public static final EventType INIT_SUCCESS;
    public static final EventType INIT_FAILURE;
    public static final EventType LOGIN_START;
    public static final EventType LOGIN_END;
    public static final EventType REPORT_START;
    public static final EventType REPORT_SUCCESS;
    public static final EventType REPORT_FAILURE;
    public static final EventType CACHE_HIT;
    public static final EventType CACHE_MISS;

    static {
        INIT_START = new EventType(1000, NPStringFog.decode(""));
        INIT_SUCCESS = new EventType(1001, NPStringFog.decode(""));
        INIT_FAILURE = new EventType(1002, NPStringFog.decode(""));
        LOGIN_START = new EventType(1003, NPStringFog.decode(""));
        LOGIN_END = new EventType(1004, NPStringFog.decode(""));

        REPORT_START = new EventType(2000, "");
        REPORT_SUCCESS = new EventType(2001, NPStringFog.decode(""));
        REPORT_FAILURE = new EventType(2002, NPStringFog.decode(""));
        CACHE_HIT = new EventType(2003, NPStringFog.decode(""));
        CACHE_MISS = new EventType(2004, NPStringFog.decode(""));
    }

    /**
     * code and label are public and mutable, so a change made through any reference affects every
     * user of that shared constant.
     */
    public int code;
    public String label;

    public EventType(int code, String label) {
        this.code = code;
        this.label = label;
    }
}
