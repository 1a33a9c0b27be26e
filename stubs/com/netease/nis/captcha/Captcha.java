// Stand-in for NetEase captcha's com.netease.nis.captcha.Captcha (the captcha service can't be reached
// here): validate() answers at once through the listener with a local token naming the captcha id, which
// the app forwards to its server (the server stand-in decides what it accepts).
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
