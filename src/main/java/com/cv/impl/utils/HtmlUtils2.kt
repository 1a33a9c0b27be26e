package com.cv.impl.utils

import org.jsoup.Jsoup

/**
 * 心水文章的 html 适配手机屏幕: 加 viewport, 图片和表格不超过屏幕宽度。
 */
object HtmlUtils2 {

    fun optimizeXsHtml(html: String): String {
        val doc = Jsoup.parse(html)
        val head = doc.head()
        if (head.select("meta[name=viewport]").isEmpty()) {
            head.appendElement("meta").attr("name", "viewport")
                .attr("content", "width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no")
        }
        head.appendElement("style").appendText(
            "body{margin:0;padding:8px;word-wrap:break-word;}img{max-width:100%;height:auto;}table{max-width:100%;}"
        )
        doc.select("img").forEach { it.removeAttr("width").removeAttr("height") }
        return doc.outerHtml()
    }
}
