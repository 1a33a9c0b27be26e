package com.talvinor;

import androidx.annotation.DrawableRes;

import com.blankj.utilcode.util.LanguageUtils;
import com.cv.impl.R;
import com.cv.impl.config.AppConfig;
import com.cv.impl.constant.AppBaseLiveData;

import java.util.Locale;

/**
 * App 的显示语言: 支持的语言, 当前语言 (保存在 LanguageUtils 里, 默认简体中文), 切换语言。
 */
public class LanguageUtil {

    /** 当前地区代码 */
    public static String mCurrentRegionCode = "";

    public enum SupportLanguage {
        CHINESE_SIMPLIFIED("简体中文", Locale.SIMPLIFIED_CHINESE, R.drawable.icon_language_cn, "zh-cn"),
        ENGLISH("English", Locale.ENGLISH, R.drawable.icon_language_en, "en");

        private final String languageName;
        private final Locale locale;
        private final int iconRes;
        private final String tencentLang;

        SupportLanguage(String languageName, Locale locale, @DrawableRes int iconRes, String tencentLang) {
            this.languageName = languageName;
            this.locale = locale;
            this.iconRes = iconRes;
            this.tencentLang = tencentLang;
        }

        public String getLanguageName() {
            return languageName;
        }

        public Locale getLocale() {
            return locale;
        }

        public int getIconRes() {
            return iconRes;
        }

        /** The language as sent in request headers: its locale's language tag (e.g. zh-CN). */
        public String value() {
            return locale.toLanguageTag();
        }
    }

    public static SupportLanguage getCurrentLanguage() {
        Locale applied = LanguageUtils.getAppliedLanguage();
        if (applied != null) {
            for (SupportLanguage language : SupportLanguage.values()) {
                if (language.locale.getLanguage().equals(applied.getLanguage())) {
                    return language;
                }
            }
        }
        return SupportLanguage.CHINESE_SIMPLIFIED;
    }

    public static Locale getCurrentLanguageLocale() {
        return getCurrentLanguage().getLocale();
    }

    /** 腾讯验证码用的语言代码 */
    public static String getTencentLang(SupportLanguage language) {
        return language.tencentLang;
    }

    /** 租户代码 */
    public static String getZuHuCode() {
        return AppConfig.APP_ZUHU_CODE;
    }

    /** 切换语言并重启 App */
    public static void changeLanguage(SupportLanguage language) {
        AppBaseLiveData.isLanguageCN = language == SupportLanguage.CHINESE_SIMPLIFIED;
        LanguageUtils.applyLanguage(language.getLocale(), true);
    }

    /** 切换语言, 当前页面重建 (调用方自己决定是否重启) */
    public static void changeAppLanguage(SupportLanguage language) {
        AppBaseLiveData.isLanguageCN = language == SupportLanguage.CHINESE_SIMPLIFIED;
        LanguageUtils.applyLanguage(language.getLocale(), false);
    }
}
