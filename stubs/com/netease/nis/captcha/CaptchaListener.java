// Stand-in for NetEase captcha's com.netease.nis.captcha.CaptchaListener (the captcha SDK is not served).
package com.netease.nis.captcha;

public interface CaptchaListener {
    default void onReady() {
    }

    void onValidate(String result, String validate, String msg);

    void onError(int code, String msg);

    default void onClose(Captcha.CloseType closeType) {
    }

    default void onCaptchaShow() {
    }
}
