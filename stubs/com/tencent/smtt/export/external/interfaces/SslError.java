// Stand-in for the X5 (TBS) SDK's com.tencent.smtt.export.external.interfaces.SslError, as handed to WebViewClient
// by the stand-in com.tencent.smtt.sdk.WebView (which runs on android.webkit.WebView).
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
