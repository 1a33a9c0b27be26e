// Stand-in for the X5 (TBS) SDK's com.tencent.smtt.sdk.WebSettings: the stand-in WebView's settings, handed on to
// the android.webkit.WebSettings of the android.webkit.WebView it runs on.
package com.tencent.smtt.sdk;

import android.content.Context;

public class WebSettings {
    public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;
    public static final int LOAD_NO_CACHE = android.webkit.WebSettings.LOAD_NO_CACHE;

    public enum LayoutAlgorithm {
        NORMAL(android.webkit.WebSettings.LayoutAlgorithm.NORMAL),
        SINGLE_COLUMN(android.webkit.WebSettings.LayoutAlgorithm.SINGLE_COLUMN),
        NARROW_COLUMNS(android.webkit.WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        final android.webkit.WebSettings.LayoutAlgorithm system;

        LayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm system) {
            this.system = system;
        }
    }

    private final android.webkit.WebSettings s;
    private LayoutAlgorithm layoutAlgorithm = LayoutAlgorithm.NORMAL;
    private boolean appCacheEnabled;
    private String appCachePath;

    WebSettings(android.webkit.WebSettings s) {
        this.s = s;
    }

    public static String getDefaultUserAgent(Context context) {
        return android.webkit.WebSettings.getDefaultUserAgent(context);
    }

    public int getTextZoom() {
        return s.getTextZoom();
    }

    public void setTextZoom(int v) {
        s.setTextZoom(v);
    }

    public boolean getJavaScriptEnabled() {
        return s.getJavaScriptEnabled();
    }

    public void setJavaScriptEnabled(boolean v) {
        s.setJavaScriptEnabled(v);
    }

    public boolean getUseWideViewPort() {
        return s.getUseWideViewPort();
    }

    public void setUseWideViewPort(boolean v) {
        s.setUseWideViewPort(v);
    }

    public boolean getLoadWithOverviewMode() {
        return s.getLoadWithOverviewMode();
    }

    public void setLoadWithOverviewMode(boolean v) {
        s.setLoadWithOverviewMode(v);
    }

    public boolean getBuiltInZoomControls() {
        return s.getBuiltInZoomControls();
    }

    public void setBuiltInZoomControls(boolean v) {
        s.setBuiltInZoomControls(v);
    }

    public boolean getDisplayZoomControls() {
        return s.getDisplayZoomControls();
    }

    public void setDisplayZoomControls(boolean v) {
        s.setDisplayZoomControls(v);
    }

    public boolean getBlockNetworkImage() {
        return s.getBlockNetworkImage();
    }

    public void setBlockNetworkImage(boolean v) {
        s.setBlockNetworkImage(v);
    }

    public boolean getAllowFileAccess() {
        return s.getAllowFileAccess();
    }

    public void setAllowFileAccess(boolean v) {
        s.setAllowFileAccess(v);
    }

    public boolean getSaveFormData() {
        return s.getSaveFormData();
    }

    public void setSaveFormData(boolean v) {
        s.setSaveFormData(v);
    }

    public boolean getDomStorageEnabled() {
        return s.getDomStorageEnabled();
    }

    public void setDomStorageEnabled(boolean v) {
        s.setDomStorageEnabled(v);
    }

    public boolean getJavaScriptCanOpenWindowsAutomatically() {
        return s.getJavaScriptCanOpenWindowsAutomatically();
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean v) {
        s.setJavaScriptCanOpenWindowsAutomatically(v);
    }

    public String getDefaultTextEncodingName() {
        return s.getDefaultTextEncodingName();
    }

    public void setDefaultTextEncodingName(String v) {
        s.setDefaultTextEncodingName(v);
    }

    public boolean getLoadsImagesAutomatically() {
        return s.getLoadsImagesAutomatically();
    }

    public void setLoadsImagesAutomatically(boolean v) {
        s.setLoadsImagesAutomatically(v);
    }

    public int getMixedContentMode() {
        return s.getMixedContentMode();
    }

    public void setMixedContentMode(int v) {
        s.setMixedContentMode(v);
    }

    public String getUserAgentString() {
        return s.getUserAgentString();
    }

    public void setUserAgentString(String v) {
        s.setUserAgentString(v);
    }

    public int getCacheMode() {
        return s.getCacheMode();
    }

    public void setCacheMode(int v) {
        s.setCacheMode(v);
    }

    public LayoutAlgorithm getLayoutAlgorithm() {
        return layoutAlgorithm;
    }

    public void setLayoutAlgorithm(LayoutAlgorithm l) {
        layoutAlgorithm = l;
        s.setLayoutAlgorithm(l.system);
    }

    public void setSupportZoom(boolean support) {
        s.setSupportZoom(support);
    }

    public void setGeolocationEnabled(boolean enabled) {
        s.setGeolocationEnabled(enabled);
    }

    public void setSupportMultipleWindows(boolean support) {
        s.setSupportMultipleWindows(support);
    }

    /** The system WebView dropped its application cache (API 33); kept here as the X5 setting. */
    public void setAppCacheEnabled(boolean enabled) {
        appCacheEnabled = enabled;
    }

    public void setAppCachePath(String path) {
        appCachePath = path;
    }
}
