/*
 * Checks MainActivity's two tabs. The home tab is a WebFragment that loads home.html from the
 * FreshStart server, stops while hidden and reloads when shown again, including after the activity
 * is recreated. The mine tab shows the stored user, a switch for ads and rows that open pages or
 * activities. Each test stores a User through UserInfoManager before the activity is built, and
 * that user decides what the mine tab shows.
 */
package com.synolor.pinyin.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.basis.entity.User;
import com.basis.utils.UserInfoManager;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.synolor.pinyin.R;
import com.synolor.pinyin.Screens;
import com.synolor.pinyin.ui.common.SaftyActivity;
import com.synolor.pinyin.ui.common.WebFragment;
import com.synolor.pinyin.ui.common.WebViewActivity;
import com.synolor.pinyin.ui.user.FastLoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {
    @Rule
    public final Screens.FreshStart start = new Screens.FreshStart();

    /**
     * Stores the user before building the activity so MainActivity reads it at creation, and calls
     * Screens.idle() before returning so tests start from a settled screen.
     */
    private MainActivity mainAs(String json) throws Exception {
        UserInfoManager.save(GsonUtils.fromJson(json, User.class));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idle();
        return main;
    }

    /**
     * The fragment's root view is the SDK WebView wrapper, and its getView() gives the platform
     * WebView inside it. Robolectric's shadow of that view records the last URL it loaded, which
     * the tests compare with the server URL.
     */
    private static ShadowWebView page(WebFragment home) {
        return shadowOf((android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) home.getView()).getView());
    }

    @Test
    public void tabsSwitchAndTheHomePageReloadsAfterFading() throws Exception {
        // A 13-digit userId with roleId "0" and a non-URL headUrl. The mine-tab test below shows
        // this user as a guest.
        MainActivity main = mainAs("{\"userId\":\"1234567890123\",\"roleId\":\"0\",\"headUrl\":\"3\"}");
        WebFragment home = (WebFragment) main.getSupportFragmentManager().findFragmentByTag("drawer_fragment_0");
        ShadowWebView page = page(home);
        assertEquals(start.server.url() + "home.html", page.getLastLoadedUrl());
        assertTrue(((com.tencent.smtt.sdk.WebView) home.getView()).getSettings().getJavaScriptEnabled());

        // home_2 selects the mine tab. The home fragment must be hidden with stopPage set, and the
        // mine tab's text_1 must be on screen.
        main.findViewById(R.id.home_2).performClick();
        Screens.idle();
        assertTrue(home.isHidden() && home.stopPage);
        assertTrue(main.findViewById(R.id.text_1).isShown());

        ((com.tencent.smtt.sdk.WebView) home.getView()).loadUrl("about:blank");
        // The page was blanked just before, so the URL assertion that follows proves that
        // returning to the home tab loads home.html again rather than keeping the old page.
        main.findViewById(R.id.home_1).performClick();
        Screens.idle();
        assertFalse(home.isHidden() || home.stopPage);
        assertEquals(start.server.url() + "home.html", page.getLastLoadedUrl());
    }

    @Test
    public void recreatedOnTheMineTab_theHomeTabStillReloadsItsPage() throws Exception {
        UserInfoManager.save(GsonUtils.fromJson("{\"userId\":\"1234567890123\",\"headUrl\":\"3\"}", User.class));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.home_2).performClick();
        Screens.idle();
        // Recreating while the mine tab is selected rebuilds the activity from saved state. The
        // fragments come back by tag, and the test checks that the home tab still reloads and that
        // the restored mine fragment, "drawer_fragment_1", is hidden again.
        MainActivity main = controller.recreate().get();
        Screens.idle();
        main.findViewById(R.id.home_1).performClick();
        Screens.idle();
        WebFragment home = (WebFragment) main.getSupportFragmentManager().findFragmentByTag("drawer_fragment_0");
        assertFalse(home.isHidden() || home.stopPage);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("drawer_fragment_1").isHidden());
        assertEquals(start.server.url() + "home.html", page(home).getLastLoadedUrl());
    }

    @Test
    public void mineTabShowsAGuestAndKeepsTheAdSwitch() throws Exception {
        MainActivity main = mainAs("{\"userId\":\"1234567890123\",\"roleId\":\"0\",\"headUrl\":\"3\"}");
        main.findViewById(R.id.home_2).performClick();
        Screens.idle();
        assertEquals("游客", ((TextView) main.findViewById(R.id.text_1)).getText().toString());
        // Only the first eight characters of the id are shown: "1234567890123" becomes "ID:
        // 12345678".
        assertEquals("ID: 12345678", ((TextView) main.findViewById(R.id.text_2)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.func_iv).getVisibility());
        // func_iv, which later opens FastLoginActivity, is shown for this user and the rl_3 row is
        // hidden; the WeChat user test expects the reverse.
        assertEquals(View.GONE, main.findViewById(R.id.rl_3).getVisibility());

        Switch ads = main.findViewById(R.id.sw_2);
        // The JSON has no adOpen, yet the switch starts checked. Unchecking it must at once
        // rewrite the stored "USER_INFO" JSON with adOpen -1.
        assertTrue(ads.isChecked());
        ads.setChecked(false);
        User kept = GsonUtils.fromJson(SPUtils.getInstance().getString("USER_INFO"), User.class);
        assertEquals(-1, kept.getAdOpen());

        main.findViewById(R.id.rl_1).performClick();
        // getNextStartedActivity takes the intent out of Robolectric's queue, so each assertion
        // sees only the intent from the click just before it.
        assertEquals("file:///android_asset/Service.html", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        main.findViewById(R.id.rl_2).performClick();
        assertEquals("file:///android_asset/Privacy.html", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        main.findViewById(R.id.func_iv).performClick();
        assertEquals(FastLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mineTabShowsAWeChatUserWithTheSafetyRow() throws Exception {
        // A user with a nickname, an http head URL and adOpen -1: the name is shown as given, the
        // login button is hidden, the ad switch starts off and the safety row opens SaftyActivity.
        MainActivity main = mainAs("{\"userId\":\"9876543210\",\"nickname\":\"微信用户ab\",\"headUrl\":\"http://x/a.png\",\"adOpen\":-1}");
        main.findViewById(R.id.home_2).performClick();
        Screens.idle();
        assertEquals("微信用户ab", ((TextView) main.findViewById(R.id.text_1)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.func_iv).getVisibility());
        assertFalse(((Switch) main.findViewById(R.id.sw_2)).isChecked());
        main.findViewById(R.id.rl_3).performClick();
        assertEquals(SaftyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
