package com.alnonia.module_member.login.userUtils

import androidx.annotation.StringRes
import com.blankj.utilcode.util.ToastUtils

/** Checks of what the user typed into the login forms. */
object InputDataUtil {

    /** Shows [tipRes] and throws when [value] is empty, ending the caller's check (its catch stops the submit). */
    @JvmStatic
    fun checkNotEmpty(value: String?, @StringRes tipRes: Int) {
        if (value.isNullOrEmpty()) {
            ToastUtils.showShort(tipRes)
            throw IllegalArgumentException("empty input")
        }
    }
}
