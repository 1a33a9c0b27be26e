package com.talvinor.utils;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.StringUtils;

/**
 * 字符串资源
 */
public class StringUtil {

    /** 按当前语言取字符串资源 */
    public static String getString2(@StringRes int resId) {
        return StringUtils.getString(resId);
    }
}
