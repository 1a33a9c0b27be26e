package cn.net.solvono.sharetracesdk.exception;

/** The APK has no v2 signing block where one was looked for. */
public class SignatureNotFoundException extends Exception {
    public SignatureNotFoundException(String message) {
        super(message);
    }
}
