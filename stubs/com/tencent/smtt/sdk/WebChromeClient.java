// Stand-in for the X5 (TBS) SDK's com.tencent.smtt.sdk.WebChromeClient (the X5 core is a downloaded native
// engine); the stand-in WebView calls it from android.webkit.WebChromeClient.
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }
}
