// Stand-in for the X5 (TBS) SDK's com.tencent.smtt.export.external.interfaces.SslErrorHandler: the stand-in
// com.tencent.smtt.sdk.WebView hands it over wrapping android.webkit.SslErrorHandler.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void cancel();
}
