/*
 * Builds SpannableStrings whose spans all cover the whole text, from 0 to length. Each uses
 * SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge later stays unstyled. One builder
 * draws a rounded background with padding, one colours the text, and one colours and underlines
 * it. Each can also add bold.
 */
package com.cv.impl.utils

import rdc.live.common.util.ColorUtil
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import com.blankj.utilcode.util.SizeUtils
import com.cv.impl.span.RadiusBackgroundSpan
import obfuse.NPStringFog

object MySpanUtils {

    /**
     * 获取圆角背景的span
     * @param text 字符串
     * @param textSizePx 字体大小
     * @param bgRadiusPx 圆角
     * @param foreColor 字体颜色
     * @param bgColor 背景颜色
     * @param bold 是否加粗
     */
    fun getRadiusBgSpan(
        text: String,
        textSizePx: Int,
        bgRadiusPx: Int,
        foreColor: Int,
        bgColor: Int,
        bold: Boolean = false,
    ): SpannableString {
        val spannableString = SpannableString(text)
        // The paddings are converted from dp at call time, so they scale with screen density.
        // bgRadiusPx is passed as fixBgWidth.
        spannableString.setSpan(
            RadiusBackgroundSpan(
                bgColor = bgColor,
                textColor = foreColor,
                surroundingPadding = SizeUtils.dp2px(4.0f),
                surroundingVerticalPadding = SizeUtils.dp2px(1.0f),
                surroundingRightPadding = SizeUtils.dp2px(1.0f),
                fixBgWidth = bgRadiusPx,
                textSizePx = textSizePx,
            ),
            0,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        // Bold is a separate StyleSpan placed over the background span.
        if (bold) {
            val styleSpan = StyleSpan(Typeface.BOLD)
            spannableString.setSpan(styleSpan, 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }

    /**
     * 获取span
     * @param text 字符串
     * @param colorId 文字颜色
     * @param bold 是否加粗
     * @return 返回[SpannableString]
     */
    fun getSpanSimple(
        text: String,
        colorId: Int = ColorUtil.parseColor(NPStringFog.decode("")),
        bold: Boolean = false,
    ): SpannableString {
        // colorId is used directly as a colour int. The default is parsed again on every call that
        // omits it.
        val colorSpan = ForegroundColorSpan(colorId)
        val ss = SpannableString(text)
        ss.setSpan(
            colorSpan,
            0,
            ss.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        // StyleSpan ORs its style into the current one. So the NORMAL span adds no style, and it
        // does not clear bold applied by an enclosing span.
        if (bold) {
            val styleBoldSpan = StyleSpan(Typeface.BOLD)
            ss.setSpan(styleBoldSpan, 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            val styleBoldSpan = StyleSpan(Typeface.NORMAL)
            ss.setSpan(styleBoldSpan, 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return ss
    }

    /**
     * 获取下划线span
     * @param text 字符串
     * @param colorId 文字颜色
     * @param bold 是否加粗
     * @return 返回[SpannableString]
     */
    fun getUnderlineSpanSimple(
        text: String,
        colorId: Int = ColorUtil.parseColor(NPStringFog.decode("")),
        bold: Boolean = false,
    ): SpannableString {
        // Same colour and style steps as getSpanSimple.
        val colorSpan = ForegroundColorSpan(colorId)
        val ss = SpannableString(text)
        ss.setSpan(
            colorSpan,
            0,
            ss.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        if (bold) {
            val styleBoldSpan = StyleSpan(Typeface.BOLD)
            ss.setSpan(styleBoldSpan, 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            val styleBoldSpan = StyleSpan(Typeface.NORMAL)
            ss.setSpan(styleBoldSpan, 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The underline goes on last, over the same range as the colour and style spans.
        ss.setSpan(UnderlineSpan(),0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ss
    }

}
