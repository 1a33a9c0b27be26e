package cn.jpush.android.popup;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import cn.jpush.android.data.PushMessage;
import cn.jpush.android.message.PushConfig;

/** A full-screen in-app message: the message's web page. */
public class PopupFullView extends BasePopup {
    private WebView webView;

    public PopupFullView(Context context, PushConfig pushConfig, PushMessage popupInfo, int popupType) {
        super(context, pushConfig, popupInfo, popupType);
    }

    @Override
    public View getRootView() {
        if (webView == null) {
            webView = new WebView(context);
            fillData();
        }
        return webView;
    }

    @Override
    public void refresh() {
        fillData();
    }

    @Override
    public void fillData() {
        if (webView != null && popupInfo != null && popupInfo.richPushUrl != null) webView.loadUrl(popupInfo.richPushUrl);
    }

    @Override
    public void bindViews() {
    }

    @Override
    public boolean shouldDelay() {
        return false;
    }
}
