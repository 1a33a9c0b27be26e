package com.alnonia.module_member.zdr

import android.webkit.WebView
import com.alnonia.module_member.widget.HtmlWebViewZdrUrl

/** The page of [FragmentZdrUrl] and [FragmentZdrDanBao] is a [HtmlWebViewZdrUrl] (fragment_zdr_url2): loads [html] through it. */
internal fun WebView.loadHtml(html: String) = (this as HtmlWebViewZdrUrl).loadHtml(html)
