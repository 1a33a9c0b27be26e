// Stand-in for Agora RTC's io.agora.rtc2.ClientRoleOptions.
package io.agora.rtc2;

public class ClientRoleOptions {
    public int audienceLatencyLevel = Constants.AUDIENCE_LATENCY_LEVEL_ULTRA_LOW_LATENCY;
}
