// Stand-in for the Tencent LiteAV SDK's internal com.tencent.liteav.basic.stream.StreamInfo: a stream's url and the
// values a stream-switch command carries.
package com.tencent.liteav.basic.stream;

public class StreamInfo {
    private String url;
    private int code;
    private String param;
    private String extra;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
