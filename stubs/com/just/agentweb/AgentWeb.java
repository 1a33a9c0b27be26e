// Stand-in for AgentWeb (com.just.agentweb.AgentWeb, not served): puts a WebView (given or new) into a
// parent layout, sets its clients, loads a url with the extra headers given for it, and forwards the
// host's lifecycle and back key to the WebView.
package com.just.agentweb;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;
import java.util.HashMap;
import java.util.Map;

public class AgentWeb {
    public enum SecurityType { DEFAULT_CHECK, STRICT_CHECK }

    private final WebCreator webCreator;
    private final WebLifeCycle webLifeCycle;
    private final Map<String, Map<String, String>> headers;

    private AgentWeb(CommonBuilder b) {
        Context ctx = b.context;
        WebView webView = b.webView != null ? b.webView : new WebView(ctx);
        FrameLayout parentLayout = new FrameLayout(ctx);
        parentLayout.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        if (b.errorLayout != 0) {
            View error = LayoutInflater.from(ctx).inflate(b.errorLayout, parentLayout, false);
            error.setVisibility(View.GONE);
            parentLayout.addView(error);
        }
        b.parent.addView(parentLayout, b.layoutParams);
        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        webView.setWebViewClient(b.webViewClient != null ? b.webViewClient : new android.webkit.WebViewClient());
        if (b.webChromeClient != null) webView.setWebChromeClient(b.webChromeClient);
        webCreator = new WebCreator(webView, parentLayout);
        webLifeCycle = new WebLifeCycle(webView);
        headers = b.headers;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    public IEventHandler getIEventHandler() {
        return () -> {
            WebView w = webCreator.getWebView();
            if (w.canGoBack()) {
                w.goBack();
                return true;
            }
            return false;
        };
    }

    AgentWeb go(String url) {
        Map<String, String> h = headers.get(url);
        if (h != null) webCreator.getWebView().loadUrl(url, h);
        else webCreator.getWebView().loadUrl(url);
        return this;
    }

    public interface IEventHandler {
        boolean back();
    }

    public static class WebCreator {
        private final WebView webView;
        private final FrameLayout parentLayout;

        WebCreator(WebView webView, FrameLayout parentLayout) {
            this.webView = webView;
            this.parentLayout = parentLayout;
        }

        public WebView getWebView() {
            return webView;
        }

        public FrameLayout getWebParentLayout() {
            return parentLayout;
        }
    }

    public static class WebLifeCycle {
        private final WebView webView;

        WebLifeCycle(WebView webView) {
            this.webView = webView;
        }

        public void onResume() {
            webView.onResume();
            webView.resumeTimers();
        }

        public void onPause() {
            webView.onPause();
            webView.pauseTimers();
        }

        public void onDestroy() {
            if (webView.getParent() instanceof ViewGroup) ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }
    }

    public static class AgentBuilder {
        final Context context;

        AgentBuilder(Context context) {
            this.context = context;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            CommonBuilder b = new CommonBuilder(context);
            b.parent = parent;
            b.layoutParams = lp;
            return new IndicatorBuilder(b);
        }
    }

    public static class IndicatorBuilder {
        private final CommonBuilder builder;

        IndicatorBuilder(CommonBuilder builder) {
            this.builder = builder;
        }

        public CommonBuilder useDefaultIndicator() {
            return builder;
        }

        public CommonBuilder useDefaultIndicator(int color) {
            return builder;
        }

        public CommonBuilder closeIndicator() {
            return builder;
        }
    }

    public static class CommonBuilder {
        final Context context;
        ViewGroup parent;
        ViewGroup.LayoutParams layoutParams;
        WebView webView;
        android.webkit.WebViewClient webViewClient;
        android.webkit.WebChromeClient webChromeClient;
        int errorLayout;
        final Map<String, Map<String, String>> headers = new HashMap<>();

        CommonBuilder(Context context) {
            this.context = context;
        }

        public CommonBuilder setWebViewClient(android.webkit.WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public CommonBuilder setWebChromeClient(android.webkit.WebChromeClient client) {
            webChromeClient = client;
            return this;
        }

        public CommonBuilder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public CommonBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            errorLayout = layoutRes;
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType type) {
            return this;
        }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        public CommonBuilder interceptUnkownUrl() {
            return this;
        }

        public CommonBuilder additionalHttpHeader(String url, Map<String, String> header) {
            Map<String, String> h = headers.get(url);
            if (h == null) headers.put(url, h = new HashMap<>());
            if (header != null) h.putAll(header);
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            return agentWeb.go(url);
        }

        public AgentWeb get() {
            return agentWeb;
        }
    }
}
