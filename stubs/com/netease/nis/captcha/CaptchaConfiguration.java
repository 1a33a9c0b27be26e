// Stand-in for NetEase captcha's com.netease.nis.captcha.CaptchaConfiguration and its Builder.
package com.netease.nis.captcha;

import android.content.Context;

public class CaptchaConfiguration {
    public enum LangType { LANG_ZH_CN, LANG_ZH_TW, LANG_EN, LANG_IT, LANG_HI, LANG_JA, LANG_MS, LANG_TH, LANG_VI, LANG_KO, LANG_ID }

    public enum Theme { LIGHT, DARK }

    final Context context;
    final String captchaId;
    final long timeout;
    final CaptchaListener listener;

    CaptchaConfiguration(Builder b, Context context) {
        this.context = context;
        this.captchaId = b.captchaId;
        this.timeout = b.timeout;
        this.listener = b.listener;
    }

    public static class Builder {
        String captchaId;
        long timeout = 10_000L;
        CaptchaListener listener;

        public Builder captchaId(String captchaId) {
            this.captchaId = captchaId;
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder backgroundDimAmount(float amount) {
            return this;
        }

        public Builder timeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder touchOutsideDisappear(boolean value) {
            return this;
        }

        public Builder theme(Theme theme) {
            return this;
        }

        public Builder languageType(LangType type) {
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            this.listener = listener;
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(this, context);
        }
    }
}
