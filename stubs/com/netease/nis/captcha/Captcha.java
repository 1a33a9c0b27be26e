// Stand-in for NetEase captcha's com.netease.nis.captcha.Captcha. The captcha service can't be reached here
// and a verification service is not rebuilt, so this one shows no challenge and accepts every check: for a
// configured captcha id, validate() reports at once through the listener: shown, validated ("true" with the
// local token "standin:<captcha id>"), closed as verified. The app forwards the token to its server (the
// server stand-in decides what it accepts). Without a captcha id it reports an error.
package com.netease.nis.captcha;

public class Captcha {
    public enum CloseType { USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE }

    private static final Captcha INSTANCE = new Captcha();
    private CaptchaConfiguration configuration;

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void validate() {
        CaptchaConfiguration c = configuration;
        if (c == null || c.listener == null) return;
        if (c.captchaId == null || c.captchaId.isEmpty()) {
            c.listener.onError(-1, "no captcha id");
            return;
        }
        c.listener.onCaptchaShow();
        c.listener.onValidate("true", "standin:" + c.captchaId, "");
        c.listener.onClose(CloseType.VERIFY_SUCCESS_CLOSE);
    }

    public void dismissAllDialog() {
    }

    public void destroy() {
        configuration = null;
    }
}
