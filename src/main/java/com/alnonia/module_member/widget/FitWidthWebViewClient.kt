package com.alnonia.module_member.widget

import android.webkit.WebView
import android.webkit.WebViewClient

/** Keeps links inside the view and, once a page is loaded, fits its images to the view's width. */
class FitWidthWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        return true
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        view.evaluateJavascript(
            "(function(){var imgs=document.getElementsByTagName('img');for(var i=0;i<imgs.length;i++){imgs[i].style.maxWidth='100%';imgs[i].style.height='auto';}})()",
            null
        )
    }
}
