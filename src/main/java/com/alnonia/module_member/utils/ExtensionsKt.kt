/*
 * Small string helpers that parse HTML into a Spanned, wrap text in color markup built from a
 * color resource, and take a string's last three characters.
 */
package com.alnonia.module_member.utils

import android.text.Html
import android.text.Spanned

import androidx.annotation.ColorRes

import obfuse.NPStringFog

import rdc.live.common.util.UIUtils

fun String.fromHtml(): Spanned {
    return Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
}

fun genColoredString(text: String, @ColorRes colorRes: Int): String {
    return NPStringFog.decode("") + getColorString(colorRes) + NPStringFog.decode("") + text + NPStringFog.decode("")
}

fun getColorString(@ColorRes colorRes: Int): String {
    // Masking with 0xFFFFFF drops the alpha byte, so 0xFFFF0000 becomes 0xFF0000.
    return String.format(NPStringFog.decode(""), UIUtils.getColor(colorRes) and 0xFFFFFF)
}

fun String.subString3(): String {
    // Throws for strings shorter than three characters.
    return this.substring(this.length - 3)
}
