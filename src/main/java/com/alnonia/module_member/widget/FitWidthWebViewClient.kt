package com.alnonia.module_member.widget

import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/** Once a page is loaded, fits its images to the view's width. */
class FitWidthWebViewClient : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        view.loadUrl(
            "javascript:(function(){var imgs=document.getElementsByTagName('img');for(var i=0;i<imgs.length;i++){imgs[i].style.maxWidth='100%';imgs[i].style.height='auto';}})()"
        )
    }
}
