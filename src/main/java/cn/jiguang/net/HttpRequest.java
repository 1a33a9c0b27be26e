package cn.jiguang.net;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** An HTTP request of the SDK: URL, method, headers, body and connection options. */
public class HttpRequest {
    private final String url;
    private String type = "POST";
    private byte[] paras = new byte[0];
    private final Map<String, String> properties = new LinkedHashMap<String, String>();
    private int connectTimeout = 30000;
    private int readTimeout = 30000;
    private boolean useCaches;
    private boolean haveRspData = true;
    private boolean doInput = true;
    private boolean doOutput = true;
    private boolean needRetryIfHttpsFailed;
    private boolean rspDatazip;
    private boolean needErrorInput;
    private SSLTrustManager sslTrustManager;

    public HttpRequest(String url) {
        this.url = url;
    }

    public String getUrl() { return url; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public byte[] getParas() { return paras; }
    public void setBody(byte[] body) { this.paras = body == null ? new byte[0] : body; }
    public void setBody(String body) { setBody(body == null ? null : body.getBytes(StandardCharsets.UTF_8)); }
    public void setRequestProperty(String key, String value) { properties.put(key, value); }
    public Map<String, String> getRequestProperties() { return properties; }
    public void setConnectTimeout(int ms) { this.connectTimeout = ms; }
    public int getConnectTimeout() { return connectTimeout; }
    public void setReadTimeout(int ms) { this.readTimeout = ms; }
    public int getReadTimeout() { return readTimeout; }
    public void setUseCaches(boolean useCaches) { this.useCaches = useCaches; }
    public boolean isUseCaches() { return useCaches; }
    public void setHaveRspData(boolean haveRspData) { this.haveRspData = haveRspData; }
    public boolean isHaveRspData() { return haveRspData; }
    public void setDoInPut(boolean doInput) { this.doInput = doInput; }
    public boolean isDoInPut() { return doInput; }
    public void setDoOutPut(boolean doOutput) { this.doOutput = doOutput; }
    public boolean isDoOutPut() { return doOutput; }
    public void setNeedRetryIfHttpsFailed(boolean retry) { this.needRetryIfHttpsFailed = retry; }
    public boolean isNeedRetryIfHttpsFailed() { return needRetryIfHttpsFailed; }
    public void setRspDatazip(boolean zipped) { this.rspDatazip = zipped; }
    public boolean isRspDatazip() { return rspDatazip; }
    public void setNeedErrorInput(boolean needErrorInput) { this.needErrorInput = needErrorInput; }
    public boolean isNeedErrorInput() { return needErrorInput; }
    public void setSslTrustManager(SSLTrustManager manager) { this.sslTrustManager = manager; }
    public SSLTrustManager getSslTrustManager() { return sslTrustManager; }
}
