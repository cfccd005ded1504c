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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.freshStart();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void splashConsentGuestLoginReachesHomeTab() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LoginActivity login = Screens.next(splash, LoginActivity.class);
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView agree = dialog.findViewById(R.id.text_right);
        assertEquals("同意", agree.getText().toString());
        agree.performClick();

        MainActivity main = Screens.next(login, MainActivity.class);
        assertTrue(login.isFinishing());
        assertNotNull(UserInfoManager.get().getAccessToken());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("drawer_fragment_0"));
    }
}
