// Stand-in for RxHttp's rxhttp.wrapper.exception.HttpStatusCodeException: a non-2xx answer.
package rxhttp.wrapper.exception;

import java.io.IOException;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpStatusCodeException extends IOException {
    private final int statusCode;
    private final String result;

    public HttpStatusCodeException(Response response) {
        super(response.message());
        statusCode = response.code();
        String body = null;
        try {
            ResponseBody b = response.body();
            body = b == null ? null : b.string();
        } catch (IOException | IllegalStateException ignored) {
        }
        result = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String getLocalizedMessage() {
        return String.valueOf(statusCode);
    }
}
