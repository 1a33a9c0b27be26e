package cn.jiguang.net;

/** The answer to an {@link HttpRequest}: HTTP status (-1 when no answer came), a network error code, the body. */
public class HttpResponse {
    private final int statusCode;
    private final int responseCode;
    private final String responseBody;

    public HttpResponse(int statusCode, int responseCode, String responseBody) {
        this.statusCode = statusCode;
        this.responseCode = responseCode;
        this.responseBody = responseBody;
    }

    /** The HTTP status, or the network error code when there was no answer. */
    public int getResponseCode() { return statusCode > 0 ? statusCode : responseCode; }
    public int getStatusCode() { return statusCode; }
    public String getResponseBody() { return responseBody; }
}
