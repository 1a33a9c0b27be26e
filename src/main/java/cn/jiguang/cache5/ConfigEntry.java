package cn.jiguang.cache5;

/** One rule of the remote action policy: whether an action (by code) may run, and its timing. */
public class ConfigEntry {
    private int code;
    private boolean enabled;
    private int retrySeconds;
    private int expireSeconds;
    private String extra;
    private int validSeconds;
    private int priority;
    private int windowMinutes;
    private int waitSeconds;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public int getRetrySeconds() { return retrySeconds; }
    public void setRetrySeconds(int s) { this.retrySeconds = s; }
    public int getExpireSeconds() { return expireSeconds; }
    public void setExpireSeconds(int s) { this.expireSeconds = s; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
    public int getValidSeconds() { return validSeconds; }
    public void setValidSeconds(int s) { this.validSeconds = s; }
    public int getPriority() { return priority; }
    public void setPriority(int priority) { this.priority = priority; }
    public int getWindowMinutes() { return windowMinutes; }
    public void setWindowMinutes(int m) { this.windowMinutes = m; }
    public int getWaitSeconds() { return waitSeconds; }
    public void setWaitSeconds(int s) { this.waitSeconds = s; }
}
