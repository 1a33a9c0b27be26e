/*
 * Extension helpers for strings and numbers: they complete image paths against a host from
 * MMkvBaseUtils or AppConfig, open links through the top activity, parse numbers with a fallback
 * to zero, format decimals, render HTML into a CharSequence, show centered toasts and check dates.
 * Most functions return a fixed decoded constant or zero on null or blank input instead of
 * throwing. Parse failures are caught, the stack trace is printed, and a fallback is returned. The
 * one piece of shared mutable state is mLastImgHost, which checkImgUrl updates so that each host
 * change is logged once. Every toast goes through ToastUtils, and each call cancels the previous
 * toast first.
 */
package com.cv.impl.ext

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.SpannableStringBuilder
import android.view.Gravity

import androidx.core.text.HtmlCompat

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.UriUtils
import com.cv.impl.config.AppConfig
import com.cv.impl.utils.HtmlUtils
import com.cv.impl.utils.MMkvBaseUtils

import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.ResolverStyle
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

import obfuse.NPStringFog

import org.jsoup.Jsoup

/**
 * Holds the last image host that checkImgUrl logged, so repeated calls with an unchanged host do
 * not log again.
 */
private var mLastImgHost: String = ""

// Completes a relative image path with the configured image host
@SuppressLint("SdCardPath")
fun String?.checkImgUrl(): String? {
    // Null or blank input yields the decoded constant rather than null, so callers get a non-null
    // value even though the return type is nullable.
    if (isNullOrBlank()) {
        return NPStringFog.decode("")
    }
    val fullUrlPrefix = NPStringFog.decode("")
    // Input that already begins with the full-URL prefix, compared ignoring case, is returned
    // unchanged.
    if (startsWith(fullUrlPrefix, true)) {
        return this
    }
    val pathPrefix = NPStringFog.decode("")
    // Branches are tried in order and the first matching prefix wins: three prefixes get
    // pathPrefix prepended, the fourth is joined to an image host, and anything else is returned
    // as it is.
    return if (startsWith(NPStringFog.decode(""))) {
        pathPrefix + this
    } else if (startsWith(NPStringFog.decode(""))) {
        pathPrefix + this
    } else if (startsWith(NPStringFog.decode(""))) {
        pathPrefix + this
    } else if (startsWith(NPStringFog.decode(""))) {
        // The MMkvBaseUtils host is used only when it begins with fullUrlPrefix itself; otherwise
        // the host from AppConfig is prepended with no trailing-character trimming.
        val imgHost = MMkvBaseUtils.imgHost
        if (imgHost != null && imgHost.startsWith(fullUrlPrefix)) {
            if (mLastImgHost != imgHost) {
                logE(NPStringFog.decode("") + imgHost)
                mLastImgHost = imgHost
            }
            // delEndXieGang removes one trailing suffix character from the host before the path is
            // appended.
            imgHost.delEndXieGang() + this
        } else {
            AppConfig.myConfigBean.图片域名() + this
        }
    } else {
        this
    }
}

fun String?.delEndXieGang(): String {
    if (this == null) {
        return NPStringFog.decode("")
    }
    // Exactly one character is removed, so a value ending in two copies of a one-character suffix
    // keeps one; for example, length 10 becomes substring(0, 9).
    if (isNotEmpty() && endsWith(NPStringFog.decode(""))) {
        return substring(0, length - 1)
    }
    return this
}

fun String?.openOutLink() {
    if (this.isNullOrBlank()) {
        return
    }

    // Any failure while building or starting the intent, such as no activity able to handle it, is
    // caught and only printed.
    try {
        // The decoded scheme prefix is prepended unless the text already starts with the checked
        // prefix, compared ignoring case.
        val url =
            if (startsWith(NPStringFog.decode(""), true)) this else "${
                NPStringFog.decode(
                    ""
                )
            }$this"
        val intent = Intent(NPStringFog.decode(""), Uri.parse(url))
        // Nothing is started when there is no top activity.
        ActivityUtils.getTopActivity()?.startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

//根据自定义符号提取子串
fun String?.findBySymbols(
    start: String = NPStringFog.decode(""),
    end: String = NPStringFog.decode("")
): String {
    val empty = NPStringFog.decode("")
    if (isNullOrBlank()) {
        return empty
    }
    // start and end are inserted into the regex unescaped, so they are read as regex syntax rather
    // than as literal text.
    val pattern = Regex("$start${NPStringFog.decode("")}$end")
    val matchResult = pattern.find(this)
    // The first element of groupValues is the whole match, including both delimiters. A missing
    // match gives the decoded constant.
    return matchResult?.groupValues?.firstOrNull() ?: empty

}

/**
 * Blank text is skipped, and so is every toast while the app is not in the foreground, so callers
 * in the background see no toast and no error.
 */
inline fun CharSequence?.toast() {
    if (isNullOrBlank()) {
        return
    }

    if (!AppUtils.isAppForeground()) {
        return
    }

    // A message is suppressed when its lowercased form equals one decoded value, or when its
    // original text contains either of two others.
    val lowercase = toString().lowercase()
    if (lowercase == NPStringFog.decode("")
        || toString().contains(NPStringFog.decode(""))
        || toString().contains(NPStringFog.decode(""))

    ) {
        return
    }


    // Cancelling first makes the new toast replace any visible one instead of waiting behind it.
    ToastUtils.cancel()
    ToastUtils.make()
        // 设置重心（重力）
        .setGravity(Gravity.CENTER, 0, 0)
        .show(this)
}

fun CharSequence?.toast(context: Context) {
    if (isNullOrBlank()) {
        return
    }
    ToastUtils.cancel()
    ToastUtils.make()
        // 设置停留时长
        .setDurationIsLong(false)
        // 设置重心（重力）
        .setGravity(Gravity.CENTER, 0, 0)
        .show(this)
}

fun CharSequence?.toastLong() {
    if (isNullOrBlank()) {
        return
    }
    ToastUtils.cancel()
    ToastUtils.make()
        // 设置停留时长
        .setDurationIsLong(true)
        // 设置重心（重力）
        .setGravity(Gravity.CENTER, 0, 0)
        .show(this)
}

/**
 * The Int is a string resource id. It is looked up through the top activity's resources, with
 * StringUtils as the fallback when no activity is available.
 */
fun Int.xmlToString(): String {
    val context: Context? = ActivityUtils.getTopActivity()
    if (context != null) {
        return context.getString(this)
    }
    return StringUtils.getString(this)
}

/**
 * Resolves the id the same way as xmlToString, then calls toast(), so the foreground check and
 * message filter apply.
 */
fun Int.xmlToast() {
    val context: Context? = ActivityUtils.getTopActivity()
    if (context != null) {
        context.getString(this).toast()
    } else {
        StringUtils.getString(this).toast()
    }
}

fun String?.getHost(): String {
    if (isNullOrBlank()) {
        return NPStringFog.decode("")
    }
    // When Uri.parse finds no host, for example in a bare word with no scheme, the input is
    // returned unchanged.
    return Uri.parse(this).host ?: this
}

fun String?.isLiveUrl(): Boolean {
    if (isNullOrBlank()) {
        return false
    }
    // Both prefix checks run on the lowercased text, so matching ignores case.
    val lowercaseUrl = lowercase()
    return lowercaseUrl.startsWith(NPStringFog.decode(""))
            || lowercaseUrl.startsWith(NPStringFog.decode(""))
}


//去除所有空格
fun String?.replaceSpace(
    replacement: String = NPStringFog.decode(""), /*新的子串*/
): String {
    // The text is trimmed first, then every regex match is replaced with replacement. Null gives
    // the decoded constant.
    return this?.trim()?.replace(Regex(NPStringFog.decode("")), replacement)
        ?: NPStringFog.decode("")
}

/**
 * Returns 0 for null, blank or unparsable text, such as "1.5" or a value beyond Int range, and
 * prints the exception in the last two cases.
 */
fun String?.toIntMy(): Int {
    if (isNullOrBlank()) {
        return 0
    }
    try {
        return toInt()
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
    return 0
}


/**
 * Falls back the same way as toIntMy, using 0L and the Long range.
 */
fun String?.toLongMy(): Long {
    if (isNullOrBlank()) {
        return (0L)
    }
    try {
        return toLong()
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
    return (0L)
}

fun String?.toFile(): File? {
    if (this == null) {
        return null
    }

    // Text starting with the checked prefix, compared ignoring case, gives null without any file
    // lookup.
    if (startsWith(
            NPStringFog.decode(""),
            true
        )
    ) {
        return null
    }

    // An existing filesystem path is returned directly; otherwise the text is parsed as a Uri and
    // resolved through UriUtils, whose result may be null.
    val file = File(this)
    return if (file.exists()) {
        file
    } else {
        val uri = Uri.parse(this)
        UriUtils.uri2File(uri)
    }
}

fun String?.toDoubleMy(): Double {
    if (isNullOrBlank()) {
        return 0.0
    }
    try {
        // When both checked substrings are present, only the first decoded one is stripped before
        // BigDecimal parses the rest.
        if (contains(
                NPStringFog.decode("")
            ) && contains(
                NPStringFog.decode("")
            )
        ) {
            return BigDecimal(
                replace(
                    NPStringFog.decode(
                        ""
                    ),
                    ""
                )
            ).toDouble()

        }
        if (contains(
                NPStringFog.decode("")
            )
        ) {

            return BigDecimal(
                replace(
                    NPStringFog.decode(
                        ""
                    ),
                    ""
                )
            ).toDouble()
        }
        // Text with neither substring is parsed as it is. BigDecimal rejects surrounding spaces,
        // so " 1.5" lands in the catch and yields 0.0.
        return BigDecimal(this).toDouble()
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
    return (0.0)

}

fun String?.toFloatMy(): Float {
    if (isNullOrBlank()) {
        return (0F)
    }
    try {

        if (contains(
                NPStringFog.decode("")
            ) && contains(
                NPStringFog.decode("")
            )
        ) {
            return BigDecimal(
                replace(
                    NPStringFog.decode(
                        ""
                    ),
                    ""
                )
            ).toFloat()

        }
        if (contains(
                NPStringFog.decode("")
            )
        ) {

            return BigDecimal(
                replace(
                    NPStringFog.decode(
                        ""
                    ),
                    ""
                )
            ).toFloat()
        }

        return BigDecimal(this).toFloat()
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
    return (0F)
}


fun Number?.to2pointUp(): String {
    if (this == null) {
        return NPStringFog.decode("")
    }
    val formatter = DecimalFormat(NPStringFog.decode(""))
    formatter.roundingMode = RoundingMode.HALF_UP
    val bigDecimal = BigDecimal(toDoubleMy().toString())
    val formattedOutput = formatter.format(bigDecimal)
    return formattedOutput.replace(
        NPStringFog.decode(
            ""
        ), "", false
    )

}


/**
 * Same as to2pointUp but rounds toward zero, so 1.999 and -1.999 both lose extra digits without
 * growing in magnitude.
 */
fun Number?.to2pointDown(): String {
    if (this == null) {
        return NPStringFog.decode("")
    }
    val formatter = DecimalFormat(NPStringFog.decode(""))
    formatter.roundingMode = RoundingMode.DOWN
    val bigDecimal = BigDecimal(toDoubleMy().toString())
    val formattedOutput = formatter.format(bigDecimal)
    return formattedOutput.replace(
        NPStringFog.decode(
            ""
        ), "", false
    )

}


fun String?.isVideoUrl(): Boolean {
    if (isNullOrBlank()) {
        return false
    }

    // The prefix check ignores case; then matches() requires the decoded regex to cover the whole
    // lowercased string, not just a part of it.
    if (!lowercase().startsWith(NPStringFog.decode(""), true)) {
        return false
    }

    val regexPattern =
        NPStringFog.decode("")
    val pattern = Pattern.compile(regexPattern)
    return pattern.matcher(lowercase()).matches()
}

fun String?.isNetImageUrl(): Boolean {
    if (isNullOrBlank()) {
        return false
    }

    // Same two-step test as isVideoUrl, with its own prefix and pattern.
    if (!this.startsWith(NPStringFog.decode(""), true)) {
        return false
    }

    val isMatched = Pattern
        .compile(NPStringFog.decode(""))
        .matcher(this.lowercase())
        .matches()
    return isMatched
}

/**
 * Falls back to the original text when HtmlUtils throws. Unlike toHtml, it does no trimming and no
 * marker check.
 */
fun String?.toHtmlForce(): CharSequence {
    val empty = NPStringFog.decode("")
    val text = this ?: empty
    val charSequence1: CharSequence = try {
        HtmlUtils.getSingleContentFromP(text)
    } catch (e: Exception) {
        e.printStackTrace()
        this ?: empty
    }

    return charSequence1
}

fun String?.toHtml2(): CharSequence {
    val text = this?.trim()
    if (text.isNullOrBlank()) {
        return NPStringFog.decode("")
    }
    var charSequence: CharSequence = text
    // Only trimmed text wrapped in the start and end markers is parsed; any other text is returned
    // as plain characters.
    if (text.startsWith(NPStringFog.decode("")) &&
        text.endsWith(NPStringFog.decode(""))
    ) {
        // With the checked substring present, the body's inner HTML is kept and rendered by
        // toHtml; without it, Jsoup reduces the text to plain text before toHtml.
        if (text.contains(NPStringFog.decode(""))) {
            try {
                charSequence = Jsoup.parse(text).body()
                    .html().toHtml()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                charSequence = Jsoup.parse(text).text().toHtml()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    return charSequence
}


fun String?.toHtml(): CharSequence {
    val tempResult = this?.trim()
    if (tempResult.isNullOrBlank()) {
        return NPStringFog.decode("")
    }
    var charSequence: CharSequence = tempResult
    // Text wrapped in the markers goes to HtmlUtils.getSingleContentFromP and other text to
    // HtmlCompat legacy mode. If either throws, the trimmed raw text is kept.
    if (tempResult.startsWith(NPStringFog.decode("")) && tempResult.endsWith(
            NPStringFog.decode("")
        )
    ) {
        try {
            charSequence = HtmlUtils.getSingleContentFromP(tempResult)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    } else {
        try {
            charSequence = HtmlCompat.fromHtml(tempResult, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    return charSequence
}


fun String?.toHtmlSingle(): CharSequence {
    if (isNullOrBlank()) {
        return NPStringFog.decode("")
    }
    var charSequence: CharSequence = this
    // This function does no trimming, so leading spaces stop the marker check from matching.
    if (startsWith(NPStringFog.decode("")) && endsWith(
            NPStringFog.decode("")
        )
    ) {
        try {
            val spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

            // Flattening the rendered HTML to a plain String drops every span that fromHtml
            // produced.
            val str = spanned.toString()

            val spannableStringBuilder = SpannableStringBuilder(
                str.replace(
                    Regex(NPStringFog.decode("")),
                    NPStringFog.decode(
                        ""
                    )
                )
            )

            // 开始搜索子字符串
            var index = str.indexOf(NPStringFog.decode(""))
            // Each occurrence index is found in str, and four characters at that index in the
            // builder are replaced. The search then resumes at index + 1.
            while (index != -1) {
                spannableStringBuilder.replace(index, index + 4, NPStringFog.decode(""))
                index = str.indexOf(NPStringFog.decode(""), index + 1)
            }

            charSequence = spannableStringBuilder
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    return charSequence
}

inline fun logE(str: String?) {
    // Blank messages are dropped before they reach AppConfig. Because the function is inline, its
    // body is copied into each call site.
    if (str.isNullOrBlank()) return
    AppConfig.logE(str)
}


fun logD(str: String?) {
    if (str.isNullOrBlank()) return
    AppConfig.logD(str)
}

fun logW(str: String?) {
    if (str.isNullOrBlank()) return
    AppConfig.logW(str)
}

fun logI(str: String?) {
    if (str.isNullOrBlank()) return
    AppConfig.logI(str)
}


fun String?.formatBankNum(): String {
    if (this.isNullOrBlank()) {
        return NPStringFog.decode("")
    }

    // Splits the text into blocks of four joined by the decoded separator; for example, 10
    // characters give blocks of 4, 4 and 2.
    return chunked(4).joinToString(NPStringFog.decode(""))
}


fun String?.isStartWithValidDate(): Boolean {
    if (isNullOrBlank()) return false
    val date = this

    // Only the first eight characters must be digits and form a date, so text after a valid date
    // is accepted.
    if (date.length < 8) {
        return false
    }

    val year = date.take(8)
    val allDigits = year.all { it.isDigit() }
    if (!allDigits) {
        return false
    }
    return try {
        // java.time is unavailable before API 26, so older devices use a strict SimpleDateFormat
        // plus manual range checks.
        if (Build.VERSION.SDK_INT < 26) {
            val toInt = date.take(8)
            val sdf = SimpleDateFormat(
                NPStringFog.decode(""),
                Locale.US
            )
            sdf.isLenient = false
            sdf.parse(toInt)
            val splitDateList = toInt.chunked(4) + toInt.drop(4).chunked(2)

            val toInt1: Int = splitDateList[0].toInt()
            val toInt2: Int = splitDateList[1].toInt()
            val toInt3: Int = splitDateList[2].toInt()
            if (toInt2 !in 1..12 || toInt3 !in 1..31) return false
            val calendar: Calendar = Calendar.getInstance()
            calendar[Calendar.YEAR] = toInt1
            calendar[Calendar.MONTH] = toInt2 - 1
            calendar[Calendar.DAY_OF_MONTH] = 1
            // getActualMaximum gives the month's length with leap years counted; for example,
            // February 2024 gives 29.
            val maxDays: Int = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            toInt3 in 1..maxDays
        } else {
            // BASIC_ISO_DATE with STRICT resolution rejects impossible dates such as 20230229. The
            // parse throws, and the catch returns false.
            val formatter = DateTimeFormatter.BASIC_ISO_DATE
                .withResolverStyle(ResolverStyle.STRICT)

            val formattedDateTime = date.substring(0, 8)

            // 将字符串转换为日期对象
            LocalDate.parse(formattedDateTime, formatter)
            true
        }
    } catch (e: Exception) {
        false
    }
}
