/*
 * Shows a recharge page in an AgentWeb WebView, or a QR code instead, depending on two intent
 * extras holding a type and its data. The static start method either opens the URL outside the app
 * or routes here with both extras, and init picks one of three branches from the type. When a page
 * loads, a WebViewClient hands some URLs to outside activities and a WebChromeClient forwards
 * permission and file chooser requests. onActivityResult returns the picked files to the stored
 * page callback. A JavaScript bridge lets the page copy text to the clipboard, and the lifecycle
 * methods forward pause, resume and destroy to AgentWeb.
 */
package com.alnonia.module_member.recharge.page;

import rdc.live.common.util.ColorUtil;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.cv.impl.ext.StringExtKt;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.LollipopFixedWebView;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.alnonia.module_member.databinding.ActivityRechargeWebviewBinding;
import com.alnonia.module_member.rxhttp.config.HeaderManger;
import com.alnonia.module_member.utils.WebviewKeyboardUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import obfuse.NPStringFog;

import com.tbruyelle.rxpermissions2.RxPermissions;

import rdc.l161.R;
import rdc.live.common.base.BaseActivity;
import rdc.live.common.ext.ViewExtKt;
import rdc.live.common.util.UIUtils;
import rdc.live.common.util.ZXingUtils;

import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;

@Route(path = "/member/aty/RechargeWebView")
public class RechargeWebViewActivity extends BaseActivity {

    /**
     * Stays null when init takes the QR-code branch, which is why every lifecycle method checks it
     * before use.
     */
    private AgentWeb agentWeb;
    /**
     * Set up by initAgentBuilder and used once by init to create agentWeb.
     */
    private AgentWeb.CommonBuilder agentBuilder;

    private ActivityRechargeWebviewBinding binding;

    /**
     * Holds the URL that init finally loads; if the type matches no branch, it keeps this initial
     * value and is still loaded.
     */
    private String loadUrl = NPStringFog.decode("");
    private String type = NPStringFog.decode("");
    private String data = NPStringFog.decode("");
    /**
     * The pending permission subscription; it is replaced on each new request and disposed in
     * onDestroy.
     */
    private Disposable mDisposable;
    /**
     * Cache directory path built in onCreate; it must be set before init, because the file branch
     * writes there and builds loadUrl from it.
     */
    private String PATH_LOTTERY;
    /**
     * Pending file chooser callbacks. Each is set to null after one delivery, so a later result
     * cannot reach the page a second time.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Request code linking openImageChooserActivity to onActivityResult.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * While otcInstalled is false, shouldOverrideUrlLoading opens any URL ending with this suffix
     * in an outside activity instead of the page.
     */
    private String OTC_DOWNLOAD = NPStringFog.decode("");
    private boolean otcInstalled = false;

    /**
     * Handles only the chooser request code and returns early when no callback is pending. A
     * cancelled pick or a missing intent gives a null Uri, which tells the page that nothing was
     * chosen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            // The array callback takes priority and gets its own parsing, so result is only used
            // by the single-Uri callback.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    /**
     * Reads the extras, sets a white status bar with dark icons and computes the cache path. It
     * then inflates the layout before init, because init uses both binding and PATH_LOTTERY.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra(NPStringFog.decode(""));
        data = getIntent().getStringExtra(NPStringFog.decode(""));
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
        PATH_LOTTERY = Utils.getApp().getCacheDir().getPath() + NPStringFog.decode("");
        binding = ActivityRechargeWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        WebviewKeyboardUtils.assistActivity(this);
        init();
    }

    /**
     * Wires the back button, chooses loadUrl from the type extra, then builds the web view and
     * sets its settings, download listener, JavaScript bridge and touch handling.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        ViewExtKt.pressEffectAlpha(binding.ivBack, 0.7f);
        // Finishes only when UIUtils.isFastClick returns true, then plays the custom exit
        // animation.
        binding.ivBack.setOnClickListener(view -> {
            if (UIUtils.isFastClick()) {
                finish();
                overridePendingTransition(R.anim.animprv_in, R.anim.animprv_out);
            }
        });
        data = getIntent().getStringExtra(NPStringFog.decode(""));
        type = getIntent().getStringExtra(NPStringFog.decode(""));
        if (type.equals(NPStringFog.decode(""))) {
            loadUrl = data;
        } else if (type.equals(NPStringFog.decode(""))) {
            // Creates the cache directory if it is missing. It then writes data's bytes, in the
            // platform default charset, to a fixed file name in that directory.
            File filePath = new File(PATH_LOTTERY);
            if (!(filePath.exists() && filePath.isDirectory())) {
                filePath.mkdirs();
            }
            File file = new File(filePath, NPStringFog.decode(""));
            try {
                FileOutputStream fout = new FileOutputStream(file);
                byte[] bytes = data.getBytes();
                fout.write(bytes);
                fout.flush();
                fout.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadUrl = NPStringFog.decode("") + PATH_LOTTERY + NPStringFog.decode("");
        } else if (type.equals(NPStringFog.decode(""))) {
            // Draws data as a 135dp by 135dp QR bitmap and returns before any WebView exists.
            binding.imgLayout.setVisibility(View.VISIBLE);
            binding.imgQrcode.setImageBitmap(ZXingUtils.createQRImage(data, SizeUtils.dp2px(135), SizeUtils.dp2px(135)));
            return;
        }
        // The builder is given loadUrl so the static headers are attached to that URL.
        initAgentBuilder(loadUrl);
        agentWeb = agentBuilder.createAgentWeb().ready().go(loadUrl);
        agentWeb.getWebCreator().getWebParentLayout().setBackgroundColor(Color.WHITE);
        WebView webView = agentWeb.getWebCreator().getWebView();
        WebSettings webSettings = webView.getSettings();
        webSettings.setTextZoom(100); // 设置文本缩放倍数，默认为 100
        webSettings.setUseWideViewPort(true); // 将图片调整到适合webView的大小
        webSettings.setJavaScriptEnabled(true); // 设置支持javascript
        webSettings.setAllowFileAccess(true); // 设置允许访问文件数据
        webSettings.setAllowContentAccess(true);
        webSettings.setDomStorageEnabled(true); // 设置开启DOM storage API功能
        webSettings.setBlockNetworkImage(false);
        webSettings.setDefaultTextEncodingName(NPStringFog.decode(""));// 设置编码格式
        webSettings.setBuiltInZoomControls(true); // 设置支持缩放
        webSettings.setLoadWithOverviewMode(true); // 设置webview加载的页面的模式
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不加载缓存内容
        webSettings.setNeedInitialFocus(true);//当webview调用requestFocus时为webview设置节点
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        webSettings.setAllowUniversalAccessFromFileURLs(false); // 不允许 file 协议页面跨源访问
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setDatabaseEnabled(true); // 设置是否开启数据库存储API权限
        // Replaces any user agent set earlier with the system default for this device.
        webSettings.setUserAgentString(WebSettings.getDefaultUserAgent(Utils.getApp()));//设置用户代理
        // Lets an HTTPS page load HTTP subresources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // With multiple windows off, links that ask for a new window load in this same view.
        webSettings.setSupportMultipleWindows(false);
        // Hands every download URL to an outside activity through a fixed intent action; a failure
        // to start it is only printed.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(NPStringFog.decode(""));
                    intent.setData(uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        webView.addJavascriptInterface(new WebAppInterface(), NPStringFog.decode(""));
        webView.requestFocus(View.FOCUS_DOWN);
        // Requests focus on touch down and up so that page inputs can take focus. It returns false
        // so the WebView still handles the event itself.
        webView.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_UP:
                    if (!view.hasFocus()) {
                        view.requestFocus();
                    }
                    break;
            }
            return false;
        });
    }

    /**
     * Builds a LollipopFixedWebView with no overscroll effect and inset scrollbars, and fills
     * binding.flWeb with it. mWebViewClient is a field initializer, so it is already set when this
     * runs.
     */
    private void initAgentBuilder(String loadUrl) {
        final LollipopFixedWebView webView = new LollipopFixedWebView(this);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
        agentBuilder = AgentWeb.with(this)
                .setAgentWebParent(binding.flWeb, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(ColorUtil.parseColor(NPStringFog.decode("")))
                .setWebViewClient(mWebViewClient)
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onPermissionRequest(final PermissionRequest request) {
                        requestCameraPermission(request);
                    }

                    @Override
                    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                                     android.webkit.WebChromeClient.FileChooserParams fileChooserParams) {
                        // Returning true means the page waits for a value on this stored callback,
                        // which onActivityResultAboveL delivers later.
                        uploadMessageAboveL = filePathCallback;
                        openImageChooserActivity();
                        return true;
                    }
                })
                .setWebView(webView)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl();
        Map<String, String> headers = HeaderManger.INSTANCE.getStaticHeaders();
        agentBuilder.additionalHttpHeader(loadUrl, headers);
    }


    /**
     * Turns the chooser result into a Uri array. If the intent has a data string, that single Uri
     * replaces any clip data list. For example, three clip items and no data string give a
     * three-element array, while a data string gives one element. Cancelling gives null.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    /**
     * Opens a system chooser for a fixed action, category and MIME type; its result comes back
     * under FILE_CHOOSER_RESULT_CODE.
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(NPStringFog.decode(""));
        i.addCategory(NPStringFog.decode(""));
        i.setType(NPStringFog.decode(""));
        startActivityForResult(Intent.createChooser(i, NPStringFog.decode("")), FILE_CHOOSER_RESULT_CODE);
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时拒绝加载
            handler.cancel();
        }

        // Passes the request URL on to the String overload, so both callback forms follow the same
        // rules.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (request.getUrl() != null) {
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A URL that lacks a fixed prefix but contains a fixed marker goes to openPayApp.
            // Returning true keeps the WebView from loading it.
            if (!url.startsWith(NPStringFog.decode("")) && url.contains(NPStringFog.decode(""))) {
                openPayApp(url);
                return true;
            }
            if (url.endsWith(OTC_DOWNLOAD) && !otcInstalled) {
                Intent it = new Intent();
                it.setAction(NPStringFog.decode(""));
                it.setData(Uri.parse(url));
                startActivity(it);
                return true;
            }
            // Every other URL follows AgentWeb's default handling, including the ASK setting for
            // opening other apps.
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    /**
     * Opens the URL through a fixed intent action. If startActivity throws, for example because no
     * app handles the URL, a toast asks the user to install the matching wallet.
     */
    private void openPayApp(String url) {
        try {
            Intent intent = new Intent(NPStringFog.decode(""));
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            StringExtKt.toast(StringUtils.getString(R.string.请先下载对应钱包));
        }
    }

    /**
     * The page callback can arrive off the main thread, so the work is moved onto the UI thread.
     * Any earlier pending request is disposed, so only one is active.
     */
    private void requestCameraPermission(final PermissionRequest request) {
        runOnUiThread(() -> {
            if (null != mDisposable) {
                mDisposable.dispose();
            }
            mDisposable = new RxPermissions(RechargeWebViewActivity.this).request(NPStringFog.decode(""))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(granted -> {
                        // When granted, every resource the page asked for is granted; when
                        // refused, the refusal is only logged.
                        if (granted) {
                            request.grant(request.getResources());
                            request.getOrigin();
                        } else {
                            StringExtKt.logE(NPStringFog.decode(""));
                        }
                    });
        });
    }

    /**
     * Rejects a null or empty URL with a failure toast. A URL with a fixed type and prefix opens
     * as an outside link; any other URL is routed with the URL and type as string extras, which
     * onCreate and init read back.
     */
    public static void start(String loadUrl, String type) {
        if (TextUtils.isEmpty(loadUrl)) {
            StringExtKt.toast(StringUtils.getString(R.string.操作失败请重试));
            return;
        }
        if (NPStringFog.decode("").equals(type) && loadUrl.startsWith(NPStringFog.decode(""))) {
            StringExtKt.openOutLink(loadUrl);
        } else {
            ARouter.getInstance().build(NPStringFog.decode(""))
                    .withString(NPStringFog.decode(""), loadUrl)
                    .withString(NPStringFog.decode(""), type)
                    .navigation();
        }

    }

    public class WebAppInterface {
        @JavascriptInterface // 必须添加注解,否则无法响应js
        public void copyToClipboard(String text) {
            // 获取ClipboardManager实例
            ClipboardManager clipboard = (ClipboardManager) getSystemService(NPStringFog.decode(""));
            // 创建一个ClipData并设置它
            ClipData clip = ClipData.newPlainText(NPStringFog.decode(""), text);
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * The null checks cover the QR branch, where no AgentWeb is ever created.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (null != agentWeb && null != agentWeb.getWebLifeCycle()) {
            agentWeb.getWebLifeCycle().onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != agentWeb && null != agentWeb.getWebLifeCycle()) {
            agentWeb.getWebLifeCycle().onResume();
        }
    }

    /**
     * Also disposes any pending permission subscription, so its callback cannot run after the
     * activity is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != agentWeb && null != agentWeb.getWebLifeCycle()) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        if (null != mDisposable) {
            mDisposable.dispose();
        }
    }
}
