/*
 * Shows one web page, taken from the launching Intent either as inline HTML (the "content" extra)
 * or as a URL (the "url" extra), and lets that page call into the app through a JavaScript bridge
 * named PGAndroid. setData reads the extras, starts the load and then calls initWebView to set up
 * settings, the bridge and both clients. Bridge calls land in AndroidJSClass, which reads a "key"
 * from the JSON argument. They answer by running window.<key>(...) on the UI thread through JsFunc
 * or callJsFunc. While a page shows full-screen video, the chrome client moves it into fl_video
 * and turns the screen to landscape.
 */
package com.synolor.pinyin.ui.common;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.basis.utils.KToast;
import com.basis.utils.UserInfoManager;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.jess.arms.di.component.AppComponent;
import com.synolor.pinyin.R;
import com.synolor.pinyin.app.PinyinApp;
import com.synolor.pinyin.base.BaseSupportActivity;
import com.synolor.pinyin.di.component.DaggerCommonComponent;
import com.synolor.pinyin.di.module.CommonModule;
import com.synolor.pinyin.mvp.contract.CommonContract;
import com.synolor.pinyin.mvp.presenter.CommonPresenter;
import com.synolor.pinyin.utils.StatusBarUtils;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseSupportActivity<CommonPresenter> implements CommonContract.View {
    /**
     * Target from the "url" extra; it is loaded only when no "content" extra is given.
     */
    private String url;
    /**
     * Title from the "title" extra; when it is non-empty it is shown at once, and onReceivedTitle
     * then keeps it against an "about:blank" page title.
     */
    private String title;
    private boolean isFile;

    private WebView webView;
    Toolbar tb_title;
    View title_line;
    /**
     * Holds the page's full-screen custom view while one is shown; it is hidden otherwise.
     */
    FrameLayout fl_video;

    /**
     * Builds the Dagger component with this activity as the contract view, then injects this
     * activity's members, including its CommonPresenter.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerCommonComponent
                .builder()
                .appComponent(appComponent)
                .commonModule(new CommonModule(this))
                .build()
                .inject(this);
    }

    /**
     * Returns the layout whose title, title_line, x5_webView and fl_video views are looked up in
     * setData.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_webview;
    }

    @Override
    public void setData(Bundle savedInstanceState) {
        // Pads the toolbar and its divider by the status-bar height so they sit below the status
        // bar.
        UltimateBarX.addStatusBarTopPadding(findViewById(R.id.title));
        UltimateBarX.addStatusBarTopPadding(findViewById(R.id.title_line));
        StatusBarUtils.setResStatusBarForActivity(this, false, false);
        // Clears the default title, so a page opened without a "title" extra shows nothing until
        // onReceivedTitle supplies one.
        setTitle("");
        url = getIntent().getStringExtra("url");
        isFile = getIntent().getBooleanExtra("isFile", false);
        // Payload that JsFunc hands back to the page; when the extra is absent it is null, and
        // String.format writes it as the text null.
        jsonContent = getIntent().getStringExtra("json_content");
        LogUtils.e("WebViewActivity Load URL : \n" + url);
        title = getIntent().getStringExtra("title");
        if (ObjectUtils.isNotEmpty(title)) {
            setTitle(title);
        }
        tb_title = findViewById(R.id.title);
        title_line = findViewById(R.id.title_line);
        webView = findViewById(R.id.x5_webView);
        fl_video = findViewById(R.id.fl_video);

        // Inline HTML wins over the URL: a non-empty "content" extra is rendered with an empty
        // base URL, and url is never loaded.
        String content = getIntent().getStringExtra("content");
        if (ObjectUtils.isNotEmpty(content)) {
            webView.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
        } else {
            webView.loadUrl(url);
        }
        initWebView();
        LogUtils.e("QbSdk.initX5Environment-------------------  " + QbSdk.getX5CoreLoadHelp(this));
    }

    void initWebView() {
        WebSettings settings = webView.getSettings();
        // JavaScript must stay on for the PGAndroid bridge and for the window.<key> callbacks to
        // run.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);//适应分辨率
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // With LOAD_NO_CACHE every load goes to the network rather than to stored copies.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        // The page reaches this object as window.PGAndroid; only its @JavascriptInterface methods
        // can be called.
        webView.addJavascriptInterface(new AndroidJSClass(), "PGAndroid");
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                try {
                    sslErrorHandler.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.i(TAG, "shouldOverrideUrlLoading: " + url);
                // Only the app's own pages open beside the bridge; any other site opens outside.
                if (url.startsWith(PinyinApp.baseUrl()) || url.startsWith("file:///android_asset/")) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            private View mCustomView;
            private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                if (!TextUtils.isEmpty(s)) {
                    if (TextUtils.isEmpty(title) || !TextUtils.equals(s, "about:blank")) {
                        setTitle(s);
                    }
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                LogUtils.d("onConsoleMessage", consoleMessage.message() +
                        "\n -- From line " + consoleMessage.lineNumber() +
                        "\n of " + consoleMessage.sourceId());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                super.onShowCustomView(view, customViewCallback);

                if (mCustomView != null) {
                    customViewCallback.onCustomViewHidden();
                    return;
                }
                mCustomView = view;
                mCustomView.setVisibility(View.VISIBLE);
                mCustomViewCallback = customViewCallback;
                fl_video.addView(mCustomView);
                fl_video.setVisibility(View.VISIBLE);
                fl_video.bringToFront();
                //设置横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                if (mCustomView == null) {
                    return;
                }
                mCustomView.setVisibility(View.GONE);
                fl_video.removeView(mCustomView);
                mCustomView = null;
                fl_video.setVisibility(View.GONE);
                try {
                    mCustomViewCallback.onCustomViewHidden();
                } catch (Exception ignored) {
                }
                //恢复
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            webView.destroy();
            webView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Methods the page calls on window.PGAndroid. JsFunc and callJsFunc post their evaluation with
     * runOnUiThread, so these methods may call them from whatever thread the bridge uses.
     */
    public class AndroidJSClass {
        @JavascriptInterface
        public void modify() {
            KToast.show("modify");
        }

        @JavascriptInterface
        public void modify(String json) {
            KToast.show("modify : json");
        }

        @JavascriptInterface
        public void pgInitGetHonorData(String json) {
            try {
                LogUtils.e("pgInitGetHonorData : " + json);
                JsFuncJson jsFuncJson = GsonUtils.fromJson(json, JsFuncJson.class);
                String key = jsFuncJson.getKey();
                JsFunc(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void initPage(String json) {
            JsFuncJson jsFuncJson = GsonUtils.fromJson(json, JsFuncJson.class);
            String key = jsFuncJson.getKey();
        }

        @JavascriptInterface
        public void appInitPage(String json) {
            try {
                LogUtils.e("appInitPage : " + json);
                JsFuncJson jsFuncJson = GsonUtils.fromJson(json, JsFuncJson.class);
                String key = jsFuncJson.getKey();
                if (key.equals("appUerToken")) {
                    appUerToken();
                } else {
                    JsFunc(key);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private String jsonContent;

    /**
     * Calls the global page function named by key, with jsonContent inside single quotes; e.g. key
     * "init" and jsonContent {"a":1} give window.init('{"a":1}'). The result of the call is only
     * logged.
     */
    public void JsFunc(String key) {
        String jsCode = String.format("window.%s('%s')", key, jsonContent);
        LogUtils.e("jsCode : " + jsCode);
        runOnUiThread(() -> {
            webView.evaluateJavascript(jsCode,
                    s -> {
                        LogUtils.e(jsCode + "\n" + s);
                    });
        });
    }

    /**
     * Sends {"Authorization": <access token>}, serialised by Gson, to window.appUerToken.
     */
    public void appUerToken() {
        Map map = new HashMap();
        map.put("Authorization", UserInfoManager.get().getAccessToken());
        String json = GsonUtils.toJson(map);
        callJsFunc("appUerToken", json);
    }

    /**
     * Works like JsFunc, but passes the caller's json, placed unchanged inside single quotes, as
     * the argument.
     */
    public void callJsFunc(String funcName, String json) {
        String jsCode = String.format("window.%s('%s')", funcName, json);
        runOnUiThread(() -> {
            webView.evaluateJavascript(jsCode,
                    s -> {
                        LogUtils.e("evaluateJavascript: \n" + jsCode + "\n" + s);
                    });
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page loaded in setData stays, with where the user has gone in it.
        webView.onResume();
    }

    /**
     * Gson target for bridge arguments; key names the window function that the answer is sent to.
     */
    public class JsFuncJson {
        private String key;
        private String shareImage;

        public String getShareImage() {
            return shareImage;
        }

        public void setShareImage(String shareImage) {
            this.shareImage = shareImage;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
