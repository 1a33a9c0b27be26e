package cn.jiguang.cache3;

/** Result of an encrypted report POST: 0 = done, negative = failed (-1 give up, -2 retry, -3 not authorised). */
public class HttpResponse2 {
    private final int code;
    private final String body;

    public HttpResponse2(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() { return code; }
    public String getBody() { return body; }
    public String getDetail() { return "code " + code + ": " + body; }
}
