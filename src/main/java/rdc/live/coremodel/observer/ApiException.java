package rdc.live.coremodel.observer;

import java.io.IOException;

import retrofit2.HttpException;

/** A failed request: the HTTP or result code and the message to show. */
public class ApiException extends Exception {

    public static final int UNKNOWN = -1;
    public static final int NETWORK = -2;

    private final int code;
    private String displayMessage;

    public ApiException(Throwable cause, int code) {
        super(cause == null ? null : cause.getMessage(), cause);
        this.code = code;
        this.displayMessage = getMessage();
    }

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
        this.displayMessage = message;
    }

    /** Wraps any failure: HTTP errors keep their status code, I/O errors are network errors. */
    public static ApiException from(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            return new ApiException(e, ((HttpException) e).code());
        }
        if (e instanceof IOException) {
            return new ApiException(e, NETWORK);
        }
        return new ApiException(e, UNKNOWN);
    }

    public int getCode() {
        return code;
    }

    /** Whether the server refused the session (not logged in or token expired). */
    public boolean isPermissionError() {
        return code == 401 || code == 403;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }
}
