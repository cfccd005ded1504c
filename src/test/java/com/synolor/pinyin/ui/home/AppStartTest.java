/*
 * Walks a first start from SplashActivity to the logged-in home screen: the splash hands off to
 * LoginActivity, which shows a consent dialog, and agreeing to it signs in as a guest and opens
 * MainActivity. Screens.next steps from one activity to the one it starts. The FreshStart rule is
 * applied to every test.
 */
package com.synolor.pinyin.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.basis.utils.UserInfoManager;
import com.synolor.pinyin.R;
import com.synolor.pinyin.Screens;
import com.synolor.pinyin.ui.user.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Rule
    public final Screens.FreshStart start = new Screens.FreshStart();

    @Test
    public void splashConsentGuestLoginReachesHomeTab() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LoginActivity login = Screens.next(splash, LoginActivity.class);
        // The dialog can appear after setup() returns, so the test polls for it; reading the
        // latest dialog right away could give null.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView agree = dialog.findViewById(R.id.text_right);
        assertEquals("同意", agree.getText().toString());
        agree.performClick();

        // Passes only if agreeing leads all the way to MainActivity, LoginActivity finishes
        // itself, an access token is stored, and the home tab's fragment is registered under the
        // tag "drawer_fragment_0".
        MainActivity main = Screens.next(login, MainActivity.class);
        assertTrue(login.isFinishing());
        assertNotNull(UserInfoManager.get().getAccessToken());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("drawer_fragment_0"));
    }
}
