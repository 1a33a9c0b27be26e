package com.cv.impl.utils

import androidx.core.text.HtmlCompat
import org.jsoup.Jsoup

/**
 * 富文本: 只有一段 <p> 的 html 直接取段落内容显示, 去掉段落带来的首尾空行。
 */
object HtmlUtils {

    fun getSingleContentFromP(html: String): CharSequence {
        val body = Jsoup.parse(html).body()
        val children = body.children()
        val inner = if (children.size == 1 && children[0].tagName() == "p") children[0].html() else body.html()
        return HtmlCompat.fromHtml(inner, HtmlCompat.FROM_HTML_MODE_LEGACY).trim()
    }
}
