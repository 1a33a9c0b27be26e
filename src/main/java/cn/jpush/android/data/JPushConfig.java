package cn.jpush.android.data;

import java.io.Serializable;

/** The app's ids and keys for the phone makers' push channels (Xiaomi, OPPO, Meizu), given at init. */
public class JPushConfig implements Serializable {
    private String xmAppId;
    private String xmAppKey;
    private String oppoAppId;
    private String oppoAppKey;
    private String oppoAppSecret;
    private String mzAppId;
    private String mzAppKey;

    public String getXmAppId() { return xmAppId; }
    public String getXmAppKey() { return xmAppKey; }
    public void setMiPushAppId(String id, String key) { this.xmAppId = id; this.xmAppKey = key; }
    public String getOppoAppId() { return oppoAppId; }
    public String getOppoAppKey() { return oppoAppKey; }
    public String getOppoAppSecret() { return oppoAppSecret; }
    public void setOppoAppId(String id, String key, String secret) { this.oppoAppId = id; this.oppoAppKey = key; this.oppoAppSecret = secret; }
    public String getMzAppId() { return mzAppId; }
    public String getMzAppKey() { return mzAppKey; }
    public void setMzAppId(String id, String key) { this.mzAppId = id; this.mzAppKey = key; }
}
