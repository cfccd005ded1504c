/*
 * Shows the server's home.html in a Tencent X5 WebView, with JavaScript and DOM storage switched
 * on. The hosting screen drives it: onPageFade pauses the WebView and sets stopPage, and
 * refleshPage resumes the WebView and loads the page again. initData does the first load. The
 * fragment takes the MainContract view role so that a MainPresenter can be injected.
 */
package com.synolor.pinyin.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.di.component.AppComponent;
import com.synolor.pinyin.R;
import com.synolor.pinyin.app.PinyinApp;
import com.synolor.pinyin.base.BaseSupportFragment;
import com.synolor.pinyin.di.component.DaggerMainComponent;
import com.synolor.pinyin.di.module.MainModule;
import com.synolor.pinyin.mvp.contract.MainContract;
import com.synolor.pinyin.mvp.presenter.MainPresenter;
import com.tencent.smtt.sdk.WebView;

/**
 * The home tab: the server's home page in an X5 WebView. Once the tab has faded, showing it again
 * reloads the page.
 */
public class WebFragment extends BaseSupportFragment<MainPresenter> implements MainContract.View {
    /**
     * True from onPageFade until the next refleshPage.
     */
    public boolean stopPage;
    private WebView webView;

    public static WebFragment newInstance() {
        return new WebFragment();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerMainComponent.builder().mainModule(new MainModule(this)).appComponent(appComponent).build().inject(this);
    }

    @Override
    public View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_web, viewGroup, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        webView = getView().findViewById(R.id.x5_webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // First load. refleshPage uses webView without a null check, so it must not run before
        // this point.
        refleshPage();
    }

    @Override
    public void setData(Object data) {

    }

    public void refleshPage() {
        stopPage = false;
        webView.onResume();
        // Joined by plain concatenation, so the base address has to end with a slash for home.html
        // to sit under it.
        webView.loadUrl(PinyinApp.baseUrl() + "home.html");
    }

    /**
     * May come before the page exists, when the main screen opens straight on another tab.
     */
    public void onPageFade() {
        stopPage = true;
        if (webView != null) webView.onPause();
    }
}
