/*
 * Drives WebViewActivity with the intent IntentWeb builds and inspects its WebView through
 * Robolectric's ShadowWebView. open starts the activity from a plain host activity and rebuilds it
 * from the captured intent. page reaches the system WebView inside the com.tencent.smtt one. The
 * tests cover loading a url or inline content, the toolbar title, link routing, the full-screen
 * video frame and the JavaScript bridge.
 */
package com.synolor.pinyin.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.basis.utils.UserInfoManager;
import com.blankj.utilcode.util.SPUtils;
import com.synolor.pinyin.R;
import com.synolor.pinyin.Screens;
import com.synolor.pinyin.app.PinyinApp;
import com.synolor.pinyin.utils.IntentWeb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private Activity from;

    @Before
    public void setUp() {
        // No server is needed here, only empty preferences and no saved user.
        SPUtils.getInstance().clear();
        UserInfoManager.clearUser();
        // A bare host activity whose started intents can be read back.
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens the page screen with the extras that IntentWeb sends. */
    private WebViewActivity open(IntentWeb.Builder builder) {
        builder.to();
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static ShadowWebView page(WebViewActivity screen) {
        com.tencent.smtt.sdk.WebView x5 = screen.findViewById(R.id.x5_webView);
        // The com.tencent.smtt view returns a system WebView from getView, which is the view
        // Robolectric shadows.
        return shadowOf((android.webkit.WebView) x5.getView());
    }

    private static CharSequence title(WebViewActivity screen) {
        return ((Toolbar) screen.findViewById(R.id.title)).getTitle();
    }

    @Test
    public void urlLoadsUnderItsTitleAndBackCloses() {
        WebViewActivity screen = open(IntentWeb.builder(from).url("file:///android_asset/Service.html").title("用户协议"));
        assertEquals("file:///android_asset/Service.html", page(screen).getLastLoadedUrl());
        assertEquals("用户协议", title(screen).toString());
        screen.findViewById(R.id.toolbar_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void contentShowsWithThePagesOwnTitle() {
        WebViewActivity screen = open(IntentWeb.builder(from).content("<p>你好</p>"));
        // Inline content goes through loadDataWithBaseURL, so the check reads that call's data.
        assertEquals("<p>你好</p>", page(screen).getLastLoadDataWithBaseURL().data);
        // With no title given, the page's own title, reported through the chrome client, becomes
        // the toolbar title.
        page(screen).getWebChromeClient().onReceivedTitle((android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) screen.findViewById(R.id.x5_webView)).getView(), "页面标题");
        assertEquals("页面标题", title(screen).toString());
    }

    @Test
    public void onlyTheAppsOwnLinksStayBesideTheBridge_andReturningKeepsThePage() {
        IntentWeb.builder(from).url("file:///android_asset/Service.html").to();
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        WebViewActivity screen = controller.get();
        android.webkit.WebView view = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) screen.findViewById(R.id.x5_webView)).getView();
        // An outside link must not load in the page: the last loaded url stays as it was, and the
        // link goes to the system as a VIEW intent.
        page(screen).getWebViewClient().shouldOverrideUrlLoading(view, "https://example.com/a");
        assertEquals("file:///android_asset/Service.html", page(screen).getLastLoadedUrl());
        Intent outside = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://example.com/a", outside.getDataString());

        page(screen).getWebViewClient().shouldOverrideUrlLoading(view, PinyinApp.baseUrl() + "b.html");
        // A full leave-and-return cycle through the controller. Afterwards the page must still be
        // the one navigated to, not a reload of the starting url.
        controller.pause().stop().restart().start().resume();
        assertEquals(PinyinApp.baseUrl() + "b.html", page(screen).getLastLoadedUrl());
    }

    @Test
    public void fullScreenVideoShowsInItsFrame() {
        WebViewActivity screen = open(IntentWeb.builder(from).url("about:blank"));
        View video = new View(screen);
        // The custom view's callback is left empty; only the frame's visibility and the view's
        // parent are checked.
        page(screen).getWebChromeClient().onShowCustomView(video, () -> { });
        FrameLayout frame = screen.findViewById(R.id.fl_video);
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals(frame, video.getParent());
        page(screen).getWebChromeClient().onHideCustomView();
        assertEquals(View.GONE, frame.getVisibility());
    }

    @Test
    public void bridgeHandsThePageTheTokenOrTheJsonContent() throws Exception {
        UserInfoManager.get().setAccessToken("tok");
        WebViewActivity screen = open(IntentWeb.builder(from).url("about:blank").jsonContent("{\"a\":1}"));
        // The bridge object is looked up by the name it is registered under in the page.
        WebViewActivity.AndroidJSClass bridge = (WebViewActivity.AndroidJSClass) page(screen).getJavascriptInterface("PGAndroid");

        // Each call names a JavaScript function in key, and the screen answers by evaluating
        // window.<key>(...) with a JSON string argument.
        bridge.appInitPage("{\"key\":\"appUerToken\"}");
        // Idling runs anything the call queued on the main looper before the last evaluated script
        // is read.
        Screens.idle();
        assertEquals("window.appUerToken('{\"Authorization\":\"tok\"}')", page(screen).getLastEvaluatedJavascript());

        bridge.appInitPage("{\"key\":\"showData\"}");
        Screens.idle();
        // The jsonContent given to the builder is what both showData and the honor call receive.
        assertEquals("window.showData('{\"a\":1}')", page(screen).getLastEvaluatedJavascript());
        bridge.pgInitGetHonorData("{\"key\":\"honor\"}");
        Screens.idle();
        assertEquals("window.honor('{\"a\":1}')", page(screen).getLastEvaluatedJavascript());
    }
}
